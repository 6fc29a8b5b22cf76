/*
 * Gives typed access to 13 id-carrying views under a LinearLayout root, with no variables or
 * observed data: several edit fields, a CheckBox, text views, a TextInputLayout, a row layout and
 * a FloatingActionButton. The constructor collects the root and the listed ids into a 14-slot
 * array through mapBindings. It passes the views to the superclass in that class's parameter
 * order, tags the root and marks a refresh pending. executeBindings only clears that mark,
 * setVariable refuses every id and onFieldChange reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

public class RegisterFormBinding extends FragmentSignUpFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 13 in the listed order, which leaves slot 0 for the root.
        sViewsWithIds.put(R.id.etFirstName, 1);
        sViewsWithIds.put(R.id.etLastName, 2);
        sViewsWithIds.put(R.id.etRegisterEmailId, 3);
        sViewsWithIds.put(R.id.tilPassword, 4);
        sViewsWithIds.put(R.id.etRegisterPassword, 5);
        sViewsWithIds.put(R.id.llCity, 6);
        sViewsWithIds.put(R.id.tvRegisterCityName, 7);
        sViewsWithIds.put(R.id.tvCityError, 8);
        sViewsWithIds.put(R.id.tvCountryCode, 9);
        sViewsWithIds.put(R.id.etContactNumber, 10);
        sViewsWithIds.put(R.id.cbTerms, 11);
        sViewsWithIds.put(R.id.tvTerms, 12);
        sViewsWithIds.put(R.id.btnRegister, 13);
    }
    // views
    private final android.widget.LinearLayout mRootLayout;

    public RegisterFormBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the root slot plus the 13 id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RegisterFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0; the casts follow the superclass parameter list, not slot order, so
        // slot 13 (the FloatingActionButton) is passed first and slot 12 last.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (android.widget.CheckBox) bindings[11]
            , (com.jalnoria.eber.components.MyFontEdittextView) bindings[1]
            , (com.jalnoria.eber.components.MyFontEdittextView) bindings[2]
            , (com.jalnoria.eber.components.MyFontEdittextView) bindings[3]
            , (com.jalnoria.eber.components.MyFontEdittextView) bindings[10]
            , (com.jalnoria.eber.components.MyFontEdittextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[9]
            , (com.jalnoria.eber.components.MyFontEdittextView) bindings[7]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[12]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag below links the root view to this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 set, so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no slot can report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending flag; there are no bound values to write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist on this layout, so any id is refused.
        return false;
    }
}
