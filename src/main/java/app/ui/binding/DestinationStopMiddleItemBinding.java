/*
 * Declares the view fields and factory methods for the item_trip_destination_selection_middle
 * layout on top of ViewDataBinding. Because the class is abstract, inflate and bind always return
 * a concrete subclass, and that subclass implements setViewModel. Each overload without a
 * component argument fetches DataBindingUtil's default component. It then forwards to the
 * deprecated overload that takes one, which calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. A DestinationStopViewModel is supplied afterwards
 * through setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public abstract class DestinationStopMiddleItemBinding extends ViewDataBinding {
	@NonNull
	public final ImageButton btnClose;
	@NonNull
	public final AutoCompleteTextView autoCompleteLocation;
	@NonNull
	public final TextInputLayout tlDestination;
	@NonNull
	public final ImageView ivIcon;
	@NonNull
	public final TextView tvStopNumber;
	@NonNull
	public final ImageView ivDrag;
	
	/**
	 * Protected, so the subclass that implements setViewModel can keep the model; nothing in this
	 * class reads or writes it.
	 */
	protected DestinationStopViewModel mViewModel;
	
	/**
	 * The first three arguments go straight to ViewDataBinding, and the views are stored as given,
	 * so a subclass must pass views taken from the same root.
	 */
	protected DestinationStopMiddleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                                           ImageButton btnClose, AutoCompleteTextView autoCompleteLocation,
	                                           TextInputLayout tlDestination, ImageView ivIcon, TextView tvStopNumber,
	                                           ImageView ivDrag) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnClose = btnClose;
		this.autoCompleteLocation = autoCompleteLocation;
		this.tlDestination = tlDestination;
		this.ivIcon = ivIcon;
		this.tvStopNumber = tvStopNumber;
		this.ivDrag = ivDrag;
	}
	
	/**
	 * Accepts null; what the views show without a model depends on the implementing subclass.
	 */
	public abstract void setViewModel(@Nullable DestinationStopViewModel viewModel);
	
	@NonNull
	public static DestinationStopMiddleItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static DestinationStopMiddleItemBinding inflate(@NonNull LayoutInflater inflater,
	                                                       @Nullable Object component) {
		// A null root and false leave the new tree unattached to any container.
		return ViewDataBinding.inflateInternal(inflater, R.layout.item_trip_destination_selection_middle, null, false, component);
	}
	
	@NonNull
	public static DestinationStopMiddleItemBinding inflate(@NonNull LayoutInflater inflater,
	                                                       @Nullable ViewGroup root,
	                                                       boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static DestinationStopMiddleItemBinding inflate(@NonNull LayoutInflater inflater,
	                                                       @Nullable ViewGroup root,
	                                                       boolean attachToRoot,
	                                                       @Nullable Object component) {
		// With a non-null root and attachToRoot true, the tree is added to root; the binding still
		// covers the inflated layout, not root.
		return ViewDataBinding.inflateInternal(inflater, R.layout.item_trip_destination_selection_middle, root, attachToRoot, component);
	}
	
	public static DestinationStopMiddleItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static DestinationStopMiddleItemBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes view is the root of an item_trip_destination_selection_middle tree.
		return (DestinationStopMiddleItemBinding) ViewDataBinding.bind(component, view, R.layout.item_trip_destination_selection_middle);
	}
}
