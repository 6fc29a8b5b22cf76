package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.jalnoria.eber.FcmMessagingService;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import android.widget.EditText;
import android.widget.TextView;
import backend.StubBackend;
import com.google.gson.JsonObject;
import com.jalnoria.eber.GiveawayActivtiy;
import com.jalnoria.eber.Journey;
import com.jalnoria.eber.SplashScreenActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.ridery.R;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Push notifications, web pages, the giveaway, deleting the account and support chat. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {
  private static final String PHONE = "4161234567";
  private static final String PASSWORD = "secret12";
  private StubBackend backend;

  @Before
  public void startBackend() throws Exception {
    Journey.startProviders();
    backend = StubBackend.start();
    backend.pointApp();
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

  /** A user the backend knows (signed up earlier, past the referral step). */
  private JsonObject registeredUser() throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "userregister").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = c.getOutputStream()) {
      out.write(("{\"first_name\":\"Luis\",\"last_name\":\"Mora\",\"email\":\"luis@example.com\",\"phone\":\""
          + PHONE + "\",\"country_phone_code\":\"+58\",\"password\":\"" + PASSWORD + "\"}")
          .getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(200, c.getResponseCode());
    JsonObject user = backend.store.userByPhone("+58", PHONE);
    synchronized (backend.store) {
      user.addProperty("is_referral", 1);
    }
    return user;
  }

  /** Logs in through the launcher, the main screen and the phone log-in; returns the home screen. */
  private HomeActivity logIn() throws Exception {
    registeredUser();
    Activity main = Journey.next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
    main.findViewById(R.id.llContactNumber).performClick();
    Activity login = Journey.next(main);
    ((EditText) login.findViewById(R.id.etContactNumber)).setText(PHONE);
    login.findViewById(R.id.btnGetOtp).performClick();
    assertTrue("the password step", Journey.waitFor(() -> login.findViewById(R.id.etPassword) != null));
    ((EditText) login.findViewById(R.id.etPassword)).setText(PASSWORD);
    login.findViewById(R.id.btnLogin).performClick();
    return Journey.next(login);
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
}
