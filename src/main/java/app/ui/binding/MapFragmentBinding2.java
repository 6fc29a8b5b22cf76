/*
 * Binds the map screen. Its CoordinatorLayout root holds a custom map view, several floating
 * action buttons, a card, linear layouts, image buttons, a custom list of stop details and an
 * included layout with its own binding. inflate builds the tree, and bind walks each required id
 * in a fixed order, stopping at the first one missing and reporting its resource name. The
 * included layout is found by id as a plain View and handed to its own binding class, so its
 * children are resolved there rather than here. The root is exposed twice: as getRoot() and as the
 * public rootCoordinator field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalnoria.eber.components.CustomEventMapView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.refactor.utils.customviews.HalfHeightRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.ridery.R;

public final class MapFragmentBinding2 implements ViewBinding {
  /**
   * Same object as rootCoordinator; both come from casting rootView in bind.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final CardView cardWhereTo;

  @NonNull
  public final FloatingActionButton fabExpandRoutes;

  @NonNull
  public final ImageView mapCarImage;

  @NonNull
  public final FloatingActionButton ivTargetLocation;

  @NonNull
  public final FloatingActionButton llAddAddress;

  @NonNull
  public final FloatingActionButton llHomeAddress;

  /**
   * A nested binding rather than a view: it wraps the included layout found under llMapAddress,
   * and its own fields give access to that layout's children.
   */
  @NonNull
  public final MultistopTripResumeCondensedBinding llMapAddress;

  @NonNull
  public final LinearLayout llRequestFilter;

  @NonNull
  public final LinearLayout llWhereToGo;

  @NonNull
  public final FloatingActionButton llWorkAddress;

  /**
   * This is not a child lookup: bind fills it by casting the root view, so it is identical to
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final CustomEventMapView mapView;

  @NonNull
  public final ImageButton sharedRewind;

  @NonNull
  public final HalfHeightRecyclerView stopsDetailsList;

  @NonNull
  public final MyFontTextView tvCheckOurDelivery;

  @NonNull
  public final MyFontTextView tvWhereTogo;

  @NonNull
  public final ImageButton zendesk;

  private MapFragmentBinding2(@NonNull CoordinatorLayout rootLayout, @NonNull CardView cardWhereTo,
      @NonNull FloatingActionButton fabExpandRoutes, @NonNull ImageView mapCarImage,
      @NonNull FloatingActionButton ivTargetLocation, @NonNull FloatingActionButton llAddAddress,
      @NonNull FloatingActionButton llHomeAddress,
      @NonNull MultistopTripResumeCondensedBinding llMapAddress,
      @NonNull LinearLayout llRequestFilter, @NonNull LinearLayout llWhereToGo,
      @NonNull FloatingActionButton llWorkAddress, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull CustomEventMapView mapView, @NonNull ImageButton sharedRewind,
      @NonNull HalfHeightRecyclerView stopsDetailsList,
      @NonNull MyFontTextView tvCheckOurDelivery, @NonNull MyFontTextView tvWhereTogo,
      @NonNull ImageButton zendesk) {
    this.rootLayout = rootLayout;
    this.cardWhereTo = cardWhereTo;
    this.fabExpandRoutes = fabExpandRoutes;
    this.mapCarImage = mapCarImage;
    this.ivTargetLocation = ivTargetLocation;
    this.llAddAddress = llAddAddress;
    this.llHomeAddress = llHomeAddress;
    this.llMapAddress = llMapAddress;
    this.llRequestFilter = llRequestFilter;
    this.llWhereToGo = llWhereToGo;
    this.llWorkAddress = llWorkAddress;
    this.rootCoordinator = rootCoordinator;
    this.mapView = mapView;
    this.sharedRewind = sharedRewind;
    this.stopsDetailsList = stopsDetailsList;
    this.tvCheckOurDelivery = tvCheckOurDelivery;
    this.tvWhereTogo = tvWhereTogo;
    this.zendesk = zendesk;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MapFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the screen's root is not added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only supplies layout params. The explicit addView
    // below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFragmentBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and id is overwritten before each one, so a missing view is
    // reported by the id assigned last. For example, if mapView is absent, every earlier view was
    // found and the message names R.id.mapView.
    missingId: {
      id = R.id.cardWhereTo;
      CardView cardWhereTo = ViewBindings.findChildViewById(rootView, id);
      if (cardWhereTo == null) {
        break missingId;
      }

      id = R.id.fabExpandRoutes;
      FloatingActionButton fabExpandRoutes = ViewBindings.findChildViewById(rootView, id);
      if (fabExpandRoutes == null) {
        break missingId;
      }

      id = R.id.ivMapCar;
      ImageView mapCarImage = ViewBindings.findChildViewById(rootView, id);
      if (mapCarImage == null) {
        break missingId;
      }

      id = R.id.ivTargetLocation;
      FloatingActionButton ivTargetLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetLocation == null) {
        break missingId;
      }

      id = R.id.llAddAddress;
      FloatingActionButton llAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddAddress == null) {
        break missingId;
      }

      id = R.id.llHomeAddress;
      FloatingActionButton llHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (llHomeAddress == null) {
        break missingId;
      }

      id = R.id.llMapAddress;
      // Typed as View because only its presence is checked here; its type and children are left to
      // the nested binding made next.
      View llMapAddress = ViewBindings.findChildViewById(rootView, id);
      if (llMapAddress == null) {
        break missingId;
      }
      // The nested binding is created as soon as the include is found, ahead of the later lookups,
      // and it holds the include's own child references.
      MultistopTripResumeCondensedBinding binding_llMapAddress = MultistopTripResumeCondensedBinding.bind(llMapAddress);

      id = R.id.llRequestFilter;
      LinearLayout llRequestFilter = ViewBindings.findChildViewById(rootView, id);
      if (llRequestFilter == null) {
        break missingId;
      }

      id = R.id.llWhereToGo;
      LinearLayout llWhereToGo = ViewBindings.findChildViewById(rootView, id);
      if (llWhereToGo == null) {
        break missingId;
      }

      id = R.id.llWorkAddress;
      FloatingActionButton llWorkAddress = ViewBindings.findChildViewById(rootView, id);
      if (llWorkAddress == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the coordinator; this cast cannot miss but
      // does require the layout root to be a CoordinatorLayout.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.mapView;
      CustomEventMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.sharedRewind;
      ImageButton sharedRewind = ViewBindings.findChildViewById(rootView, id);
      if (sharedRewind == null) {
        break missingId;
      }

      id = R.id.stops_details_lv;
      // The generic lookup's result is cast at this assignment, so the view with this id must be
      // this custom list class or a subclass, or a ClassCastException follows.
      HalfHeightRecyclerView stopsDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (stopsDetailsList == null) {
        break missingId;
      }

      id = R.id.tvCheckOurDelivery;
      MyFontTextView tvCheckOurDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOurDelivery == null) {
        break missingId;
      }

      id = R.id.tvWhereTogo;
      MyFontTextView tvWhereTogo = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereTogo == null) {
        break missingId;
      }

      id = R.id.zendesk;
      ImageButton zendesk = ViewBindings.findChildViewById(rootView, id);
      if (zendesk == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rootCoordinator.
      return new MapFragmentBinding2((CoordinatorLayout) rootView, cardWhereTo, fabExpandRoutes,
          mapCarImage, ivTargetLocation, llAddAddress, llHomeAddress, binding_llMapAddress,
          llRequestFilter, llWhereToGo, llWorkAddress, rootCoordinator, mapView, sharedRewind,
          stopsDetailsList, tvCheckOurDelivery, tvWhereTogo, zendesk);
    }
    // Reached only through a break, so id names the first required view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
