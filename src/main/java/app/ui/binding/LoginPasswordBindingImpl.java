/*
 * Concrete binding for fragment_login_password with no variables or observed fields, so its dirty
 * flag only records that one binding pass is due. The static tables tell
 * ViewDataBinding.mapBindings which slot each child with an id fills. The private constructor
 * unpacks that array into the parent's fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;

public class LoginPasswordBindingImpl extends FragmentLoginPasswordBinding {
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	
	/**
	 * Non-zero means a binding pass is pending; the constructor's invalidateAll replaces the
	 * initial -1 with 1.
	 */
	private long mDirtyFlags = -1L;
	
	@NonNull
	private final LinearLayout rootLayout;
	
	public LoginPasswordBindingImpl(DataBindingComponent _bindingComponent, View _root) {
		// Six slots: slot 0 for the root layout and slots 1 to 5 for the ids in sViewsWithIds.
		this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
	}
	
	private LoginPasswordBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
		// The indices must match the static block, e.g. slot 5 is btnLogin and slot 2 is
		// tvOtpHint.
		super(_bindingComponent, _root, 0, (FloatingActionButton) _bindings[5], (MyFontEdittextView) _bindings[3], (LinearLayout) _bindings[1], (MyFontTextView) _bindings[4], (MyFontTextView) _bindings[2]);
		this.rootLayout = (LinearLayout) _bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(_root);
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	@Override
	protected void executeBindings() {
		// With no expressions to evaluate, the pass only clears the flag, after which
		// hasPendingBindings returns false.
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}
	
	static {
		sIncludes = null;
		// Maps each child view id to its slot in the bindings array.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.llPassword, 1);
		sViewsWithIds.put(R.id.tvOtpHint, 2);
		sViewsWithIds.put(R.id.etPassword, 3);
		sViewsWithIds.put(R.id.tvForgotPassword, 4);
		sViewsWithIds.put(R.id.btnLogin, 5);
	}

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
