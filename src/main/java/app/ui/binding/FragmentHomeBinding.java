/*
 * Abstract data-binding base for the fragment_home layout: it holds final references to eight
 * views, one of them a nested IncludedPanelBinding, and leaves the binding logic to a concrete
 * subclass. The static factories pass the layout id to ViewDataBinding.bind or inflateInternal and
 * cast the result. The non-deprecated overloads differ only in supplying DataBindingUtil's default
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout homeContainer;
    @NonNull
    public final IncludedPanelBinding includedPanel;
    @NonNull
    public final LinearLayout bottomBarLayout;
    @NonNull
    public final ScrollView contentScroll;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout topBarLayout;

    /**
     * Parameter order differs from field order: linearLayout fills topBarLayout, linearLayout2
     * fills bottomBarLayout, and tyFareTitle is stored as titleText. localeIndex is passed
     * unchanged to the ViewDataBinding constructor.
     */
    protected FragmentHomeBinding(Object obj, View root, int localeIndex, ConstraintLayout constraintLayout,
                                  View separatorView, ImageView logoImage, LinearLayout linearLayout, LinearLayout linearLayout2,
                                  ScrollView scrollView, TextView tyFareTitle, IncludedPanelBinding includedPanelBinding) {
        super(obj, root, localeIndex);
        this.homeContainer = constraintLayout;
        this.separatorView = separatorView;
        this.logoImage = logoImage;
        this.topBarLayout = linearLayout;
        this.bottomBarLayout = linearLayout2;
        this.contentScroll = scrollView;
        this.titleText = tyFareTitle;
        this.includedPanel = includedPanelBinding;

    }

    @Deprecated
    public static FragmentHomeBinding bindWithComponent(@NonNull View root, Object component) {
        // The cast relies on the binding created for R.layout.fragment_home being a
        // FragmentHomeBinding; any other type throws ClassCastException.
        return (FragmentHomeBinding) ViewDataBinding.bind(component, root, R.layout.fragment_home);
    }

    @Deprecated
    public static FragmentHomeBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is forwarded so inflateInternal inflates and attaches in a single call.
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, viewGroup, attachToRoot, component);
    }

    @Deprecated
    public static FragmentHomeBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bind(@NonNull View root) {
        // bind and both inflate overloads delegate to the deprecated methods with the default
        // component, so all construction shares one path.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflateWithComponent(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
