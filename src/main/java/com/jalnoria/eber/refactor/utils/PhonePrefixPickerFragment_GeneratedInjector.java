/*
 * Lets the Hilt base class inject fields into a PhonePrefixPickerFragment.
 */
package com.jalnoria.eber.refactor.utils;

public interface PhonePrefixPickerFragment_GeneratedInjector {
    void injectPhonePrefixPickerFragment(PhonePrefixPickerFragment phonePrefixPickerFragment);
}
