package com.jalnoria.eber.refactor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshableLiveDataTest {

  /** An update that ends with loading turned off (nothing to load yet) lets the next refresh start. */
  @Test
  public void anUpdateEndedByLoadingOffLetsTheNextRefreshRun() {
    int[] runs = {0};
    RefreshableLiveData<String> data = new RefreshableLiveData<String>() {
      @Override
      protected void onRefresh(Updater<String> updater) {
        runs[0]++;
        updater.setLoading(false);
      }
    };
    assertTrue(data.refresh());
    assertTrue(data.refresh());
    assertEquals(2, runs[0]);
  }
}
