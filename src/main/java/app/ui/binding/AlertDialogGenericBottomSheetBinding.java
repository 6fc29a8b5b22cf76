/*
 * Declares an abstract data-binding class for the alert_dialog_generic_bottom_sheet layout, which
 * exposes its card, icon, title, message and content views as final fields. Every static factory
 * ends in ViewDataBinding.inflateInternal or bind with that one layout id, so the concrete
 * subclass picked at runtime supplies the binding logic. The non-deprecated overloads only add
 * DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

public abstract class AlertDialogGenericBottomSheetBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ImageView iconView;
    public final TextView messageView;
    public final ConstraintLayout contentLayout;
    public final TextView titleView;

    /**
     * Stores views the subclass has already found in the tree; the base constructor keeps the
     * component, the root and the number of observable fields it must track.
     */
    protected AlertDialogGenericBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   TextView titleView, ConstraintLayout contentLayout, ImageView iconView,
                                                   CardView cardView, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.cardView = cardView;
        this.messageView = messageView;
    }

    @NonNull
    public static AlertDialogGenericBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogGenericBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static AlertDialogGenericBottomSheetBinding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated; the layout id passed on further down chooses
        // which binding class is built for it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlertDialogGenericBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                               boolean attachToParent, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding that is registered for this
        // layout id.
        return (AlertDialogGenericBottomSheetBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.alert_dialog_generic_bottom_sheet, parent, attachToParent, component);
    }

    @Deprecated
    public static AlertDialogGenericBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AlertDialogGenericBottomSheetBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.alert_dialog_generic_bottom_sheet, null, false, component);
    }

    @Deprecated
    public static AlertDialogGenericBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Same path as the public bind, with an explicit component in place of the default one.
        return (AlertDialogGenericBottomSheetBinding) bind(component, view, R.layout.alert_dialog_generic_bottom_sheet);
    }
}
