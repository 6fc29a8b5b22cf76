/*
 * Drives a bottom sheet whose title, message and action-button text are bound through data binding
 * and pushed into the views in one pass. Each setter stores its value, sets its own bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose bits are set. The title and message views are hidden
 * when their text is empty, while the button only has its text replaced.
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

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.google.android.material.button.MaterialButton;
import com.ridery.R;

public class DragHandleBottomSheetBinding extends DialogSheetAlertBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression get fixed slots in the bindings array by id, here
     * slots 4 and 5 of six; slots 0 to 3 hold the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits are 0x1 message, 0x2 title, 0x4 button text and 0x8 full refresh; the starting value of
     * -1 sets every bit, so hasPendingBindings reports true until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dragHandle, 4);
        sViewsWithIds.put(R.id.ivIconTop, 5);
    }

    public DragHandleBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DragHandleBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (MyAppTitleFontTextView) bindings[1]
            , (MyFontTextView) bindings[2]
            );
        // These views were found through their binding tags by mapBindings, and the tags are
        // cleared once mapped; setRootTag then links this binding to its root view.
        this.actionButton.setTag(null);
        this.buttonContainer.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // Replaces the flags with 0x8 so that the first executeBindings fills every view.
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
        // The local field count passed to the base is 0, so no observable fields are watched and
        // no change needs handling.
        return false;
    }

    @Override
    public void setTitle(@Nullable CharSequence Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 19 is the same id that setVariable routes to setTitle; 4 and 2 below likewise match
        // message and button text.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable CharSequence Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setButtonText(@Nullable CharSequence ButtonText) {
        this.buttonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags inside the lock means a setter running during this pass
        // sets its bit afresh and schedules another pass, so its update is kept.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence Message = message;
        java.lang.CharSequence Title = title;
        java.lang.CharSequence ButtonText = buttonText;

        java.lang.String messageToString = null;
        boolean messageToStringIsEmpty = false;
        int androidViewVisibilityMessageViewMessageToStringIsEmpty8 = 0;
        int androidViewVisibilityTitleViewTitleToStringIsEmpty8 = 0;
        java.lang.String titleToString = null;
        boolean titleToStringIsEmpty = false;

        // Mask 0x9 matches a message change or a full refresh. A null message leaves
        // messageToStringIsEmpty false, so the view stays VISIBLE; only a non-null empty value
        // such as "" gives GONE.
        if ((dirtyFlags & 0x9L) != 0) {


                // read message.toString()
                if (Message != null) {
                    messageToString = Message.toString();
                }
                // read message.toString().isEmpty()
                if (messageToString != null) {
                    messageToStringIsEmpty = messageToString.isEmpty();
                }

            if((dirtyFlags & 0x9L) != 0) {
                if(messageToStringIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read message.toString().isEmpty() ? View.GONE : View.VISIBLE
                androidViewVisibilityMessageViewMessageToStringIsEmpty8 = ((messageToStringIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // Title follows the same rule under mask 0xa (bit 0x2 or 0x8): setTitle("") hides
        // titleView, while setTitle(null) shows it with no text.
        if ((dirtyFlags & 0xaL) != 0) {


                // read title.toString()
                if (Title != null) {
                    titleToString = Title.toString();
                }
                // read title.toString().isEmpty()
                if (titleToString != null) {
                    titleToStringIsEmpty = titleToString.isEmpty();
                }

            if((dirtyFlags & 0xaL) != 0) {
                if(titleToStringIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read title.toString().isEmpty() ? View.GONE : View.VISIBLE
                androidViewVisibilityTitleViewTitleToStringIsEmpty8 = ((titleToStringIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished

        if ((dirtyFlags & 0xcL) != 0) {

            // Mask 0xc fires on a button-text change or a full refresh; the button's visibility is
            // never changed here.
            TextViewBindingAdapter.setText(this.actionButton, ButtonText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, Title);
            this.titleView.setVisibility(androidViewVisibilityTitleViewTitleToStringIsEmpty8);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.messageView, Message);
            this.messageView.setVisibility(androidViewVisibilityMessageViewMessageToStringIsEmpty8);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (2 == variableId) {
            setButtonText((CharSequence) variable);
        } else if (4 == variableId) {
            setMessage((CharSequence) variable);
        } else if (19 == variableId) {
            setTitle((CharSequence) variable);
        } else {
            return false;
        }
        return true;
    }
}
