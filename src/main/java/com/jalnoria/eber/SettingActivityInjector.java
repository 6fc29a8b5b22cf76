package com.jalnoria.eber;

/**
 * The app component implements this so SettingActivity receives its members.
 */
public interface SettingActivityInjector {
  /**
   * Injects the members into {@link com.jalnoria.eber.SettingActivity}.
   */
  void injectSettingActivity(SettingActivity settingActivity);
}
