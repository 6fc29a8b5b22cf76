package com.jalnoria.eber;

import android.os.Looper;
import app.util.AppUtils;
import backend.StubBackend;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A test of the app against the backend stand-in: started, with the app pointed at it, before each test; stopped after.
 * Each test starts as a new process of the app would (Journey.newProcess).
 * An exception that reaches the main thread's uncaught handler (a coroutine's or RxJava's, which the runner would
 * only print) fails the test, as it would crash the app on a device. The application is created when the test first
 * asks for it, after the backend is pointed at (the SDKs the application starts keep the hosts they start with).
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class BackendTest {
  protected StubBackend backend;
  private final List<Throwable> mainThreadCrashes = new CopyOnWriteArrayList<>();

  @Before
  public void startBackend() throws Exception {
    Looper.getMainLooper().getThread().setUncaughtExceptionHandler((thread, e) -> mainThreadCrashes.add(e));
    backend = Journey.startBackend();
    Journey.newProcess();
  }

  @After
  public void stopBackend() {
    Looper.getMainLooper().getThread().setUncaughtExceptionHandler(null);
    // the app keeps its one progress dialog in a static field: it goes with this test's windows
    AppUtils.hideProgressDialog();
    backend.stop();
    if (!mainThreadCrashes.isEmpty()) {
      throw new AssertionError("the main thread crashed", mainThreadCrashes.get(0));
    }
  }
}
