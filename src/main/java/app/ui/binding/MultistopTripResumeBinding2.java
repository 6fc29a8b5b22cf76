/*
 * Declares the typed view fields and bindable inputs of a data-binding layout for a multi-stop
 * trip summary, leaving setTitle, setSubtitle and setStopCount to a concrete subclass. Every
 * static factory resolves to ViewDataBinding.bind or inflateInternal against the same layout id,
 * and the non-deprecated overloads only supply DataBindingUtil's default component. The result is
 * cast to this type, so it is whatever subclass the data-binding registry maps that layout to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

public abstract class MultistopTripResumeBinding2 extends ViewDataBinding {

  public final ImageView arrowIcon;

  public final ImageView closeIcon;

  public final View divider;

  public final ImageView pickupIcon;

  public final MyFontTextView stopCountText;

  public final ImageView stopIcon;

  public final LinearLayout stopsContainer;

  public final MyFontTextView titleText;

  /**
   * Backing value for the title input; like subtitle and stopCount, the constructor does not set
   * it, so it starts as null.
   */
  protected String title;

  public final Guideline guideline;

  public final ImageView dropIcon;

  public final ConstraintLayout rootLayout;

  /**
   * Boxed Integer, so it starts as null rather than zero.
   */
  protected Integer stopCount;

  protected String subtitle;

  public final MyFontTextView subtitleText;

  protected MultistopTripResumeBinding2(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout rootLayout,
      Guideline guideline,
      ImageView pickupIcon,
      ImageView dropIcon,
      View divider,
      ImageView arrowIcon,
      ImageView stopIcon,
      LinearLayout stopsContainer,
      ImageView closeIcon,
      MyFontTextView titleText, MyFontTextView subtitleText, MyFontTextView stopCountText) {
    // The base class keeps the component and root; _localFieldCount tells it how many observable
    // local fields to track.
    super(_bindingComponent, _root, _localFieldCount);

    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.pickupIcon = pickupIcon;
    this.dropIcon = dropIcon;
    this.divider = divider;
    this.arrowIcon = arrowIcon;
    this.stopIcon = stopIcon;
    this.stopsContainer = stopsContainer;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.stopCountText = stopCountText;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setStopCount(Integer stopCount);

  @Deprecated
  public static MultistopTripResumeBinding2 bindDeprecated(View view, Object component) {
    // The view must be the root of an inflated instance of this layout; the cast fails with
    // ClassCastException if that layout is bound to another class.
    return (MultistopTripResumeBinding2) ViewDataBinding.bind(component, view, R.layout.layout_multistop_trip_resume_booking);
  }

  @Deprecated
  public static MultistopTripResumeBinding2 inflateWithGroupDeprecated(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates and binds in one call; root supplies layout params and receives the
    // view only when attachToRoot is true.
    return (MultistopTripResumeBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.layout_multistop_trip_resume_booking, root, attachToRoot, component);
  }

  @Deprecated
  public static MultistopTripResumeBinding2 inflateDeprecated(@androidx.annotation.NonNull LayoutInflater inflater, Object component) {
    return (MultistopTripResumeBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.layout_multistop_trip_resume_booking, null, false, component);
  }

  public static MultistopTripResumeBinding2 bind(@androidx.annotation.NonNull View view) {
    return bindDeprecated(view, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static MultistopTripResumeBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflateDeprecated(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static MultistopTripResumeBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateWithGroupDeprecated(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
