package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ridery.R;


/**
 * Binding for dialog_sheet_custom. It pushes text into the title and hides the title when the text
 * is an empty string.
 */
public class DialogSheetCustomBindingImpl extends DialogSheetCustomBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array. Slot 0 (root) and slot 1 (title) are not
     * listed, which is why 5 slots are requested below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.dragHandle, 3);
        sViewsWithIds.put(R.id.content, 4);
    }

    public DialogSheetCustomBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private DialogSheetCustomBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots must match sViewsWithIds: 4 is content, 3 is dragHandle, 2 is image and 1 is
        // title.
        super(bindingComponent, view, 0, (FrameLayout) bindings[4], (ImageView) bindings[3], (ShapeableImageView) bindings[2], (MyAppTitleFontTextView) bindings[1]);
        // Every bit is set first, and invalidateAll() below replaces the value with 2. The first executeBindings() pass
        // therefore applies the current text.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.title.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than OR-ing, so a pending bit 1 is dropped. Bit 2
            // still makes executeBindings() rewrite the title with the current text.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false. The superclass was given 0 local fields.
        return false;
    }

    @Override
    public void setText(CharSequence text) {
        this.text = text;
        synchronized (this) {
            // OR-ing keeps a pending bit 2 from invalidateAll().
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock. A setText during the rest of this pass sets bit 1
            // again and is handled on the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence charSequence = this.text;
        // Bit 1 comes from setText and bit 2 from invalidateAll(). For example, flags 1 gives 1 & 3 = 1 and
        // flags 2 gives 2 & 3 = 2, and both rewrite the title.
        long textDirty = flags & 3;
        // 0 is View.VISIBLE, the value used unless the text is an empty string.
        int titleVisibility = 0;
        if (textDirty != 0) {
            String textString;
            if (charSequence != null) {
                textString = charSequence.toString();
            } else {
                textString = null;
            }
            boolean textEmpty;
            if (textString != null) {
                textEmpty = textString.isEmpty();
            } else {
                // Null text does not count as empty, so the title stays visible.
                textEmpty = false;
            }
            if (textDirty != 0) {
                flags = textEmpty ? flags | 8 : flags | 4;
            }
            // An empty text hides the title (8 == View.GONE)
            if (textEmpty) {
                titleVisibility = 8;
            }
        }
        if ((flags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, charSequence);
            // Visibility is reapplied on every rewrite, so a later non-empty text shows the title
            // again.
            this.title.setVisibility(titleVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (19 == variableId) {
            setText((CharSequence) variable);
        } else {
            return false;
        }
        return true;
    }
}
