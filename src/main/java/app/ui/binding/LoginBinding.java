/*
 * Data-binding class with no variables or expressions for eight identified views under a
 * RelativeLayout root. The constructor maps the views into a nine-slot array and passes slots 1 to
 * 8 to the superclass in its parameter order. It keeps slot 0 as its own root field, then flags
 * itself dirty and requests a rebind. executeBindings only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

public class LoginBinding extends MainFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 8, and the superclass receives them reordered. For example, slot 8
     * goes first as the LoginButton and slot 7 second as the SignInButton.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgRideryIcon, 1);
        sViewsWithIds.put(R.id.llContactNumber, 2);
        sViewsWithIds.put(R.id.ivGetMovingWith, 3);
        sViewsWithIds.put(R.id.tvCountryCode, 4);
        sViewsWithIds.put(R.id.etContactNumber, 5);
        sViewsWithIds.put(R.id.llSocialLogin, 6);
        sViewsWithIds.put(R.id.btnGoogleLogin, 7);
        sViewsWithIds.put(R.id.btnFbLogin, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.login.widget.LoginButton) bindings[8]
                , (com.google.android.gms.common.SignInButton) bindings[7]
                , (com.jalnoria.eber.components.MyFontTextView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (com.jalnoria.eber.components.MyFontTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (com.jalnoria.eber.components.MyFontTextView) bindings[4]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's plain tag; setRootTag then records this binding on the view so it
        // can be found from it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; setting it marks a rebind as pending, and
                // requestRebind schedules executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
