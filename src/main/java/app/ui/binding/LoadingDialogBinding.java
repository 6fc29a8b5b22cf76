/*
 * Holds the loading dialog layout's ConstraintLayout root and six required child views, found once
 * so callers use typed fields instead of repeated lookups. inflate builds the view tree and hands
 * it to bind, which resolves every child by id and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView accept;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView loadingAnimation;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView support;

  @NonNull
  public final TextView title;

  private LoadingDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView accept,
      @NonNull ImageView iconTop, @NonNull ImageView loadingAnimation,
      @NonNull TextView subtitle, @NonNull TextView support, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.accept = accept;
    this.iconTop = iconTop;
    this.loadingAnimation = loadingAnimation;
    this.subtitle = subtitle;
    this.support = support;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps attachment a separate step;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The first null breaks out of the labelled block, and id then still holds the failing id for
    // the message.
    missingId: {
      id = R.id.accept;
      TextView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.icon_top;
      ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      ImageView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
      return new LoadingDialogBinding((ConstraintLayout) rootView, accept, iconTop,
          loadingAnimation, subtitle, support, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name. Example: a missing subtitle gives a
    // name ending in id/subtitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
