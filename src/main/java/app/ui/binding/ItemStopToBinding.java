/*
 * Abstract data binding for a destination stop row. It holds five views of the item_stop_to layout
 * and a nullable DestinationStopViewModel for the concrete binding to apply. Every static factory
 * ends in ViewDataBinding.bind or inflateInternal with that layout, and the non-deprecated ones
 * supply DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel;
import com.ridery.R;

public abstract class ItemStopToBinding extends ViewDataBinding {

    public final MyFontTextView stopAddressText;
    public final ImageView stopIconView;
    public final ImageView removeStopButton;
    public final TextView stopIndexText;
    public final MyFontTextView stopLabelText;

    /**
     * Protected so the concrete binding can read it during its own bind pass. It has no
     * initializer, so it is null until setViewModel runs.
     */
    @Nullable
    protected DestinationStopViewModel viewModel;

    protected ItemStopToBinding(
            Object component,
            View root,
            int localFieldCount,
            MyFontTextView stopAddressText,
            ImageView stopIconView,
            ImageView removeStopButton,
            TextView stopIndexText,
            MyFontTextView stopLabelText
    ) {
        super(component, root, localFieldCount);
        this.stopAddressText = stopAddressText;
        this.stopIconView = stopIconView;
        this.removeStopButton = removeStopButton;
        this.stopIndexText = stopIndexText;
        this.stopLabelText = stopLabelText;
    }

    @Deprecated
    public static ItemStopToBinding bindView(View view, Object component) {
        // The cast relies on the library returning the binding made for this layout. A view from
        // another layout yields a different type and the cast fails.
        return (ItemStopToBinding) ViewDataBinding.bind(
                component,
                view,
                R.layout.item_stop_to
        );
    }

    @Deprecated
    public static ItemStopToBinding inflateWithParent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object component
    ) {
        // attachToParent is passed through, so the library itself attaches the row to parent when
        // it is true.
        return (ItemStopToBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.item_stop_to,
                parent,
                attachToParent,
                component
        );
    }

    @Deprecated
    public static ItemStopToBinding inflateWithoutParent(
            LayoutInflater inflater,
            Object component
    ) {
        return (ItemStopToBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.item_stop_to,
                null,
                false,
                component
        );
    }

    public static ItemStopToBinding bind(View view) {
        // Passes whatever component was set through DataBindingUtil.setDefaultComponent.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStopToBinding inflate(LayoutInflater inflater) {
        return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStopToBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        return inflateWithParent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored and applied. The argument
     * may be null.
     */
    public abstract void setViewModel(@Nullable DestinationStopViewModel viewModel);
}
