/*
 * Wraps a custom toolbar layout whose root view is itself the Toolbar, exposing its support
 * button, left and right buttons, chat texts, icon and title. inflate builds the layout and passes
 * it to bind. bind casts the root, then resolves eight child views by id. It returns a binding
 * only when all eight are present and otherwise throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;

public final class ToolbarAppCustomBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    /**
     * The same object as the private rootView, since both are taken from the inflated root.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FloatingActionButton fabSupport;

    /**
     * Looked up under btnToolBar, while btnToolbarRight uses btnToolBar1; these field names do not
     * match their ids.
     */
    @NonNull
    public final MyFontButton btnToolbarLeft;

    @NonNull
    public final MyFontButton btnToolbarRight;

    @NonNull
    public final TextView tvTripChat;

    @NonNull
    public final TextView tvTripTextChat;

    @NonNull
    public final ImageView ivToolbarIcon;

    @NonNull
    public final TextView tvNameChat;

    @NonNull
    public final MyAppTitleFontTextView tvToolbarTitle;

    private ToolbarAppCustomBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
        @NonNull FloatingActionButton fabSupport, @NonNull MyFontButton btnToolbarLeft,
        @NonNull MyFontButton btnToolbarRight, @NonNull TextView tvTripChat,
        @NonNull TextView tvTripTextChat, @NonNull ImageView ivToolbarIcon,
        @NonNull TextView tvNameChat, @NonNull MyAppTitleFontTextView tvToolbarTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.fabSupport = fabSupport;
        this.btnToolbarLeft = btnToolbarLeft;
        this.btnToolbarRight = btnToolbarRight;
        this.tvTripChat = tvTripChat;
        this.tvTripTextChat = tvTripTextChat;
        this.ivToolbarIcon = ivToolbarIcon;
        this.tvNameChat = tvNameChat;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarAppCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarAppCustomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself; with attachToParent true, parent must be non-null
        // or addView fails.
        View root = inflater.inflate(R.layout.toolbar_app_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarAppCustomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a Toolbar throws
            // ClassCastException instead of the missing-view error.
            Toolbar toolbar = (Toolbar) rootView;

            // id is assigned before each search so that a break leaves the failing id for the
            // message. For example, if btnToolBar1 is missing, the message names it even though
            // btnSupport and btnToolBar were found.
            id = R.id.btnSupport;
            FloatingActionButton fabSupport = ViewBindings.findChildViewById(rootView, id);
            if (fabSupport == null) {
                break missingId;
            }

            id = R.id.btnToolBar;
            MyFontButton btnToolbarLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnToolbarLeft == null) {
                break missingId;
            }

            id = R.id.btnToolBar1;
            MyFontButton btnToolbarRight = ViewBindings.findChildViewById(rootView, id);
            if (btnToolbarRight == null) {
                break missingId;
            }

            id = R.id.idTripChat;
            TextView tvTripChat = ViewBindings.findChildViewById(rootView, id);
            if (tvTripChat == null) {
                break missingId;
            }

            id = R.id.idTripTextChat;
            TextView tvTripTextChat = ViewBindings.findChildViewById(rootView, id);
            if (tvTripTextChat == null) {
                break missingId;
            }

            id = R.id.ivToolbarIcon;
            ImageView ivToolbarIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarIcon == null) {
                break missingId;
            }

            id = R.id.nameChat;
            TextView tvNameChat = ViewBindings.findChildViewById(rootView, id);
            if (tvNameChat == null) {
                break missingId;
            }

            id = R.id.tvToolbarTitle;
            MyAppTitleFontTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            return new ToolbarAppCustomBinding((Toolbar) rootView, toolbar, fabSupport, btnToolbarLeft, btnToolbarRight, tvTripChat, tvTripTextChat, ivToolbarIcon, tvNameChat, tvToolbarTitle);
        }
        // getResourceName converts the numeric id into its full resource name; any missing child
        // is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
