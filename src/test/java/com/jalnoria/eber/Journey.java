package com.jalnoria.eber;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import app.api.ResponseHandler;
import app.util.PreferenceHelper;
import backend.StubBackend;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnoria.eber.fragments.MapFragment;
import com.jalnoria.eber.models.singleton.AddressUtils;
import com.jalnoria.eber.models.singleton.CurrentTrip;
import com.jalnoria.eber.refactor.modules.auth.login.presentation.NewLoginActivity;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.view.NewDestinationSelectionActivity;
import com.jalnoria.eber.refactor.modules.home.presentation.HomeActivity;
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.PaymentMethodActivity;
import com.jalnoria.eber.refactor.modules.trip.presentation.TripFragment;
import com.ridery.R;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a user does, screen after screen: the next screen is the activity the current
 * one started, built from that very intent. The main looper and the app's background work (calls
 * to the backend stand-in) run while waiting.
 */
public final class Journey {
  private Journey() {}

  /**
   * Creates the content providers that the manifest declares, as the device does when the app's
   * process starts (Robolectric creates the Application but no provider); the SDKs' init providers
   * set their SDK up there.
   */
  @SuppressWarnings("unchecked")
  public static void startProviders() throws Exception {
    mainThreadCallbacks();
    android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
    android.content.pm.PackageInfo info = app.getPackageManager()
        .getPackageInfo(app.getPackageName(),
            android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA);
    if (info.providers == null) {
      return;
    }
    for (android.content.pm.ProviderInfo provider : info.providers) {
      // with the manifest's own entry (its flags and meta-data, which FileProvider checks)
      Robolectric.buildContentProvider(
          (Class<android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
    }
  }

  /**
   * Retrofit hands an enqueued call's answer to the main thread only on Android, which it tells by
   * the VM name; under Robolectric it answers on OkHttp's threads (toasts and views then fail). Its
   * Platform gets the main-thread executor that a device gives it.
   */
  private static void mainThreadCallbacks() throws Exception {
    ClassLoader loader = Journey.class.getClassLoader();
    java.lang.reflect.Field executor =
        Class.forName("retrofit2.Platform", true, loader).getDeclaredField("callbackExecutor");
    executor.setAccessible(true);
    if (executor.get(null) == null) {
      java.lang.reflect.Constructor<?> main =
          Class.forName("retrofit2.AndroidMainExecutor", true, loader).getDeclaredConstructor();
      main.setAccessible(true);
      java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
      theUnsafe.setAccessible(true);
      sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
      unsafe.putObject(unsafe.staticFieldBase(executor), unsafe.staticFieldOffset(executor), main.newInstance());
    }
  }

  /**
   * The app's process-wide singletons as a new process has them: no device position, trip,
   * addresses, country or cached cards of an earlier test, date formats in the phone's zone, and the Luka SDK (which keeps its first start, with the Luka host of the backend
   * set then) started again by the application, as it does when it is created, for this test's backend.
   */
  public static void newProcess() throws Exception {
    DeviceLocation.none(); // no fix until the test allows the location
    // the screens of an earlier test, never stopped, still listen for the app's broadcasts (a push)
    java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
    broadcasts.setAccessible(true);
    for (String receivers : broadcasts.get(null) == null ? new String[0] : new String[]{"mReceivers", "mActions"}) {
      java.lang.reflect.Field field = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField(receivers);
      field.setAccessible(true);
      ((java.util.Map<?, ?>) field.get(broadcasts.get(null))).clear();
    }
    // the phone's own locale (an earlier test's push switched the process's default to its language)
    android.os.LocaleList.setDefault(new android.os.LocaleList(java.util.Locale.US));
    app.locale.LocaleContextWrapper.Companion.setLocale(null);
    java.lang.reflect.Field formatter = app.util.CurrencyFormatter.class.getDeclaredField("instance");
    formatter.setAccessible(true);
    formatter.set(null, null); // it kept the last application's preferences (an earlier test's language)
    CurrentTrip.getInstance().clear();
    app.payment.models2.PaymentManager.INSTANCE.clearCache(); // no cards of an earlier test's user
    AddressUtils.getInstance().setAddressesFromList(new java.util.ArrayList<>());
    AddressUtils.getInstance().setCountryCode(null);
    AddressUtils.getInstance().setCurrentCountry(null);
    AddressUtils.getInstance().setChangeCurrentLocation(false);
    java.lang.reflect.Field instance = com.obtafen.lukasdk.Luka.class.getDeclaredField("sInstance");
    instance.setAccessible(true);
    instance.set(null, null);
    com.obtafen.lukasdk.Luka.initialize(org.robolectric.RuntimeEnvironment.getApplication());
    // BlueSnap (the Luka SDK's card processor) refuses unless the test approves
    com.bluesnap.androidapi.services.BlueSnapService.approve(false);
    // the app's date formats, which take the phone's time zone when its process starts
    java.lang.reflect.Constructor<ResponseHandler> formats = ResponseHandler.class.getDeclaredConstructor();
    formats.setAccessible(true);
    ResponseHandler started = formats.newInstance();
    for (java.lang.reflect.Field format : ResponseHandler.class.getFields()) {
      format.set(ResponseHandler.getInstance(), format.get(started));
    }
  }

  /**
   * Runs the main looper (and lets background threads work) until the condition holds, or 20 s of
   * the looper's clock and 25 s of real time (for the background threads on a loaded machine) pass.
   */
  public static boolean waitFor(BooleanSupplier condition) {
    return waitFor(condition, 25);
  }

  /** The same with a deadline of that many seconds of real time (for the app's timers that count it). */
  public static boolean waitFor(BooleanSupplier condition, int seconds) {
    long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
    for (int i = 0; i < 400 || System.nanoTime() < deadline; i++) {
      if (condition.getAsBoolean()) {
        return true;
      }
      if (i < 400) {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
      } else {
        shadowOf(Looper.getMainLooper()).idle();
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return condition.getAsBoolean();
  }

  /** The intent of the next activity that {@code from} starts (waiting for it), or null. */
  public static Intent nextIntent(Activity from) {
    Intent[] next = new Intent[1];
    waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
    return next[0];
  }

  /** Builds, creates, starts and resumes the activity that {@code from} started next. */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
    Intent intent = nextIntent(from);
    if (intent == null) {
      throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
    }
    return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
  }

  /** The activities built here, with their controllers. */
  private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> built =
      new java.util.WeakHashMap<>();

  /** Builds and resumes the activity the intent names; a device starts it only if the manifest declares it. */
  private static <T extends Activity> T start(Class<T> type, Intent intent) {
    assertTrue(type.getSimpleName() + " is declared in the manifest", declared(intent));
    org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
    built.put(controller.get(), controller);
    shadowOf(Looper.getMainLooper()).idle();
    return controller.get();
  }

  /**
   * The shown activity as the system re-creates it when the phone turns: its state saved, the
   * instance destroyed, and a new one built from that state and resumed; returns the new one.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> T recreate(T activity) {
    org.robolectric.android.controller.ActivityController<?> controller = built.remove(activity);
    controller.recreate();
    built.put(controller.get(), controller);
    shadowOf(Looper.getMainLooper()).idle();
    return (T) controller.get();
  }

  /**
   * The shown activity as the system restores it after ending the app's process in the background:
   * its state saved, the process started anew ({@link #newProcess}, the device's position allowed
   * again), and a new instance built from that state and resumed; returns it, the main looper not
   * yet run.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> T restored(T activity) throws Exception {
    android.os.Bundle state = new android.os.Bundle();
    built.remove(activity).pause().saveInstanceState(state).stop().destroy();
    newProcess();
    allowLocation();
    org.robolectric.android.controller.ActivityController<T> controller =
        Robolectric.buildActivity((Class<T>) activity.getClass(), activity.getIntent()).setup(state);
    built.put(controller.get(), controller);
    return controller.get();
  }

  /** The activity of that type that {@code from} starts (the other intents it sends pass by). */
  public static <T extends Activity> T open(Activity from, Class<T> type) {
    Intent intent;
    while ((intent = nextIntent(from)) != null) {
      if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
        return start(type, intent);
      }
    }
    throw new AssertionError(from.getClass().getSimpleName() + " opened no " + type.getSimpleName());
  }

  /**
   * A menu entry as a user reaches it: the toolbar's menu button opens the drawer, which slides in
   * as the screen draws its frames (drawn here, as a device's display would), and the entry shown
   * with its label is clicked.
   */
  public static void menuEntry(HomeActivity home, int entryId) {
    tap(home.findViewById(R.id.menuButton));
    View screen = home.getWindow().getDecorView();
    android.graphics.Canvas frame = new android.graphics.Canvas(
        android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
    View entry = home.findViewById(entryId);
    for (int i = 0; i < 100 && !entry.isShown(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
      screen.draw(frame);
    }
    tap(entry);
  }

  /**
   * A finger's tap, once the view is shown (waited for, as a user waits): only on a view that is
   * shown, enabled, within the window ({@link #withinWindow}) and shows what it is (a text, a hint, or an image or icon of its own, or a view
   * inside it that does), all at the moment of the touch (the screen may disable it while a sheet
   * slides up to it), and under no other window ({@link #coveringWindow}: a dialog, a sheet, a loading dialog). As a touch does,
   * it first gives the focus to a field that takes it on a touch, and clicks only a view that has it; a row of a list is clicked
   * through its list.
   */
  public static void tap(View control) {
    String name = control.getClass().getSimpleName() + " " + idName(control);
    waitFor(() -> control.isShown() && control.isEnabled() && showsWhatItIs(control) && withinWindow(control)
        && coveringWindow(control) == null);
    assertTrue(name + " is shown and enabled", control.isShown() && control.isEnabled());
    assertTrue(name + " shows what it is", showsWhatItIs(control));
    if (!withinWindow(control)) {
      int[] at = new int[2];
      control.getLocationInWindow(at);
      throw new AssertionError(name + " lies outside the window: " + control.getWidth() + "x" + control.getHeight() + " at "
          + at[0] + "," + at[1] + " in " + control.getRootView().getWidth() + "x" + control.getRootView().getHeight());
    }
    View cover = coveringWindow(control);
    if (cover != null) {
      String text = org.robolectric.shadows.ShadowView.innerText(cover).trim();
      throw new AssertionError(name + " lies under the window of " + owner(cover).getClass().getName() + " \""
          + text.substring(0, Math.min(80, text.length())) + "\"");
    }
    if (control.isFocusableInTouchMode() && !control.isFocused() && control.requestFocus()) {
      return;
    }
    if (!control.isClickable() && control.getParent() instanceof android.widget.AdapterView) {
      android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) control.getParent();
      int position = list.getPositionForView(control);
      list.performItemClick(control, position, list.getItemIdAtPosition(position));
      return;
    }
    control.performClick();
  }

  /**
   * Whether the view has a size and lies, at least partly, within its window, once a finger has
   * scrolled its scroll parents to it; else a bottom sheet that holds it is slid up, as a finger drags it.
   */
  public static boolean withinWindow(View view) {
    view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
    android.graphics.Rect seen = new android.graphics.Rect();
    View window = view.getRootView();
    boolean within = view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(seen)
        && seen.intersect(0, 0, window.getWidth(), window.getHeight());
    for (android.view.ViewParent up = view.getParent(); !within && up instanceof View; up = up.getParent()) {
      if (((View) up).getLayoutParams() instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
          && ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) ((View) up).getLayoutParams()).getBehavior()
              instanceof com.google.android.material.bottomsheet.BottomSheetBehavior) {
        com.google.android.material.bottomsheet.BottomSheetBehavior.from((View) up)
            .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
      }
    }
    return within;
  }

  /**
   * The shown window that lies over the view where a finger touches it, or null: one stacked above the view's own (a later
   * activity's, or a dialog, sheet or popup of this activity or a later one: an activity's dialogs lie over its own window
   * whenever they were added), of an activity that is not closing, that takes touches and catches them all (a dialog, a
   * sheet) or covers the view's place (a drop-down popup beside its field).
   */
  public static View coveringWindow(View view) {
    View own = view.getRootView();
    List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
    android.graphics.Rect place = onScreen(view);
    for (View window : windows) {
      android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
      View base = activityWindow(window, windows);
      Object activity = base == null ? null : owner(base);
      if (window != own && stackPlace(window, windows) > stackPlace(own, windows) && window.getVisibility() == View.VISIBLE
          && window.isAttachedToWindow() && !(activity instanceof Activity && (((Activity) activity).isFinishing()
              || ((Activity) activity).isDestroyed()))
          && (params.flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
          && ((params.flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
              | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0
              || android.graphics.Rect.intersects(onScreen(window), place))) {
        return window;
      }
    }
    return null;
  }

  /** The window's place in the stack: its activity's window's, then over it (a dialog), then in the order added. */
  private static long stackPlace(View window, List<View> windows) {
    View base = activityWindow(window, windows);
    return ((long) windows.indexOf(base == null ? window : base) * 2 + (base == window ? 0 : 1)) * windows.size()
        + windows.indexOf(window);
  }

  /** The activity's own window that the window belongs to (itself for an activity's), or null. */
  private static View activityWindow(View window, List<View> windows) {
    android.os.IBinder token = ((android.view.WindowManager.LayoutParams) window.getLayoutParams()).token;
    return windows.stream().filter(w -> token != null && ((android.view.WindowManager.LayoutParams) w.getLayoutParams()).token == token
        && ((android.view.WindowManager.LayoutParams) w.getLayoutParams()).type
            == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION).findFirst().orElse(null);
  }

  /** Whose window it is: the activity's or dialog's that it shows (the window itself for a popup's). */
  private static Object owner(View window) {
    if (!(window instanceof com.android.internal.policy.DecorView)) {
      return window;
    }
    android.view.Window.Callback owner =
        ((android.view.Window) org.robolectric.util.ReflectionHelpers.getField(window, "mWindow")).getCallback();
    while (owner instanceof androidx.appcompat.view.WindowCallbackWrapper) { // AppCompat's, around the activity's or dialog's
      owner = ((androidx.appcompat.view.WindowCallbackWrapper) owner).getWrapped();
    }
    return owner;
  }

  /** The view's place on the screen. */
  private static android.graphics.Rect onScreen(View view) {
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
  }

  /** Where the view's top lies in its window. */
  public static int top(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    return at[1];
  }

  /** The view's id as the layout names it (empty if it has none of a layout's). */
  private static String idName(View view) {
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (android.content.res.Resources.NotFoundException none) {
      return "";
    }
  }

  /**
   * Whether the shown view shows a text, a hint or an image of its own, or holds a shown view that does; a switch with
   * no text of its own shows the text beside it on its row.
   */
  private static boolean showsWhatItIs(View view) {
    if (!view.isShown()) {
      return false;
    }
    if (view instanceof android.widget.TextView) {
      android.widget.TextView text = (android.widget.TextView) view;
      if (text.getText().toString().trim().length() > 0
          || (text.getHint() != null && text.getHint().toString().trim().length() > 0)) {
        return true;
      }
      for (android.graphics.drawable.Drawable icon : text.getCompoundDrawablesRelative()) {
        if (icon != null) {
          return true;
        }
      }
      for (android.graphics.drawable.Drawable icon : text.getCompoundDrawables()) {
        if (icon != null) {
          return true;
        }
      }
    }
    if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
      return true;
    }
    if (view instanceof android.widget.CompoundButton && view.getParent() instanceof android.view.ViewGroup) {
      // a switch without a text of its own shows the text beside it, on its row
      android.view.ViewGroup row = (android.view.ViewGroup) view.getParent();
      for (int i = 0; i < row.getChildCount(); i++) {
        View label = row.getChildAt(i);
        if (label != view && label instanceof android.widget.TextView && !(label instanceof EditText) && label.isShown()
            && ((android.widget.TextView) label).getText().toString().trim().length() > 0
            && label.getTop() < view.getBottom() && view.getTop() < label.getBottom()) {
          return true;
        }
      }
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        if (showsWhatItIs(((android.view.ViewGroup) view).getChildAt(i))) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Starts the backend stand-in and points the app at it, then creates the providers (a test's
   * @Before): the app's process starts after its settings are in place, as on a device.
   */
  public static StubBackend startBackend() throws Exception {
    StubBackend backend = StubBackend.start();
    backend.pointApp();
    startProviders();
    return backend;
  }

  /** A device in Caracas centre (the fused provider's fix, DeviceLocation) where the user has already allowed the location the app asks for. */
  public static void allowLocation() {
    DeviceLocation.at(10.4806, -66.9036);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  /** A JSON request to the backend stand-in as another client (the driver side, an earlier session) makes it; its answer. */
  public static String post(StubBackend backend, String path, String body) throws IOException {
    return post(backend, path, body, null);
  }

  /** The same with the session's JWT as bearer (none if null). */
  public static String post(StubBackend backend, String path, String body, String jwt) throws IOException {
    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/json");
    if (jwt != null) {
      c.setRequestProperty("Authorization", "Bearer " + jwt);
    }
    try (OutputStream out = c.getOutputStream()) {
      out.write(body.getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(path, 200, c.getResponseCode());
    String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    c.disconnect();
    return answer;
  }

  /** A user the backend knows (Ana Diaz, signed up earlier with that phone and password, past the referral step). */
  public static JsonObject registeredUser(StubBackend backend, String phone, String password) throws IOException {
    post(backend, "userregister", "{\"first_name\":\"Ana\",\"last_name\":\"Diaz\",\"email\":\"" + phone
        + "@example.com\",\"phone\":\"" + phone + "\",\"country_phone_code\":\"+58\",\"password\":\""
        + password + "\",\"login_by\":\"manual\"}");
    JsonObject user = backend.store.userByPhone("+58", phone);
    synchronized (backend.store) {
      user.addProperty("is_referral", 1);
    }
    return user;
  }

  /** A card the user added in an earlier session (the backend's addcard). */
  public static void savedCard(StubBackend backend, JsonObject user, String number) throws IOException {
    post(backend, "addcard", "{\"user_id\":\"" + user.get("_id").getAsString() + "\",\"token\":\""
        + user.get("token").getAsString() + "\",\"card_number\":\"" + number + "\"}");
  }

  /** The backend's push to the rider's device (the driver's app moved the trip on: 203 accepted, 206 started, 209 ended ...). */
  public static void push(String id) {
    android.os.Bundle fcm = new android.os.Bundle();
    fcm.putString("google.message_id", "0:" + System.nanoTime() + "%abc");
    fcm.putString("from", "1234567890");
    fcm.putLong("google.sent_time", System.currentTimeMillis());
    fcm.putString("id", id);
    Robolectric.buildService(FcmMessagingService.class).create().get().onMessageReceived(new RemoteMessage(fcm));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Home's search bar ("where to?") opens the trip map, whose map renderer (the device's, here
   * DeviceMap: Play services' is not here) is then ready.
   */
  public static MainDrawerActivity openTripMap(HomeActivity home, DeviceMap device) {
    tap(home.findViewById(R.id.ctSearchContainer));
    MainDrawerActivity drawer = open(home, MainDrawerActivity.class);
    assertEquals("TRIPS", drawer.getIntent().getStringExtra("service_type"));
    // home goes to the background under it, as on a device (its trip receiver stops listening)
    built.get(home).pause().stop();
    ((MapFragment) shown(drawer)).onMapReady(device.map);
    shadowOf(Looper.getMainLooper()).idle();
    return drawer;
  }

  /** The map's "where to?" card opens the destination screen; its pickup and destination fields go to {@code fields}. */
  public static NewDestinationSelectionActivity openDestinationScreen(MainDrawerActivity drawer, List<AutoCompleteTextView> fields) {
    tap(drawer.findViewById(R.id.cardWhereTo));
    NewDestinationSelectionActivity destination = open(drawer, NewDestinationSelectionActivity.class);
    fields.clear();
    fields.addAll(addressFields(destination));
    return destination;
  }

  /** The shown tab's "create trip" hands the addresses back to the trip map, which shows its request panel again. */
  public static void createTrip(NewDestinationSelectionActivity destination, MainDrawerActivity drawer) {
    View create = find(destination.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.create_trip && v.isShown());
    assertTrue("create trip enabled", waitFor(create::isEnabled));
    tap(create);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(destination.isFinishing());
    assertEquals(Activity.RESULT_FIRST_USER, shadowOf(destination).getResultCode());
    shadowOf(drawer).receiveResult(destination.getIntent(), Activity.RESULT_FIRST_USER, shadowOf(destination).getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(drawer.findViewById(R.id.rootCoordinator).isShown());
  }

  /**
   * A registered user's log-in, home's "where to?", and the trip map with a route chosen on the
   * destination screen (from Caracas to Valencia, searched with the Pelias engine the admin set)
   * and its fares, and the city's default vehicle type picked: "ride now" is enabled.
   */
  public static MainDrawerActivity tripMapWithFares(StubBackend backend, String phone, String password) throws Exception {
    synchronized (backend.store) {
      backend.store.peliasSearchEngine = true;
    }
    allowLocation();
    return tripMapWithFares(logIn(phone, password, HomeActivity.class));
  }

  /** The same from home, the user logged in. */
  public static MainDrawerActivity tripMapWithFares(HomeActivity home) {
    MainDrawerActivity drawer = openTripMap(home, new DeviceMap(new LatLng(10.4806, -66.9036)));
    List<AutoCompleteTextView> fields = new java.util.ArrayList<>();
    NewDestinationSelectionActivity destination = openDestinationScreen(drawer, fields);
    pickAddress(fields.get(0), "Caracas");
    pickAddress(fields.get(1), "Valencia");
    createTrip(destination, drawer);
    // the user picks the city's default vehicle type once its fare is shown
    assertTrue("fares", waitFor(() -> fleetCard(drawer, "Standard") != null));
    tap(fleetCard(drawer, "Standard"));
    assertTrue("ride now enabled", waitFor(drawer.findViewById(R.id.btnRideNow)::isEnabled));
    return drawer;
  }

  /** The trip map's fleet card of that vehicle type, once its fare is shown; else null. */
  public static View fleetCard(MainDrawerActivity drawer, String typeName) {
    android.view.ViewGroup list = drawer.findViewById(R.id.rcvMapVehicleType);
    for (int i = 0; i < list.getChildCount(); i++) {
      android.widget.TextView name = list.getChildAt(i).findViewById(R.id.nameTextView);
      android.widget.TextView fare = list.getChildAt(i).findViewById(R.id.modelTextView);
      if (name != null && typeName.contentEquals(name.getText()) && fare.getText().toString().startsWith("$")) {
        return list.getChildAt(i);
      }
    }
    return null;
  }

  /** Taps the payment way with this title in the payment method screen's list. */
  public static void pickPaymentWay(Activity screen, String title) {
    tap(paymentWayRow(screen, title).findViewById(R.id.constraintLayout));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The row of the payment way with this title in the payment method screen's list (scrolled to, as a finger would). */
  public static View paymentWayRow(Activity screen, String title) {
    androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.option_list);
    assertTrue("the payment ways", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      shadowOf(Looper.getMainLooper()).idle();
      androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
      if (row != null && title.contentEquals(((android.widget.TextView) row.itemView.findViewById(R.id.title)).getText())) {
        return row.itemView;
      }
    }
    throw new AssertionError("no payment way " + title + " listed");
  }

  /**
   * The user's cash ride: the trip map with its fares ({@link #tripMapWithFares}), the cash way
   * chosen on its payment row (the fare handed over, rounded up), and "ride now"; returns the trip
   * map once the app has taken the created trip as its own (the search for a driver is shown).
   */
  public static MainDrawerActivity requestRide(StubBackend backend, String phone, String password) throws Exception {
    return requestRide(backend, phone, password, R.string.text_cash, Journey::handCash);
  }

  /** The same with the payment way of this title, whose own screen (if it opens one) {@code pay} fills in. */
  public static MainDrawerActivity requestRide(StubBackend backend, String phone, String password, int way,
      java.util.function.Consumer<PaymentMethodActivity> pay) throws Exception {
    MainDrawerActivity drawer = tripMapWithFares(backend, phone, password);
    if (way == R.string.text_credit_card) {
      // the card way offers the user's saved Luka card, which the map asks for with the vehicle
      // types: the user opens the payment ways once the Luka host has answered and the answer is in
      String customer = PreferenceHelper.getInstance(drawer).getLukaCustomerId();
      assertTrue("saved cards asked", waitFor(() -> backend.last("luka/api/v1/tarjetacredito/servicio/" + customer) != null));
      long answered = System.currentTimeMillis() + 1000;
      waitFor(() -> System.currentTimeMillis() > answered);
    }
    PaymentMethodActivity screen = openPaymentWay(drawer, way);
    tap(screen.findViewById(R.id.accept));
    pay.accept(screen);
    rideWithThePayment(drawer, screen);
    PreferenceHelper prefs = PreferenceHelper.getInstance(drawer);
    assertTrue("the trip asked for", waitFor(() -> !android.text.TextUtils.isEmpty(prefs.getTripId())));
    return drawer;
  }

  /** The trip map's payment row opens the payment method screen, where the way with this title is tapped. */
  public static PaymentMethodActivity openPaymentWay(MainDrawerActivity drawer, int title) {
    tap(drawer.findViewById(R.id.llselectPaymentMode));
    PaymentMethodActivity screen = open(drawer, PaymentMethodActivity.class);
    pickPaymentWay(screen, screen.getString(title));
    return screen;
  }

  /** The cash way's screen: the amount to pay, as the screen states it, rounded up to whole dollars, handed over; returns it. */
  public static int handCash(Activity screen) {
    assertTrue("the cash screen", waitFor(() -> screen.findViewById(R.id.amount_input) != null));
    java.util.regex.Matcher amounts = java.util.regex.Pattern.compile("[0-9]+\\.[0-9]{2}")
        .matcher(((android.widget.TextView) screen.findViewById(R.id.igtf_message)).getText().toString().replace(",", ""));
    String last = null;
    while (amounts.find()) {
      last = amounts.group();
    }
    int cash = (int) Math.ceil(Double.parseDouble(last));
    type(screen.getWindow().getDecorView(), screen.getString(R.string.text_cash_amount_hint), String.valueOf(cash));
    tap(screen.findViewById(R.id.cont));
    return cash;
  }

  /** The way's screen closes with the payment, which the trip map takes; its request button ("ride now") is tapped. */
  public static void rideWithThePayment(MainDrawerActivity drawer, Activity screen) {
    paymentTaken(drawer, screen);
    View rideNow = drawer.findViewById(R.id.btnRideNow);
    assertTrue("ride now enabled", waitFor(rideNow::isEnabled));
    tap(rideNow);
  }

  /** The way's screen closes with the payment, which the trip map takes. */
  public static void paymentTaken(MainDrawerActivity drawer, Activity screen) {
    assertTrue("the payment screen stays", waitFor(screen::isFinishing));
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    shadowOf(drawer).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
  }

  /** The user's ride ({@link #requestRide}); the nearest driver's app accepts it (push 203) and the trip screen shows the driver. */
  public static MainDrawerActivity acceptedRide(StubBackend backend, String phone, String password) throws Exception {
    return acceptedRide(backend, phone, password, R.string.text_cash, Journey::handCash);
  }

  /** The same with the payment way of this title ({@link #requestRide(StubBackend, String, String, int, java.util.function.Consumer)}). */
  public static MainDrawerActivity acceptedRide(StubBackend backend, String phone, String password, int way,
      java.util.function.Consumer<PaymentMethodActivity> pay) throws Exception {
    MainDrawerActivity drawer = requestRide(backend, phone, password, way, pay);
    push("203");
    // the trip screen, once it shows the driver (its first status request answered)
    assertTrue("the trip screen", waitFor(() -> shown(drawer) instanceof TripFragment
        && drawer.findViewById(R.id.tvDriverName) != null && ((android.widget.TextView) drawer.findViewById(R.id.tvDriverName)).length() > 0));
    return drawer;
  }

  /** The screen the trip map's activity shows (the map, the trip, its invoice, the rating ...). */
  public static androidx.fragment.app.Fragment shown(androidx.fragment.app.FragmentActivity drawer) {
    return drawer.getSupportFragmentManager().findFragmentById(R.id.contain_frame);
  }

  /** The shown screen's sheet or dialog of that kind while it is shown, or null. */
  public static <T extends androidx.fragment.app.Fragment> T sheet(androidx.fragment.app.FragmentActivity drawer, Class<T> kind) {
    androidx.fragment.app.Fragment screen = shown(drawer);
    for (androidx.fragment.app.Fragment f : screen == null ? List.<androidx.fragment.app.Fragment>of() : screen.getChildFragmentManager().getFragments()) {
      if (kind.isInstance(f) && f.isVisible() && f.getView() != null) {
        return kind.cast(f);
      }
    }
    return null;
  }

  /** The address fields the destination screen shows, pickup first (waiting for both). */
  public static java.util.List<android.widget.AutoCompleteTextView> addressFields(Activity destination) {
    java.util.List<android.widget.AutoCompleteTextView> fields = new java.util.ArrayList<>();
    assertTrue("pickup and destination fields", waitFor(() -> {
      fields.clear();
      return addressFields(destination.getWindow().getDecorView(), fields).size() == 2;
    }));
    return fields;
  }

  /** The address fields shown under root, in their order, added to found. */
  public static java.util.List<android.widget.AutoCompleteTextView> addressFields(android.view.View root,
      java.util.List<android.widget.AutoCompleteTextView> found) {
    if (root instanceof android.widget.AutoCompleteTextView && root.getId() == com.ridery.R.id.address_et && root.isShown()) {
      found.add((android.widget.AutoCompleteTextView) root);
    }
    if (root instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
        addressFields(((android.view.ViewGroup) root).getChildAt(i), found);
      }
    }
    return found;
  }

  /** Types into an address field and picks the first suggestion, as the user does. */
  public static void pickAddress(android.widget.AutoCompleteTextView field, String text) {
    tap(field);
    field.setText(text);
    // both fields share the suggestion list: wait for this text's suggestions
    assertTrue("suggestions for " + text, waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0
        && String.valueOf(field.getAdapter().getItem(0)).contains(text)));
    tapSuggestion(field);
  }

  /** Types part of a place's name into an address field and taps the first suggestion once it reads {@code picked}. */
  public static void pickAddress(android.widget.AutoCompleteTextView field, String typed, String picked) {
    tap(field);
    field.setText(typed);
    CharSequence[] shown = new CharSequence[1];
    assertTrue("suggestions for " + typed, waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0
        && (shown[0] = ((android.widget.Filterable) field.getAdapter()).getFilter().convertResultToString(field.getAdapter().getItem(0)))
            .toString().contains(picked)));
    field.setText(shown[0], false); // the tapped suggestion replaces the typed text, as the list does
    tapSuggestion(field);
  }

  /** Taps the address field's first suggestion and waits for the screen to apply it. */
  private static void tapSuggestion(android.widget.AutoCompleteTextView field) {
    field.getOnItemClickListener().onItemClick(null, field, 0, 0);
    // the screen applies a picked place's location a second later (on a Timer), refreshing its
    // rows: the user goes on after that
    long applied = System.currentTimeMillis() + 1500;
    waitFor(() -> System.currentTimeMillis() > applied);
  }

  /** Home's service tile with that title, once the services section shows it. */
  public static View service(HomeActivity home, String title) {
    com.jalnoria.eber.refactor.modules.home.presentation.sections.services.ServicesView services =
        find(home.getWindow().getDecorView(), com.jalnoria.eber.refactor.modules.home.presentation.sections.services.ServicesView.class);
    androidx.recyclerview.widget.RecyclerView grid = services == null ? null : services.getBinding().servicesGrid;
    for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
      if (title.contentEquals(((android.widget.TextView) grid.getChildAt(i).findViewById(R.id.tvTitle)).getText())) {
        return grid.getChildAt(i);
      }
    }
    return null;
  }

  /** The first view of that type in the tree under root, or null. */
  public static <T extends android.view.View> T find(android.view.View root, Class<T> type) {
    return find(root, type, view -> true);
  }

  /** Types the text key by key into the shown field under root that has this hint, tapped first as a finger does. */
  public static void type(android.view.View root, String hint, String text) {
    EditText field = find(root, EditText.class, f -> f.isShown() && f.getHint() != null && hint.contentEquals(f.getHint()));
    assertTrue("a field shown with the hint " + hint, field != null);
    tap(field);
    field.setText("");
    for (char key : text.toCharArray()) {
      field.append(String.valueOf(key)); // key by key, as a keyboard types
    }
  }

  /** Types the text key by key into the field the screen shows with that hint. */
  public static void type(Activity screen, int hint, String text) {
    type(screen.getWindow().getDecorView(), screen.getString(hint), text);
  }

  /** The first view of that type under root that passes the test, or null. */
  public static <T extends android.view.View> T find(android.view.View root, Class<T> type, java.util.function.Predicate<T> which) {
    if (type.isInstance(root) && which.test(type.cast(root))) {
      return type.cast(root);
    }
    if (root instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
        T found = find(((android.view.ViewGroup) root).getChildAt(i), type, which);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The driver nearest Caracas centre, as the backend lists nearby drivers. */
  public static JsonObject driverNearby(StubBackend backend) throws IOException {
    return JsonParser.parseString(post(backend, "getnearbyprovider", "{\"latitude\":10.4806,\"longitude\":-66.9036}"))
        .getAsJsonObject().getAsJsonArray("providers").get(0).getAsJsonObject();
  }

  /** Whether the manifest declares the activity that the intent names: a device starts no other. */
  public static boolean declared(Intent intent) {
    return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null;
  }

  /** The app's start from the launcher: the screen it opens (the sign-in choices for a logged-out user, home for a logged-in one). */
  public static <T extends Activity> T launch() throws Exception {
    return next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
  }

  /**
   * The app's process started again from the launcher (the device's location as before) by a
   * logged-in user whose trip is running or waits on its invoice: the trip's screen that home opens.
   */
  public static MainDrawerActivity startedAgainOnTheTrip() throws Exception {
    newProcess();
    allowLocation();
    // earlier screens' intents are still queued: the launcher's is the one for home
    HomeActivity home = open(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), HomeActivity.class);
    return open(home, MainDrawerActivity.class);
  }

  /** The sign-in choices' phone field ({@code main}: the screen shown), then the phone number sent; returns the log-in activity. */
  public static Activity enterPhone(Activity main, String phone) throws Exception {
    tap(main.findViewById(R.id.llContactNumber));
    Activity login = open(main, NewLoginActivity.class);
    type(login, R.string.text_phone_no_hint, phone);
    tap(login.findViewById(R.id.btnGetOtp));
    return login;
  }

  /** The same, on to the password step that the backend's "registered" answer opens in that activity. */
  public static Activity passwordStep(Activity main, String phone) throws Exception {
    Activity login = enterPhone(main, phone);
    assertTrue("the password step", waitFor(() -> login.findViewById(R.id.etPassword) != null));
    return login;
  }

  /** The log-in of a registered user from the app's start; returns the screen of that type that the log-in opens. */
  public static <T extends Activity> T logIn(String phone, String password, Class<T> type) throws Exception {
    return logIn(launch(), phone, password, type);
  }

  /** The same from the sign-in choices shown. */
  public static <T extends Activity> T logIn(Activity main, String phone, String password, Class<T> type) throws Exception {
    Activity login = passwordStep(main, phone);
    ((EditText) login.findViewById(R.id.etPassword)).setText(password);
    tap(login.findViewById(R.id.btnLogin));
    return open(login, type);
  }
}
