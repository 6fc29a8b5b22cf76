/*
 * Binds the payment_dialog_fragment layout: a ConstraintLayout root with an accept text, a back
 * image, a RecyclerView list, a ProgressBar and a title. inflate always ends in bind, which
 * fetches each view by id and throws as soon as one is absent. The private constructor stores the
 * views in final fields, so they stay fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class PaymentDialogFragmentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final ImageView back;

  /**
   * Filled from the view with id option_list.
   */
  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, once all five lookups have returned views.
   */
  private PaymentDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accept, @NonNull ImageView back,
      @NonNull RecyclerView optionList, @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.accept = accept;
    this.back = back;
    this.optionList = optionList;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the attach below is manual and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up accept, back, option_list, progress and title in that order and reports the first one
   * missing.
   */
  @NonNull
  public static PaymentDialogFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can name the view that failed.
    int id;
    missingId: {
      id = R.id.accept;
      TextView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PaymentDialogFragmentBinding((ConstraintLayout) rootView, accept, back,
          optionList, progress, title);
    }
    // Example: if option_list is missing, accept and back are found, id stays R.id.option_list,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
