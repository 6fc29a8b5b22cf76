/*
 * Declares the view handles and the three bindable values (origin address, destination address,
 * stop count) for the multistop trip summary layout, along with static factories that inflate that
 * layout or bind an existing root. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource. The object returned is therefore the
 * concrete subclass the data binding runtime creates for that layout. Callers inflate or bind
 * first, then push values through the abstract setters. The subclass turns those values into view
 * updates on its next binding pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

/**
 * Abstract so that what the setters do lives in the subclass. The public fields here only hold
 * references to views found once at construction and never reassigned.
 */
public abstract class MultistopTripResumeBinding extends ViewDataBinding {
    @NonNull
    public final View originDivider;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final ImageView topDot;

    @NonNull
    public final ImageView destinationIcon;

    @NonNull
    public final View stopsRow;

    @NonNull
    public final ImageView middleDot;

    @NonNull
    public final ImageView bottomDot;

    @NonNull
    public final LinearLayout stopsContainer;

    @NonNull
    public final ImageView originIcon;

    @NonNull
    public final MyFontTextView originText;

    @NonNull
    public final MyFontTextView destinationText;

    @NonNull
    public final MyFontTextView stopsText;

    /**
     * Last value passed to setOriginAddress. It is null until set, and the subclass stores it here
     * before marking the value dirty.
     */
    @Nullable
    protected String originAddress;

    @Nullable
    protected String destinationAddress;

    /**
     * Boxed so it can be null; the subclass's binding pass treats null as zero stops.
     */
    @Nullable
    protected Integer stopCount;

    /**
     * Receives views the subclass has already located in the inflated tree. localFieldCount is the
     * number of observable fields tracked, which the shown subclass passes as zero.
     */
    protected MultistopTripResumeBinding(
        @Nullable final Object bindingComponent,
        @NonNull final View root,
        final int localFieldCount,
        @NonNull final View originDivider,
        @NonNull final ConstraintLayout rootLayout,
        @NonNull final Guideline centerGuideline,
        @NonNull final ImageView topDot,
        @NonNull final ImageView destinationIcon,
        @NonNull final View stopsRow,
        @NonNull final ImageView middleDot,
        @NonNull final ImageView bottomDot,
        @NonNull final LinearLayout stopsContainer,
        @NonNull final ImageView originIcon,
        @NonNull final MyFontTextView originText,
        @NonNull final MyFontTextView destinationText,
        @NonNull final MyFontTextView stopsText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.originDivider = originDivider;
        this.rootLayout = rootLayout;
        this.centerGuideline = centerGuideline;
        this.topDot = topDot;
        this.destinationIcon = destinationIcon;
        this.stopsRow = stopsRow;
        this.middleDot = middleDot;
        this.bottomDot = bottomDot;
        this.stopsContainer = stopsContainer;
        this.originIcon = originIcon;
        this.originText = originText;
        this.destinationText = destinationText;
        this.stopsText = stopsText;
    }

    /**
     * The subclass stores the value and schedules a rebind, so the text appears only after the
     * pending binding pass runs.
     */
    public abstract void setOriginAddress(@Nullable String originAddress);

    public abstract void setDestinationAddress(@Nullable String destinationAddress);

    /**
     * Drives both the plural stops label and which stops-related views are shown; the visibility
     * rule is in the subclass's binding pass.
     */
    public abstract void setStopCount(@Nullable Integer stopCount);

    /**
     * Uses the default binding component and no parent, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static MultistopTripResumeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToParent is false, the inflater still uses the parent to build layout params for
     * the root.
     */
    @NonNull
    public static MultistopTripResumeBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MultistopTripResumeBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent,
        @Nullable final Object component
    ) {
        // The cast holds because inflateInternal returns the binding class the runtime registers
        // for this layout resource.
        return (MultistopTripResumeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_multistop_trip_resume, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static MultistopTripResumeBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final Object component
    ) {
        return (MultistopTripResumeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_multistop_trip_resume, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from this layout, using the default binding component.
     */
    public static MultistopTripResumeBinding bind(@NonNull final View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MultistopTripResumeBinding bind(
        @NonNull final View root,
        @Nullable final Object component
    ) {
        return (MultistopTripResumeBinding) ViewDataBinding.bind(component, root, R.layout.layout_multistop_trip_resume);
    }
}
