/*
 * Callback with one required result method and two optional no-op failure hooks.
 */
package app.util;

public interface ResultCallback<T> {
    void onResult(T result);
    default void onFailure(Throwable throwable) {
    }
    default void onError(String reason) {
    }
}
