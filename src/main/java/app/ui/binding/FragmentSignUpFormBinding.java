/*
 * Declares the data-binding class for the fragment_sign_up_form layout. It exposes a floating
 * action button, a checkbox, six edit-text inputs, a container, an input layout and three text
 * views. The class declares no bound variables. Every static factory ends in ViewDataBinding.bind
 * or inflateInternal with the same layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public abstract class FragmentSignUpFormBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final CheckBox checkbox;
    public final MyFontEdittextView emailInput;
    public final MyFontEdittextView firstNameInput;
    public final MyFontTextView footerText;
    public final LinearLayout formContainer;
    public final TextView headerText;
    public final TextInputLayout inputLayout;
    public final MyFontEdittextView lastNameInput;
    public final MyFontEdittextView passwordInput;
    public final MyFontEdittextView phoneInput;
    public final MyFontEdittextView referralInput;
    public final MyFontTextView subtitleText;

    /**
     * Parameter order differs from field order. First name, last name, email, phone and password
     * come after the checkbox in that sequence, and the referral input sits between subtitle and
     * footer. Six parameters share the MyFontEdittextView type, so a positional swap compiles
     * cleanly and binds the wrong view; keep this order when passing views.
     */
    protected FragmentSignUpFormBinding(Object bindingComponent, View view, int localFieldCount, FloatingActionButton fab, CheckBox checkbox, MyFontEdittextView firstNameInput, MyFontEdittextView lastNameInput, MyFontEdittextView emailInput, MyFontEdittextView phoneInput, MyFontEdittextView passwordInput, LinearLayout formContainer, TextInputLayout inputLayout, TextView headerText, MyFontTextView subtitleText, MyFontEdittextView referralInput, MyFontTextView footerText) {
        super(bindingComponent, view, localFieldCount);
        this.fab = fab;
        this.checkbox = checkbox;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.formContainer = formContainer;
        this.inputLayout = inputLayout;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.referralInput = referralInput;
        this.footerText = footerText;
    }

    @Deprecated
    public static FragmentSignUpFormBinding bindWith(View view, Object bindingComponent) {
        // The cast relies on fragment_sign_up_form mapping to this binding type; anything else
        // fails with ClassCastException.
        return (FragmentSignUpFormBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_sign_up_form);
    }

    @Deprecated
    public static FragmentSignUpFormBinding inflateWith(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The parent and attachToParent go through unchanged; inflateInternal handles any
        // attachment.
        return (FragmentSignUpFormBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_sign_up_form, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * bind and the one-argument inflate use DataBindingUtil.getDefaultComponent() as the component. Only the deprecated With
     * variants take one from the caller.
     */
    public static FragmentSignUpFormBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSignUpFormBinding inflate(LayoutInflater layoutInflater) {
        return inflateWith(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSignUpFormBinding inflateWith(LayoutInflater layoutInflater, Object bindingComponent) {
        // A null parent and false give a detached root, so no parent-based layout params are
        // applied to it.
        return (FragmentSignUpFormBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_sign_up_form, null, false, bindingComponent);
    }

    public static FragmentSignUpFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWith(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
