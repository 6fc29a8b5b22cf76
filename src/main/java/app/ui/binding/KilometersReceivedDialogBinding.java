/*
 * Binds the kilometers-received dialog layout, a ConstraintLayout root with an icon, a top line
 * and a message text, to typed fields. bind looks up the three children in order and either builds
 * the binding or throws for the first one that is missing. The inflate overloads inflate the
 * layout and delegate to bind.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.ridery.R;

public final class KilometersReceivedDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final View lineTop;

    @NonNull
    public final TextView messageText;

    private KilometersReceivedDialogBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imgIcon,
            @NonNull View lineTop,
            @NonNull TextView messageText
    ) {
        this.rootLayout = rootLayout;
        this.imgIcon = imgIcon;
        this.lineTop = lineTop;
        this.messageText = messageText;
    }

    @NonNull
    public static KilometersReceivedDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds that view's
        // id and the error after the nested checks names it. For example, with the icon and line
        // present but no tvMessage, the message names tvMessage.
        int id = R.id.imgIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {

            id = R.id.lineTop;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line != null) {

                id = R.id.tvMessage;
                TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (text != null) {

                    // The root is cast without a check, so bind must receive the ConstraintLayout
                    // root of this layout.
                    return new KilometersReceivedDialogBinding(
                            (ConstraintLayout) rootView,
                            icon,
                            line,
                            text
                    );
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static KilometersReceivedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KilometersReceivedDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached so that bind always gets the layout's own root. When attachToParent
        // is true, parent must be non-null.
        View view = inflater.inflate(
                R.layout.fragment_kilometers_recived_dialog,
                parent,
                false
        );

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
