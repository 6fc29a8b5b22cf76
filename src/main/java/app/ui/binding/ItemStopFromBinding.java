/*
 * Declares the data-binding contract for a stop item layout: four non-null view fields, a
 * protected view model slot and an abstract setter that a concrete subclass implements. The public
 * inflate and bind methods pass DataBindingUtil's default component to the deprecated
 * component-taking variants. Those variants in turn call ViewDataBinding's inflateInternal or bind
 * for the item_stop_from layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel;
import com.ridery.R;

public abstract class ItemStopFromBinding extends ViewDataBinding {

  @NonNull
  public final MyFontTextView stopAddress;

  @NonNull
  public final ImageView stopIcon;

  @NonNull
  public final TextView stopSubtitle;

  @NonNull
  public final MyFontTextView stopTitle;

  /**
   * Stored for subclasses; nothing in this class assigns it.
   */
  protected DestinationStopViewModel mViewModel;

  protected ItemStopFromBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyFontTextView stopAddress, ImageView stopIcon, TextView stopSubtitle,
      MyFontTextView stopTitle) {
    // The four views arrive already located, so this constructor does no lookups of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.stopAddress = stopAddress;
    this.stopIcon = stopIcon;
    this.stopSubtitle = stopSubtitle;
    this.stopTitle = stopTitle;
  }

  public abstract void setViewModel(@Nullable DestinationStopViewModel viewModel);

  /**
   * Inflates the item layout with the given binding component, passed as a plain Object.
   */
  @Deprecated
  @NonNull
  public static ItemStopFromBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the result return as ItemStopFromBinding without a cast.
    // attachToRoot is passed through to the inflater here.
    return ViewDataBinding.<ItemStopFromBinding>inflateInternal(
        inflater,
        R.layout.item_stop_from,
        root,
        attachToRoot,
        component
        );
  }

  /**
   * Inflates the item layout without a parent, using the given binding component.
   */
  @Deprecated
  @NonNull
  public static ItemStopFromBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStopFromBinding>inflateInternal(
        inflater,
        R.layout.item_stop_from,
        null,
        false,
        component
        );
  }

  /**
   * Binds an already inflated item view, using the given binding component.
   */
  @Deprecated
  @NonNull
  public static ItemStopFromBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so this cast relies on the view having been
    // inflated from item_stop_from.
    return (ItemStopFromBinding) bind(component, view, R.layout.item_stop_from);
  }

  @NonNull
  public static ItemStopFromBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStopFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStopFromBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
