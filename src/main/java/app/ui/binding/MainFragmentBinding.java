/*
 * Abstract data-binding base exposing eight views of the fragment_main layout: two third-party
 * sign-in buttons, three text views of the app's font type, an ImageView and two LinearLayouts.
 * Every static inflate and bind overload funnels into ViewDataBinding and passes DataBindingUtil's
 * default component when none is given. The data-binding runtime supplies the instance. Because
 * the class is abstract, instances always come from a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyFontTextView;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.ridery.R;

public abstract class MainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnFbLogin;

  @NonNull
  public final SignInButton btnGoogleLogin;

  @NonNull
  public final MyFontTextView etContactNumber;

  @NonNull
  public final ImageView imgRideryIcon;

  @NonNull
  public final MyFontTextView ivGetMovingWith;

  @NonNull
  public final LinearLayout llContactNumber;

  @NonNull
  public final LinearLayout llSocialLogin;

  @NonNull
  public final MyFontTextView tvCountryCode;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * view arguments are stored as given.
   */
  protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnFbLogin, SignInButton btnGoogleLogin, MyFontTextView etContactNumber,
      ImageView imgRideryIcon, MyFontTextView ivGetMovingWith, LinearLayout llContactNumber,
      LinearLayout llSocialLogin, MyFontTextView tvCountryCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFbLogin = btnFbLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.etContactNumber = etContactNumber;
    this.imgRideryIcon = imgRideryIcon;
    this.ivGetMovingWith = ivGetMovingWith;
    this.llContactNumber = llContactNumber;
    this.llSocialLogin = llSocialLogin;
    this.tvCountryCode = tvCountryCode;
  }

  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_main and returns the binding the runtime creates for it; attachToRoot true
    // needs a non-null root.
    return ViewDataBinding.<MainFragmentBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @Deprecated
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainFragmentBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static MainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from fragment_main, because ViewDataBinding.bind
    // resolves the binding by that layout id.
    return (MainFragmentBinding)bind(component, view, R.layout.fragment_main);
  }
}
