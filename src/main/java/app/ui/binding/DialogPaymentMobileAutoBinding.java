/*
 * Declares the data-binding contract for the mobile auto-payment dialog layout. It holds typed
 * references to the layout's text views, buttons and images, plus a set of nullable text
 * properties. Values enter through the abstract setters, which a concrete subclass implements.
 * Each getter hands back whatever was last stored in its matching protected field. Instances come
 * only from the static factories, which route to ViewDataBinding with either an explicit binding
 * component or DataBindingUtil's default one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

public abstract class DialogPaymentMobileAutoBinding extends ViewDataBinding {
  @NonNull
  public final MyFontTextView primaryText;

  @NonNull
  public final MyFontButton positiveButton;

  @NonNull
  public final MyFontButton negativeButton;

  @NonNull
  public final MyFontTextView subtitleText;

  @NonNull
  public final MyFontTextView detailText;

  @NonNull
  public final MyAppTitleFontTextView headerTitle;

  @NonNull
  public final MyAppTitleFontTextView footerTitle;

  @NonNull
  public final MyFontTextView amountText;

  @NonNull
  public final MyAppTitleFontTextView sectionTitle;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MyFontTextView noteText;

  @NonNull
  public final MyAppTitleFontTextView bottomTitle;

  @Bindable
  protected CharSequence mPrimaryText;

  @Bindable
  protected CharSequence mSecondaryText;

  @Bindable
  protected CharSequence mSubtitle;

  @Bindable
  protected CharSequence mDetailText;

  @Bindable
  protected CharSequence mHeaderTitle;

  @Bindable
  protected CharSequence mFooterTitle;

  @Bindable
  protected CharSequence mAmountText;

  @Bindable
  protected CharSequence mSectionTitle;

  @Bindable
  protected CharSequence mIconText;

  @Bindable
  protected CharSequence mLogoText;

  @Bindable
  protected CharSequence mNoteText;

  /**
   * The views arrive already resolved and are only stored here. _localFieldCount is handed
   * unchanged to ViewDataBinding.
   */
  protected DialogPaymentMobileAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyFontTextView primaryText, MyFontButton positiveButton, MyFontButton negativeButton,
      MyFontTextView subtitleText, MyFontTextView detailText, MyAppTitleFontTextView headerTitle,
      MyAppTitleFontTextView footerTitle, MyFontTextView amountText,
      MyAppTitleFontTextView sectionTitle, ImageView iconImage, ImageView logoImage,
      MyFontTextView noteText, MyAppTitleFontTextView bottomTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.headerTitle = headerTitle;
    this.footerTitle = footerTitle;
    this.amountText = amountText;
    this.sectionTitle = sectionTitle;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.noteText = noteText;
    this.bottomTitle = bottomTitle;
  }

  /**
   * The setters are abstract, so a call on this type runs the subclass's implementation. That
   * implementation decides how the value is stored and how it reaches the views.
   */
  public abstract void setPrimaryText(@Nullable CharSequence primaryText);

  public abstract void setSecondaryText(@Nullable CharSequence secondaryText);

  public abstract void setSubtitle(@Nullable CharSequence subtitle);

  public abstract void setDetailText(@Nullable CharSequence detailText);

  public abstract void setHeaderTitle(@Nullable CharSequence headerTitle);

  public abstract void setFooterTitle(@Nullable CharSequence footerTitle);

  public abstract void setAmountText(@Nullable CharSequence amountText);

  public abstract void setSectionTitle(@Nullable CharSequence sectionTitle);

  public abstract void setIconText(@Nullable CharSequence iconText);

  public abstract void setLogoText(@Nullable CharSequence logoText);

  public abstract void setNoteText(@Nullable CharSequence noteText);

  @NonNull
  @Deprecated
  public static DialogPaymentMobileAutoBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding registered for this layout is this class or a subclass of it.
    // Any other binding class fails with a ClassCastException.
    return (DialogPaymentMobileAutoBinding)ViewDataBinding.bind(component, view, R.layout.dialog_payment_mobile_auto);
  }

  @NonNull
  @Deprecated
  public static DialogPaymentMobileAutoBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates and binds in one step. With attachToRoot false, a non-null root only supplies
    // layout params.
    return (DialogPaymentMobileAutoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_payment_mobile_auto, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPaymentMobileAutoBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the inflated root has no container layout params and stays detached.
    return (DialogPaymentMobileAutoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_payment_mobile_auto, null, false, component);
  }

  @NonNull
  public static DialogPaymentMobileAutoBinding bind(@NonNull View view) {
    // Each non-deprecated entry point passes DataBindingUtil.getDefaultComponent(), which is null
    // when no default component has been set.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPaymentMobileAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component variant with the default component, so both paths
    // build the binding the same way.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPaymentMobileAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. A true attachToRoot needs a non-null root for the view
    // to be attached.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public CharSequence getPrimaryText() {
    return mPrimaryText;
  }

  @Nullable
  public CharSequence getSecondaryText() {
    return mSecondaryText;
  }

  @Nullable
  public CharSequence getSubtitle() {
    return mSubtitle;
  }

  @Nullable
  public CharSequence getDetailText() {
    return mDetailText;
  }

  @Nullable
  public CharSequence getHeaderTitle() {
    return mHeaderTitle;
  }

  @Nullable
  public CharSequence getFooterTitle() {
    return mFooterTitle;
  }

  @Nullable
  public CharSequence getAmountText() {
    return mAmountText;
  }

  @Nullable
  public CharSequence getSectionTitle() {
    return mSectionTitle;
  }

  @Nullable
  public CharSequence getIconText() {
    return mIconText;
  }

  @Nullable
  public CharSequence getLogoText() {
    return mLogoText;
  }

  @Nullable
  public CharSequence getNoteText() {
    return mNoteText;
  }
}
