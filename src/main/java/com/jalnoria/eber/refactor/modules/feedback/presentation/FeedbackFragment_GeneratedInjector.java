/*
 * Declares one method that takes a FeedbackFragment to inject into it.
 */
package com.jalnoria.eber.refactor.modules.feedback.presentation;

public interface FeedbackFragment_GeneratedInjector {
  void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
