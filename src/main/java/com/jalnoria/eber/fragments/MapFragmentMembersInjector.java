package com.jalnoria.eber.fragments;

import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;

public final class MapFragmentMembersInjector
  implements dagger.MembersInjector<MapFragment>
{
  /**
   * Writes the field directly, so amplitudeHelper must stay non-private in MapFragment.
   */
  public static void injectAmplitudeHelper(MapFragment paramMapFragment, AmplitudeHelper paramAmplitudeHelper)
  {
    paramMapFragment.amplitudeHelper = paramAmplitudeHelper;
  }
}
