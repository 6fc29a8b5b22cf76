/*
 * Static wrappers that call Glide.with for a context, view, fragment or activity and cast the
 * returned manager to GlideRequests. The cast throws ClassCastException if the manager is not a
 * GlideRequests.
 */
package app.util;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideUtil {

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }

    public static GlideRequests with(androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(androidx.fragment.app.FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

}
