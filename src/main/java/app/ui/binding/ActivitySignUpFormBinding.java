/*
 * Binds the sign-up form layout, a LinearLayout root holding one fragment container, to typed
 * fields. inflate builds the view tree and passes it to bind, which looks up the container and
 * fails fast if it is absent. getRoot then hands back the root that bind cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.ridery.R;

public final class ActivitySignUpFormBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FragmentContainerView mainContainer;

    private ActivitySignUpFormBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull FragmentContainerView mainContainer
    ) {
        this.rootLayout = rootLayout;
        this.mainContainer = mainContainer;
    }

    @NonNull
    public static ActivitySignUpFormBinding bind(@NonNull View rootView) {
        int id = R.id.main_container;
        // findChildViewById searches below the root, so the container must be a descendant of the
        // root view, not the root itself.
        FragmentContainerView mainContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);

        // A missing container throws NullPointerException with the full resource name, so a layout
        // edit that drops or renames the id fails at bind time and not on first use.
        if (mainContainer == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new ActivitySignUpFormBinding((LinearLayout) rootView, mainContainer);
    }

    @NonNull
    public static ActivitySignUpFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignUpFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToParent false still lets parent supply layout params, and
        // attaching by hand afterwards means bind always receives the inflated root. When
        // attachToParent is true, parent must be non-null.
        View view = inflater.inflate(R.layout.activity_sign_up_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
