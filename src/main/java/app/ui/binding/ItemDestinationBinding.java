/*
 * Binds one destination row of a multi-stop trip summary from three variables: two strings and a
 * stop index. Each setter stores a value, marks a dirty bit and requests a rebind. executeBindings
 * copies and clears the bits under the lock and touches only the views whose inputs changed. A
 * positive stop index shows the icon, header and a "+N" value text and hides the view in slot 2;
 * zero, a negative value or null does the reverse.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.MyTitleFontTextView;
import com.ridery.R;

public class ItemDestinationBinding extends MultistopTripResumeCondensedBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * setTime sets 0x1, setAddress 0x2 and setStopIndex 0x4, and 0x8 means a full refresh; the
     * starting -1 marks everything pending until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    /**
     * The view in binding slot 2 has no field in the base class, so it is held here to toggle its
     * visibility.
     */
    private final View mboundView2;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 10 are views located by id out of eleven slots; slots 0 to 6 are the views
        // the constructor takes from binding tags.
        sViewsWithIds.put(R.id.origin_pin, 7);
        sViewsWithIds.put(R.id.arrow_1, 8);
        sViewsWithIds.put(R.id.ivContentDest, 9);
        sViewsWithIds.put(R.id.tvTouchToEdit, 10);
    }

    public ItemDestinationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemDestinationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[7]
            , (MyFontTextView) bindings[6]
            , (MyFontTextView) bindings[3]
            , (MyTitleFontTextView) bindings[1]
            , (MyFontTextView) bindings[4]
            , (MyTitleFontTextView) bindings[10]
            );
        // Clears the binding tags that mapBindings used to find these views, then links this
        // binding to its root.
        this.iconView.setTag(null);
        this.timeView.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.headerText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAddress(@Nullable String Address) {
        this.time = Address;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 11 is the id setVariable routes to setAddress; 15 and 16 below match setTime and
        // setStopIndex.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setTime(@Nullable String Time) {
        this.address = Time;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setStopIndex(@Nullable Integer Index) {
        this.stopIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock lets a setter that runs during this
            // pass set its bit again and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Address = address;
        java.lang.String time = this.time;
        java.lang.Integer Index = stopIndex;

        java.lang.String valueTextAndroidStringValueText = null;
        boolean boolean1VisibleGone;
        java.lang.String javaLangStringValueOfStopIndex = null;
        int androidViewVisibilityIconViewAndroidIntBoolean1VisibleGone = 0;
        int androidViewVisibilityMboundView2Boolean1GoneVisible = 0;
        int javaLangIntegerStopIndexInt0 = 0;

        // Mask 0xc means the stop index changed or a full refresh. safeUnbox turns a null Index
        // into 0, so null behaves like stop 0: icon, header and value text GONE and mboundView2
        // VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {



                // read stopIndex.intValue()
                javaLangIntegerStopIndexInt0 = ViewDataBinding.safeUnbox(Index);


                // read stopIndex.intValue() > 0
                boolean1VisibleGone = (javaLangIntegerStopIndexInt0) > (0);

            if((dirtyFlags & 0xcL) != 0) {
                if(boolean1VisibleGone) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read stopIndex.intValue() > 0 ? View.VISIBLE : View.GONE
            androidViewVisibilityIconViewAndroidIntBoolean1VisibleGone = (boolean1VisibleGone) ? (View.VISIBLE) : (View.GONE);
                // read stopIndex.intValue() > 0 ? View.GONE : View.VISIBLE
            androidViewVisibilityMboundView2Boolean1GoneVisible = (boolean1VisibleGone) ? (View.GONE) : (View.VISIBLE);


                // read String.valueOf(stopIndex.intValue())
                javaLangStringValueOfStopIndex = java.lang.String.valueOf(javaLangIntegerStopIndexInt0);


                // read "+" + String.valueOf(stopIndex.intValue())
                java.lang.String androidStringValueOfStopIndex = ("+" + javaLangStringValueOfStopIndex);
            // For example, stopIndex 3 gives "+3". The text is built for 0 as well, giving "+0",
            // but the value text is GONE in that case.
            valueTextAndroidStringValueText = (androidStringValueOfStopIndex);
        }
        // batch finished

        if ((dirtyFlags & 0xcL) != 0) {

            // The icon, header and value text share one visibility value, so they always appear
            // and disappear together, and mboundView2 always gets the opposite.
            this.iconView.setVisibility(androidViewVisibilityIconViewAndroidIntBoolean1VisibleGone);
            this.mboundView2.setVisibility(androidViewVisibilityMboundView2Boolean1GoneVisible);
            this.headerText.setVisibility(androidViewVisibilityIconViewAndroidIntBoolean1VisibleGone);
            TextViewBindingAdapter.setText(this.valueText, valueTextAndroidStringValueText);
            this.valueText.setVisibility(androidViewVisibilityIconViewAndroidIntBoolean1VisibleGone);
        }
        // Mask 0xa: bit 0x2 or a full refresh updates titleText.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, time);
        }
        // Mask 0x9: bit 0x1 or a full refresh updates detailText.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, Address);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (11 == variableId) {
            setAddress((String) variable);
        } else if (15 == variableId) {
            setTime((String) variable);
        } else if (16 == variableId) {
            setStopIndex((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}
