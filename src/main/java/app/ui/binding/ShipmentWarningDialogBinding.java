/*
 * Wraps the shipment-warning dialog layout: a checkbox, a warning icon, four text views and two
 * recycler lists under a ConstraintLayout root. bind looks up all eight children by id, stops at
 * the first one that is absent and throws a NullPointerException naming its resource; when every
 * lookup succeeds it builds the wrapper. Both inflate overloads inflate the same layout and then
 * go through bind, so the same checks apply to new and existing views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

/** Shipment warning dialog layout. */
public final class ShipmentWarningDialogBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Field names differ from the layout ids; bind shows which id feeds each field, for example
   * warningIcon comes from R.id.imageView7.
   */
  @NonNull public final CheckBox checkBox;

  @NonNull public final TextView forbiddenItemsSubtitles;

  @NonNull public final TextView forbiddenItemsTitle;

  @NonNull public final ImageView warningIcon;

  @NonNull public final TextView sendText;

  @NonNull public final TextView termsText;

  /**
   * Filled from ids warnings and warnings2 respectively; both are required, so a layout with only
   * one of them fails in bind.
   */
  @NonNull public final RecyclerView warningsList;

  @NonNull public final RecyclerView secondaryWarningsList;

  private ShipmentWarningDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView forbiddenItemsSubtitles,
      @NonNull TextView forbiddenItemsTitle, @NonNull ImageView warningIcon,
      @NonNull TextView sendText, @NonNull TextView termsText,
      @NonNull RecyclerView warningsList, @NonNull RecyclerView secondaryWarningsList) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.forbiddenItemsSubtitles = forbiddenItemsSubtitles;
    this.forbiddenItemsTitle = forbiddenItemsTitle;
    this.warningIcon = warningIcon;
    this.sendText = sendText;
    this.termsText = termsText;
    this.warningsList = warningsList;
    this.secondaryWarningsList = secondaryWarningsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root; when attachToParent is true
    // the root is added to the parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.shipment_warning_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentWarningDialogBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and reports its resource name.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing: the checkbox
      // is tested first and the second list last.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.forbidden_items_subtitles;
      TextView forbiddenItemsSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenItemsSubtitles == null) {
        break missingId;
      }

      id = R.id.forbidden_items_title;
      TextView forbiddenItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenItemsTitle == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.send;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.warnings;
      RecyclerView warningsList = ViewBindings.findChildViewById(rootView, id);
      if (warningsList == null) {
        break missingId;
      }

      id = R.id.warnings2;
      RecyclerView secondaryWarningsList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryWarningsList == null) {
        break missingId;
      }

      // Every argument is non-null here because each null lookup breaks out earlier; the root cast
      // needs the layout's root to be a ConstraintLayout.
      return new ShipmentWarningDialogBinding((ConstraintLayout) rootView, checkBox,
          forbiddenItemsSubtitles, forbiddenItemsTitle, warningIcon, sendText, termsText,
          warningsList, secondaryWarningsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
