/*
 * Declares the Dagger injection entry point for CredicardDebitFormFragment.
 */
package com.jalnoria.eber.fragments;

public interface DebitFormInjector {
  void injectDebitForm(CredicardDebitFormFragment credicardDebitFormFragment);
}
