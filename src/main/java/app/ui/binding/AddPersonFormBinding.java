/*
 * Data-binding implementation for the add-person shipment form. It resolves the layout's views
 * into the superclass fields, then pushes three string resources taken from a ShipmentTitles
 * object into the header, title hint and error texts. setShipmentTitles stores the object, marks a
 * dirty bit and asks for a rebind. executeBindings later reads and clears the dirty bits under the
 * object's lock and writes the texts only when a relevant bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentTitles;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public class AddPersonFormBinding extends FragmentShipmentMetadataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a new ShipmentTitles and bit 0x2 a full invalidation. The constructor's
     * invalidateAll replaces this starting value with 0x2 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slots 0 to 3 are
        // not listed here and are filled from the layout's binding tags. The highest index, 20, is
        // why mapBindings is asked for 21 slots, so adding a view needs a new index and a larger
        // count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText, 4);
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(R.id.main_edit_text_line, 6);
        sViewsWithIds.put(R.id.llAddPerson, 7);
        sViewsWithIds.put(R.id.addPerson, 8);
        sViewsWithIds.put(R.id.thirdPersonAdd, 9);
        sViewsWithIds.put(R.id.name_tl, 10);
        sViewsWithIds.put(R.id.name, 11);
        sViewsWithIds.put(R.id.name_line, 12);
        sViewsWithIds.put(R.id.phone_prefix_spinner, 13);
        sViewsWithIds.put(R.id.phone_prefix_spinner_line, 14);
        sViewsWithIds.put(R.id.tl_input_phone, 15);
        sViewsWithIds.put(R.id.input_phone, 16);
        sViewsWithIds.put(R.id.phone_line, 17);
        sViewsWithIds.put(R.id.secondEditText, 18);
        sViewsWithIds.put(R.id.line3, 19);
        sViewsWithIds.put(R.id.second_edit_text_line, 20);
    }

    public AddPersonFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private AddPersonFormBinding(DataBindingComponent bindingComponent, View root, Object[] envs) {
        // Each envs slot is cast to the type the superclass constructor expects at that position,
        // so the casts must agree with the index table. A wrong index fails here with
        // ClassCastException.
        super(bindingComponent, root, 0,
                (ImageView) envs[8],
                (TextView) envs[2],
                (EditText) envs[4],
                (TextView) envs[1],
                (TextInputEditText) envs[16],
                (ImageView) envs[5],
                (ImageView) envs[19],
                (LinearLayout) envs[7],
                (View) envs[6],
                (TextInputEditText) envs[11],
                (View) envs[12],
                (TextInputLayout) envs[10],
                (View) envs[17],
                (AutoCompleteTextView) envs[13],
                (View) envs[14],
                (EditText) envs[18],
                (View) envs[20],
                (TextView) envs[3],
                (TextView) envs[9],
                (TextInputLayout) envs[15]);
        // Clears the tags on the views that were located by tag, now that mapBindings has used
        // them.
        this.tvHeader.setTag(null);
        this.tvTitleHint.setTag(null);
        this.mRoot = (ConstraintLayout) envs[0];
        this.mRoot.setTag(null);
        this.tvError.setTag(null);
        setRootTag(root);
        // Queues the first bind so the three texts are set once the binding executes.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setShipmentTitles(@Nullable ShipmentTitles shipmentTitles) {
        this.mShipmentTitles = shipmentTitles;
        // The bit is set under the same lock executeBindings uses to take and clear the flags, so
        // an update that arrives mid-bind is kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and zeroes the flags in one locked step. Anything set after this point schedules
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        int errorRes = 0;
        int headerRes = 0;
        int titleHintRes = 0;

        ShipmentTitles titles = mShipmentTitles;

        // Mask 0x3 covers both the titles bit and the invalidation bit. When titles is null, the
        // three resource ids stay 0.
        if ((dirtyFlags & 3L) != 0L && titles != null) {
            errorRes = titles.getSecondTitle();
            headerRes = titles.getDataOfPersonTitle();
            titleHintRes = titles.getMainTitle();
        }

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is non-zero, so all three
        // texts are written in that pass.
        if ((dirtyFlags & 3L) != 0L) {
            this.tvHeader.setText(headerRes);
            this.tvTitleHint.setText(titleHintRes);
            this.tvError.setText(errorRes);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each variable is set under the id its setter notifies.
        if (18 == variableId) {
            setShipmentTitles((ShipmentTitles) variable);
        } else {
            return false;
        }
        return true;
    }
}
