/*
 * Binds the trip fragment's layout, whose root is a LinearLayout, to typed fields for its map,
 * buttons, image, payment spinner and five included sub-layouts. inflate builds the tree and hands
 * it to bind. bind looks up each id in a fixed order inside a labelled block, wraps each included
 * layout in its own binding, and on the first id not found leaves the block and throws with that
 * id's resource name. No state is shared beyond the final fields set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoria.eber.components.CustomEventMapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;

/**
 * Implements ViewBinding, so getRoot is how callers reach the inflated tree; there is no
 * observable state and no rebinding.
 */
public final class FragmentTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FloatingActionButton expandRoutesFab;

  @NonNull
  public final FloatingActionButton deliveryOrderInProgressFab;

  @NonNull
  public final ImageView driverCarImage;

  /**
   * Included layouts are held as their own binding objects, so their child views are reached
   * through these fields.
   */
  @NonNull
  public final DestinationLayoutBinding destinationLayout;

  @NonNull
  public final DriverDetailBinding driverDetailLayout;

  @NonNull
  public final FrameLayout mapFrameLayout;

  @NonNull
  public final LayoutMultistopBannerBinding multistopBannerLayout;

  @NonNull
  public final PaymentModeBinding paymentModeLayout;

  @NonNull
  public final Spinner paymentSpinner;

  @NonNull
  public final FloatingActionButton targetLocationFab;

  @NonNull
  public final LayoutTripDetailBinding tripDetailLayout;

  @NonNull
  public final CustomEventMapView tripMapView;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private FragmentTripBinding(@NonNull LinearLayout root, @NonNull FloatingActionButton expandRoutesFab,
      @NonNull FloatingActionButton deliveryOrderInProgressFab, @NonNull ImageView driverCarImage,
      @NonNull FloatingActionButton targetLocationFab,
      @NonNull DestinationLayoutBinding destinationLayout,
      @NonNull DriverDetailBinding driverDetailLayout,
      @NonNull LayoutMultistopBannerBinding multistopBannerLayout,
      @NonNull PaymentModeBinding paymentModeLayout,
      @NonNull LayoutTripDetailBinding tripDetailLayout, @NonNull FrameLayout mapFrameLayout,
      @NonNull CustomEventMapView tripMapView, @NonNull Spinner paymentSpinner) {
    this.root = root;
    this.expandRoutesFab = expandRoutesFab;
    this.deliveryOrderInProgressFab = deliveryOrderInProgressFab;
    this.driverCarImage = driverCarImage;
    this.targetLocationFab = targetLocationFab;
    this.destinationLayout = destinationLayout;
    this.driverDetailLayout = driverDetailLayout;
    this.multistopBannerLayout = multistopBannerLayout;
    this.paymentModeLayout = paymentModeLayout;
    this.tripDetailLayout = tripDetailLayout;
    this.mapFrameLayout = mapFrameLayout;
    this.tripMapView = tripMapView;
    this.paymentSpinner = paymentSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent can supply layout
    // params while root stays the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only once the root has been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTripBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the throw after the block can name the one that was
    // missing.
    int id;
    // Any null lookup breaks out of this block, and control falls to the throw; only a full set of
    // views reaches the return inside it.
    missingId: {
      id = R.id.fabExpandRoutes;
      FloatingActionButton expandRoutesFab = ViewBindings.findChildViewById(rootView, id);
      if (expandRoutesFab == null) {
        break missingId;
      }

      id = R.id.ivDeliveryOrderInProgress;
      FloatingActionButton deliveryOrderInProgressFab = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOrderInProgressFab == null) {
        break missingId;
      }

      id = R.id.ivDriverCar;
      ImageView driverCarImage = ViewBindings.findChildViewById(rootView, id);
      if (driverCarImage == null) {
        break missingId;
      }

      id = R.id.ivTripTargetLocation;
      FloatingActionButton targetLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (targetLocationFab == null) {
        break missingId;
      }

      id = R.id.layout_destination;
      // Included layouts are first found as plain Views, then wrapped by their binding's bind,
      // which runs its own required-view checks.
      View layoutDestination = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestination == null) {
        break missingId;
      }
      DestinationLayoutBinding destinationLayout = DestinationLayoutBinding.bind(layoutDestination);

      id = R.id.layout_driver_detail;
      View layoutDriverDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriverDetail == null) {
        break missingId;
      }
      DriverDetailBinding driverDetailLayout = DriverDetailBinding.bind(layoutDriverDetail);

      id = R.id.layout_multistop_banner;
      View layoutMultistopBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultistopBanner == null) {
        break missingId;
      }
      LayoutMultistopBannerBinding multistopBannerLayout = LayoutMultistopBannerBinding.bind(layoutMultistopBanner);

      id = R.id.layout_payment_mode;
      View layoutPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMode == null) {
        break missingId;
      }
      PaymentModeBinding paymentModeLayout = PaymentModeBinding.bind(layoutPaymentMode);

      id = R.id.layout_trip_detail;
      View layoutTripDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripDetail == null) {
        break missingId;
      }
      LayoutTripDetailBinding tripDetailLayout = LayoutTripDetailBinding.bind(layoutTripDetail);

      id = R.id.mapTripFrameLayout;
      FrameLayout mapFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapFrameLayout == null) {
        break missingId;
      }

      id = R.id.tripMapView;
      CustomEventMapView tripMapView = ViewBindings.findChildViewById(rootView, id);
      if (tripMapView == null) {
        break missingId;
      }

      id = R.id.tripPaymentSpinner;
      Spinner paymentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentSpinner == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, which is what getRoot returns.
      return new FragmentTripBinding((LinearLayout) rootView, expandRoutesFab,
          deliveryOrderInProgressFab, driverCarImage, targetLocationFab, destinationLayout,
          driverDetailLayout, multistopBannerLayout, paymentModeLayout, tripDetailLayout,
          mapFrameLayout, tripMapView, paymentSpinner);
    }
    // Example: if layout_payment_mode is absent, id still holds R.id.layout_payment_mode, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
