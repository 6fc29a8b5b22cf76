/*
 * Declares the data-binding class for the user_menu_layout layout, exposing twenty-nine views:
 * many TextViews, several ImageViews, two divider Views, a guideline, a ConstraintLayout and a
 * NestedScrollView. It declares no bound variables. Every static factory ends in
 * ViewDataBinding.bind or inflateInternal with that layout id. The non-deprecated factories use
 * DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ridery.R;

public abstract class UserMenuLayoutBinding extends ViewDataBinding {
    public final TextView aboutText;
    public final ImageView arrowIcon;
    public final ImageView avatarIcon;
    public final TextView balanceText;
    /**
     * bottomDivider and divider are plain View fields, so callers get only View methods on them.
     */
    public final View bottomDivider;
    public final ImageView chevronIcon;
    public final TextView contactText;
    public final TextView deleteAccountText;
    public final View divider;
    public final TextView emailText;
    public final TextView faqText;
    public final TextView favoritesText;
    public final TextView feedbackText;
    public final Guideline guideline;
    public final TextView headerTitle;
    public final TextView helpText;
    public final TextView languageText;
    public final TextView nameText;
    public final TextView phoneText;
    public final ImageView profileImage;
    /**
     * The only ConstraintLayout field; the other non-text containers here are the guideline and
     * the NestedScrollView.
     */
    public final ConstraintLayout profileLayout;
    public final TextView privacyText;
    public final TextView ratingText;
    public final NestedScrollView scrollView;
    public final TextView signOutText;
    public final TextView supportText;
    public final TextView termsText;
    public final TextView tripsText;
    public final TextView versionText;

    /**
     * Parameter order differs from the field list, starting with headerTitle, profileLayout and
     * profileImage. Most parameters share the TextView type, so a positional swap compiles and
     * binds the wrong view; match names, not just types, when changing it.
     */
    protected UserMenuLayoutBinding(Object bindingComponent, View view, int localFieldCount, TextView headerTitle, ConstraintLayout profileLayout, ImageView profileImage, TextView nameText, TextView emailText, TextView phoneText, TextView ratingText, Guideline guideline, View divider, TextView balanceText, ImageView arrowIcon, ImageView avatarIcon, TextView tripsText, TextView favoritesText, TextView helpText, TextView aboutText, ImageView chevronIcon, TextView versionText, TextView privacyText, TextView termsText, NestedScrollView scrollView, View bottomDivider, TextView signOutText, TextView deleteAccountText, TextView supportText, TextView faqText, TextView contactText, TextView feedbackText, TextView languageText) {
        super(bindingComponent, view, localFieldCount);
        this.headerTitle = headerTitle;
        this.profileLayout = profileLayout;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.ratingText = ratingText;
        this.guideline = guideline;
        this.divider = divider;
        this.balanceText = balanceText;
        this.arrowIcon = arrowIcon;
        this.avatarIcon = avatarIcon;
        this.tripsText = tripsText;
        this.favoritesText = favoritesText;
        this.helpText = helpText;
        this.aboutText = aboutText;
        this.chevronIcon = chevronIcon;
        this.versionText = versionText;
        this.privacyText = privacyText;
        this.termsText = termsText;
        this.scrollView = scrollView;
        this.bottomDivider = bottomDivider;
        this.signOutText = signOutText;
        this.deleteAccountText = deleteAccountText;
        this.supportText = supportText;
        this.faqText = faqText;
        this.contactText = contactText;
        this.feedbackText = feedbackText;
        this.languageText = languageText;
    }

    @Deprecated
    public static UserMenuLayoutBinding bindWith(View view, Object bindingComponent) {
        // The cast relies on user_menu_layout mapping to this binding type; otherwise it throws
        // ClassCastException.
        return (UserMenuLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.user_menu_layout);
    }

    @Deprecated
    public static UserMenuLayoutBinding inflateWith(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (UserMenuLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_menu_layout, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the component. The deprecated bindWith is the only way to supply another.
     */
    public static UserMenuLayoutBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    public static UserMenuLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Uses the two-argument inflateWith, which passes a null parent and false, so the root
        // comes back detached.
        return inflateWith(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserMenuLayoutBinding inflateWith(LayoutInflater layoutInflater, Object bindingComponent) {
        // No parent is given, so the root's own layout attributes are not turned into parent
        // layout params.
        return (UserMenuLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_menu_layout, null, false, bindingComponent);
    }

    /**
     * attachToParent goes through to inflateInternal unchanged rather than being handled here.
     */
    public static UserMenuLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWith(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
