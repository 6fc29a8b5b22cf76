/*
 * Declares the callback that fills PollActivity's injected members.
 */
package com.jalnoria.eber.refactor.modules.polls.presentation;

public interface PollActivity_GeneratedInjector {
  void injectPollActivity(PollActivity pollActivity);
}
