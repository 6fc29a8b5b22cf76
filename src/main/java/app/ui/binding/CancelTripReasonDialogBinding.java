/*
 * Holds typed references to the views of the cancel-trip-reason dialog layout: the two buttons,
 * the reason radio group and its four radio buttons, the free-text reason field, the reason list
 * and the cancel charge views. A caller either inflates the layout through one of the inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves every required view in a fixed order and builds the instance only when all are present;
 * otherwise it throws naming the first id it could not find. The fields are final, so one instance
 * stays tied to one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextViewMedium;
import com.ridery.R;

public final class CancelTripReasonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyFontButton btnCancel;

  @NonNull
  public final MyFontButton btnIamSure;

  /**
   * Refers to the same LinearLayout object as rootView, because bind assigns the root to both, so
   * changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RadioGroup dialogRadioGroup;

  @NonNull
  public final MyFontEdittextView etOtherReason;

  @NonNull
  public final LinearLayout llCancelCharge;

  @NonNull
  public final RadioButton rbReasonOne;

  @NonNull
  public final RadioButton rbReasonOther;

  @NonNull
  public final RadioButton rbReasonThree;

  @NonNull
  public final RadioButton rbReasonTwo;

  @NonNull
  public final RecyclerView rcvCancelReason;

  @NonNull
  public final MyFontTextViewMedium tvCancelCharge;

  private CancelTripReasonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MyFontButton btnCancel, @NonNull MyFontButton btnIamSure,
      @NonNull LinearLayout contentLayout, @NonNull RadioGroup dialogRadioGroup,
      @NonNull MyFontEdittextView etOtherReason, @NonNull LinearLayout llCancelCharge,
      @NonNull RadioButton rbReasonOne, @NonNull RadioButton rbReasonOther,
      @NonNull RadioButton rbReasonThree, @NonNull RadioButton rbReasonTwo,
      @NonNull RecyclerView rcvCancelReason, @NonNull MyFontTextViewMedium tvCancelCharge) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnIamSure = btnIamSure;
    this.contentLayout = contentLayout;
    this.dialogRadioGroup = dialogRadioGroup;
    this.etOtherReason = etOtherReason;
    this.llCancelCharge = llCancelCharge;
    this.rbReasonOne = rbReasonOne;
    this.rbReasonOther = rbReasonOther;
    this.rbReasonThree = rbReasonThree;
    this.rbReasonTwo = rbReasonTwo;
    this.rcvCancelReason = rcvCancelReason;
    this.tvCancelCharge = tvCancelCharge;
  }

  /**
   * Returns the root view that bind was given, typed as LinearLayout to match the cast made in
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelTripReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelTripReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the call returns the
    // layout's own root rather than the parent, which is what bind needs; a given parent only
    // supplies layout params for the root, and the add is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_cancle_trip_reason, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelTripReasonDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path after it; reaching the
    // end of the block means every view was found.
    missingId: {
      // Lookups run in this order, so if several ids are absent only the first one tried is
      // reported; if btnCancel is absent, it is reported whatever else is missing.
      id = R.id.btnCancel;
      MyFontButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnIamSure;
      MyFontButton btnIamSure = ViewBindings.findChildViewById(rootView, id);
      if (btnIamSure == null) {
        break missingId;
      }

      // The root itself serves as contentLayout, with no lookup; the cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.dialogRadioGroup;
      RadioGroup dialogRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioGroup == null) {
        break missingId;
      }

      id = R.id.etOtherReason;
      MyFontEdittextView etOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReason == null) {
        break missingId;
      }

      id = R.id.llCancelCharge;
      LinearLayout llCancelCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCancelCharge == null) {
        break missingId;
      }

      id = R.id.rbReasonOne;
      RadioButton rbReasonOne = ViewBindings.findChildViewById(rootView, id);
      if (rbReasonOne == null) {
        break missingId;
      }

      id = R.id.rbReasonOther;
      RadioButton rbReasonOther = ViewBindings.findChildViewById(rootView, id);
      if (rbReasonOther == null) {
        break missingId;
      }

      id = R.id.rbReasonThree;
      RadioButton rbReasonThree = ViewBindings.findChildViewById(rootView, id);
      if (rbReasonThree == null) {
        break missingId;
      }

      id = R.id.rbReasonTwo;
      RadioButton rbReasonTwo = ViewBindings.findChildViewById(rootView, id);
      if (rbReasonTwo == null) {
        break missingId;
      }

      id = R.id.rcvCancelReason;
      RecyclerView rcvCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (rcvCancelReason == null) {
        break missingId;
      }

      id = R.id.tvCancelCharge;
      MyFontTextViewMedium tvCancelCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelCharge == null) {
        break missingId;
      }

      return new CancelTripReasonDialogBinding((LinearLayout) rootView, btnCancel, btnIamSure,
          contentLayout, dialogRadioGroup, etOtherReason, llCancelCharge, rbReasonOne,
          rbReasonOther, rbReasonThree, rbReasonTwo, rcvCancelReason, tvCancelCharge);
    }
    // id still holds the last id tried, which is the one whose lookup returned null; for example,
    // if both buttons were found but dialogRadioGroup was not, the message names
    // dialogRadioGroup's resource in its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time instead of on
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
