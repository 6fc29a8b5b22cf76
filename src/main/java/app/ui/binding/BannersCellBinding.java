/*
 * Declares the two views of R.layout.item_banners_component_view. The class is abstract, so the
 * instances its static methods return come from the data-binding library, which builds the binding
 * registered for that layout id. The overloads without a component pass DataBindingUtil's default
 * component.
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
 * Data-binding base for R.layout.item_banners_component_view: one banner image in a card.
 */
public abstract class BannersCellBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView ctContent;

    @NonNull
    public final android.widget.ImageView imgBanner;

    /**
     * localFieldCount is the number of observable fields the subclass watches, handed on to
     * ViewDataBinding.
     */
    protected BannersCellBinding(Object bindingComponent, View root, int localFieldCount, androidx.cardview.widget.CardView ctContent, android.widget.ImageView imgBanner) {
        super(bindingComponent, root, localFieldCount);
        this.ctContent = ctContent;
        this.imgBanner = imgBanner;
    }

    @NonNull
    public static BannersCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannersCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates through the data-binding library, attaching to root only when attachToRoot is
        // true.
        return ViewDataBinding.<BannersCellBinding>inflateInternal(inflater, R.layout.item_banners_component_view, root,
                attachToRoot, component);
    }

    @NonNull
    public static BannersCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannersCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the view is returned unattached and no parent layout params are
        // applied.
        return ViewDataBinding.<BannersCellBinding>inflateInternal(inflater, R.layout.item_banners_component_view, null, false,
                component);
    }

    public static BannersCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BannersCellBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, naming this layout's id so the library builds its
        // binding, then casts the result to this type.
        return (BannersCellBinding) bind(component, view, R.layout.item_banners_component_view);
    }
}
