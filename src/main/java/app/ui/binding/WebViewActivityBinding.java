/*
 * Wraps the activity_web_view layout and exposes its WebView plus the root view under two fields.
 * inflate creates the tree and passes it to bind. bind requires only the webview child and throws,
 * naming its id, when that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class WebViewActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, because bind passes the root for both.
     */
    public final ConstraintLayout rootLayout;
    public final WebView webView;

    private WebViewActivityBinding(ConstraintLayout rootView, ConstraintLayout rootLayout,
                                   WebView webView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WebViewActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent and no attach.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WebViewActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                 @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root is returned; passing attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WebViewActivityBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.webview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Passes the root twice, once as the private root and once as rootLayout; the cast
            // fails if the root is not a ConstraintLayout.
            return new WebViewActivityBinding((ConstraintLayout) rootView,
                    (ConstraintLayout) rootView, webView);
        }
        // webview is the only id checked, so the message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
