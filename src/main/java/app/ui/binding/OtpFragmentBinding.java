/*
 * Declares the data-binding contract for the fragment_otp layout: six view references, among them
 * a PinView and a floating action button. Unlike the other data-binding classes here it declares
 * no bindable variables, so there are no setters. The static methods ask the data binding library
 * to bind or inflate fragment_otp and cast the result, which is an OtpFragmentBindingImpl when
 * built from the shown constructor.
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

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.PinView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;

public abstract class OtpFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FloatingActionButton btnVerifyOtp;

  @NonNull
  public final LinearLayout llPassword;

  /**
   * Filled from the view with id otp_view.
   */
  @NonNull
  public final PinView otpView;

  @NonNull
  public final MyFontTextView tvEditMobileNumber;

  @NonNull
  public final MyFontTextView tvOtpHint;

  @NonNull
  public final MyFontTextView tvResendCodeTime;

  /**
   * Protected; OtpFragmentBindingImpl calls it with views taken from the slots that mapBindings
   * fills.
   */
  protected OtpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnVerifyOtp, LinearLayout llPassword, PinView otpView,
      MyFontTextView tvEditMobileNumber, MyFontTextView tvOtpHint,
      MyFontTextView tvResendCodeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerifyOtp = btnVerifyOtp;
    this.llPassword = llPassword;
    this.otpView = otpView;
    this.tvEditMobileNumber = tvEditMobileNumber;
    this.tvOtpHint = tvOtpHint;
    this.tvResendCodeTime = tvResendCodeTime;
  }

  @NonNull
  public static OtpFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OtpFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast depends on the view having been inflated from fragment_otp.
    return (OtpFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_otp);
  }

  @NonNull
  public static OtpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and keeps the parent and attach flag as given.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library does the inflation and any attaching, then builds the binding.
    return (OtpFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static OtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (OtpFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp, null, false, component);
  }
}
