/*
 * Declares the data-binding class for the dialog_sheet_custom layout, exposing its content frame,
 * drag handle, image and title views plus a text variable. The factory methods all end in
 * ViewDataBinding.bind or inflateInternal with that layout id. DialogSheetCustomBindingImpl
 * supplies setText, which stores the value read by getText and marks it dirty. A later
 * executeBindings writes it into the title view and hides the title when the text is empty.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ridery.R;

public abstract class DialogSheetCustomBinding extends ViewDataBinding {
    /**
     * Bound variable, separate from the title view below; it is null until setText runs, and a
     * null text still leaves the title visible because only an empty string hides it.
     */
    protected CharSequence text;
    public final FrameLayout content;
    public final ImageView dragHandle;
    public final ShapeableImageView image;
    public final MyAppTitleFontTextView title;

    /**
     * The Impl passes 0 for localFieldCount and supplies binding slots 4, 3, 2 and 1 in this
     * parameter order.
     */
    protected DialogSheetCustomBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout content, ImageView dragHandle, ShapeableImageView image, MyAppTitleFontTextView title) {
        super(bindingComponent, view, localFieldCount);
        this.content = content;
        this.dragHandle = dragHandle;
        this.image = image;
        this.title = title;
    }

    @Deprecated
    public static DialogSheetCustomBinding bindWith(View view, Object bindingComponent) {
        return (DialogSheetCustomBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_sheet_custom);
    }

    @Deprecated
    public static DialogSheetCustomBinding inflateWith(LayoutInflater layoutInflater,
                                                       ViewGroup viewGroup, boolean attachToParent,
                                                       Object bindingComponent) {
        return (DialogSheetCustomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_sheet_custom, viewGroup,
                attachToParent, bindingComponent);
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the component. Only the deprecated bindWith lets a caller pass a different
     * one.
     */
    public static DialogSheetCustomBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSheetCustomBinding inflate(LayoutInflater layoutInflater) {
        return inflateWith(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSheetCustomBinding inflateWith(LayoutInflater layoutInflater,
                                                       Object bindingComponent) {
        return (DialogSheetCustomBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.dialog_sheet_custom,
                null, false, bindingComponent);
    }

    public static DialogSheetCustomBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent) {
        return inflateWith(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns exactly what setText last stored, without conversion, so it may be null.
     */
    public CharSequence getText() {
        return this.text;
    }

    public abstract void setText(CharSequence text);
}
