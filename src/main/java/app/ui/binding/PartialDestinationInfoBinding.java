/*
 * Abstract data-binding type for partial_destination_info, with two text views and three
 * variables: title, subtitle and highlighted. The setters are abstract, while the getters read the
 * protected fields mTitle, mSubtitle and mHighlighted, so a getter returns only what a concrete
 * setter stored there. inflate and bind hand the layout id to ViewDataBinding, which creates the
 * concrete binding. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Data-binding base for R.layout.partial_destination_info: a title over a subtitle, highlighted or not.
 */
public abstract class PartialDestinationInfoBinding extends ViewDataBinding {

    @NonNull
    public final com.jalnoria.eber.components.MyTitleFontTextView titleView;

    @NonNull
    public final com.jalnoria.eber.components.MyFontTextView subtitleView;

    /**
     * Null until something writes it, since Java starts object fields at null, and getTitle then
     * returns that null.
     */
    @Nullable
    protected String mTitle;

    @Nullable
    protected String mSubtitle;

    /**
     * A boxed Boolean, so null (never set) stays distinct from false.
     */
    @Nullable
    protected Boolean mHighlighted;

    protected PartialDestinationInfoBinding(Object bindingComponent, View root, int localFieldCount, com.jalnoria.eber.components.MyTitleFontTextView titleView, com.jalnoria.eber.components.MyFontTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Abstract, so the concrete binding decides how a new title reaches the views; null is
     * accepted.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setHighlighted(@Nullable Boolean highlighted);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    @Nullable
    public Boolean getHighlighted() {
        // Can return null. Unboxing the result straight into a boolean then throws a
        // NullPointerException.
        return mHighlighted;
    }

    @NonNull
    public static PartialDestinationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default component. attachToRoot true needs a non-null root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartialDestinationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PartialDestinationInfoBinding>inflateInternal(inflater, R.layout.partial_destination_info, root,
                attachToRoot, component);
    }

    @NonNull
    public static PartialDestinationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartialDestinationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflate: no parent and no attaching.
        return ViewDataBinding.<PartialDestinationInfoBinding>inflateInternal(inflater, R.layout.partial_destination_info, null, false,
                component);
    }

    public static PartialDestinationInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PartialDestinationInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding returned by the library's bind. The view should be the root of
        // a partial_destination_info tree.
        return (PartialDestinationInfoBinding) bind(component, view, R.layout.partial_destination_info);
    }
}
