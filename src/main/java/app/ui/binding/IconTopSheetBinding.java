/*
 * Data-binding implementation for a top sheet with an icon, a title, a message and two buttons.
 * Each of the four CharSequence setters stores a field, sets its own dirty bit and requests a
 * rebind. executeBindings takes the bits, writes only the views whose bits are set, and hides the
 * title and message views when their text is empty. invalidateAll sets bit 0x10, which every mask
 * in executeBindings includes, so it refreshes all four views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.google.android.material.button.MaterialButton;
import com.ridery.R;

public class IconTopSheetBinding extends DialogSheetConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 come from the four setters and 0x10 from invalidateAll. The
     * constructor's invalidateAll replaces this starting value with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRoot;

    static {
        // Only the three views without bindings are listed, and slots 1 to 4 come from binding
        // tags. Eight slots are requested because the highest index is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dragHandle, 5);
        sViewsWithIds.put(R.id.ivIconTop, 6);
        sViewsWithIds.put(R.id.ivContent, 7);
    }

    public IconTopSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private IconTopSheetBinding(DataBindingComponent bindingComponent, View root, Object[] envs) {
        // The envs indices must line up with the superclass constructor's parameter order. A
        // mismatch shows up here as ClassCastException.
        super(bindingComponent, root, 0,
                (MaterialButton) envs[4],
                (MaterialButton) envs[3],
                (ImageView) envs[5],
                (ImageView) envs[7],
                (ImageView) envs[6],
                (MyAppTitleFontTextView) envs[1],
                (MyFontTextView) envs[2]);
        this.btnPositive.setTag(null);
        this.btnNegative.setTag(null);
        this.mRoot = (LinearLayout) envs[0];
        this.mRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.mPositiveText = title;
        // The bit is set under the object lock before notifying and requesting a rebind, so
        // executeBindings cannot clear it unseen.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable CharSequence message) {
        this.mNegativeText = message;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setPositiveText(@Nullable CharSequence positiveText) {
        this.mMessage = positiveText;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setNegativeText(@Nullable CharSequence negativeText) {
        this.mTitle = negativeText;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and resetting the flags happen together under the lock. Setters called during
        // this pass set fresh bits and trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        CharSequence title = mPositiveText;
        CharSequence message = mMessage;
        CharSequence buttonNeg = mNegativeText;
        CharSequence buttonPos = mTitle;

        int messageVisibility = 0;
        int buttonPosVisibility = 0;

        // Visibility values are View constants, where 8 is GONE and 0 is VISIBLE. Example: an
        // empty message gives messageEmpty true and visibility 8, while a null message counts as
        // not empty, so the view stays visible.
        if ((dirtyFlags & 0x12L) != 0L) {
            String messageText = message != null ? message.toString() : null;
            boolean messageEmpty = messageText != null && messageText.isEmpty();
            if ((dirtyFlags & 0x12L) != 0L) {
                if (messageEmpty) {
                    dirtyFlags = dirtyFlags | 0x40L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L;
                }
            }
            messageVisibility = messageEmpty ? 8 : 0;
        }

        // Same rule for the title view under mask 0x18, where bit 0x8 comes from its setter and
        // 0x10 from invalidateAll.
        if ((dirtyFlags & 0x18L) != 0L) {
            String posText = buttonPos != null ? buttonPos.toString() : null;
            boolean posEmpty = posText != null && posText.isEmpty();
            if ((dirtyFlags & 0x18L) != 0L) {
                if (posEmpty) {
                    dirtyFlags = dirtyFlags | 0x100L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L;
                }
            }
            buttonPosVisibility = posEmpty ? 8 : 0;
        }

        // Each view is written only when its own bit or the invalidate bit is set. For example,
        // with flags 0x4 only btnNegative's text changes and both visibilities are left as they
        // were.
        if ((dirtyFlags & 0x11L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPositive, title);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNegative, buttonNeg);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, buttonPos);
            // Text and visibility are written in the same pass from the same value.
            this.tvTitle.setVisibility(buttonPosVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, message);
            this.tvMessage.setVisibility(messageVisibility);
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
            mDirtyFlags = 16L;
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
        } else if (4 == variableId) {
            setPositiveText((CharSequence) variable);
        } else if (19 == variableId) {
            setNegativeText((CharSequence) variable);
        } else {
            return false;
        }
        return true;
    }
}
