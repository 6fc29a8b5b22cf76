package app.callback;

/**
 * A callback that asks nothing of its implementers; {@link app.adapter.DefaultCallback} is its
 * plain form.
 */
public interface Callback {
}
