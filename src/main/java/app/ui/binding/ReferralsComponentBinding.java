/*
 * Binds the referrals component, whose layout is inflated straight into a caller-supplied parent,
 * so that parent serves as the binding's root. bind then resolves three children by id: a content
 * container, a banner image and a section title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class ReferralsComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout ctContent;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final TextView tvSectionTitle;

  private ReferralsComponentBinding(@NonNull View rootView, @NonNull ConstraintLayout ctContent,
      @NonNull ImageView imgBanner, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.ctContent = ctContent;
    this.imgBanner = imgBanner;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralsComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check stops the call before inflate, because this layout can only be
    // inflated into a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's views to parent. bind
    // then searches parent for them and keeps parent as the root.
    inflater.inflate(R.layout.referrals_component_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ReferralsComponentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.ctContent;
      ConstraintLayout ctContent = ViewBindings.findChildViewById(rootView, id);
      if (ctContent == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new ReferralsComponentBinding(rootView, ctContent, imgBanner, tvSectionTitle);
    }
    // id still holds the lookup that failed, so the message points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
