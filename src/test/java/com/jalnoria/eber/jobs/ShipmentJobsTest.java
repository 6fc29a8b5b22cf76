package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import backend.Call;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.DeviceMap;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.MainDrawerActivity;
import com.jalnoria.eber.fragments.MapFragment;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.NewDestinationSelectionActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.jalnoria.eber.refactor.modules.shipments.presentation.view.ShipmentActivity;
import com.jalnoria.eber.refactor.modules.shipments.presentation.view.ShipmentMetadataRecipientFragment;
import com.ridery.R;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Send a package: from home's shipment service through the trip map's "receive" choice to the shipment request. */
@RunWith(RobolectricTestRunner.class)
public class ShipmentJobsTest extends BackendTest {
  private static final String PHONE = "4161234567";
  private static final String PASSWORD = "secret123";

  @Before
  public void prepareDevice() throws Exception {
    Journey.allowLocation();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void type(View root, int id, String text) {
    EditText field = root.findViewById(id);
    Journey.tap(field);
    field.setText(text);
    idle();
  }

  /** Types into the field that stands right under the heading, as a user reads the form. */
  private static void typeUnder(View form, String heading, String text) {
    TextView title = Journey.find(form, TextView.class, t -> !(t instanceof EditText) && t.isShown() && heading.contentEquals(t.getText()));
    assertNotNull("the heading " + heading, title);
    int below = Journey.top(title) + title.getHeight();
    EditText[] field = new EditText[1];
    Journey.find(form, EditText.class, f -> { // walks every field, keeping the shown one nearest under the heading
      if (f.isShown() && Journey.top(f) >= below && (field[0] == null || Journey.top(f) < Journey.top(field[0]))) {
        field[0] = f;
      }
      return false;
    });
    assertNotNull("a field under " + heading, field[0]);
    type(form, field[0].getId(), text);
  }

  private static String text(View root, int id) {
    return String.valueOf(((TextView) root.findViewById(id)).getText());
  }

  private static DialogFragment dialogIn(Fragment host) {
    for (Fragment f : host.getChildFragmentManager().getFragments()) {
      if (f instanceof DialogFragment) {
        return (DialogFragment) f;
      }
    }
    throw new AssertionError("no dialog shown");
  }

  /** The dialog the fragment shows, if any. */
  private static DialogFragment dialogOf(Fragment host) {
    for (Fragment f : host.getChildFragmentManager().getFragments()) {
      if (f instanceof DialogFragment && f.getView() != null) {
        return (DialogFragment) f;
      }
    }
    return null;
  }

  /** The device turned: the system makes the screen again, its fragments through their no-argument constructors. */
  private static ShipmentActivity turned(ShipmentActivity screen) {
    screen.recreate();
    idle();
    for (Activity made : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
      if (made instanceof ShipmentActivity && made != screen) {
        return (ShipmentActivity) made;
      }
    }
    throw new AssertionError("the shipment screen made again");
  }

  private static Fragment current(ShipmentActivity screen) {
    FragmentManager host = screen.getSupportFragmentManager().findFragmentById(R.id.main_container).getChildFragmentManager();
    return host.getPrimaryNavigationFragment();
  }

  /**
   * Home's "Shipments" service opens the trip map on the shipment vehicle types; with the pickup
   * and destination chosen, "continue" asks send or receive, and "receive" opens the shipment
   * screens on the "I receive" page (the device turned there; who sends it, and the instructions
   * typed under their headings), then the package and its photo, the payment way and the summary, which requests
   * the shipment.
   */
  @Test
  public void sendAPackage() throws Exception {
    MapFragment tripMap = sendOrReceive();
    MainDrawerActivity drawer = (MainDrawerActivity) tripMap.requireActivity();
    DialogFragment sendOrReceive = dialogOf(tripMap);
    Journey.tap(sendOrReceive.requireView().findViewById(R.id.receive));
    ShipmentActivity screen = Journey.open(drawer, ShipmentActivity.class);
    ServiceType type = new Gson().fromJson(screen.getIntent().getStringExtra("serviceType"), ServiceType.class);
    assertEquals("Envios", type.getTypename()); // the city's shipment type
    idle();
    screen = turned(screen); // the "I receive" page made again: its headings and its prefixes as before

    // sender's details on the "I receive" page
    View form = null;
    for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
      if (page instanceof ShipmentMetadataRecipientFragment && page.getView() != null && page.getView().isShown()) {
        form = page.requireView();
      }
    }
    assertNotNull("the \"I receive\" page is shown", form);
    // who sends it, picked through "Choose from my contacts": the system's picker answers with their phone's row
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    android.net.Uri sender = com.jalnoria.eber.DeviceContacts.person("Luis Perez", "+58 414-765-4321");
    Journey.tap(form.findViewById(R.id.llAddPerson));
    Intent picker = Journey.nextIntent(screen);
    while (picker != null && !Intent.ACTION_PICK.equals(picker.getAction())) {
      picker = Journey.nextIntent(screen); // the screen's earlier asks (the notifications' permission) pass by
    }
    assertNotNull("the contact picker", picker);
    shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(sender));
    idle();
    assertEquals("Luis Perez", text(form, R.id.name));
    assertEquals("7654321", text(form, R.id.input_phone));
    // the prefix field opens its list and takes no typing; the contact's prefix picked from it again
    AutoCompleteTextView prefix = form.findViewById(R.id.phone_prefix_spinner);
    Journey.tap(prefix);
    assertFalse("the prefix field takes typing", prefix.hasFocus());
    assertTrue("the prefixes listed", prefix.isPopupShowing());
    android.widget.ListView prefixes = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
    assertTrue(Journey.waitFor(() -> prefixes.getChildCount() == 5));
    Journey.tap(prefixes.getChildAt(2)); // 0414
    typeUnder(form, screen.getString(R.string.text_instructions_at_pickup), "Ring the bell");
    typeUnder(form, screen.getString(R.string.text_instructions_at_destination), "Leave it at the desk");
    View cont = current(screen).requireView().findViewById(R.id.continue_button);
    assertTrue("the form is complete", cont.isEnabled());
    Journey.tap(cont);
    idle();

    // package description, the prohibited-goods warning accepted
    Fragment description = current(screen);
    type(description.requireView(), R.id.package_description, "Two books");
    // the photo: the user has allowed the camera and the photos; "upload" offers the camera, which
    // (the device's) answers with the picture it took, as a thumbnail; the app keeps it in the
    // device's media store and uploads that file
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
    Journey.tap(description.requireView().findViewById(R.id.uploadImage));
    assertTrue("gallery or camera", Journey.waitFor(() -> dialogOf(description) != null));
    // a camera that answers without a thumbnail: the sheet closes with nothing uploaded, and the
    // user takes the picture again
    Journey.tap(dialogOf(description).requireView().findViewById(R.id.take_photo));
    shadowOf(screen).receiveResult(Journey.nextIntent(screen), Activity.RESULT_OK, new Intent().putExtras(new Bundle()));
    idle();
    assertNull(dialogOf(description));
    assertNull(backend.last("upload_picture"));
    Journey.tap(description.requireView().findViewById(R.id.uploadImage));
    assertTrue(Journey.waitFor(() -> dialogOf(description) != null));
    Journey.tap(dialogOf(description).requireView().findViewById(R.id.take_photo));
    Intent camera = Journey.nextIntent(screen);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    Bitmap taken = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
    taken.eraseColor(android.graphics.Color.rgb(150, 110, 60));
    shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", taken));
    assertTrue(Journey.waitFor(() -> backend.last("upload_picture") != null));
    idle();
    assertTrue(description.requireView().findViewById(R.id.continue_button).isEnabled());
    Journey.tap(description.requireView().findViewById(R.id.continue_button));
    idle();
    // the phone turned while the warning shows: the system re-creates the screen and the warning,
    // which closes (its "send" went with the old screen); "continue" shows it again
    assertNotNull(dialogOf(description));
    screen = turned(screen);
    Fragment turned = current(screen);
    assertNull(dialogOf(turned));
    Journey.tap(turned.requireView().findViewById(R.id.continue_button));
    idle();
    // the warning names the forbidden goods; "send" waits for the box that confirms none is packed
    View warned = dialogIn(turned).requireView();
    assertEquals(screen.getString(R.string.text_forbidden_items_title), text(warned, R.id.forbidden_items_title));
    assertEquals(screen.getString(R.string.text_forbidden_items_subtitle), text(warned, R.id.forbidden_items_subtitles));
    assertEquals(screen.getString(R.string.text_shipment_no_forbidden_items), text(warned, R.id.checkBox));
    assertEquals(screen.getString(R.string.text_send), text(warned, R.id.send));
    assertFalse(warned.findViewById(R.id.send).isEnabled());
    Journey.tap(warned.findViewById(R.id.checkBox));
    Journey.tap(warned.findViewById(R.id.send));
    idle();

    // the payment method screen the shipment opens: cash, with the amount handed over
    PaymentMethodActivity payment = Journey.open(screen, PaymentMethodActivity.class);
    assertTrue(payment.getIntent().getBooleanExtra("is_shipment", false));
    assertTrue(Journey.waitFor(() -> payment.findViewById(R.id.option_list) != null));
    Journey.pickPaymentWay(payment, payment.getString(R.string.text_cash));
    TextView whoPays = PaymentWaysJobsTest.shownDialogView(payment, R.id.textView6);
    View iPay = PaymentWaysJobsTest.shownDialogView(payment, R.id.send);
    assertEquals(payment.getString(R.string.text_who_pays), whoPays.getText().toString());
    assertTrue("the question above its answers", Journey.waitFor(() -> Journey.withinWindow(iPay) && whoPays.getBottom() <= iPay.getTop()));
    Journey.tap(iPay); // who pays: I
    Journey.tap(payment.findViewById(R.id.accept));
    int cash = Journey.handCash(payment);
    assertTrue("the payment screen stays", Journey.waitFor(payment::isFinishing));
    shadowOf(screen).receiveResult(payment.getIntent(), shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    idle();

    // the summary sends the shipment
    Fragment summary = current(screen);
    assertEquals(screen.getString(R.string.text_who_pays), text(summary.requireView(), R.id.who_pais_label));
    assertTrue("who pays scrolled to", Journey.waitFor(() -> Journey.withinWindow(summary.requireView().findViewById(R.id.who_pais_label))));
    assertEquals(screen.getString(R.string.text_payment_method_label), text(summary.requireView(), R.id.payment_method_label));
    Journey.tap(summary.requireView().findViewById(R.id.continue_button));
    assertTrue(Journey.waitFor(() -> backend.last("V2/trip") != null));
    Call sent = backend.last("V2/trip");
    assertEquals(type.getId(), sent.str("service_type_id"));
    assertEquals("1", sent.str("payment_mode"));
    JsonObject shipment = sent.fields.getAsJsonObject("shipment");
    assertEquals("Luis Perez", shipment.get("responsible_full_name").getAsString());
    assertEquals("Two books", shipment.get("package_description").getAsString());
    assertEquals("4147654321", shipment.get("responsible_phone").getAsString());
    assertEquals("Ring the bell", shipment.get("source_instructions").getAsString());
    assertEquals("Leave it at the desk", shipment.get("destination_instructions").getAsString());
    assertEquals(0, shipment.get("is_user_sender").getAsInt()); // the user receives it
    assertEquals(1, shipment.get("is_user_paid").getAsInt()); // the user pays, as chosen
    assertEquals(cash, sent.fields.get("user_pay_cash").getAsInt());
    assertTrue(shipment.get("user_picture").getAsString().startsWith("storage/shipment_"));
  }

  /**
   * The app, ended by the system in the background while the trip map asks send or receive, is
   * restored: the system re-creates the screen and the question, which closes (what it would send
   * went with the old process), leaving the trip map.
   */
  @Test
  public void aRestoreWhileAskedSendOrReceiveLeavesTheTripMap() throws Exception {
    MainDrawerActivity restored = Journey.restored((MainDrawerActivity) sendOrReceive().requireActivity());
    idle();
    assertNull(dialogOf(Journey.shown(restored)));
    assertNull(Journey.coveringWindow(restored.findViewById(R.id.cardWhereTo)));
  }

  /** Home's "Shipments" service, the trip map on its shipment types, the route chosen, and "continue": the trip map asks send or receive. */
  private MapFragment sendOrReceive() throws Exception {
    synchronized (backend.store) {
      backend.store.peliasSearchEngine = true;
    }
    Journey.registeredUser(backend, PHONE, PASSWORD);
    HomeActivity home = Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
    View[] shipments = new View[1];
    assertTrue("home's services", Journey.waitFor(() -> (shipments[0] = Journey.service(home, "Shipments")) != null));
    Journey.tap(shipments[0]);
    MainDrawerActivity drawer = Journey.open(home, MainDrawerActivity.class);
    assertEquals("SHIPMENTS", drawer.getIntent().getStringExtra("service_type"));
    MapFragment tripMap = (MapFragment) drawer.getSupportFragmentManager().findFragmentById(R.id.contain_frame);
    tripMap.onMapReady(new DeviceMap(new LatLng(10.4806, -66.9036)).map);
    idle();
    Journey.tap(drawer.findViewById(R.id.cardWhereTo));
    NewDestinationSelectionActivity destination = Journey.open(drawer, NewDestinationSelectionActivity.class);
    List<AutoCompleteTextView> fields = Journey.addressFields(destination);
    Journey.pickAddress(fields.get(0), "Caracas");
    Journey.pickAddress(fields.get(1), "Valencia");
    View create = destination.findViewById(R.id.create_trip);
    assertTrue("create trip enabled", Journey.waitFor(create::isEnabled));
    Journey.tap(create);
    idle();
    shadowOf(drawer).receiveResult(destination.getIntent(), Activity.RESULT_FIRST_USER, shadowOf(destination).getResultIntent());
    idle();
    View next = drawer.findViewById(R.id.btnRideNow);
    assertTrue("the shipment's fare", Journey.waitFor(() -> !backend.requests("get-farest-estimated-for-all-v2").isEmpty() && next.isEnabled()));
    Journey.tap(next);
    assertTrue("send or receive", Journey.waitFor(() -> dialogOf(tripMap) != null));
    return tripMap;
  }
}
