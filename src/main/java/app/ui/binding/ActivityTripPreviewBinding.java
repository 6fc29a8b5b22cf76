/*
 * Declares the data-binding class for the activity_trip_preview layout: it holds the map
 * container, the map view and a title variable that a concrete subclass applies. Every static
 * factory ends in ViewDataBinding.bind or inflateInternal with that layout id. The non-deprecated
 * factories pass DataBindingUtil.getDefaultComponent() as the component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.CustomEventMapView;
import com.ridery.R;

public abstract class ActivityTripPreviewBinding extends ViewDataBinding {
    public final FrameLayout mapContainer;
    public final CustomEventMapView mapView;
    /**
     * Protected so a subclass's setTitle can store it; this class declares no getter for it.
     */
    protected String title;

    /**
     * Subclasses pass the views they have already found; localFieldCount goes straight to
     * ViewDataBinding unchanged.
     */
    protected ActivityTripPreviewBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout mapContainer, CustomEventMapView mapView) {
        super(bindingComponent, view, localFieldCount);
        this.mapContainer = mapContainer;
        this.mapView = mapView;
    }

    @Deprecated
    public static ActivityTripPreviewBinding bindWith(View view, Object bindingComponent) {
        // The cast assumes the view came from activity_trip_preview; a binding of any other type
        // fails here with ClassCastException.
        return (ActivityTripPreviewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_trip_preview);
    }

    @Deprecated
    public static ActivityTripPreviewBinding inflateWith(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (ActivityTripPreviewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_trip_preview, viewGroup, attachToParent, bindingComponent);
    }

    public static ActivityTripPreviewBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Detached inflate with no parent, using DataBindingUtil.getDefaultComponent() as the component.
     */
    public static ActivityTripPreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflateWith(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTripPreviewBinding inflateWith(LayoutInflater layoutInflater, Object bindingComponent) {
        return (ActivityTripPreviewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_trip_preview, null, false, bindingComponent);
    }

    /**
     * Hands both the parent and attachToParent to inflateInternal, which does any attaching.
     */
    public static ActivityTripPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWith(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setTitle(String title);
}
