/*
 * Abstract data-binding type for layout_booking_list_empty, exposing four child views: a
 * MyFontButton, an ImageView and two MyTitleFontTextView texts. Its static inflate and bind
 * methods hand the layout id to ViewDataBinding, which builds the concrete binding for that layout
 * and returns it typed as NoItemBinding. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take the component explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

/**
 * Data-binding base for R.layout.layout_booking_list_empty: the empty state of the bookings list with its call-to-action button.
 */
public abstract class NoItemBinding extends ViewDataBinding {

    @NonNull
    public final com.jalnoria.eber.components.MyFontButton button;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final com.jalnoria.eber.components.MyTitleFontTextView messageText;

    @NonNull
    public final com.jalnoria.eber.components.MyTitleFontTextView titleText;

    /**
     * Only stores the views. bindingComponent, root and localFieldCount go straight to
     * ViewDataBinding, which keeps the root view.
     */
    protected NoItemBinding(Object bindingComponent, View root, int localFieldCount, com.jalnoria.eber.components.MyFontButton button, android.widget.ImageView icon, com.jalnoria.eber.components.MyTitleFontTextView messageText, com.jalnoria.eber.components.MyTitleFontTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.icon = icon;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @NonNull
    public static NoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the library adds the new view to root, so root must be non-null
        // in that case.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The explicit type witness lets inflateInternal return NoItemBinding without a cast.
        return ViewDataBinding.<NoItemBinding>inflateInternal(inflater, R.layout.layout_booking_list_empty, root,
                attachToRoot, component);
    }

    @NonNull
    public static NoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the view comes back detached and without a parent's
        // layout params.
        return ViewDataBinding.<NoItemBinding>inflateInternal(inflater, R.layout.layout_booking_list_empty, null, false,
                component);
    }

    public static NoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the base type. The view passed
        // in should be the root of a layout_booking_list_empty tree.
        return (NoItemBinding) bind(component, view, R.layout.layout_booking_list_empty);
    }
}
