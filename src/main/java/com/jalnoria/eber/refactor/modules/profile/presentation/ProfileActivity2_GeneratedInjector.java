/*
 * Contract the activity component implements to inject ProfileActivity2.
 */
package com.jalnoria.eber.refactor.modules.profile.presentation;

public interface ProfileActivity2_GeneratedInjector  {
  void injectProfileActivity2(ProfileActivity2 profileActivity2);
}
