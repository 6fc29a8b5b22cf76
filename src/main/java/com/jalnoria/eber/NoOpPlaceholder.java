/*
 * Empty final class with no fields or methods.
 */
package com.jalnoria.eber;

public final class NoOpPlaceholder {

}
