/*
 * Produces OTPViewModel objects, which need no dependencies.
 */
package com.jalnoria.eber.refactor.modules.auth.otp.presentation.viewmodel;

import dagger.internal.Factory;

public final class OTPViewModel_Factory implements Factory<OTPViewModel> {
  @Override
  public OTPViewModel get() {
    return newInstance();
  }

  public static OTPViewModel_Factory create() {
    // Returns the single shared factory; the holder class loads only on first use, which gives
    // lazy, thread-safe initialization.
    return InstanceHolder.INSTANCE;
  }

  public static OTPViewModel newInstance() {
    return new OTPViewModel();
  }

  private static final class InstanceHolder {
    private static final OTPViewModel_Factory INSTANCE = new OTPViewModel_Factory();
  }
}
