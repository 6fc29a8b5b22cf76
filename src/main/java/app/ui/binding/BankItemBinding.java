/*
 * Ties R.layout.bank_item, whose root is a FrameLayout, to its single required button; inflate
 * produces the view and bind checks it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

/**
 * Holds the views of R.layout.bank_item: one button per bank.
 */
public final class BankItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bankButton;

  private BankItemBinding(@NonNull FrameLayout rootView, @NonNull Button bankButton) {
    this.rootView = rootView;
    this.bankButton = bankButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives the layout root and not parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankItemBinding bind(@NonNull View rootView) {
    // Only one view is looked up, so a missing button fails at once with its resource name in the
    // message, and a root that is not a FrameLayout fails at the cast below.
    Button bankButton = ViewBindings.findChildViewById(rootView, R.id.bankButton);
    if (bankButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.bankButton)));
    }
    return new BankItemBinding((FrameLayout) rootView, bankButton);
  }
}
