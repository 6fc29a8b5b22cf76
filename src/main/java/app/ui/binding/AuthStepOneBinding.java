/*
 * Wraps the inflated fragment_auth_step_one layout and exposes its nine required child views as
 * final fields. Callers either let inflate create the view tree or hand an existing root to bind.
 * Both routes end in bind, which finds every child by id and builds the instance only when all are
 * present. getRoot returns the ConstraintLayout root so a fragment or dialog can attach it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class AuthStepOneBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; it is the same object getRoot returns.
     */
    private final ConstraintLayout rootView;

    public final Button btnContinue;
    public final Button btnTakeAgain;
    public final Button btnTakePicture;
    public final ImageView authImage;
    public final ImageView backImage;
    public final ImageView previewImage;
    public final TextView skipText;
    public final TextView stepOneText;
    public final TextView stepOneMessageText;

    /**
     * Private, so instances come only from bind, which passes only views it has already checked
     * are non-null.
     */
    private AuthStepOneBinding(ConstraintLayout rootView, Button btnContinue, Button btnTakeAgain,
                               Button btnTakePicture, ImageView authImage, ImageView backImage,
                               ImageView previewImage, TextView skipText, TextView stepOneText,
                               TextView stepOneMessageText) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnTakeAgain = btnTakeAgain;
        this.btnTakePicture = btnTakePicture;
        this.authImage = authImage;
        this.backImage = backImage;
        this.previewImage = previewImage;
        this.skipText = skipText;
        this.stepOneText = stepOneText;
        this.stepOneMessageText = stepOneMessageText;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AuthStepOneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AuthStepOneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                             @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout's own root
        // rather than the parent; the parent still supplies layout params. Passing attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_auth_step_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AuthStepOneBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }
            id = R.id.btnTakeAgain;
            Button btnTakeAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnTakeAgain == null) {
                break missingId;
            }
            id = R.id.btnTakePicture;
            Button btnTakePicture = ViewBindings.findChildViewById(rootView, id);
            if (btnTakePicture == null) {
                break missingId;
            }
            id = R.id.ivAuthentication;
            ImageView authImage = ViewBindings.findChildViewById(rootView, id);
            if (authImage == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.ivPreview;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.tvSkip;
            TextView skipText = ViewBindings.findChildViewById(rootView, id);
            if (skipText == null) {
                break missingId;
            }
            id = R.id.tvStepOne;
            TextView stepOneText = ViewBindings.findChildViewById(rootView, id);
            if (stepOneText == null) {
                break missingId;
            }
            id = R.id.tvStepOneMessage;
            TextView stepOneMessageText = ViewBindings.findChildViewById(rootView, id);
            if (stepOneMessageText == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the given root is not a ConstraintLayout.
            return new AuthStepOneBinding((ConstraintLayout) rootView, btnContinue, btnTakeAgain,
                    btnTakePicture, authImage, backImage, previewImage, skipText, stepOneText,
                    stepOneMessageText);
        }
        // getResourceName turns the numeric id left by the failed lookup into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
