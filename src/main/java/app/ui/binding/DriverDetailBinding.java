/*
 * Holds typed references to every view in the driver-detail panel. These include call, chat and
 * cancel controls, promo entry, driver photo and name, rating, vehicle and plate labels, and
 * wait-time and notification rows. Both inflate overloads inflate the layout and hand its root to
 * bind. bind resolves each child by id in a fixed order and throws on the first one that is
 * absent. The root LinearLayout itself fills the llDriverDetail field, so that field and getRoot()
 * return the same view. Nothing is cached beyond these final fields, so the binding reflects only
 * the view tree it was built from.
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

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.MyFontTextViewMedium;
import com.jalnoria.eber.components.MyTitleFontTextView;
import com.ridery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DriverDetailBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so binding a root of any other type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCallDriver;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final MyFontButton btnTripCancel;

  @NonNull
  public final MyFontEdittextView etPromo;

  @NonNull
  public final ImageView ivAccept;

  /**
   * This field is typed as LinearLayout, so ImageView methods are not available on it.
   */
  @NonNull
  public final LinearLayout ivBtnPromo;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final CircleImageView ivDriverPhoto;

  @NonNull
  public final ImageView ivEtaShare;

  @NonNull
  public final ImageView ivHaveMessage;

  @NonNull
  public final LinearLayout llCarAndTimeDetail;

  /**
   * Set to the root view itself rather than to a child looked up by id, so it is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llDriverDetail;

  @NonNull
  public final LinearLayout llLicense;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llWaitTime;

  @NonNull
  public final MyAppTitleFontTextView tvCarColor;

  @NonNull
  public final MyAppTitleFontTextView tvCarModal;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final MyFontTextViewMedium tvLabelCarColor;

  @NonNull
  public final MyAppTitleFontTextView tvLabelPlateNo;

  @NonNull
  public final MyFontTextViewMedium tvLabelVehicle;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final MyTitleFontTextView tvPromo;

  @NonNull
  public final TextView tvRatting;

  @NonNull
  public final MyFontTextViewMedium tvTripName;

  @NonNull
  public final MyFontTextViewMedium tvWaitTimeLabel;

  @NonNull
  public final MyFontTextView tvWaitTimeValue;

  @NonNull
  public final View viewShadow;

  /**
   * Private, so instances are made only by bind after every view has been found. The argument
   * order must match the call in bind. Many neighbouring parameters share a type, so swapped
   * arguments would still compile and would quietly point fields at the wrong views.
   */
  private DriverDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCallDriver,
      @NonNull ImageView btnChat, @NonNull MyFontButton btnTripCancel,
      @NonNull MyFontEdittextView etPromo, @NonNull ImageView ivAccept,
      @NonNull LinearLayout ivBtnPromo, @NonNull ImageView ivCancel,
      @NonNull CircleImageView ivDriverPhoto, @NonNull ImageView ivEtaShare,
      @NonNull ImageView ivHaveMessage, @NonNull LinearLayout llCarAndTimeDetail,
      @NonNull LinearLayout llDriverDetail, @NonNull LinearLayout llLicense,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llWaitTime,
      @NonNull MyAppTitleFontTextView tvCarColor, @NonNull MyAppTitleFontTextView tvCarModal,
      @NonNull TextView tvDriverName, @NonNull MyFontTextViewMedium tvLabelCarColor,
      @NonNull MyAppTitleFontTextView tvLabelPlateNo, @NonNull MyFontTextViewMedium tvLabelVehicle,
      @NonNull TextView tvNotification, @NonNull MyTitleFontTextView tvPromo,
      @NonNull TextView tvRatting, @NonNull MyFontTextViewMedium tvTripName,
      @NonNull MyFontTextViewMedium tvWaitTimeLabel, @NonNull MyFontTextView tvWaitTimeValue,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.btnCallDriver = btnCallDriver;
    this.btnChat = btnChat;
    this.btnTripCancel = btnTripCancel;
    this.etPromo = etPromo;
    this.ivAccept = ivAccept;
    this.ivBtnPromo = ivBtnPromo;
    this.ivCancel = ivCancel;
    this.ivDriverPhoto = ivDriverPhoto;
    this.ivEtaShare = ivEtaShare;
    this.ivHaveMessage = ivHaveMessage;
    this.llCarAndTimeDetail = llCarAndTimeDetail;
    this.llDriverDetail = llDriverDetail;
    this.llLicense = llLicense;
    this.llNotification = llNotification;
    this.llWaitTime = llWaitTime;
    this.tvCarColor = tvCarColor;
    this.tvCarModal = tvCarModal;
    this.tvDriverName = tvDriverName;
    this.tvLabelCarColor = tvLabelCarColor;
    this.tvLabelPlateNo = tvLabelPlateNo;
    this.tvLabelVehicle = tvLabelVehicle;
    this.tvNotification = tvNotification;
    this.tvPromo = tvPromo;
    this.tvRatting = tvRatting;
    this.tvTripName = tvTripName;
    this.tvWaitTimeLabel = tvWaitTimeLabel;
    this.tvWaitTimeValue = tvWaitTimeValue;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, and attaching is done by hand below, so bind searches the
    // layout root and not the parent. A true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.layout_driver_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Every lookup below breaks out of this block on its first null, with id still holding that
    // view's id. For example, if btnChat is absent, id equals R.id.btnChat when the break runs,
    // and the exception names that resource.
    missingId: {
      id = R.id.btnCallDriver;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but an unrelated class throws a ClassCastException here instead of
      // breaking out.
      ImageView btnCallDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDriver == null) {
        break missingId;
      }

      id = R.id.btnChat;
      ImageView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnTripCancel;
      MyFontButton btnTripCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnTripCancel == null) {
        break missingId;
      }

      id = R.id.etPromo;
      MyFontEdittextView etPromo = ViewBindings.findChildViewById(rootView, id);
      if (etPromo == null) {
        break missingId;
      }

      id = R.id.ivAccept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.ivBtnPromo;
      LinearLayout ivBtnPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnPromo == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDriverPhoto;
      CircleImageView ivDriverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverPhoto == null) {
        break missingId;
      }

      id = R.id.ivEtaShare;
      ImageView ivEtaShare = ViewBindings.findChildViewById(rootView, id);
      if (ivEtaShare == null) {
        break missingId;
      }

      id = R.id.ivHaveMessage;
      ImageView ivHaveMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivHaveMessage == null) {
        break missingId;
      }

      id = R.id.llCarAndTimeDetail;
      LinearLayout llCarAndTimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCarAndTimeDetail == null) {
        break missingId;
      }

      // llDriverDetail is not looked up by id. The root, cast once here, fills that constructor
      // slot. A root that is not a LinearLayout throws a ClassCastException at this point, after
      // the first eleven lookups have succeeded.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.llLicense;
      LinearLayout llLicense = ViewBindings.findChildViewById(rootView, id);
      if (llLicense == null) {
        break missingId;
      }

      id = R.id.llNotification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.llWaitTime;
      LinearLayout llWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (llWaitTime == null) {
        break missingId;
      }

      id = R.id.tvCarColor;
      MyAppTitleFontTextView tvCarColor = ViewBindings.findChildViewById(rootView, id);
      if (tvCarColor == null) {
        break missingId;
      }

      id = R.id.tvCarModal;
      MyAppTitleFontTextView tvCarModal = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModal == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvLabelCarColor;
      MyFontTextViewMedium tvLabelCarColor = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCarColor == null) {
        break missingId;
      }

      id = R.id.tvLabelPlateNo;
      MyAppTitleFontTextView tvLabelPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPlateNo == null) {
        break missingId;
      }

      id = R.id.tvLabelVehicle;
      MyFontTextViewMedium tvLabelVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelVehicle == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      MyTitleFontTextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tvRatting;
      TextView tvRatting = ViewBindings.findChildViewById(rootView, id);
      if (tvRatting == null) {
        break missingId;
      }

      id = R.id.tvTripName;
      MyFontTextViewMedium tvTripName = ViewBindings.findChildViewById(rootView, id);
      if (tvTripName == null) {
        break missingId;
      }

      id = R.id.tvWaitTimeLabel;
      MyFontTextViewMedium tvWaitTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvWaitTimeValue;
      MyFontTextView tvWaitTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTimeValue == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      // The lookup asks only for a plain View, so a view of any type with this id is accepted.
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // rootView2 sits in the llDriverDetail slot, and it is the same object as the root cast in
      // the first argument.
      return new DriverDetailBinding((LinearLayout) rootView, btnCallDriver, btnChat, btnTripCancel,
          etPromo, ivAccept, ivBtnPromo, ivCancel, ivDriverPhoto, ivEtaShare, ivHaveMessage,
          llCarAndTimeDetail, rootView2, llLicense, llNotification, llWaitTime,
          tvCarColor, tvCarModal, tvDriverName, tvLabelCarColor, tvLabelPlateNo, tvLabelVehicle,
          tvNotification, tvPromo, tvRatting, tvTripName, tvWaitTimeLabel, tvWaitTimeValue,
          viewShadow);
    }
    // getResourceName returns the full package:type/entry name of the id that stopped the lookups,
    // which makes the message identify the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
