/*
 * Wraps the fragment_liveness_detection layout in a ViewBinding over a CoordinatorLayout root,
 * exposing its app bar, back image, camera button, progress bar and three text views. bind
 * resolves each child by id and fails on the first absent one. The inflate overloads inflate the
 * layout detached, optionally add it to the parent and then call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLivenessDetectionBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final ImageView backButton;
    public final Button goToCameraButton;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final TextView resultText;
    /**
     * The same object bind receives as view; getRoot returns it typed as CoordinatorLayout.
     */
    private final CoordinatorLayout root;
    public final TextView titleText;

    private FragmentLivenessDetectionBinding(CoordinatorLayout root, AppBarLayout appBar, ImageView backButton, Button goToCameraButton, TextView messageText, ProgressBar progressBar, TextView resultText, TextView titleText) {
        this.root = root;
        this.appBar = appBar;
        this.backButton = backButton;
        this.goToCameraButton = goToCameraButton;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.resultText = resultText;
        this.titleText = titleText;
    }

    /**
     * Lookups run in a fixed order: app bar, back, camera button, message, progress, result,
     * title. Each lookup sits inside the previous non-null check. Because id is reassigned before
     * every lookup, a layout lacking both message and result reports message, the earlier one.
     */
    public static FragmentLivenessDetectionBinding bind(View view) {
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                id = R.id.go_to_camera;
                Button goToCameraButton = (Button) ViewBindings.findChildViewById(view, id);
                if (goToCameraButton != null) {
                    id = R.id.message;
                    TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (messageText != null) {
                        id = R.id.progress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            id = R.id.result;
                            TextView resultText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (resultText != null) {
                                // The view with id R.id.title is exposed as titleText.
                                id = R.id.title;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    return new FragmentLivenessDetectionBinding((CoordinatorLayout) view, appBarLayout, backButton, goToCameraButton, messageText, progressBar, resultText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception is a NullPointerException carrying "Missing required view with ID: " plus
        // the full resource name of the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentLivenessDetectionBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the returned root has no parent.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentLivenessDetectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_liveness_detection, viewGroup, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so viewGroup must be non-null then.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
