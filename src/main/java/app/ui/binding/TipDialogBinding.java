/*
 * Binds the fragment_tip_dialog layout, whose root is a CardView, to typed fields for its amount
 * input, guideline, container and nine text views. The inflate overloads build the tree and hand
 * its root to bind. bind resolves each required child by id and, on success, builds the binding
 * through the private constructor; the first missing id ends in a NullPointerException that names
 * it. The card field is not looked up: bind takes it from the root itself, so card and getRoot()
 * are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TipDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText amountInput;

  /**
   * The same reference as rootView, kept as a public field so callers can reach the card without
   * getRoot().
   */
  @NonNull
  public final CardView card;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing; it only positions other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayoutCompat llTip;

  @NonNull
  public final TextView support;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvWalletError;

  private TipDialogBinding(@NonNull CardView rootView, @NonNull EditText amountInput,
      @NonNull CardView card, @NonNull Guideline guideline, @NonNull LinearLayoutCompat llTip,
      @NonNull TextView support, @NonNull TextView title, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvNotNow, @NonNull TextView tvWallet, @NonNull TextView tvWalletError) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.card = card;
    this.guideline = guideline;
    this.llTip = llTip;
    this.support = support;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvNotNow = tvNotNow;
    this.tvWallet = tvWallet;
    this.tvWalletError = tvWalletError;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the CardView root even when parent
    // is given.
    View root = inflater.inflate(R.layout.fragment_tip_dialog, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      // Looked up first, so a layout missing both this and later views reports amount_Input.
      id = R.id.amount_Input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, since findChildViewById searches only
      // the root's children; a root that is not a CardView fails here with ClassCastException
      // before the remaining lookups.
      CardView card = (CardView) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayoutCompat llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.support;
      TextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.tvWalletError;
      TextView tvWalletError = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletError == null) {
        break missingId;
      }

      // rootView and card receive the same CardView.
      return new TipDialogBinding((CardView) rootView, amountInput, card, guideline, llTip, support,
          title, tv1, tv2, tv3, tv4, tvNotNow, tvWallet, tvWalletError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
