/*
 * Wraps the toolbar_app_single layout: a ConstraintLayout root with a navigation icon, a second
 * icon and a title text view, each found by id. inflate builds the layout without attaching it,
 * attaches it on request, then calls bind. bind checks the three ids in order and throws, naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

/**
 * The type Toolbar app single binding.
 */
public final class ToolbarAppSingleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icNav;

    @NonNull
    public final ImageView imgAuthenticateIcon;

    @NonNull
    public final TextView tvToolbarTitle;

    private ToolbarAppSingleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icNav,
            @NonNull ImageView imgAuthenticateIcon, @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.icNav = icNav;
        this.imgAuthenticateIcon = imgAuthenticateIcon;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarAppSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the toolbar is inflated standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarAppSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_app_single, parent, false);
        // When attachToParent is true, parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarAppSingleBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the id that failed.
        missingId: {
            id = R.id.icNav;
            // The icon's class must match ImageView, or the assignment throws ClassCastException.
            ImageView icNav = ViewBindings.findChildViewById(rootView, id);
            if (icNav == null) {
                break missingId;
            }

            id = R.id.imgAuthenticateIcon;
            ImageView imgAuthenticateIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgAuthenticateIcon == null) {
                break missingId;
            }

            id = R.id.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // The root is not looked up but cast, so a root of another layout class fails here
            // after all three lookups.
            return new ToolbarAppSingleBinding((ConstraintLayout) rootView, icNav,
                    imgAuthenticateIcon, tvToolbarTitle);
        }
        // Example: if only tvToolbarTitle is missing, both icon lookups pass, id holds
        // R.id.tvToolbarTitle, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
