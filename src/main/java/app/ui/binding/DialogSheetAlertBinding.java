/*
 * Gives typed access to the views of the dialog_sheet_alert layout and holds three text variables
 * for it: title, message and button text. Callers get an instance through bind or one of the
 * inflate methods. Each of these passes DataBindingUtil's default component to a component-taking
 * variant. That variant asks ViewDataBinding to bind or inflate the layout and casts the result to
 * this type. The setters are abstract and left to a subclass, and the getters only read the
 * protected fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.google.android.material.button.MaterialButton;
import com.ridery.R;

public abstract class DialogSheetAlertBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final MyAppTitleFontTextView titleView;

    @NonNull
    public final MyFontTextView messageView;

    /**
     * Null until something assigns it; getTitle returns it as stored, with no default applied.
     */
    @Nullable
    protected CharSequence title;

    @Nullable
    protected CharSequence message;

    @Nullable
    protected CharSequence buttonText;

    /**
     * Only the six view references are stored here; component, rootView and localFieldCount go
     * unchanged to ViewDataBinding.
     */
    protected DialogSheetAlertBinding(
            @NonNull Object component,
            @NonNull View rootView,
            int localFieldCount,
            @NonNull MaterialButton actionButton,
            @NonNull LinearLayout buttonContainer,
            @NonNull ImageView iconImage,
            @NonNull ImageView closeIcon,
            @NonNull MyAppTitleFontTextView titleView,
            @NonNull MyFontTextView messageView
    ) {
        super(component, rootView, localFieldCount);
        this.actionButton = actionButton;
        this.buttonContainer = buttonContainer;
        this.iconImage = iconImage;
        this.closeIcon = closeIcon;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @NonNull
    @Deprecated
    public static DialogSheetAlertBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast assumes ViewDataBinding.bind returns an instance of this class for
        // R.layout.dialog_sheet_alert.
        return (DialogSheetAlertBinding) ViewDataBinding.bind(component, view, R.layout.dialog_sheet_alert)
                ;
    }

    @NonNull
    @Deprecated
    public static DialogSheetAlertBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogSheetAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sheet_alert, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogSheetAlertBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false, so the inflated
        // view gets no parent and no parent layout params.
        return (DialogSheetAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sheet_alert, null, false, component);
    }

    @NonNull
    public static DialogSheetAlertBinding bind(@NonNull View view) {
        // Uses whatever DataBindingUtil holds as its default component; bind and both plain
        // inflate methods route through the deprecated component-taking variants this way.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSheetAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSheetAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Declared without a body, so what happens to the title field and the view depends entirely on
     * the subclass's implementation.
     */
    public abstract void setTitle(@Nullable CharSequence title);

    public abstract void setMessage(@Nullable CharSequence message);

    public abstract void setButtonText(@Nullable CharSequence buttonText);

  @Nullable
  public CharSequence getTitle() {
    return title;
  }

  @Nullable
  public CharSequence getMessage() {
    return message;
  }

  @Nullable
  public CharSequence getButtonText() {
    return buttonText;
  }
}
