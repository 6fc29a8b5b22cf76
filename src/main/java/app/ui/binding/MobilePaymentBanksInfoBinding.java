/*
 * Binds mobile_payment_banks_info, whose only bound child is the close Button under a LinearLayout
 * root. bind checks that one id directly rather than through a labeled block, but fails the same
 * way the other bindings do: a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

/**
 * Holds the views of R.layout.mobile_payment_banks_info: the information text and its close
 * button.
 */
public final class MobilePaymentBanksInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  private MobilePaymentBanksInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobilePaymentBanksInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobilePaymentBanksInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching waits for the explicit
    // addView, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.mobile_payment_banks_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobilePaymentBanksInfoBinding bind(@NonNull View rootView) {
    // Only this one child gets a field in this binding.
    Button closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.closeButton)));
    }
    // The cast runs after the lookup, so a missing button is reported before a wrong root type
    // would be.
    return new MobilePaymentBanksInfoBinding((LinearLayout) rootView, closeButton);
  }
}
