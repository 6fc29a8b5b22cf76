/*
 * Declares the data-binding contract for layout_destination_2: view references, an included header
 * binding, and seven bindable variables, each with an abstract setter. The static bind and inflate
 * methods ask the data binding library for the binding of that layout and cast it to this type, so
 * the library must produce a subclass of it. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.refactor.utils.customviews.HalfHeightRecyclerView;
import com.ridery.R;

public abstract class DestinationLayoutBinding extends ViewDataBinding {

  /**
   * Nullable, unlike header, so callers must check it for null before use.
   */
  @Nullable
  public final LinearLayout llDestinations;

  /**
   * Nullable as well; needs a null check before use.
   */
  @Nullable
  public final HalfHeightRecyclerView rvDestinations;

  /**
   * Binding of an included layout, built along with this one and never null.
   */
  @NonNull
  public final MultistopTripResumeBinding header;

  /**
   * Storage for the bound variables; they are protected so a subclass can keep the values its
   * setters receive.
   */
  protected String mTitle;

  protected Boolean mSelected;

  protected String mAddress;

  protected String mSubtitle;

  protected Integer mCount;

  protected String mHint;

  protected String mLabel;

  protected DestinationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDestinations, HalfHeightRecyclerView rvDestinations,
      MultistopTripResumeBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDestinations = llDestinations;
    this.rvDestinations = rvDestinations;
    this.header = header;
  }

  /**
   * Setters are abstract, so each concrete subclass decides how a new value is stored and when the
   * views are refreshed.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setAddress(@Nullable String address);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setCount(@Nullable Integer count);

  public abstract void setHint(@Nullable String hint);

  public abstract void setLabel(@Nullable String label);

  @NonNull
  public static DestinationLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DestinationLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast succeeds only if the view was inflated from layout_destination_2, since the layout
    // id selects the binding class.
    return (DestinationLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_destination_2);
  }

  @NonNull
  public static DestinationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DestinationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DestinationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflate paths end here or in the two-argument overload; the library does the inflation,
    // the attaching and the creation of the binding.
    return (DestinationLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_destination_2, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DestinationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DestinationLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_destination_2, null, false, component);
  }
}
