package com.jalnoria.eber;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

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
   * The Luka SDK keeps its first start for the process, with the Luka host of the backend that was
   * set then: the application starts it again, as it does when it is created, for this test's backend.
   */
  public static void restartLuka() throws Exception {
    java.lang.reflect.Field instance = com.obtafen.lukasdk.Luka.class.getDeclaredField("sInstance");
    instance.setAccessible(true);
    instance.set(null, null);
    com.obtafen.lukasdk.Luka.initialize(org.robolectric.RuntimeEnvironment.getApplication());
  }

  /** Runs the main looper (and lets background threads work) until the condition holds or ~25 s pass. */
  public static boolean waitFor(BooleanSupplier condition) {
    for (int i = 0; i < 400; i++) {
      if (condition.getAsBoolean()) {
        return true;
      }
      shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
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
    Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }
}
