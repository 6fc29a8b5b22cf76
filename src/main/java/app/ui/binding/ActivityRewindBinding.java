/*
 * Turns the rewind screen's layout into an object holding typed references to its image view and
 * web view, with a ConstraintLayout as root. inflate builds the view tree and hands it to bind,
 * which looks up each required child by id, so callers get either a complete binding or an
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class ActivityRewindBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved under the id image, which does not share this field's name.
     */
    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final WebView webView;

    private ActivityRewindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
        @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRewindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewindBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so layout parameters still come from parent while
        // attachment happens explicitly below; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_rewind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRewindBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it holding the first view that was not
        // found, and the message below names that view.
        missingId: {
            id = R.id.image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.wvRewind;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root itself is cast, so a layout whose root is not a ConstraintLayout throws
            // ClassCastException here instead of the missing-view error.
            return new ActivityRewindBinding((ConstraintLayout) rootView, ivImage, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
