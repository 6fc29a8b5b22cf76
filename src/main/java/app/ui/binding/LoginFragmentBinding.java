/*
 * Declares typed references to five views of the fragment_login layout, with no bindable
 * variables, and static entry points that inflate that layout or wrap an existing view. The
 * overloads without a component use the library's default binding component and forward to the
 * component-taking ones. Those pass R.layout.fragment_login to inflateInternal or to the library
 * bind. Subclasses fill the fields through the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ridery.R;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  public final FloatingActionButton actionButton;

  public final MyFontEdittextView inputField;

  public final MyFontTextView primaryText;

  public final LinearLayout contentLayout;

  public final MyFontTextView secondaryText;

  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton actionButton, MyFontEdittextView inputField, MyFontTextView primaryText,
      LinearLayout contentLayout, MyFontTextView secondaryText) {
    // The local field count sets how many observable slots a subclass may register; the five views
    // are stored as given and, being final, never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.inputField = inputField;
    this.primaryText = primaryText;
    this.contentLayout = contentLayout;
    this.secondaryText = secondaryText;
  }

  public static LoginFragmentBinding inflate(LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, using the default component: the view is
    // created but not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LoginFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @Deprecated
  public static LoginFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static LoginFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding bind(View view, Object component) {
    // Wraps a view already inflated from fragment_login; the layout id lets the library build the
    // binding that matches that layout.
    return (LoginFragmentBinding)bind(component, view, R.layout.fragment_login);
  }
}
