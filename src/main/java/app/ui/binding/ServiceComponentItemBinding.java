/*
 * Holds the four views of the service component item layout (root layout, service icon, arrow icon
 * and title text) and the factories that create or attach a binding for it. All factories route
 * through the data binding runtime with the same layout resource and cast the result to this type.
 * The class declares no bindable variables, so callers fill the views directly through the public
 * fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

/**
 * Abstract because the runtime supplies the concrete subclass for this layout; this class only
 * stores the view references.
 */
public abstract class ServiceComponentItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView serviceIcon;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView titleText;

    /**
     * The fields are final and assigned once, from views the subclass has already found.
     */
    protected ServiceComponentItemBinding(
        @Nullable final Object bindingComponent,
        @NonNull final View root,
        final int localFieldCount,
        @NonNull final ConstraintLayout rootLayout,
        @NonNull final ImageView serviceIcon,
        @NonNull final ImageView arrowIcon,
        @NonNull final TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.serviceIcon = serviceIcon;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
    }

    @NonNull
    public static ServiceComponentItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Default component and no parent: the root is created detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServiceComponentItemBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Delegates with the default binding component; passing attachToParent as true adds the
        // root to parent during inflation.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServiceComponentItemBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent,
        @Nullable final Object component
    ) {
        // inflateInternal inflates this layout and returns the runtime's binding for it, which the
        // cast assumes is this type.
        return (ServiceComponentItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_service_component_view, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static ServiceComponentItemBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final Object component
    ) {
        return (ServiceComponentItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_service_component_view, null, false, component);
    }

    /**
     * For an already inflated root of this layout; the runtime picks the binding class from the
     * layout id.
     */
    public static ServiceComponentItemBinding bind(@NonNull final View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServiceComponentItemBinding bind(
        @NonNull final View root,
        @Nullable final Object component
    ) {
        // Same lookup with an explicit component. The layout id passed must be the one the root
        // was inflated from for the cast to hold.
        return (ServiceComponentItemBinding) ViewDataBinding.bind(component, root, R.layout.item_service_component_view);
    }
}
