/*
 * Declares the data-binding base for a middle stop row: a title, two icons, a subtitle and the
 * stop address, plus a DestinationStopViewModel variable. The static helpers hand the
 * item_stop_middle layout to the data binding library, which creates the generated subclass. The
 * overloads without a component use the library's default component.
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

public abstract class ItemStopMiddleBinding extends ViewDataBinding {

  @NonNull
  public final MyFontTextView titleView;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final ImageView ivIconRight;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final MyFontTextView tvStopAddress;

  /**
   * Storage for the model passed to setViewModel; the implementing subclass assigns it.
   */
  protected DestinationStopViewModel mViewModel;

  protected ItemStopMiddleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyFontTextView titleView, ImageView ivIconLeft, ImageView ivIconRight, TextView tvSubtitle,
      MyFontTextView tvStopAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.tvSubtitle = tvSubtitle;
    this.tvStopAddress = tvStopAddress;
  }

  public abstract void setViewModel(@Nullable DestinationStopViewModel viewModel);

  @NonNull
  public static ItemStopMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStopMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflateInternal(inflater, R.layout.item_stop_middle, null, false, component);
  }

  @NonNull
  public static ItemStopMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets root supply layout parameters and optionally attach the row, using the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStopMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_stop_middle, root, attachToRoot, component);
  }

  public static ItemStopMiddleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStopMiddleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding belongs to the view; the result is cast to
    // this base type.
    return (ItemStopMiddleBinding)bind(component, view, R.layout.item_stop_middle);
  }
}
