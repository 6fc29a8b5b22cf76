/*
 * Holds typed references to six views of the item_trip_destination_selection_end layout and a
 * DestinationStopViewModel slot, and offers static ways to inflate that layout or wrap a view
 * already inflated from it. Overloads without a component argument supply the library's default
 * binding component and forward to the overload that takes one. As a result, inflation always ends
 * in inflateInternal and wrapping always ends in the library bind, both with the same layout id.
 * Subclasses receive the views through the constructor and decide how setViewModel applies the
 * model.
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

public abstract class DestinationEndItemBinding extends ViewDataBinding {
  public final ImageButton actionButton;

  public final AutoCompleteTextView addressInput;

  public final TextInputLayout addressLayout;

  public final ImageView iconView;

  public final ImageView trailingIcon;

  public final TextView labelText;

  /**
   * Left for subclasses to assign; nothing in this class writes it.
   */
  protected DestinationStopViewModel mViewModel;

  protected DestinationEndItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton, AutoCompleteTextView addressInput, TextInputLayout addressLayout,
      ImageView iconView, ImageView trailingIcon, TextView labelText) {
    // _localFieldCount tells the base class how many observable slots a subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
    this.iconView = iconView;
    this.trailingIcon = trailingIcon;
    this.labelText = labelText;
  }

  public abstract void setViewModel(DestinationStopViewModel viewModel);

  public static DestinationEndItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DestinationEndItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DestinationEndItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the new view is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<DestinationEndItemBinding>inflateInternal(inflater, R.layout.item_trip_destination_selection_end, root, attachToRoot, component);
  }

  @Deprecated
  public static DestinationEndItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the inflated root comes back detached and without parent-derived
    // layout parameters.
    return ViewDataBinding.<DestinationEndItemBinding>inflateInternal(inflater, R.layout.item_trip_destination_selection_end, null, false, component);
  }

  public static DestinationEndItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DestinationEndItemBinding bind(View view, Object component) {
    return (DestinationEndItemBinding)bind(component, view, R.layout.item_trip_destination_selection_end);
  }
}
