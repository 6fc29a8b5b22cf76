/*
 * Declares the five view fields of the fragment_login_password layout, and the static ways to
 * obtain a binding for it, over ViewDataBinding. No binding variable or setter is declared, so
 * callers use it only to reach btnLogin, etPassword, llPassword, tvForgotPassword and tvOtpHint.
 * The overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated ones. Those call ViewDataBinding.inflateInternal or bind with this layout id, and
 * LoginPasswordBindingImpl extends this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;

public abstract class FragmentLoginPasswordBinding extends ViewDataBinding {
	@NonNull
	public final FloatingActionButton btnLogin;
	@NonNull
	public final MyFontEdittextView etPassword;
	@NonNull
	public final LinearLayout llPassword;
	@NonNull
	public final MyFontTextView tvForgotPassword;
	@NonNull
	public final MyFontTextView tvOtpHint;
	
	/**
	 * Subclasses supply the views; LoginPasswordBindingImpl takes them from the array built by
	 * ViewDataBinding.mapBindings and passes 0 as _localFieldCount.
	 */
	protected FragmentLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                                       FloatingActionButton btnLogin, MyFontEdittextView etPassword,
	                                       LinearLayout llPassword, MyFontTextView tvForgotPassword,
	                                       MyFontTextView tvOtpHint) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnLogin = btnLogin;
		this.etPassword = etPassword;
		this.llPassword = llPassword;
		this.tvForgotPassword = tvForgotPassword;
		this.tvOtpHint = tvOtpHint;
	}
	
	@NonNull
	public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
	                                                   @Nullable Object component) {
		// A null root and false leave the inflated tree detached, so the caller must attach
		// getRoot() itself.
		return ViewDataBinding.inflateInternal(
				inflater,
				R.layout.fragment_login_password,
				null,
				false,
				component);
	}
	
	@NonNull
	public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
	                                                   @Nullable ViewGroup root,
	                                                   boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
	                                                   @Nullable ViewGroup root,
	                                                   boolean attachToRoot,
	                                                   @Nullable Object component) {
		// When root is non-null it supplies layout params for the inflated root, even with
		// attachToRoot false.
		return ViewDataBinding.inflateInternal(
				inflater,
				R.layout.fragment_login_password,
				root, attachToRoot, component);
	}
	
	public static FragmentLoginPasswordBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static FragmentLoginPasswordBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes the view was inflated from fragment_login_password.
		return (FragmentLoginPasswordBinding) ViewDataBinding.bind(component, view, R.layout.fragment_login_password);
	}
}
