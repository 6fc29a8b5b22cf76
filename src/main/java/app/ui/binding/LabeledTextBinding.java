/*
 * Links a row with a title, a subtitle and a LinearLayout root to three bindable values: title,
 * subtitle and highlighted. Each setter stores its value, sets one bit in mDirtyFlags under the
 * lock, notifies its property id and requests a rebind. executeBindings then takes and clears the
 * flags, also under the lock, and updates only the views whose bits were set. highlighted selects
 * the root background: white when true, transparent otherwise. Construction marks everything
 * dirty, so the first pass applies all three values.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LabeledTextBinding extends PartialDestinationInfoBinding {

    /**
     * With no included layouts and no id table, mapBindings fills the three slots that the
     * constructor reads: 0 root, 1 subtitleView, 2 titleView.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsById = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LabeledTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsById));
    }
    private LabeledTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleView comes from slot 2 and subtitleView from slot 1; swapping these would fail the
        // casts, since the two use different text view classes.
        super(bindingComponent, root, 0
            , (com.jalnoria.eber.components.MyTitleFontTextView) bindings[2]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has resolved the views, their tags are cleared to null.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // The 0x8 bit is part of every mask tested in executeBindings (0xc, 0x9 and 0xa), so this
        // first pass writes background, title and subtitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any partial bits, which is harmless
                // because 0x8 alone triggers all three updates.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // The value is stored before the bit is set, so a pass that sees the bit also reads the
        // new value.
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 19 is the same id that setVariable routes to setSubtitle.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(@Nullable java.lang.Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = mSubtitle;
        java.lang.Boolean highlighted = mHighlighted;
        java.lang.String title = mTitle;
        int highlightedColor = 0;

        // 0xc covers highlighted (0x4) or a full rebind (0x8). safeUnbox turns null into false, so
        // a null highlighted gives a transparent background. Example: setHighlighted(true) sets
        // 0x4, 0x4 & 0xc is nonzero, so the root turns white.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean isHighlighted = safeUnbox(highlighted);
            if((dirtyFlags & 0xcL) != 0) {
                if(isHighlighted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // white background when highlighted, transparent otherwise
            highlightedColor = isHighlighted ? getColorFromResource(rootLayout, android.R.color.white) : getColorFromResource(rootLayout, android.R.color.transparent);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(highlightedColor));
        }
        // 0x9 is title or full. After only setSubtitle the flags are 0x2: 0x2 & 0x9 is 0, so the
        // title is left alone, while 0x2 & 0xa is 2, so the subtitle is written.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
    // dirty flags: 0x1 title, 0x2 subtitle, 0x4 highlighted, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns false for any id other than 19, 23 or 4, so the caller can tell that this layout has
     * no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (19 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (23 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        } else if (4 == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }
}
