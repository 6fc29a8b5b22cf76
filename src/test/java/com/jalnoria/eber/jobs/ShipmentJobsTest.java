package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import backend.Call;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.jalnoria.eber.refactor.modules.shipments.presentation.view.ShipmentActivity;
import com.jalnoria.eber.refactor.modules.shipments.presentation.viewmodel.ShipmentViewModel;
import com.jalnoria.eber.refactor.modules.shipments.domain.entity.ShipmentFormEvent;
import com.jalnoria.eber.refactor.modules.shipments.presentation.view.ShipmentMetadataFragment;
import com.ridery.R;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Send a package: the shipment screens from the map's "send" choice to the shipment request. */
@RunWith(RobolectricTestRunner.class)
public class ShipmentJobsTest extends BackendTest {
  private static final String PHONE = "4161234567";
  private static final String PASSWORD = "secret123";

  /** The backend's first shipment vehicle type, as the map's service list holds it. */
  private ServiceType shipmentType() throws Exception {
    JsonObject types = JsonParser.parseString(Journey.post(backend, "typelist_selectedcountrycity", "{}")).getAsJsonObject();
    for (JsonElement group : types.getAsJsonArray("citytypes")) {
      if (group.getAsJsonObject().get("is_shipment").getAsBoolean()) {
        JsonArray list = group.getAsJsonObject().getAsJsonArray("service_types");
        return new Gson().fromJson(list.get(0), ServiceType.class);
      }
    }
    throw new AssertionError("no shipment type");
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void type(View root, int id, String text) {
    EditText field = root.findViewById(id);
    field.requestFocus();
    field.setText(text);
    idle();
  }

  private static DialogFragment dialogIn(Fragment host) {
    for (Fragment f : host.getChildFragmentManager().getFragments()) {
      if (f instanceof DialogFragment) {
        return (DialogFragment) f;
      }
    }
    throw new AssertionError("no dialog shown");
  }

  private static Fragment current(ShipmentActivity screen) {
    FragmentManager host = screen.getSupportFragmentManager().findFragmentById(R.id.main_container).getChildFragmentManager();
    return host.getPrimaryNavigationFragment();
  }

  @Test
  public void sendAPackage() throws Exception {
    Journey.saveLogIn(backend, PHONE, PASSWORD);
    ServiceType type = shipmentType();
    Context app = RuntimeEnvironment.getApplication();
    // the intent the map's shipment sheet builds for "send"
    Intent intent = ShipmentActivity.Companion.getIntent(app, true, type, true, false, 5.0, false, 1, false,
        false, "", null, null, type.getTypename(), "", new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
        new ArrayList<>(), null, null, null, false, 0L);
    ShipmentActivity screen = Robolectric.buildActivity(ShipmentActivity.class, intent).setup().get();
    idle();

    // sender's details on the "I send" page
    View form = null;
    for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
      if (page instanceof ShipmentMetadataFragment) {
        form = page.requireView();
      }
    }
    assertNotNull("the sender page is shown", form);
    type(form, R.id.name, "Luis Perez");
    type(form, R.id.input_phone, "7654321");
    type(form, R.id.editText, "Ring the bell");
    type(form, R.id.secondEditText, "Leave it at the desk");
    View cont = current(screen).requireView().findViewById(R.id.continue_button);
    assertTrue("the recipient form is complete", cont.isEnabled());
    cont.performClick();
    idle();

    // package description, the prohibited-goods warning accepted
    Fragment description = current(screen);
    type(description.requireView(), R.id.package_description, "Two books");
    // the photo the gallery picker hands back (the picker is the device's, not the app's)
    java.io.File photo = java.io.File.createTempFile("package", ".png");
    java.nio.file.Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
    new androidx.lifecycle.ViewModelProvider(screen).get(ShipmentViewModel.class).onFormChanged(
        new ShipmentFormEvent.PackageImageChanged("file://" + photo.getPath(), photo.getPath()));
    assertTrue(Journey.waitFor(() -> backend.last("upload_picture") != null));
    idle();
    assertTrue(description.requireView().findViewById(R.id.continue_button).isEnabled());
    description.requireView().findViewById(R.id.continue_button).performClick();
    idle();
    DialogFragment warning = dialogIn(description);
    warning.requireView().findViewById(R.id.checkBox).performClick();
    warning.requireView().findViewById(R.id.send).performClick();
    idle();

    // the payment method screen (another job) answers: cash
    Intent payment = shadowOf(screen).getNextStartedActivity();
    assertEquals(PaymentMethodActivity.class.getName(), payment.getComponent().getClassName());
    assertTrue(payment.getBooleanExtra("is_shipment", false));
    shadowOf(screen).receiveResult(payment, Activity.RESULT_OK,
        new Intent().putExtra(ShipmentActivity.PAYMENT_TYPE, 1).putExtra("whoPais", 1));
    idle();

    // the summary sends the shipment
    Fragment summary = current(screen);
    summary.requireView().findViewById(R.id.continue_button).performClick();
    assertTrue(Journey.waitFor(() -> backend.last("V2/trip") != null));
    Call sent = backend.last("V2/trip");
    assertEquals(type.getId(), sent.str("service_type_id"));
    assertEquals("1", sent.str("payment_mode"));
    JsonObject shipment = sent.fields.getAsJsonObject("shipment");
    assertEquals("Luis Perez", shipment.get("responsible_full_name").getAsString());
    assertEquals("Two books", shipment.get("package_description").getAsString());
    assertEquals("4247654321", shipment.get("responsible_phone").getAsString());
    assertEquals("Ring the bell", shipment.get("source_instructions").getAsString());
    assertEquals("Leave it at the desk", shipment.get("destination_instructions").getAsString());
    assertEquals(1, shipment.get("is_user_sender").getAsInt());
    assertTrue(shipment.get("user_picture").getAsString().startsWith("storage/shipment_"));
  }
}
