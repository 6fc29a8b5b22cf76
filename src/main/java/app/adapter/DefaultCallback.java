/*
 * An empty implementation of app.callback.Callback that adds no members of its own.
 */
package app.adapter;

public class DefaultCallback implements app.callback.Callback {
}
