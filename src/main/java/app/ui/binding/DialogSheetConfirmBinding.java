/*
 * Declares the view fields and bindable texts of the dialog_sheet_confirm layout: two buttons,
 * three icons, a title and a message view, plus title, message and button texts. Every static
 * inflate and bind path ends in the data binding library's inflateInternal or bind with this
 * layout id. They return an instance whose concrete class supplies the four abstract setters.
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
import com.jalnoria.eber.components.MyFontTextView;
import com.google.android.material.button.MaterialButton;
import com.ridery.R;

/**
 * The type Dialog sheet confirm binding.
 */
public abstract class DialogSheetConfirmBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final ImageView ivIconCenter;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final ImageView ivIconRight;

  @NonNull
  public final MyFontTextView tvMessage;

  @NonNull
  public final MyAppTitleFontTextView tvTitle;

  @Bindable
  protected CharSequence mNegativeText;

  @Bindable
  protected CharSequence mMessage;

  @Bindable
  protected CharSequence mPositiveText;

  @Bindable
  protected CharSequence mTitle;

  /**
   * The icons arrive in the order left, center, right. All three are ImageView, so a swapped
   * argument still compiles and binds the wrong view.
   */
  protected DialogSheetConfirmBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull ImageView ivIconLeft, @NonNull ImageView ivIconCenter,
      @NonNull ImageView ivIconRight, @NonNull MyAppTitleFontTextView tvTitle,
      @NonNull MyFontTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ivIconCenter = ivIconCenter;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  public abstract void setNegativeText(@Nullable CharSequence negativeText);

  public abstract void setMessage(@Nullable CharSequence message);

  public abstract void setPositiveText(@Nullable CharSequence positiveText);

  public abstract void setTitle(@Nullable CharSequence title);

  @NonNull
  public static DialogSheetConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // The short forms fill in DataBindingUtil's default component; the deprecated overloads take a
    // component explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSheetConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSheetConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToAttach decides whether inflateInternal adds the inflated view to root, which must
    // then be non-null.
    return inflateInternal(inflater, R.layout.dialog_sheet_confirm, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DialogSheetConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and no attaching, the view is inflated standalone.
    return inflateInternal(inflater, R.layout.dialog_sheet_confirm, null, false, bindingComponent);
  }

  @NonNull
  public static DialogSheetConfirmBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSheetConfirmBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DialogSheetConfirmBinding)bind(bindingComponent, view, R.layout.dialog_sheet_confirm);
  }

  /**
   * Returns the stored text, which is null until it is assigned.
   */
  @Nullable
  public CharSequence getNegativeText() {
    return mNegativeText;
  }

  @Nullable
  public CharSequence getMessage() {
    return mMessage;
  }

  @Nullable
  public CharSequence getPositiveText() {
    return mPositiveText;
  }

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }
}
