/*
 * Abstract data-binding base for the partial_booking_trip_third_party layout, exposing a title
 * view, a message view and one bindable string. The static factories route through
 * ViewDataBinding, with DataBindingUtil's default component when none is given. A subclass must
 * implement setThirdPartyText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

public abstract class TripThirdPartyBinding extends ViewDataBinding {
  @NonNull
  public final MyAppTitleFontTextView titleText;

  @NonNull
  public final MyFontTextView messageText;

  @Bindable
  protected String thirdPartyText;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected TripThirdPartyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyAppTitleFontTextView titleText, MyFontTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setThirdPartyText(@Nullable String thirdPartyText);

  public static TripThirdPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TripThirdPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripThirdPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true requires a non-null root.
    return ViewDataBinding.<TripThirdPartyBinding>inflateInternal(inflater, R.layout.partial_booking_trip_third_party, root, attachToRoot, component);
  }

  @Deprecated
  public static TripThirdPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TripThirdPartyBinding>inflateInternal(inflater, R.layout.partial_booking_trip_third_party, null, false, component);
  }

  public static TripThirdPartyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripThirdPartyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to have been inflated from this layout id.
    return (TripThirdPartyBinding)bind(component, view, R.layout.partial_booking_trip_third_party);
  }
}
