package com.jalnoria.eber;

import backend.StubBackend;
import org.junit.After;
import org.junit.Before;

/** A test of the app against the backend stand-in: started, with the app pointed at it, before each test; stopped after. */
public abstract class BackendTest {
  protected StubBackend backend;

  @Before
  public void startBackend() throws Exception {
    backend = Journey.startBackend();
  }

  @After
  public void stopBackend() {
    backend.stop();
  }
}
