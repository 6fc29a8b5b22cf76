package com.jalnoria.eber.refactor.modules.trip.presentation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The trip screen's Luka card charge (TripFragment.chargeLukaPay, and the card list it looks the
 * card up in) hands its errors to this handler; no screen passes it a card today, so the handler
 * is run alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LukaPayErrorHandlerTest {
  @Test
  public void aFailedCardChargeIsToldToTheUser() {
    LukaPayErrorHandlerKt.getLukaPayErrorHandler().invoke(new IllegalStateException("The card was declined"));
    assertEquals("The card was declined", ShadowToast.getTextOfLatestToast());
  }
}
