package com.jalnoria.eber.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeActivity;
import android.content.ClipboardManager;
import android.net.Uri;
import android.webkit.WebView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jalnoria.eber.ChatActivity;
import com.jalnoria.eber.models.datamodels.Message;
import com.jalnoria.eber.refactor.modules.message_center.MessageCenterActivity;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jalnoria.eber.RefundsActivity;
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository;
import com.jalnoria.eber.refactor.utils.cipher.CipherHelper;
import org.robolectric.RuntimeEnvironment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import backend.Call;
import com.jalnoria.eber.BackendTest;
import com.jalnoria.eber.Journey;
import com.ridery.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.jalnoria.eber.refactor.modules.webview.WebViewActivity;
import com.jalnoria.eber.refactor.modules.feedback.data.models.PollAnswerResponse;
import com.jalnoria.eber.refactor.modules.feedback.presentation.viewmodel.FeedbackViewModel;
import com.jalnoria.eber.refactor.modules.polls.presentation.PollActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.sections.banners.BannersView;
import com.jalnoria.eber.refactor.modules.home.presentation.view_model.HomeViewModel;

/**
 * A logged-in user's other jobs: send a package, refunds, the message center and the chat with the
 * driver, polls and digital change. The user logs in through the launcher's screens and the
 * backend stand-in; each job then opens its screen with the intent the app builds.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest extends BackendTest {
  private static final String PHONE = "4121234567";
  private static final String PASSWORD = "secret123";

  private String jwt;

  /** The login screen's use case's log-in (the login screens themselves are the login job's test); keeps its JWT. */
  private void logIn() throws Exception {
    jwt = Journey.saveLogIn(backend, PHONE, PASSWORD).getData().getJwtToken();
  }

  private <T extends Activity> T open(Class<T> screen, Intent intent) {
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** A refund the backend holds for the user: a trip paid from the wallet, cancelled, refunded. */
  private String refundedTrip() throws Exception {
    JsonObject types = JsonParser.parseString(Journey.post(backend, "typelist_selectedcountrycity", "{}")).getAsJsonObject();
    String type = types.getAsJsonArray("citytypes").get(0).getAsJsonObject()
        .getAsJsonArray("service_types").get(0).getAsJsonObject().get("_id").getAsString();
    Journey.post(backend, "V2/trip", "{\"service_type_id\":\"" + type + "\",\"latitude\":10.48,\"longitude\":-66.90,"
        + "\"d_latitude\":10.50,\"d_longitude\":-66.85,\"est_wallet_payment\":4}", jwt);
    String trip = backend.store.trips.keySet().iterator().next();
    Journey.post(backend, "v2/trip/cancel/user", "{\"trip_id\":\"" + trip + "\"}", jwt);
    Journey.post(backend, "v2/refund-pago-movil", "{\"trip_id\":\"" + trip + "\",\"document_type\":\"V\",\"document_number\":\"12345678\"}", jwt);
    return backend.store.trips.get(trip).get("unique_id").getAsString();
  }

  @Test
  public void refundsShowTheUsersRefundsFromTheBackend() throws Exception {
    logIn();
    String tripNumber = refundedTrip();
    Context app = RuntimeEnvironment.getApplication();
    Activity refunds = open(RefundsActivity.class, new Intent(app, RefundsActivity.class));
    RecyclerView list = refunds.findViewById(R.id.rcvRefundHistory);
    assertTrue("the refund is listed", Journey.waitFor(() -> list.getAdapter().getItemCount() == 1));
    assertEquals("Bearer " + jwt, backend.last("v2/refund-pago-movil/user").header("Authorization"));
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    View row = list.getChildAt(0);
    assertEquals(View.VISIBLE, list.getVisibility());
    assertTrue(((TextView) row.findViewById(R.id.tvTripNo)).getText().toString().endsWith(" " + tripNumber));
    assertEquals("Bs 146.0", ((TextView) row.findViewById(R.id.tvAmountBs)).getText().toString());
    assertTrue(((TextView) row.findViewById(R.id.tvBankDetail)).getText().toString()
        .equals("Banco de Venezuela\nV-12345678\n0412-1234567"));
  }

  @Test
  public void messageCenterShowsTheUsersNotificationsPage() throws Exception {
    logIn();
    Context app = RuntimeEnvironment.getApplication();
    Activity center = open(MessageCenterActivity.class, new Intent(app, MessageCenterActivity.class));
    WebView page = center.findViewById(R.id.webView);
    Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
    JsonObject user = backend.store.users.values().iterator().next();
    assertEquals("/notifications", url.getPath());
    assertEquals(user.get("token").getAsString(), url.getQueryParameter("token"));
    assertEquals(user.get("_id").getAsString(), url.getQueryParameter("user_id"));
    assertEquals(null, shadowOf(center).getNextStartedActivity());
    // the page's "copy" button reaches the app through its App bridge
    ((MessageCenterActivity.WebInterface) shadowOf(page).getJavascriptInterface("App")).copyToClipboard("RF1001");
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("RF1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void chatWithTheDriverGoesThroughTheRealtimeDatabase() throws Exception {
    logIn();
    Context app = RuntimeEnvironment.getApplication();
    String trip = "trip" + System.nanoTime();
    JsonObject driver = driver();
    // the intent the trip's chat notification opens
    Intent intent = new Intent(app, ChatActivity.class)
        .putExtra("fromTrip", false)
        .putExtra("tripId", trip)
        .putExtra("providerName", driver.get("first_name").getAsString())
        .putExtra("providerId", driver.get("_id").getAsString())
        .putExtra("providerUniqueId", driver.get("unique_id").getAsInt());
    Activity chat = open(ChatActivity.class, intent);
    ((EditText) chat.findViewById(R.id.messageEditText)).setText("I am at the door");
    chat.findViewById(R.id.btnSend).performClick();
    Journey.waitFor(() -> backend.last("chat_push_notification") != null);

    DatabaseReference messages = FirebaseDatabase.getInstance().getReference().child(trip);
    List<DataSnapshot> written = new ArrayList<>();
    messages.addValueEventListener(new ValueEventListener() {
      @Override public void onDataChange(DataSnapshot snapshot) {
        written.clear();
        snapshot.getChildren().forEach(written::add);
      }
      @Override public void onCancelled(DatabaseError error) {}
    });
    shadowOf(Looper.getMainLooper()).idle();
    Message sent = null;
    for (DataSnapshot child : written) {
      Message m = Message.parse(child);
      if (m.type == 10) {
        sent = m;
      }
    }
    assertNotNull("the rider's message is in the trip's chat", sent);
    assertEquals("I am at the door", sent.message);
    assertEquals(driver.get("_id").getAsString(), sent.pid);
    assertEquals("", ((EditText) chat.findViewById(R.id.messageEditText)).getText().toString());
    Call push = backend.last("chat_push_notification");
    assertEquals(trip, push.str("trip_id"));
    assertEquals("10", push.str("type"));

    // the driver answers: the answer shows in the list
    String key = messages.push().getKey();
    messages.child(key).setValue(new Message(key, 20, "2026-01-01T10:00:00.000Z", "On my way",
        driver.get("_id").getAsString(), false));
    RecyclerView list = chat.findViewById(R.id.rcvChat);
    int before = written.size();
    assertTrue(Journey.waitFor(() -> list.getAdapter().getItemCount() == before + 1));
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    List<String> shown = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView text = list.getChildAt(i).findViewById(R.id.tvMessage);
      if (text != null) {
        shown.add(text.getText().toString());
      }
    }
    assertTrue(shown.toString(), shown.contains("I am at the door") && shown.contains("On my way"));
  }

  private JsonObject driver() throws Exception {
    JsonObject near = JsonParser.parseString(Journey.post(backend, "getnearbyprovider",
        "{\"latitude\":10.48,\"longitude\":-66.90}", jwt)).getAsJsonObject();
    return near.getAsJsonArray("providers").get(0).getAsJsonObject();
  }

  /** A cash trip of the user, ended by the driver (the stand-in's trip). */
  private String cashTrip() throws Exception {
    JsonObject types = JsonParser.parseString(Journey.post(backend, "typelist_selectedcountrycity", "{}")).getAsJsonObject();
    String type = types.getAsJsonArray("citytypes").get(0).getAsJsonObject()
        .getAsJsonArray("service_types").get(0).getAsJsonObject().get("_id").getAsString();
    Journey.post(backend, "V2/trip", "{\"service_type_id\":\"" + type + "\",\"latitude\":10.48,\"longitude\":-66.90,"
        + "\"d_latitude\":10.50,\"d_longitude\":-66.85,\"payment_mode\":1}", jwt);
    String trip = backend.store.trips.keySet().iterator().next();
    backend.store.completeTrip(trip);
    return trip;
  }

  private static void layOut(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void digitalChangeSendsTheChangeToTheUsersMobilePayment() throws Exception {
    logIn();
    String trip = cashTrip();
    Context app = RuntimeEnvironment.getApplication();
    // the intent the invoice opens for change by mobile payment: $2.50 at 36.5 Bs, no fee
    AppCompatActivity change = open(DigitalChangeActivity.class, DigitalChangeActivity.getIntent(
        app, 2.5, 36.5, trip, 0f, false, "V", "12345678", false));
    assertEquals("Bs 91.25", ((TextView) change.findViewById(R.id.amount)).getText().toString().replace('\u00a0', ' '));
    View send = change.findViewById(R.id.cont);
    assertTrue("no bank and phone yet", !send.isEnabled());

    ((EditText) change.findViewById(R.id.input_phone)).setText("1234567");
    change.findViewById(R.id.bank_input).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Fragment banks = change.getSupportFragmentManager().getFragments().get(0);
    RecyclerView list = banks.requireView().findViewById(R.id.list);
    layOut(list);
    list.getChildAt(0).findViewById(R.id.bankButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Banco de Venezuela", ((TextView) change.findViewById(R.id.bank_input)).getText().toString());
    assertTrue("bank, phone and document filled", send.isEnabled());

    send.performClick();
    Journey.waitFor(() -> backend.last("send_digital_change") != null);
    Call call = backend.last("send_digital_change");
    assertNotNull(call);
    assertEquals(trip, call.str("trip_id"));
    assertEquals(2.5, call.num("amount", 0), 0.001);
    assertEquals("4241234567", call.str("phone"));
    assertEquals("0102", call.str("bank"));
    assertEquals("12345678", call.str("cedula"));
    // the success dialog's accept returns the result the invoice waits for
    Journey.waitFor(() -> change.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f.getView() != null && f.getView().findViewById(R.id.accept) != null));
    change.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f.getView() != null && f.getView().findViewById(R.id.accept) != null)
        .findFirst().get().requireView().findViewById(R.id.accept).performClick();
    assertTrue(change.isFinishing());
    assertEquals(DigitalChangeActivity.RESULT_SUCCESS_CODE, shadowOf(change).getResultCode());
    assertEquals(false, shadowOf(change).getResultIntent().getBooleanExtra(DigitalChangeActivity.CHANGE_BY_WALLET, true));
  }

  /** The launcher's main screen, the password step's log-in (as AccountJobsTest), then home. */
  private HomeActivity logInFromTheLauncher() throws Exception {
    Journey.registeredUser(backend, PHONE, PASSWORD);
    Journey.allowLocation();
    return Journey.logIn(PHONE, PASSWORD, HomeActivity.class);
  }

  @Test
  public void homeBannerOpensItsPageInsideTheApp() throws Exception {
    synchronized (backend.store) {
      backend.store.banners.add(com.google.gson.JsonParser.parseString("{\"title\":\"Ride safe\","
          + "\"image\":\"banners/safe.png\",\"redirectType\":3,\"url\":\"storage/safe.html\"}").getAsJsonObject());
    }
    HomeActivity home = logInFromTheLauncher();
    // the device's position (no Play services here to give the fused fix): home's sections request with it
    new ViewModelProvider(home).get(HomeViewModel.class).getHomeSections(10.48, -66.90);
    BannersView[] banners = new BannersView[1];
    assertTrue("the banners are shown", Journey.waitFor(() -> (banners[0] = find(home.getWindow().getDecorView(), BannersView.class)) != null));
    // the home request carries the position and the user's session
    Call asked = backend.last("v2/home");
    assertEquals(10.48, asked.num("latitude", 0), 0.0001);
    assertEquals("Bearer " + backend.store.userByPhone("+58", PHONE).get("token").getAsString(), asked.header("Authorization"));
    RecyclerView list = banners[0].getBinding().bannersGridView;
    layOut(list);
    list.getChildAt(0).findViewById(R.id.ctContent).performClick();
    Intent opened = Journey.nextIntent(home);
    assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
    Activity page = open(WebViewActivity.class, opened);
    WebView web = page.findViewById(R.id.webview);
    assertEquals(backend.baseUrl() + "storage/safe.html", shadowOf(web).getLastLoadedUrl());
    assertTrue(web.getSettings().getJavaScriptEnabled());
  }

  @Test
  public void pollAfterATripShowsItsPageUntilItIsAnswered() throws Exception {
    HomeActivity home = logInFromTheLauncher();
    JsonObject user = backend.store.userByPhone("+58", PHONE);
    jwt = user.get("token").getAsString();
    String trip = cashTrip();
    // the feedback screen's poll check once the trip is rated (the trip screens that host the
    // feedback screen cannot run here); the view model is the one the app's component provides
    FeedbackViewModel feedback = new ViewModelProvider(home).get(FeedbackViewModel.class);
    feedback.getPollAnswer(trip);
    assertTrue(Journey.waitFor(() -> feedback.getUiState().getValue() instanceof FeedbackViewModel.FeedbackUiState.SuccessPollAnswer));
    PollAnswerResponse answer = ((FeedbackViewModel.FeedbackUiState.SuccessPollAnswer) feedback.getUiState().getValue()).getData();
    assertTrue(answer.getSuccess() && answer.getData().isAnswerPollTriggered());
    assertEquals(trip, answer.getData().getTripId());

    // the screen the feedback screen opens then, with the intent it builds
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PollActivity.class)
        .putExtra("pollId", answer.getData().getPollId())
        .putExtra("tripId", answer.getData().getTripId());
    AppCompatActivity poll = open(PollActivity.class, intent);
    WebView page = poll.findViewById(R.id.webView);
    Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
    assertEquals("/polls", url.getPath());
    assertEquals("2", url.getQueryParameter("userType"));
    assertEquals(user.get("_id").getAsString(), url.getQueryParameter("userID"));
    assertEquals(answer.getData().getPollId(), url.getQueryParameter("pollID"));
    assertEquals(trip, url.getQueryParameter("tripID"));
    assertEquals("en", url.getQueryParameter("lang"));
    // back does not leave an unanswered poll; the page's submit (App bridge) closes it
    poll.getOnBackPressedDispatcher().onBackPressed();
    assertTrue(!poll.isFinishing());
    ((PollActivity.WebInterface) shadowOf(page).getJavascriptInterface("App")).submitPoll();
    assertTrue(poll.isFinishing());
  }

  private static <T extends View> T find(View root, Class<T> type) {
    if (type.isInstance(root)) {
      return type.cast(root);
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T found = find(((ViewGroup) root).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
