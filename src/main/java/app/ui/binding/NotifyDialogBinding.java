/*
 * Wraps the notify_dialog_layout view tree and exposes its accept text, top icon and title as
 * fields. inflate creates the tree and passes it to bind, and bind can also be used on an existing
 * root. Either way, bind requires all three children and a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class NotifyDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView acceptText;
    public final ImageView iconTop;
    public final TextView titleText;

    private NotifyDialogBinding(ConstraintLayout rootView, TextView acceptText, ImageView iconTop,
                                TextView titleText) {
        this.rootView = rootView;
        this.acceptText = acceptText;
        this.iconTop = iconTop;
        this.titleText = titleText;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NotifyDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NotifyDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                              @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root is returned, while the parent only supplies
        // layout params. Passing attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.notify_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NotifyDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.accept;
            TextView acceptText = ViewBindings.findChildViewById(rootView, id);
            if (acceptText == null) {
                break missingId;
            }
            id = R.id.icon_top;
            ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
            if (iconTop == null) {
                break missingId;
            }
            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all three views were found; the cast fails if the root is not a
            // ConstraintLayout.
            return new NotifyDialogBinding((ConstraintLayout) rootView, acceptText, iconTop,
                    titleText);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
