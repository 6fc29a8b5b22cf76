/*
 * Concrete data binding for a layout with two buttons, a message text and a title text. Four
 * setters each store a CharSequence in an inherited field, mark one dirty bit, notify a property
 * id and request a rebind; executeBindings later copies the marked values into the views. The
 * message and title views are hidden when their value is an empty string, and setVariable routes
 * the same ids back to the setters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

/**
 * Data binding for a layout with a title, a message and two buttons.
 */
public class TitleSubtitleBinding  extends PaymentMobileRefundBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the drag handle and the icon are found by id, at slots 5 and 6; mapBindings fills the
     * other slots by its own scan of the tree.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dragHandle, 5);
        sViewsWithIds.put(R.id.icon, 6);
    }

    // Bits 0-3 mark the four bound texts as changed; bit 4 forces a full rebind.
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 is not passed to the base constructor, so this class holds it itself.
     */
    private final LinearLayout rootLayout;

    public TitleSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MyFontButton) bindings[4]
                , (MyFontButton) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (MyFontTextView) bindings[2]
                , (MyAppTitleFontTextView) bindings[1]
        );
        // Clears each mapped view's tag once mapBindings has read it.
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageTextView.setTag(null);
        this.appTitleText.setTag(null);
        setRootTag(root);
        // Sets bit 4 so the first executeBindings writes all four texts and both visibilities.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(CharSequence value) {
        // Stores into positiveText and marks bit 0, which executeBindings applies to
        // positiveButton.
        this.positiveText = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setMessage(CharSequence value) {
        // Stores into negativeText under bit 1, which drives negativeButton's text.
        this.negativeText = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setPositiveText(CharSequence value) {
        // Stores into message under bit 2, which drives messageTextView's text and visibility.
        this.message = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setNegativeText(CharSequence value) {
        // Stores into title under bit 3, which drives appTitleText's text and visibility.
        this.title = value;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int messageVisibility = 0;
        int titleVisibility = 0;

        synchronized (this) {
            // Flags are read and reset under the lock, so a setter that runs meanwhile sets its
            // bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CharSequence positiveText = this.positiveText;
        CharSequence negativeText = this.negativeText;
        CharSequence message = this.message;
        CharSequence title = this.title;

        // 0x14 tests bit 2 or bit 4. A null message leaves messageEmpty false, so only an empty
        // string hides the view: "" gives GONE, while null or "Hi" gives VISIBLE.
        if ((dirtyFlags & 0x14L) != 0L) {
            String messageString = message != null ? message.toString() : null;
            boolean messageEmpty = messageString != null && messageString.isEmpty();

            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= messageEmpty ? 0x40L : 0x20L;
            }
            messageVisibility = messageEmpty ? View.GONE : View.VISIBLE;
        }

        // The same test for the title, with 0x18 covering bits 3 and 4.
        if ((dirtyFlags & 0x18L) != 0L) {
            String titleString = title != null ? title.toString() : null;
            boolean titleEmpty = titleString != null && titleString.isEmpty();

            if ((dirtyFlags & 0x18L) != 0L) {
                dirtyFlags |= titleEmpty ? 0x100L : 0x80L;
            }
            titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
        }

        // Each write runs when its own bit or bit 4 is set. After setMessage alone the flags are
        // 0x2, so only the 0x12 test matches and only negativeButton is updated.
        if ((dirtyFlags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.positiveButton, positiveText);
        }

        if ((dirtyFlags & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(this.negativeButton, negativeText);
        }

        if ((dirtyFlags & 0x14L) != 0L) {
            TextViewBindingAdapter.setText(this.messageTextView, message);
            this.messageTextView.setVisibility(messageVisibility);
        }

        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(appTitleText, title);
            appTitleText.setVisibility(titleVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits instead of adding to them, because bit 4 already covers
            // all four writes.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (1 == variableId) {
            setTitle((CharSequence) variable);
        } else if (3 == variableId) {
            setMessage((CharSequence) variable);
        } else if (17 == variableId) {
            setPositiveText((CharSequence) variable);
        } else if (19 == variableId) {
            setNegativeText((CharSequence) variable);
        } else {
            return false;
        }
        return true;
    }
}
