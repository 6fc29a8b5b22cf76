/*
 * Binds the services component layout into an existing container: inflate adds the layout's views
 * to the given parent and then binds the parent itself as the root. bind looks up the content
 * layout, the services grid and the section title by id, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ServicesComponentBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever container was bound, not a view taken
     * from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView servicesGrid;

    @NonNull
    public final TextView sectionTitle;

    private ServicesComponentBinding(
        @NonNull final View root,
        @NonNull final ConstraintLayout contentLayout,
        @NonNull final RecyclerView servicesGrid,
        @NonNull final TextView sectionTitle
    ) {
        this.rootView = root;
        this.contentLayout = contentLayout;
        this.servicesGrid = servicesGrid;
        this.sectionTitle = sectionTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ServicesComponentBinding inflate(
        @NonNull final LayoutInflater inflater,
        @NonNull final ViewGroup parent
    ) {
        // Explicit null check: a null parent leaves nothing to inflate into or bind, so this fails
        // early with the parameter name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so no separate addView
        // is needed.
        inflater.inflate(R.layout.services_component_view, parent);
        // Binding parent rather than the inflated result makes getRoot return the container, and
        // the lookups search the container's descendants.
        return bind(parent);
    }

    @NonNull
    public static ServicesComponentBinding bind(@NonNull final View rootView) {
        int id;
        // Lookup order is content layout, grid, title; a failure exits the block with id naming
        // the failed lookup.
        missingId: {
            id = R.id.ctContent;
            final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.servicesGridView;
                final RecyclerView servicesGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (servicesGrid != null) {
                    id = R.id.tvSectionTitle;
                    final TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (sectionTitle != null) {
                        // rootView is kept uncast, so any view type can serve as the root.
                        return new ServicesComponentBinding(rootView, contentLayout, servicesGrid, sectionTitle);
                    }
                }
            }
            break missingId;
        }
        final String missingResourceName = rootView.getResources().getResourceName(id);
        // Example: a parent that lacks the grid id fails here with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
