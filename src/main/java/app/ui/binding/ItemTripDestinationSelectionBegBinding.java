/*
 * Declares the data-binding class for the item_trip_destination_selection_beg layout. It exposes a
 * back button, an auto-complete destination input inside an input layout, an icon and a label,
 * bound to a DestinationStopViewModel variable. The static factories end in ViewDataBinding.bind
 * or inflateInternal with that layout id. A concrete subclass implements setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public abstract class ItemTripDestinationSelectionBegBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final AutoCompleteTextView destinationInput;
    public final ImageView icon;
    public final TextInputLayout inputLayout;
    public final TextView label;
    /**
     * Protected so subclasses can store it; this class declares no getter for it.
     */
    protected DestinationStopViewModel viewModel;

    /**
     * inputLayout comes before icon here, although the fields list icon first; positional callers
     * must keep the parameter order.
     */
    protected ItemTripDestinationSelectionBegBinding(Object bindingComponent, View view, int localFieldCount, ImageButton backButton, AutoCompleteTextView destinationInput, TextInputLayout inputLayout, ImageView icon, TextView label) {
        super(bindingComponent, view, localFieldCount);
        this.backButton = backButton;
        this.destinationInput = destinationInput;
        this.inputLayout = inputLayout;
        this.icon = icon;
        this.label = label;
    }

    @Deprecated
    public static ItemTripDestinationSelectionBegBinding bindWith(View view, Object bindingComponent) {
        // Returns the binding that data binding associates with this layout id, cast to this type;
        // a view from another layout fails with ClassCastException.
        return (ItemTripDestinationSelectionBegBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_trip_destination_selection_beg);
    }

    @Deprecated
    public static ItemTripDestinationSelectionBegBinding inflateWith(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (ItemTripDestinationSelectionBegBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_trip_destination_selection_beg, viewGroup, attachToParent, bindingComponent);
    }

    public static ItemTripDestinationSelectionBegBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through the two-argument inflateWith, so the result is inflated with a null parent and
     * is not attached.
     */
    public static ItemTripDestinationSelectionBegBinding inflate(LayoutInflater layoutInflater) {
        return inflateWith(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTripDestinationSelectionBegBinding inflateWith(LayoutInflater layoutInflater, Object bindingComponent) {
        return (ItemTripDestinationSelectionBegBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_trip_destination_selection_beg, null, false, bindingComponent);
    }

    public static ItemTripDestinationSelectionBegBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWith(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so each concrete binding decides how the view model is stored and applied to the
     * views.
     */
    public abstract void setViewModel(DestinationStopViewModel viewModel);
}
