/*
 * Turns an inflated root view and an Android layout resource id into the matching ViewDataBinding
 * subclass for 37 app layouts. getDataBinder first translates the resource id into a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view carries the exact
 * tag string expected for that layout before constructing the binding. getLayoutId runs the
 * reverse path, from such a tag string back to the resource id, through the sKeys map in
 * InnerLayoutIdLookup. Both tables and the switch must list the same layouts with the same tag
 * strings, so adding or renaming a layout means changing the constant, both static blocks and the
 * switch case together.
 */
package com.jalnoria.eber;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BottomSheetVehicleBinding;
import app.ui.binding.ServiceIconCardBinding;
import app.ui.binding.DestinationStopBinding2;
import app.ui.binding.LabeledTextBinding;
import app.ui.binding.OtpFragmentBindingImpl;
import app.ui.binding.TripBookingBinding;
import app.ui.binding.TripRoutesBinding;
import app.ui.binding.ServiceInfoBinding;
import app.ui.binding.DragHandleItemBinding;
import app.ui.binding.SearchContentBindingImpl;
import app.ui.binding.MultistopTripResumeBindingImpl;
import app.ui.binding.TitleSubtitleBinding;
import app.ui.binding.ServiceHeaderBinding;
import app.ui.binding.DriverDetailBinding2;
import app.ui.binding.RideStopsBindingImpl;
import app.ui.binding.DestinationStopBinding4;
import app.ui.binding.DragHandleBottomSheetBinding;
import app.ui.binding.DestinationStopBinding3;
import app.ui.binding.IconTopSheetBinding;
import app.ui.binding.DialogSheetCustomBindingImpl;
import app.ui.binding.RegisterFormBinding;
import app.ui.binding.DestinationStopItemBinding;
import app.ui.binding.NavigationDrawerBinding;
import app.ui.binding.MapFragmentBinding;
import app.ui.binding.DestinationStopItemBinding2;
import app.ui.binding.MobileNumberInputBinding;
import app.ui.binding.LoginPasswordBindingImpl;
import app.ui.binding.LoginBinding;
import app.ui.binding.DestinationStopBinding;
import app.ui.binding.StatusBindingImpl;
import app.ui.binding.ScheduleTripItemBinding;
import app.ui.binding.ItemDestinationBinding;
import app.ui.binding.ThirdPartyTitleBindingImpl;
import app.ui.binding.IconTitleContinueBinding;
import app.ui.binding.RideOptionsBinding;
import app.ui.binding.AddPersonFormBinding;
import binding.PartialBookingTripUnassignedBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: the two lookup tables are static, filled once in static initializers
 * and only read afterwards by the shown methods, so every instance of this mapper answers alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 37 with no gaps or repeats. 0 is kept free because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder reads that 0 as "not one of these layouts".
   * Each value is only a switch label and has no relation to the R.layout value it stands for.
   */
  private static final int LAYOUT_ACTIVITYTRIPPREVIEW = 1;

  private static final int LAYOUT_ALERTDIALOGGENERICBOTTOMSHEET = 2;

  private static final int LAYOUT_BOTTOMSHEETVEHICLE = 3;

  private static final int LAYOUT_BOTTOMSHEETVEHICLEV2 = 4;

  private static final int LAYOUT_DIALOGPAYMENTMOBILEAUTO = 5;

  private static final int LAYOUT_DIALOGPAYMENTMOBILEREFUND = 6;

  private static final int LAYOUT_DIALOGSHEETALERT = 7;

  private static final int LAYOUT_DIALOGSHEETCONFIRM = 8;

  private static final int LAYOUT_DIALOGSHEETCUSTOM = 9;

  private static final int LAYOUT_FRAGMENTHOME = 10;

  private static final int LAYOUT_FRAGMENTLOGIN = 11;

  private static final int LAYOUT_FRAGMENTLOGINPASSWORD = 12;

  private static final int LAYOUT_FRAGMENTMAIN = 13;

  private static final int LAYOUT_FRAGMENTOTP = 14;

  private static final int LAYOUT_FRAGMENTSHIPMENTMETADATA = 15;

  private static final int LAYOUT_FRAGMENTSIGNUPFORM = 16;

  private static final int LAYOUT_ITEMBANNERSCOMPONENTVIEW = 17;

  private static final int LAYOUT_ITEMBOOKINGTRIP = 18;

  private static final int LAYOUT_ITEMFLEETCARD = 19;

  private static final int LAYOUT_ITEMSERVICECOMPONENTVIEW = 20;

  private static final int LAYOUT_ITEMSTOPFROM = 21;

  private static final int LAYOUT_ITEMSTOPMIDDLE = 22;

  private static final int LAYOUT_ITEMSTOPTO = 23;

  private static final int LAYOUT_ITEMTRIPDESTINATIONSELECTIONBEG = 24;

  private static final int LAYOUT_ITEMTRIPDESTINATIONSELECTIONEND = 25;

  private static final int LAYOUT_ITEMTRIPDESTINATIONSELECTIONMIDDLE = 26;

  private static final int LAYOUT_ITEMVEHICLETYPEV2 = 27;

  private static final int LAYOUT_LAYOUTBOOKINGLISTEMPTY = 28;

  private static final int LAYOUT_LAYOUTDESTINATION2 = 29;

  private static final int LAYOUT_LAYOUTMULTISTOPTRIPRESUME = 30;

  private static final int LAYOUT_LAYOUTMULTISTOPTRIPRESUMEBOOKING = 31;

  private static final int LAYOUT_LAYOUTMULTISTOPTRIPRESUMECONDENSED = 32;

  private static final int LAYOUT_PARTIALBOOKINGTRIPDRIVER = 33;

  private static final int LAYOUT_PARTIALBOOKINGTRIPTHIRDPARTY = 34;

  private static final int LAYOUT_PARTIALBOOKINGTRIPUNASSIGNED = 35;

  private static final int LAYOUT_PARTIALDESTINATIONINFO = 36;

  /**
   * 37 is both the highest local id and the number of layouts, and it is also the initial capacity
   * given to both lookup tables.
   */
  private static final int LAYOUT_USERMENULAYOUT = 37;

  /**
   * Keyed by R.layout resource id and valued by the local constant. SparseIntArray keeps its int
   * keys sorted and finds them by binary search without boxing. The capacity of 37 matches the 37
   * puts below, so filling it does not grow the backing arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Runs once, when the class is initialized, before any method can read the table. Each
    // R.layout value must appear once, because a second put with the same key would overwrite the
    // earlier local id. Example: R.layout.fragment_otp is stored with value 14.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.activity_trip_preview, LAYOUT_ACTIVITYTRIPPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.alert_dialog_generic_bottom_sheet, LAYOUT_ALERTDIALOGGENERICBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.bottom_sheet_vehicle, LAYOUT_BOTTOMSHEETVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.bottom_sheet_vehicle_v2, LAYOUT_BOTTOMSHEETVEHICLEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.dialog_payment_mobile_auto, LAYOUT_DIALOGPAYMENTMOBILEAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.dialog_payment_mobile_refund, LAYOUT_DIALOGPAYMENTMOBILEREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.dialog_sheet_alert, LAYOUT_DIALOGSHEETALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.dialog_sheet_confirm, LAYOUT_DIALOGSHEETCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.dialog_sheet_custom, LAYOUT_DIALOGSHEETCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.fragment_login_password, LAYOUT_FRAGMENTLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.fragment_shipment_metadata, LAYOUT_FRAGMENTSHIPMENTMETADATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.fragment_sign_up_form, LAYOUT_FRAGMENTSIGNUPFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.item_banners_component_view, LAYOUT_ITEMBANNERSCOMPONENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.item_booking_trip, LAYOUT_ITEMBOOKINGTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.item_fleet_card, LAYOUT_ITEMFLEETCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.item_service_component_view, LAYOUT_ITEMSERVICECOMPONENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.item_stop_from, LAYOUT_ITEMSTOPFROM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.item_stop_middle, LAYOUT_ITEMSTOPMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.item_stop_to, LAYOUT_ITEMSTOPTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.item_trip_destination_selection_beg, LAYOUT_ITEMTRIPDESTINATIONSELECTIONBEG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.item_trip_destination_selection_end, LAYOUT_ITEMTRIPDESTINATIONSELECTIONEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.item_trip_destination_selection_middle, LAYOUT_ITEMTRIPDESTINATIONSELECTIONMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.item_vehicle_type_v2, LAYOUT_ITEMVEHICLETYPEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.layout_booking_list_empty, LAYOUT_LAYOUTBOOKINGLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.layout_destination_2, LAYOUT_LAYOUTDESTINATION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.layout_multistop_trip_resume, LAYOUT_LAYOUTMULTISTOPTRIPRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.layout_multistop_trip_resume_booking, LAYOUT_LAYOUTMULTISTOPTRIPRESUMEBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.layout_multistop_trip_resume_condensed, LAYOUT_LAYOUTMULTISTOPTRIPRESUMECONDENSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.partial_booking_trip_driver, LAYOUT_PARTIALBOOKINGTRIPDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.partial_booking_trip_third_party, LAYOUT_PARTIALBOOKINGTRIPTHIRDPARTY);
    // Entered like the other layouts, although its binding class is imported from the binding
    // package rather than app.ui.binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.partial_booking_trip_unassigned, LAYOUT_PARTIALBOOKINGTRIPUNASSIGNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.partial_destination_info, LAYOUT_PARTIALDESTINATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ridery.R.layout.user_menu_layout, LAYOUT_USERMENULAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a fresh one-element list holding the base adapters mapper from the androidx
    // data binding library. The capacity of 1 matches that single entry, and no list is shared
    // between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Wraps a root view inflated from layoutId in a new binding object on every call. A resource id
   * this mapper does not know yields null rather than an exception. A known layout whose root view
   * has a missing or wrong tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown key, and since every local constant is at least 1,
    // the > 0 test separates this mapper's layouts from all others. Example: layoutId =
    // R.layout.item_stop_to gives 23, while an id absent from the table gives 0 and falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so foreign layouts with
      // untagged root views still get null instead of an exception. A null tag raises
      // RuntimeException, and a present but different tag raises IllegalArgumentException naming
      // what was received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/" plus the layout name plus "_0", compared with
      // equals so that a tag of any other type or text fails. Traced example:
      // R.layout.item_stop_to maps to local id 23, and the tag "layout/item_stop_to_0" returns new
      // DestinationStopBinding3(component, view), while a tag of "layout/item_stop_to_1" throws.
      // There is no default branch, but ids 1 to 37 each have a case that returns or throws.
      switch(localizedLayoutId) {
        // The returned class is fixed by the pairing written in each case, not by the layout's
        // name; here activity_trip_preview yields MapFragmentBinding, and callers casting the
        // result must follow these pairings.
        case  LAYOUT_ACTIVITYTRIPPREVIEW: {
          if ("layout/activity_trip_preview_0".equals(tag)) {
            return new MapFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTDIALOGGENERICBOTTOMSHEET: {
          if ("layout/alert_dialog_generic_bottom_sheet_0".equals(tag)) {
            return new IconTitleContinueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_dialog_generic_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETVEHICLE: {
          if ("layout/bottom_sheet_vehicle_0".equals(tag)) {
            return new BottomSheetVehicleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_vehicle is invalid. Received: " + tag);
        }
        // bottom_sheet_vehicle and bottom_sheet_vehicle_v2 are separate layouts with separate tags
        // and return different classes, BottomSheetVehicleBinding and RideOptionsBinding. A v2
        // root view tagged as the first layout throws.
        case  LAYOUT_BOTTOMSHEETVEHICLEV2: {
          if ("layout/bottom_sheet_vehicle_v2_0".equals(tag)) {
            return new RideOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_vehicle_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMENTMOBILEAUTO: {
          if ("layout/dialog_payment_mobile_auto_0".equals(tag)) {
            return new DragHandleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_payment_mobile_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMENTMOBILEREFUND: {
          if ("layout/dialog_payment_mobile_refund_0".equals(tag)) {
            return new TitleSubtitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_payment_mobile_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETALERT: {
          if ("layout/dialog_sheet_alert_0".equals(tag)) {
            return new DragHandleBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHEETCONFIRM: {
          if ("layout/dialog_sheet_confirm_0".equals(tag)) {
            return new IconTopSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_confirm is invalid. Received: " + tag);
        }
        // Classes ending in Impl, such as DialogSheetCustomBindingImpl, are constructed exactly
        // like the others, with component and view passed straight through.
        case  LAYOUT_DIALOGSHEETCUSTOM: {
          if ("layout/dialog_sheet_custom_0".equals(tag)) {
            return new DialogSheetCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new SearchContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new MobileNumberInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPASSWORD: {
          if ("layout/fragment_login_password_0".equals(tag)) {
            return new LoginPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_password is invalid. Received: " + tag);
        }
        // fragment_main yields LoginBinding, while fragment_login above yields
        // MobileNumberInputBinding and fragment_login_password yields LoginPasswordBindingImpl.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTP: {
          if ("layout/fragment_otp_0".equals(tag)) {
            return new OtpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHIPMENTMETADATA: {
          if ("layout/fragment_shipment_metadata_0".equals(tag)) {
            return new AddPersonFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shipment_metadata is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPFORM: {
          if ("layout/fragment_sign_up_form_0".equals(tag)) {
            return new RegisterFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERSCOMPONENTVIEW: {
          if ("layout/item_banners_component_view_0".equals(tag)) {
            return new ServiceIconCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banners_component_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKINGTRIP: {
          if ("layout/item_booking_trip_0".equals(tag)) {
            return new TripBookingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_booking_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLEETCARD: {
          if ("layout/item_fleet_card_0".equals(tag)) {
            return new ServiceInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fleet_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICECOMPONENTVIEW: {
          if ("layout/item_service_component_view_0".equals(tag)) {
            return new ServiceHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_service_component_view is invalid. Received: " + tag);
        }
        // The three stop layouts from, middle and to return DestinationStopBinding,
        // DestinationStopBinding2 and DestinationStopBinding3 in that order, each behind its own
        // tag.
        case  LAYOUT_ITEMSTOPFROM: {
          if ("layout/item_stop_from_0".equals(tag)) {
            return new DestinationStopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_from is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOPMIDDLE: {
          if ("layout/item_stop_middle_0".equals(tag)) {
            return new DestinationStopBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_middle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOPTO: {
          if ("layout/item_stop_to_0".equals(tag)) {
            return new DestinationStopBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_to is invalid. Received: " + tag);
        }
        // Of the three destination selection layouts, beg and end return the
        // DestinationStopItemBinding pair, while middle returns DestinationStopBinding4.
        case  LAYOUT_ITEMTRIPDESTINATIONSELECTIONBEG: {
          if ("layout/item_trip_destination_selection_beg_0".equals(tag)) {
            return new DestinationStopItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_destination_selection_beg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIPDESTINATIONSELECTIONEND: {
          if ("layout/item_trip_destination_selection_end_0".equals(tag)) {
            return new DestinationStopItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_destination_selection_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIPDESTINATIONSELECTIONMIDDLE: {
          if ("layout/item_trip_destination_selection_middle_0".equals(tag)) {
            return new DestinationStopBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_destination_selection_middle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLETYPEV2: {
          if ("layout/item_vehicle_type_v2_0".equals(tag)) {
            return new StatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_type_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOOKINGLISTEMPTY: {
          if ("layout/layout_booking_list_empty_0".equals(tag)) {
            return new ScheduleTripItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_booking_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDESTINATION2: {
          if ("layout/layout_destination_2_0".equals(tag)) {
            return new TripRoutesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_destination_2 is invalid. Received: " + tag);
        }
        // The three multistop trip resume layouts, plain, booking and condensed, return
        // MultistopTripResumeBindingImpl, RideStopsBindingImpl and ItemDestinationBinding
        // respectively.
        case  LAYOUT_LAYOUTMULTISTOPTRIPRESUME: {
          if ("layout/layout_multistop_trip_resume_0".equals(tag)) {
            return new MultistopTripResumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multistop_trip_resume is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMULTISTOPTRIPRESUMEBOOKING: {
          if ("layout/layout_multistop_trip_resume_booking_0".equals(tag)) {
            return new RideStopsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multistop_trip_resume_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMULTISTOPTRIPRESUMECONDENSED: {
          if ("layout/layout_multistop_trip_resume_condensed_0".equals(tag)) {
            return new ItemDestinationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multistop_trip_resume_condensed is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALBOOKINGTRIPDRIVER: {
          if ("layout/partial_booking_trip_driver_0".equals(tag)) {
            return new DriverDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_booking_trip_driver is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALBOOKINGTRIPTHIRDPARTY: {
          if ("layout/partial_booking_trip_third_party_0".equals(tag)) {
            return new ThirdPartyTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_booking_trip_third_party is invalid. Received: " + tag);
        }
        // The only binding here taken from the binding package, so moving or renaming that class
        // means changing its import as well.
        case  LAYOUT_PARTIALBOOKINGTRIPUNASSIGNED: {
          if ("layout/partial_booking_trip_unassigned_0".equals(tag)) {
            return new PartialBookingTripUnassignedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_booking_trip_unassigned is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTIALDESTINATIONINFO: {
          if ("layout/partial_destination_info_0".equals(tag)) {
            return new LabeledTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_destination_info is invalid. Received: " + tag);
        }
        // Last case, local id 37. A layout added after it needs the next free id, 38, a case here
        // and an entry in both lookup tables.
        case  LAYOUT_USERMENULAYOUT: {
          if ("layout/user_menu_layout_0".equals(tag)) {
            return new NavigationDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_menu_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known id
    // returns or throws inside the switch; null means this mapper has no binding for that layout.
    return null;
  }

  /**
   * Overload taking several root views for one layout. It shares the id lookup and the null-tag
   * rule with the single-view method, but reads the tag from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning before the lookup keeps views[0] from being read on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and a null tag there throws just as in the
      // single-view method; the tags of later views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** The layout id for a root view's tag ("layout/<name>_0"), 0 when the tag is not this mapper's. */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so such calls never cause its map
    // to be built.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup and runs its static block once, and
    // later calls do only the hash lookup. Example: "layout/fragment_otp_0" returns
    // R.layout.fragment_otp, while "layout/fragment_otp_1" or any unlisted tag gets null from the
    // map and 0 from here.
    Integer id = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the null test must come before
    // the conversion to int.
    return id == null ? 0 : id;
  }

  /** No BR class naming the binding variables is part of the app, so no id has a name here. */
  @Override
  public String convertBrIdToString(int localId) {
    // Every localId, known or not and including 0, gives null here.
    return null;
  }

  /**
   * Holder class that delays building the tag map. Java initializes it, and so fills sKeys, on the
   * first access to sKeys rather than when the outer class loads. Class initialization runs that
   * fill once, even when several threads make the first call at the same time.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by root-view tag and valued by R.layout id, the reverse direction of
     * INTERNAL_LAYOUT_ID_LOOKUP. With a requested capacity of 37, HashMap rounds its table up to
     * 64 buckets, and the default 0.75 load factor puts the resize threshold at 48, so all 37
     * entries fit without rehashing.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(37);

    static {
      // These tag strings must match, character for character, the strings that getDataBinder
      // compares in its switch. A layout listed here but not there would resolve by tag but not
      // build a binding, and the reverse also holds. A repeated key would replace the earlier id.
      sKeys.put("layout/activity_trip_preview_0", com.ridery.R.layout.activity_trip_preview);
      sKeys.put("layout/alert_dialog_generic_bottom_sheet_0", com.ridery.R.layout.alert_dialog_generic_bottom_sheet);
      sKeys.put("layout/bottom_sheet_vehicle_0", com.ridery.R.layout.bottom_sheet_vehicle);
      sKeys.put("layout/bottom_sheet_vehicle_v2_0", com.ridery.R.layout.bottom_sheet_vehicle_v2);
      sKeys.put("layout/dialog_payment_mobile_auto_0", com.ridery.R.layout.dialog_payment_mobile_auto);
      sKeys.put("layout/dialog_payment_mobile_refund_0", com.ridery.R.layout.dialog_payment_mobile_refund);
      sKeys.put("layout/dialog_sheet_alert_0", com.ridery.R.layout.dialog_sheet_alert);
      sKeys.put("layout/dialog_sheet_confirm_0", com.ridery.R.layout.dialog_sheet_confirm);
      sKeys.put("layout/dialog_sheet_custom_0", com.ridery.R.layout.dialog_sheet_custom);
      sKeys.put("layout/fragment_home_0", com.ridery.R.layout.fragment_home);
      sKeys.put("layout/fragment_login_0", com.ridery.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_password_0", com.ridery.R.layout.fragment_login_password);
      sKeys.put("layout/fragment_main_0", com.ridery.R.layout.fragment_main);
      sKeys.put("layout/fragment_otp_0", com.ridery.R.layout.fragment_otp);
      sKeys.put("layout/fragment_shipment_metadata_0", com.ridery.R.layout.fragment_shipment_metadata);
      sKeys.put("layout/fragment_sign_up_form_0", com.ridery.R.layout.fragment_sign_up_form);
      sKeys.put("layout/item_banners_component_view_0", com.ridery.R.layout.item_banners_component_view);
      sKeys.put("layout/item_booking_trip_0", com.ridery.R.layout.item_booking_trip);
      sKeys.put("layout/item_fleet_card_0", com.ridery.R.layout.item_fleet_card);
      sKeys.put("layout/item_service_component_view_0", com.ridery.R.layout.item_service_component_view);
      sKeys.put("layout/item_stop_from_0", com.ridery.R.layout.item_stop_from);
      sKeys.put("layout/item_stop_middle_0", com.ridery.R.layout.item_stop_middle);
      sKeys.put("layout/item_stop_to_0", com.ridery.R.layout.item_stop_to);
      sKeys.put("layout/item_trip_destination_selection_beg_0", com.ridery.R.layout.item_trip_destination_selection_beg);
      sKeys.put("layout/item_trip_destination_selection_end_0", com.ridery.R.layout.item_trip_destination_selection_end);
      sKeys.put("layout/item_trip_destination_selection_middle_0", com.ridery.R.layout.item_trip_destination_selection_middle);
      sKeys.put("layout/item_vehicle_type_v2_0", com.ridery.R.layout.item_vehicle_type_v2);
      sKeys.put("layout/layout_booking_list_empty_0", com.ridery.R.layout.layout_booking_list_empty);
      sKeys.put("layout/layout_destination_2_0", com.ridery.R.layout.layout_destination_2);
      sKeys.put("layout/layout_multistop_trip_resume_0", com.ridery.R.layout.layout_multistop_trip_resume);
      sKeys.put("layout/layout_multistop_trip_resume_booking_0", com.ridery.R.layout.layout_multistop_trip_resume_booking);
      sKeys.put("layout/layout_multistop_trip_resume_condensed_0", com.ridery.R.layout.layout_multistop_trip_resume_condensed);
      sKeys.put("layout/partial_booking_trip_driver_0", com.ridery.R.layout.partial_booking_trip_driver);
      sKeys.put("layout/partial_booking_trip_third_party_0", com.ridery.R.layout.partial_booking_trip_third_party);
      sKeys.put("layout/partial_booking_trip_unassigned_0", com.ridery.R.layout.partial_booking_trip_unassigned);
      sKeys.put("layout/partial_destination_info_0", com.ridery.R.layout.partial_destination_info);
      sKeys.put("layout/user_menu_layout_0", com.ridery.R.layout.user_menu_layout);
    }
  }
}
