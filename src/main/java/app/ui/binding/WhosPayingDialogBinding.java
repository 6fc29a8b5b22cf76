/*
 * Wraps whos_paying_dialog_layout and exposes an image and three text views. inflate creates the
 * tree and hands it to bind. bind finds each child by id in the order imageView7, receive, send,
 * textView6 and builds the binding only when all four exist; otherwise it throws and names the
 * first missing id.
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

public final class WhosPayingDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView image;
    public final TextView receiveText;
    public final TextView sendText;
    public final TextView textView;

    /**
     * Private, so instances come only from bind, with every view non-null.
     */
    private WhosPayingDialogBinding(ConstraintLayout rootView, ImageView image,
                                    TextView receiveText, TextView sendText, TextView textView) {
        this.rootView = rootView;
        this.image = image;
        this.receiveText = receiveText;
        this.sendText = sendText;
        this.textView = textView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WhosPayingDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller places the root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WhosPayingDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                  @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the dialog root. addView runs only when attachToParent is
        // true, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.whos_paying_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WhosPayingDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.imageView7;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.receive;
            TextView receiveText = ViewBindings.findChildViewById(rootView, id);
            if (receiveText == null) {
                break missingId;
            }
            id = R.id.send;
            TextView sendText = ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }
            id = R.id.textView6;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached when all four views are found; the root must be a ConstraintLayout for the
            // cast to succeed.
            return new WhosPayingDialogBinding((ConstraintLayout) rootView, image, receiveText,
                    sendText, textView);
        }
        // Gets the resource name of the missing view's id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
