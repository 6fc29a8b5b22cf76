/*
 * Wraps the change_selector_fragment_layout view tree: a ConstraintLayout root holding four views.
 * Inflation goes through bind, which fetches each view by id and throws if any is missing, so an
 * instance always has every field set. The fields are final and are never reassigned after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class ChangeSelectorFragmentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView kmInFavor;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView pagoMovil;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind builds an instance, once all four views are found.
   */
  private ChangeSelectorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView kmInFavor, @NonNull View lineTop, @NonNull TextView pagoMovil,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.kmInFavor = kmInFavor;
    this.lineTop = lineTop;
    this.pagoMovil = pagoMovil;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself; attaching is
    // done below only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.change_selector_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up km_in_favor, lineTop, pago_movil and title in that order, and stops at the first one
   * missing.
   */
  @NonNull
  public static ChangeSelectorFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view for the
    // message.
    int id;
    missingId: {
      id = R.id.km_in_favor;
      TextView kmInFavor = ViewBindings.findChildViewById(rootView, id);
      if (kmInFavor == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.pago_movil;
      TextView pagoMovil = ViewBindings.findChildViewById(rootView, id);
      if (pagoMovil == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws if the layout root has another type.
      return new ChangeSelectorFragmentBinding((ConstraintLayout) rootView, kmInFavor, lineTop,
          pagoMovil, title);
    }
    // Example: if lineTop is absent, id still holds R.id.lineTop when control reaches here, and
    // its resource name ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
