/*
 * Declares the views and four bindable text values (title, message, positive and negative button
 * text) of the payment mobile refund dialog layout, plus factories that inflate or bind that
 * layout. The factories delegate to the data binding runtime, which returns the concrete subclass
 * for this layout. Callers then set the texts through the abstract setters and read them back
 * through the getters. The getters return the protected fields directly, which stay null until a
 * subclass assigns them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

public abstract class PaymentMobileRefundBinding extends ViewDataBinding {
    @NonNull
    public final MyFontButton positiveButton;

    @NonNull
    public final MyFontButton negativeButton;

    @NonNull
    public final ImageView topIcon;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final MyFontTextView messageTextView;

    @NonNull
    public final MyAppTitleFontTextView appTitleText;

    /**
     * Null until assigned; getTitle returns it as is.
     */
    @Nullable
    protected CharSequence title;

    @Nullable
    protected CharSequence message;

    @Nullable
    protected CharSequence positiveText;

    @Nullable
    protected CharSequence negativeText;

    /**
     * The six view references are supplied by the subclass after it finds them in the inflated
     * tree; they are final and set once.
     */
    protected PaymentMobileRefundBinding(
        @Nullable final Object bindingComponent,
        @NonNull final View root,
        final int localFieldCount,
        @NonNull final MyFontButton positiveButton,
        @NonNull final MyFontButton negativeButton,
        @NonNull final ImageView topIcon,
        @NonNull final ImageView bottomIcon,
        @NonNull final MyFontTextView messageTextView,
        @NonNull final MyAppTitleFontTextView appTitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.messageTextView = messageTextView;
        this.appTitleText = appTitleText;
    }

    /**
     * Abstract, so how and when the value reaches the views is up to the subclass.
     */
    public abstract void setTitle(@Nullable CharSequence title);

    public abstract void setMessage(@Nullable CharSequence message);

    public abstract void setPositiveText(@Nullable CharSequence positiveText);

    public abstract void setNegativeText(@Nullable CharSequence negativeText);

    /**
     * No-parent form: the dialog root gets no layout params from a container.
     */
    @NonNull
    public static PaymentMobileRefundBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentMobileRefundBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Fills in the default binding component; the overload below does the inflation.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentMobileRefundBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent,
        @Nullable final Object component
    ) {
        // inflateInternal inflates this layout and returns the binding object the runtime creates
        // for it. The cast relies on that object being a subclass of this class.
        return (PaymentMobileRefundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_payment_mobile_refund, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static PaymentMobileRefundBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final Object component
    ) {
        return (PaymentMobileRefundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_payment_mobile_refund, null, false, component);
    }

    /**
     * For a root already inflated from this layout; the layout resource id tells the runtime which
     * binding class to use.
     */
    public static PaymentMobileRefundBinding bind(@NonNull final View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentMobileRefundBinding bind(
        @NonNull final View root,
        @Nullable final Object component
    ) {
        return (PaymentMobileRefundBinding) ViewDataBinding.bind(component, root, R.layout.dialog_payment_mobile_refund);
    }

  /**
   * Returns the stored reference without copying; null when nothing has been stored.
   */
  @Nullable
  public CharSequence getTitle() {
    return title;
  }

  @Nullable
  public CharSequence getMessage() {
    return message;
  }

  @Nullable
  public CharSequence getPositiveText() {
    return positiveText;
  }

  @Nullable
  public CharSequence getNegativeText() {
    return negativeText;
  }
}
