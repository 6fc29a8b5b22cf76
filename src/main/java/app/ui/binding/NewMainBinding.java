/*
 * Holds the root LinearLayout of the main activity layout and the fragment container inside it,
 * created either by inflating that layout or by binding an existing root. Both inflate paths end
 * in bind, which looks up the container and fails at once if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FragmentContainerView mainContainer;

    private NewMainBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final FragmentContainerView mainContainer
    ) {
        this.rootLayout = rootLayout;
        this.mainContainer = mainContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NewMainBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewMainBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Inflates without attaching, so the parent only supplies layout params. Attaching is done
        // by addView below, which needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_new_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewMainBinding bind(@NonNull final View rootView) {
        final int id = R.id.main_container;
        // findChildViewById searches the descendants of rootView and yields null when no view has
        // this id.
        final FragmentContainerView mainContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (mainContainer == null) {
            final String missingResourceName = rootView.getResources().getResourceName(id);
            // Names the missing id by its resource name, so a layout mismatch fails with a clear
            // message at bind time rather than as a later null dereference.
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new NewMainBinding((LinearLayout) rootView, mainContainer);
    }
}
