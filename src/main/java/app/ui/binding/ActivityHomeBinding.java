/*
 * Holds typed references to the views of the activity_home layout. Either inflate overload builds
 * the view tree and passes its root to bind. bind finds each required child by ID, wraps the
 * loadingView and toolbar children in their own binding classes, and builds the object only when
 * every view is present. All references are final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.ridery.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind takes it as the view passed in, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * A nested binding for the included view with ID loadingView, not the raw view itself.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final FragmentContainerView mainContainer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityHomeBinding(@NonNull CoordinatorLayout root, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout linearLayout, @NonNull LoadingViewBinding loadingView,
      @NonNull FragmentContainerView mainContainer, @NonNull NavigationView navView,
      @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.drawerLayout = drawerLayout;
    this.linearLayout = linearLayout;
    this.loadingView = loadingView;
    this.mainContainer = mainContainer;
    this.navView = navView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater size the view for the parent; a
    // true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The first null lookup breaks out of this block, so later views are not checked; reaching the
    // end means every view was found.
    missingId: {
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The included layout's own children are resolved by LoadingViewBinding.bind, which runs
      // only after the loadingView view itself was found.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.main_container;
      FragmentContainerView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root of the bound tree is not a
      // CoordinatorLayout.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, drawerLayout, linearLayout,
          binding_loadingView, mainContainer, navView, binding_toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names, for
    // example, the nav_view entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
