/*
 * Empty final class with no members.
 */
package com.jalnoria.eber.fragments;

public final class HiltFragmentModule
{
}
