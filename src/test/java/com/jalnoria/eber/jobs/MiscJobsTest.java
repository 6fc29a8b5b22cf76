package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.jalnoria.eber.FcmMessagingService;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import android.view.View;
import android.widget.TextView;
import com.jalnoria.eber.GiveawayActivtiy;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.SplashScreenActivity;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.ridery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Push notifications, web pages, the giveaway, deleting the account and support chat. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest extends BackendTest {
  private static final String PHONE = "4161234567";
  private static final String PASSWORD = "secret12";

  /** Logs in from the launcher's main screen with phone and password; returns the home screen it opens. */
  private HomeActivity logIn() throws Exception {
    Journey.registeredUser(backend, PHONE, PASSWORD);
    Journey.allowLocation();
    return Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
  }

  @Test
  public void tripAcceptedPushPostsANotificationAndTellsTheTripScreens() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    List<Intent> told = new ArrayList<>();
    LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        told.add(intent);
      }
    }, new IntentFilter("eber.client.ACCEPTED"));
    // the data message as FCM hands it to the service
    Bundle fcm = new Bundle();
    fcm.putString("google.message_id", "0:1700000000000000%abc");
    fcm.putString("from", "1234567890");
    fcm.putLong("google.sent_time", System.currentTimeMillis());
    fcm.putString("id", "203");
    fcm.putString("extraParam", "{\"trip_id\":\"t1\"}");
    FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
    service.onMessageReceived(new RemoteMessage(fcm));
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, told.size());
    List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
        .getAllNotifications();
    assertEquals(1, shown.size());
    Notification accepted = shown.get(0);
    assertEquals(app.getString(R.string.PUSH_MESSAGE_203), accepted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertEquals(app.getString(R.string.app_name), accepted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    Intent opens = shadowOf(accepted.contentIntent).getSavedIntent();
    assertEquals(SplashScreenActivity.class.getName(), opens.getComponent().getClassName());
  }

  /**
   * A driver's trip request (push 323) shows on home with the time left to answer it, and is
   * declined when that runs out unanswered; the next request counts its own time and, when that
   * runs out, is declined itself, not the first again.
   */
  @Test
  public void driversTripRequestIsDeclinedWhenItsOwnTimeRunsOut() throws Exception {
    logIn();
    String first = tripRequest(3);
    Journey.push("323");
    assertTrue("the first declined", Journey.waitFor(() -> backend.requests("user_responds_trip").size() == 1));
    assertEquals(first, backend.last("user_responds_trip").str("trip_id"));
    assertEquals(-1, backend.last("user_responds_trip").num("is_provider_status", 0), 0);
    String second = tripRequest(10);
    Journey.push("323");
    assertTrue("the second declined", Journey.waitFor(() -> backend.requests("user_responds_trip").size() == 2));
    assertEquals(second, backend.last("user_responds_trip").str("trip_id"));
  }

  /** Home turned after it found the address of the device's position: no crash, and that address is kept. */
  @Test
  public void homeTurnedKeepsTheAddressItFound() throws Exception {
    HomeActivity home = logIn();
    AddressUtils addresses = AddressUtils.getInstance();
    assertTrue("the address found", Journey.waitFor(() -> !addresses.getGps().getAddress().isEmpty()));
    String found = addresses.getGps().getAddress();
    Journey.recreate(home);
    assertEquals(found, addresses.getGps().getAddress());
  }

  /** A driver's trip request to the user (the driver's app creates it), waiting that many seconds for the answer; its id. */
  private String tripRequest(int seconds) {
    synchronized (backend.store) {
      JsonObject user = backend.store.userByPhone("+58", PHONE);
      String id = "request" + seconds;
      JsonObject trip = new JsonObject();
      trip.addProperty("_id", id);
      trip.addProperty("user_id", user.get("_id").getAsString());
      trip.addProperty("is_provider_accepted", 0);
      trip.addProperty("is_provider_status", 0);
      trip.addProperty("is_trip_cancelled", 0);
      trip.addProperty("time_left_to_responds_trip", seconds);
      trip.addProperty("source_address", "Caracas");
      trip.addProperty("destination_address", "Valencia");
      backend.store.trips.put(id, trip);
      user.addProperty("current_trip_id", id);
      return id;
    }
  }

  @Test
  public void giveawayFromTheMenuShowsTheUsersReferralCode() throws Exception {
    synchronized (backend.store) {
      backend.store.country.addProperty("is_raffle_active", true); // a giveaway is running
    }
    HomeActivity home = logIn();
    assertEquals(View.VISIBLE, home.findViewById(R.id.giveaway).getVisibility());
    Journey.menuEntry(home, R.id.giveaway);
    GiveawayActivtiy giveaway = Journey.open(home, GiveawayActivtiy.class);
    String code = backend.store.userByPhone("+58", PHONE).get("referral_code").getAsString();
    assertEquals(code, ((TextView) giveaway.findViewById(R.id.tvUserReferralCode)).getText().toString());
    Journey.tap(giveaway.findViewById(R.id.ivCopy));
    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) giveaway.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
    assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    Journey.tap(giveaway.findViewById(R.id.btnShareReferralCode));
    Intent share = Journey.nextIntent(giveaway);
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(code));
  }

  @Test
  public void supportChatFromTheMenu() throws Exception {
    HomeActivity home = logIn();
    // the menu's contact entry: the support options, here straight to the Zendesk messaging
    Journey.menuEntry(home, R.id.whatsapp);
    Journey.waitFor(() -> ShadowToast.getLatestToast() != null);
    assertEquals("Support chat is not available", ShadowToast.getTextOfLatestToast());
  }

  /**
   * With the admin's support choice on (it arrives with the settings), the contact entry asks:
   * "online chat" opens the support chat, "go to WhatsApp" the support contact's link.
   */
  @Test
  public void supportChoiceFromTheMenu() throws Exception {
    backend.store.supportChoiceActive = true;
    HomeActivity home = logIn();
    assertTrue("the settings", Journey.waitFor(() -> backend.last("get_user_setting_detail") != null));
    Journey.menuEntry(home, R.id.whatsapp);
    shadowOf(Looper.getMainLooper()).idle(); // the dialog binds its labels
    Dialog choice = ShadowDialog.getLatestDialog();
    assertEquals(home.getString(R.string.text_online_chat), ((TextView) choice.findViewById(R.id.btnPositive)).getText().toString());
    Journey.tap(choice.findViewById(R.id.btnPositive));
    Journey.waitFor(() -> ShadowToast.getLatestToast() != null);
    assertEquals("Support chat is not available", ShadowToast.getTextOfLatestToast());

    Journey.menuEntry(home, R.id.whatsapp);
    shadowOf(Looper.getMainLooper()).idle();
    choice = ShadowDialog.getLatestDialog();
    assertEquals(home.getString(R.string.text_go_to_whatsapp), ((TextView) choice.findViewById(R.id.btnNegative)).getText().toString());
    Journey.tap(choice.findViewById(R.id.btnNegative));
    assertEquals(backend.baseUrl() + "storage/support.html", nextIntent(home, Intent.ACTION_VIEW).getDataString());
  }

  /** The menu's "E-mail us" writes to the admin's contact address, which comes with the settings. */
  @Test
  public void emailUsFromTheMenuWritesToTheAdminsAddress() throws Exception {
    backend.store.contactUsEmail = "help@rides.example";
    HomeActivity home = logIn();
    Journey.menuEntry(home, R.id.email);
    assertEquals("mailto:help@rides.example", nextIntent(home, Intent.ACTION_SENDTO).getDataString());
  }

  /** The next intent home sends with this action (the permission requests home made before pass by). */
  private static Intent nextIntent(HomeActivity home, String action) {
    Intent opened = Journey.nextIntent(home);
    while (opened != null && !action.equals(opened.getAction())) {
      opened = Journey.nextIntent(home);
    }
    return opened;
  }
}
