/*
 * Binds layout_wallet_panel's three children to typed fields: a ConstraintLayout panel, the amount
 * TextView and a Button. inflate builds the view tree and passes its root to bind, which finds
 * each child by id and throws on the first one that is absent. The root is cast to a LinearLayout,
 * so the layout's top view must be one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

/**
 * View binding for layout_wallet_panel: the wallet panel on the home screen with its balance and its button.
 */
public final class IncludedPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout walletPanel;

  @NonNull
  public final TextView walletAmountText;

  @NonNull
  public final Button walletButton;

  private IncludedPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout walletPanel,
      @NonNull TextView walletAmountText,
      @NonNull Button walletButton) {
    this.rootView = rootView;
    this.walletPanel = walletPanel;
    this.walletAmountText = walletAmountText;
    this.walletButton = walletButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. When attachToParent is true the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_wallet_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is walletPanel, walletAmountText, walletButton. A break leaves id at the child
    // not found, for example walletButton when only the button is absent.
    missingId: {
      id = R.id.walletPanel;
      ConstraintLayout walletPanel = ViewBindings.findChildViewById(rootView, id);
      if (walletPanel == null) {
        break missingId;
      }

      id = R.id.walletAmountText;
      TextView walletAmountText = ViewBindings.findChildViewById(rootView, id);
      if (walletAmountText == null) {
        break missingId;
      }

      id = R.id.walletButton;
      Button walletButton = ViewBindings.findChildViewById(rootView, id);
      if (walletButton == null) {
        break missingId;
      }

      // Built only after all three lookups return non-null, which is what lets the fields carry
      // @NonNull.
      return new IncludedPanelBinding((LinearLayout) rootView, walletPanel, walletAmountText, walletButton);
    }
    // getResourceName gives the full name of the id that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
