/*
 * Gives typed access to a layout whose ConstraintLayout root holds accept and cancel TextViews, an
 * edit field of the app's font type, a RecyclerView and a title TextView. inflate creates the tree
 * without attaching it, adds it to the parent only on request, then hands it to bind. bind
 * resolves the five children in a fixed order and builds the binding only when all are found. Any
 * failure ends as a NullPointerException carrying the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoria.eber.components.MyFontEdittextView;
import com.ridery.R;

public final class CancelationReasonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final MyFontEdittextView etOtherReason;

  @NonNull
  public final RecyclerView reasons;

  @NonNull
  public final TextView title;

  private CancelationReasonsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accept,
      @NonNull TextView cancel, @NonNull MyFontEdittextView etOtherReason,
      @NonNull RecyclerView reasons, @NonNull TextView title) {
    this.rootView = rootView;
    this.accept = accept;
    this.cancel = cancel;
    this.etOtherReason = etOtherReason;
    this.reasons = reasons;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelationReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelationReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own top view, so bind searches the right
    // subtree, while the parent still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_cancelation_reasons_layout, parent, false);
    // A true flag with a null parent fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelationReasonsBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run as accept, cancel, etOtherReason, reasons, title. For example, if only
    // etOtherReason is absent, id is left at R.id.etOtherReason when the break fires, and the last
    // two lookups never run.
    missingId: {
      id = R.id.accept;
      TextView accept = ViewBindings.findChildViewById(rootView, R.id.accept);
      if (accept == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.etOtherReason;
      MyFontEdittextView etOtherReason = ViewBindings.findChildViewById(rootView, R.id.etOtherReason);
      if (etOtherReason == null) {
        break missingId;
      }

      id = R.id.reasons;
      RecyclerView reasons = ViewBindings.findChildViewById(rootView, R.id.reasons);
      if (reasons == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout.
      return new CancelationReasonsBinding((ConstraintLayout) rootView, accept, cancel,
          etOtherReason, reasons, title);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
