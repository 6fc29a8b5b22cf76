/*
 * Gives typed access to the two required children of the activity_yuno_checkout layout, a
 * MyAppTitleFontTextView and an ImageView, under a ConstraintLayout root. inflate builds the tree
 * and calls bind. bind looks up description and then the image, and returns a binding only if both
 * exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YunoCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyAppTitleFontTextView description;

  /**
   * Resolved from R.id.ivLoading; the field name and the id name differ.
   */
  @NonNull
  public final ImageView loadingImage;

  private YunoCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyAppTitleFontTextView description, @NonNull ImageView loadingImage) {
    this.rootView = rootView;
    this.description = description;
    this.loadingImage = loadingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YunoCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YunoCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the layout root; attaching happens
    // separately when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_yuno_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YunoCheckoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.description;
      MyAppTitleFontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      return new YunoCheckoutBinding((ConstraintLayout) rootView, description, loadingImage);
    }
    // Reached when either lookup fails; id then holds R.id.description if the text view is absent,
    // otherwise R.id.ivLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
