/*
 * Ties R.layout.activity_authentication_document to typed view fields. inflate creates the view
 * tree and hands its root to bind, which finds each required child by id and builds the binding
 * only when all six are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

/**
 * Binding for the submitted-documents screen: the status block and the two document pictures.
 */
public final class ActivityAuthenticationDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAadhar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final TextView tvDetails;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private ActivityAuthenticationDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAadhar, @NonNull ImageView ivBack, @NonNull ImageView ivProfile,
      @NonNull LinearLayout layoutImage, @NonNull LinearLayout layoutStatus,
      @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.ivAadhar = ivAadhar;
    this.ivBack = ivBack;
    this.ivProfile = ivProfile;
    this.layoutImage = layoutImage;
    this.layoutStatus = layoutStatus;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the returned view is the layout's root rather than
   * parent, then adds it by hand when asked; attachToParent true with a null parent throws at
   * parent.addView.
   */
  @NonNull
  public static ActivityAuthenticationDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_authentication_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationDocumentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // view that was not found.
    int id;
    // Views are looked up in field order and the first missing one ends the search. For example,
    // if ivProfile is absent, ivAadhar and ivBack are found, id is set to R.id.ivProfile, and the
    // break leaves the block with only that view named.
    missingId: {
      id = R.id.ivAadhar;
      ImageView ivAadhar = ViewBindings.findChildViewById(rootView, id);
      if (ivAadhar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAuthenticationDocumentBinding((LinearLayout) rootView, ivAadhar, ivBack,
          ivProfile, layoutImage, layoutStatus, tvDetails);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
