package com.jalnoria.eber.refactor.modules.dashboard.service_selection;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.refactor.modules.dashboard.DashboardActivity;
import com.jalnoria.eber.refactor.modules.dashboard.map.MapViewModel;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.ridery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** No screen of the app opens the dashboard yet: the logged-in user is taken there from home. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTypeDialogTest extends BackendTest {

  /**
   * The dashboard's home button opens the service types for a trip home; the phone turns while
   * they show: the dashboard comes back without the sheet (the map's listener went with the old
   * screen), and the home button opens it again.
   */
  @Test
  public void theSheetClosesWhenThePhoneTurnsAndOpensAgain() throws Exception {
    Journey.allowLocation();
    JsonObject user = Journey.registeredUser(backend, "4121234567", "secret123");
    JsonArray at = new JsonArray();
    at.add(10.4806);
    at.add(-66.9036);
    synchronized (backend.store) {
      user.addProperty("home_address", "Caracas");
      user.add("home_location", at);
    }
    HomeActivity home = Journey.logIn("4121234567", "secret123", HomeActivity.class);
    home.startActivity(new Intent(home, DashboardActivity.class));
    DashboardActivity dashboard = Journey.next(home);
    assertTrue("the sheet", opened(dashboard) != null);
    DashboardActivity turned = Journey.recreate(dashboard);
    assertNull(sheet(turned));
    assertTrue("the sheet again", opened(turned) != null);
  }

  /** The home button tapped once the home address came: the sheet it opens, if shown. */
  private static ServiceTypeDialog opened(FragmentActivity dashboard) {
    MapViewModel map = new ViewModelProvider(map(dashboard)).get(MapViewModel.class);
    assertTrue("the home address", Journey.waitFor(() -> map.getHomeLocationLive().getValue() != null));
    // clicked as such (the layout's button has no icon yet, so Journey.tap takes it for an empty one)
    dashboard.findViewById(R.id.home_address).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return sheet(dashboard);
  }

  /** The dashboard's map. */
  private static Fragment map(FragmentActivity dashboard) {
    return dashboard.getSupportFragmentManager().findFragmentById(R.id.main_container)
        .getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** The map's service types sheet while it is shown, or null. */
  private static ServiceTypeDialog sheet(FragmentActivity dashboard) {
    for (Fragment f : map(dashboard).getChildFragmentManager().getFragments()) {
      if (f instanceof ServiceTypeDialog && f.isVisible() && f.getView() != null) {
        return (ServiceTypeDialog) f;
      }
    }
    return null;
  }
}
