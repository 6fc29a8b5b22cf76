/*
 * Binds one phone prefix list item: a ConstraintLayout root with three text views for the country
 * name, a flag and the prefix. The inflate methods build the view and hand it to bind, which looks
 * up the three children in a fixed order and fails on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhonePrefixItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView countryName;

    @NonNull
    public final TextView flag;

    @NonNull
    public final TextView prefix;

    private PhonePrefixItemBinding(
        @NonNull final ConstraintLayout rootLayout,
        @NonNull final TextView countryName,
        @NonNull final TextView flag,
        @NonNull final TextView prefix
    ) {
        this.rootLayout = rootLayout;
        this.countryName = countryName;
        this.flag = flag;
        this.prefix = prefix;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PhonePrefixItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhonePrefixItemBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Passing parent while not attaching lets the inflater build the root's layout params from
        // the parent. The addView below attaches it only on request and then needs a non-null
        // parent.
        final View root = inflater.inflate(R.layout.item_phone_prefix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhonePrefixItemBinding bind(@NonNull final View rootView) {
        int id;
        // The labeled block lets each failed lookup fall through to one shared error path, with id
        // holding the id that was not found.
        missingId: {
            // Lookups run in this order: country name, then flag, then prefix. When several views
            // are missing, the error names the first.
            id = R.id.country_name;
            final TextView countryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countryName != null) {
                id = R.id.flag;
                final TextView flag = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (flag != null) {
                    id = R.id.prefix;
                    final TextView prefix = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (prefix != null) {
                        return new PhonePrefixItemBinding((ConstraintLayout) rootView, countryName, flag, prefix);
                    }
                }
            }
            // Reached only when a lookup returned null; the successful case returns from inside
            // the block.
            break missingId;
        }
        final String missingResourceName = rootView.getResources().getResourceName(id);
        // Example: if the flag view is absent, id is the flag id here and the message ends with
        // that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
