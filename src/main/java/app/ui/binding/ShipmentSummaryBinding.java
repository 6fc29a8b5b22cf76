/*
 * Gives typed access to the views of the fragment_shipment_summary layout: the ConstraintLayout
 * root plus thirty-nine required children. inflate creates the tree and passes it to bind. bind
 * resolves each child by resource id in a fixed order, then either builds the holder or throws
 * with the first missing id. Fields are final and set only in the private constructor, so a holder
 * always has all thirty-nine views.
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

public final class ShipmentSummaryBinding implements ViewBinding {
  /**
   * The root is private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final TextView destinationField;

  @NonNull
  public final TextView destinationInstructionsField;

  /**
   * Section containers are typed as ConstraintLayout, and bind assigns the looked-up view to that
   * type.
   */
  @NonNull
  public final ConstraintLayout destinationSection;

  /**
   * The five dividers are typed as plain View, so a view of any class with the matching id is
   * accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * Filled from the id imageView8, so the field name and the id differ.
   */
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView instructionsField;

  @NonNull
  public final TextView packageDescription;

  @NonNull
  public final ImageView packageImage;

  @NonNull
  public final ImageView packageImage2;

  @NonNull
  public final ConstraintLayout packageSection;

  @NonNull
  public final ConstraintLayout paymentDescription;

  @NonNull
  public final TextView paymentMethodField;

  @NonNull
  public final TextView paymentMethodLabel;

  @NonNull
  public final TextView phoneNumberField;

  @NonNull
  public final TextView pickUpField;

  @NonNull
  public final ConstraintLayout pickUpSection;
  @NonNull
  public final TextView receiverField;
  @NonNull
  public final TextView receiverPhoneNumberField;

  @NonNull
  public final TextView scheduleDate;

  @NonNull
  public final ConstraintLayout scheduleShipmentSection;

  @NonNull
  public final TextView scheduleShipmentTitle;

  @NonNull
  public final TextView scheduleTime;

  @NonNull
  public final TextView senderField;

  @NonNull
  public final ImageView serviceTypeImage;

  @NonNull
  public final TextView serviceTypeName;

  /**
   * Filled from the id textView8.
   */
  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalPaymentLabel;

  @NonNull
  public final ImageView uploadImageFrame;

  @NonNull
  public final TextView whoPaisField;

  @NonNull
  public final TextView whoPaisLabel;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * must match the call at the end of bind: many parameters share a type, so a swap would still
   * compile.
   */
  private ShipmentSummaryBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView amount,
      @NonNull ImageView calendarImage, @NonNull TextView cancel, @NonNull TextView continueButton,
      @NonNull TextView destinationField, @NonNull TextView destinationInstructionsField,
      @NonNull ConstraintLayout destinationSection, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull ImageView thumbnail, @NonNull TextView instructionsField,
      @NonNull TextView packageDescription, @NonNull ImageView packageImage,
      @NonNull ImageView packageImage2, @NonNull ConstraintLayout packageSection,
      @NonNull ConstraintLayout paymentDescription, @NonNull TextView paymentMethodField,
      @NonNull TextView paymentMethodLabel, @NonNull TextView phoneNumberField,
      @NonNull TextView pickUpField, @NonNull ConstraintLayout pickUpSection,
      @NonNull TextView receiverField, @NonNull TextView receiverPhoneNumberField,
      @NonNull TextView scheduleDate, @NonNull ConstraintLayout scheduleShipmentSection,
      @NonNull TextView scheduleShipmentTitle, @NonNull TextView scheduleTime,
      @NonNull TextView senderField, @NonNull ImageView serviceTypeImage,
      @NonNull TextView serviceTypeName, @NonNull TextView summaryText, @NonNull TextView title,
      @NonNull TextView totalPaymentLabel, @NonNull ImageView uploadImageFrame,
      @NonNull TextView whoPaisField, @NonNull TextView whoPaisLabel) {
    this.rootLayout = rootLayout;
    this.amount = amount;
    this.calendarImage = calendarImage;
    this.cancel = cancel;
    this.continueButton = continueButton;
    this.destinationField = destinationField;
    this.destinationInstructionsField = destinationInstructionsField;
    this.destinationSection = destinationSection;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.thumbnail = thumbnail;
    this.instructionsField = instructionsField;
    this.packageDescription = packageDescription;
    this.packageImage = packageImage;
    this.packageImage2 = packageImage2;
    this.packageSection = packageSection;
    this.paymentDescription = paymentDescription;
    this.paymentMethodField = paymentMethodField;
    this.paymentMethodLabel = paymentMethodLabel;
    this.phoneNumberField = phoneNumberField;
    this.pickUpField = pickUpField;
    this.pickUpSection = pickUpSection;
    this.receiverField = receiverField;
    this.receiverPhoneNumberField = receiverPhoneNumberField;
    this.scheduleDate = scheduleDate;
    this.scheduleShipmentSection = scheduleShipmentSection;
    this.scheduleShipmentTitle = scheduleShipmentTitle;
    this.scheduleTime = scheduleTime;
    this.senderField = senderField;
    this.serviceTypeImage = serviceTypeImage;
    this.serviceTypeName = serviceTypeName;
    this.summaryText = summaryText;
    this.title = title;
    this.totalPaymentLabel = totalPaymentLabel;
    this.uploadImageFrame = uploadImageFrame;
    this.whoPaisField = whoPaisField;
    this.whoPaisLabel = whoPaisLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind; after inflate this is the newly inflated view.
    return rootLayout;
  }

  @NonNull
  public static ShipmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, and attachment is done below only when
    // asked for.
    View root = inflater.inflate(R.layout.fragment_shipment_summary, parent, false);
    // attachToParent true with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so a missing child throws after the
    // attachment has happened.
    return bind(root);
  }

  @NonNull
  public static ShipmentSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of resource entry names, from amount to who_pais_label, so
    // with several children missing the earliest in that order is reported. Example: with both
    // divider3 and title absent, the message names divider3.
    missingId: {
      id = R.id.amount;
      // findChildViewById is generic, so a view with this id that is not a TextView throws
      // ClassCastException at the assignment instead of taking the missing-id path.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.calendar_image;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.destination_field;
      TextView destinationField = ViewBindings.findChildViewById(rootView, id);
      if (destinationField == null) {
        break missingId;
      }

      id = R.id.destination_instructions_field;
      TextView destinationInstructionsField = ViewBindings.findChildViewById(rootView, id);
      if (destinationInstructionsField == null) {
        break missingId;
      }

      id = R.id.destination_section;
      // This id must belong to a ConstraintLayout, or the assignment throws ClassCastException.
      ConstraintLayout destinationSection = ViewBindings.findChildViewById(rootView, id);
      if (destinationSection == null) {
        break missingId;
      }

      id = R.id.divider1;
      // With a plain View target, any view class with this id is accepted.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      // Looked up by imageView8 but stored as thumbnail.
      id = R.id.imageView8;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.instructions_field;
      TextView instructionsField = ViewBindings.findChildViewById(rootView, id);
      if (instructionsField == null) {
        break missingId;
      }

      id = R.id.package_description;
      TextView packageDescription = ViewBindings.findChildViewById(rootView, id);
      if (packageDescription == null) {
        break missingId;
      }

      id = R.id.package_image;
      ImageView packageImage = ViewBindings.findChildViewById(rootView, id);
      if (packageImage == null) {
        break missingId;
      }

      // package_image_2 is a separate id from package_image, and both images are required.
      id = R.id.package_image_2;
      ImageView packageImage2 = ViewBindings.findChildViewById(rootView, id);
      if (packageImage2 == null) {
        break missingId;
      }

      id = R.id.package_section;
      ConstraintLayout packageSection = ViewBindings.findChildViewById(rootView, id);
      if (packageSection == null) {
        break missingId;
      }

      // paymentDescription is a ConstraintLayout container, not a TextView, despite its name.
      id = R.id.payment_description;
      ConstraintLayout paymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescription == null) {
        break missingId;
      }

      id = R.id.payment_method_field;
      TextView paymentMethodField = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodField == null) {
        break missingId;
      }

      id = R.id.payment_method_label;
      TextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.phone_number_field;
      TextView phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.pick_up_field;
      TextView pickUpField = ViewBindings.findChildViewById(rootView, id);
      if (pickUpField == null) {
        break missingId;
      }

      id = R.id.pick_up_section;
      ConstraintLayout pickUpSection = ViewBindings.findChildViewById(rootView, id);
      if (pickUpSection == null) {
        break missingId;
      }

      id = R.id.receiver_field;
      TextView receiverField = ViewBindings.findChildViewById(rootView, id);
      if (receiverField == null) {
        break missingId;
      }

      id = R.id.receiver_phone_number_field;
      TextView receiverPhoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (receiverPhoneNumberField == null) {
        break missingId;
      }

      id = R.id.schedule_date;
      TextView scheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate == null) {
        break missingId;
      }

      id = R.id.schedule_shipment_section;
      ConstraintLayout scheduleShipmentSection = ViewBindings.findChildViewById(rootView, id);
      if (scheduleShipmentSection == null) {
        break missingId;
      }

      id = R.id.schedule_shipment_title;
      TextView scheduleShipmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleShipmentTitle == null) {
        break missingId;
      }

      id = R.id.schedule_time;
      TextView scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      id = R.id.sender_field;
      TextView senderField = ViewBindings.findChildViewById(rootView, id);
      if (senderField == null) {
        break missingId;
      }

      id = R.id.service_type_image;
      ImageView serviceTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeImage == null) {
        break missingId;
      }

      id = R.id.service_type_name;
      TextView serviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeName == null) {
        break missingId;
      }

      // Looked up by textView8 and stored as summaryText.
      id = R.id.textView8;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.title;
      // Only the children of rootView are searched, so a view with the same id elsewhere in the
      // window is not picked up.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_payment_label;
      TextView totalPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentLabel == null) {
        break missingId;
      }

      // uploadImageFrame is the last ImageView the holder requires.
      id = R.id.uploadImageFrame;
      ImageView uploadImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageFrame == null) {
        break missingId;
      }

      id = R.id.who_pais_field;
      TextView whoPaisField = ViewBindings.findChildViewById(rootView, id);
      if (whoPaisField == null) {
        break missingId;
      }

      id = R.id.who_pais_label;
      TextView whoPaisLabel = ViewBindings.findChildViewById(rootView, id);
      if (whoPaisLabel == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ShipmentSummaryBinding((ConstraintLayout) rootView, amount, calendarImage, cancel,
          continueButton, destinationField, destinationInstructionsField, destinationSection,
          divider1, divider2, divider3, divider4, divider5, thumbnail, instructionsField,
          packageDescription, packageImage, packageImage2, packageSection, paymentDescription,
          paymentMethodField, paymentMethodLabel, phoneNumberField, pickUpField, pickUpSection,
          receiverField, receiverPhoneNumberField, scheduleDate, scheduleShipmentSection,
          scheduleShipmentTitle, scheduleTime, senderField, serviceTypeImage, serviceTypeName,
          summaryText, title, totalPaymentLabel, uploadImageFrame, whoPaisField, whoPaisLabel);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
