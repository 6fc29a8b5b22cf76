/*
 * Holds the map screen's overlay views: a menu button, a where-to-go prompt, origin and
 * destination names inside a route container with a route line image, and three floating action
 * buttons for home, work and adding an address. Both inflate overloads end in bind, which resolves
 * the nine children by id in order. It either builds the holder or throws a NullPointerException
 * naming the first id not found. The final fields tie each holder to the views of a single
 * inflation.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;

public final class NewMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id add_address_tv; the view under that id must actually be a FloatingActionButton,
   * because the lookup's result is cast to this type.
   */
  @NonNull
  public final FloatingActionButton addAddressButton;

  @NonNull
  public final TextView destinationName;

  @NonNull
  public final FloatingActionButton homeAddressButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView originName;

  /**
   * A ConstraintLayout nested inside the root, separate from the one getRoot returns; it holds the
   * origin, destination and route line views.
   */
  @NonNull
  public final ConstraintLayout routeContainer;

  @NonNull
  public final ImageView routeLine;

  @NonNull
  public final TextView whereToGo;

  @NonNull
  public final FloatingActionButton workAddressButton;

  private NewMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addAddressButton, @NonNull TextView destinationName,
      @NonNull FloatingActionButton homeAddressButton, @NonNull ImageView menuButton,
      @NonNull TextView originName, @NonNull ConstraintLayout routeContainer,
      @NonNull ImageView routeLine, @NonNull TextView whereToGo,
      @NonNull FloatingActionButton workAddressButton) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.destinationName = destinationName;
    this.homeAddressButton = homeAddressButton;
    this.menuButton = menuButton;
    this.originName = originName;
    this.routeContainer = routeContainer;
    this.routeLine = routeLine;
    this.whereToGo = whereToGo;
    this.workAddressButton = workAddressButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMapBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the failing view; with menu_btn
    // absent, the error names menu_btn even if later views are also missing.
    missingId: {
      id = R.id.add_address_tv;
      // findChildViewById returns its result cast to the declared type, so a view of the wrong
      // class under this id throws ClassCastException here rather than the missing-view error.
      FloatingActionButton addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.destination_name;
      TextView destinationName = ViewBindings.findChildViewById(rootView, id);
      if (destinationName == null) {
        break missingId;
      }

      id = R.id.home_address;
      FloatingActionButton homeAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressButton == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.origin_name;
      TextView originName = ViewBindings.findChildViewById(rootView, id);
      if (originName == null) {
        break missingId;
      }

      id = R.id.route_container;
      ConstraintLayout routeContainer = ViewBindings.findChildViewById(rootView, id);
      if (routeContainer == null) {
        break missingId;
      }

      id = R.id.route_line;
      ImageView routeLine = ViewBindings.findChildViewById(rootView, id);
      if (routeLine == null) {
        break missingId;
      }

      id = R.id.where_to_go;
      TextView whereToGo = ViewBindings.findChildViewById(rootView, id);
      if (whereToGo == null) {
        break missingId;
      }

      id = R.id.work_address;
      FloatingActionButton workAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (workAddressButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new NewMapBinding((ConstraintLayout) rootView, addAddressButton, destinationName,
          homeAddressButton, menuButton, originName, routeContainer, routeLine, whereToGo,
          workAddressButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
