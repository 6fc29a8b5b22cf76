/*
 * Declares the data-binding base for the condensed multistop trip summary layout. It holds ten
 * view references, plus the time, address and stopIndex variables that a subclass fills through
 * the abstract setters. The non-deprecated bind and inflate overloads supply DataBindingUtil's
 * default component and delegate to the deprecated forms. These in turn call ViewDataBinding's
 * bind or inflateInternal with this layout id and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.MyTitleFontTextView;
import com.ridery.R;

public abstract class MultistopTripResumeCondensedBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView addressView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView labelView;

    @NonNull
    public final LinearLayout timeView;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final MyFontTextView titleText;

    @NonNull
    public final MyFontTextView detailText;

    @NonNull
    public final MyTitleFontTextView headerText;

    @NonNull
    public final MyFontTextView valueText;

    @NonNull
    public final MyTitleFontTextView subtitleText;

    /**
     * Bound values are kept here for the subclass's binding pass; each may be null, as the setter
     * annotations allow.
     */
    protected String time;

    protected String address;

    protected Integer stopIndex;

    /**
     * localFieldCount is the number of observable slots the subclass will register; it is passed
     * straight to ViewDataBinding.
     */
    protected MultistopTripResumeCondensedBinding(Object bindingComponent, View root, int localFieldCount, ImageView addressView, ImageView iconView, ImageView labelView, LinearLayout timeView, ImageView actionIcon, MyFontTextView titleText, MyFontTextView detailText, MyTitleFontTextView headerText, MyFontTextView valueText, MyTitleFontTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.addressView = addressView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.timeView = timeView;
        this.actionIcon = actionIcon;
        this.titleText = titleText;
        this.detailText = detailText;
        this.headerText = headerText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }

    public abstract void setTime(@Nullable String Variable);

    public abstract void setAddress(@Nullable String Variable);

    public abstract void setStopIndex(@Nullable Integer Variable);

    @Deprecated
    public static MultistopTripResumeCondensedBinding bindWith(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding produced for this layout id is a
        // MultistopTripResumeCondensedBinding.
        return (MultistopTripResumeCondensedBinding) bind(bindingComponent, view, R.layout.layout_multistop_trip_resume_condensed);
    }

    @Deprecated
    public static MultistopTripResumeCondensedBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attached, @Nullable Object bindingComponent) {
        return (MultistopTripResumeCondensedBinding) inflateInternal(inflater, R.layout.layout_multistop_trip_resume_condensed, root, attached, bindingComponent);
    }

    @Deprecated
    public static MultistopTripResumeCondensedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MultistopTripResumeCondensedBinding) inflateInternal(inflater, R.layout.layout_multistop_trip_resume_condensed, null, false, bindingComponent);
    }

    public static MultistopTripResumeCondensedBinding bind(@NonNull View view) {
        return bindWith(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MultistopTripResumeCondensedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attached is true, root is the container the inflated view is added to.
     */
    public static MultistopTripResumeCondensedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attached) {
        return inflateWithGroup(inflater, root, attached, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
