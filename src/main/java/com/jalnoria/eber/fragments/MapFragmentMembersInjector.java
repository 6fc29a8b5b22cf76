/*
 * Dagger members injector that sets MapFragment's amplitudeHelper field. The generated component
 * either calls injectMembers or uses the static injectAmplitudeHelper directly. Each injectMembers
 * call asks the provider for an instance, so scoping depends on the provider.
 */
package com.jalnoria.eber.fragments;

import com.jalnoria.eber.refactor.utils.amplitude.AmplitudeHelper;

import javax.inject.Provider;

public final class MapFragmentMembersInjector
  implements dagger.MembersInjector<MapFragment>
{
  private final Provider<AmplitudeHelper> amplitudeHelperProvider;

  public MapFragmentMembersInjector(Provider<AmplitudeHelper> amplitudeHelperProvider)
  {
    this.amplitudeHelperProvider = amplitudeHelperProvider;
  }

  @Override
  public void injectMembers(MapFragment instance)
  {
    // Gets the value from the provider at injection time, not in the constructor.
    injectAmplitudeHelper(instance, amplitudeHelperProvider.get());
  }

  public static dagger.MembersInjector<MapFragment> create(Provider<AmplitudeHelper> amplitudeHelperProvider)
  {
    return new MapFragmentMembersInjector(amplitudeHelperProvider);
  }

  /**
   * Static so generated code can assign the field without building an injector. It writes the
   * value with no null check.
   */
  public static void injectAmplitudeHelper(MapFragment instance, AmplitudeHelper amplitudeHelper)
  {
    instance.amplitudeHelper = amplitudeHelper;
  }
}
