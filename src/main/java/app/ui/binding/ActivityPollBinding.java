/*
 * Wraps a layout whose root view is itself a WebView and gives typed access to it. Both inflate
 * overloads create the view and hand it to bind, which checks it for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.ridery.R;

public final class ActivityPollBinding implements ViewBinding {
  private final WebView rootView;

  public final WebView webView;

  private ActivityPollBinding(WebView rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public WebView getRoot() {
    return rootView;
  }

  public static ActivityPollBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPollBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPollBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the webView field end up as the same object, so bind looks up no children. A
    // root of any other type fails this cast.
    WebView webView = (WebView) rootView;

    return new ActivityPollBinding(webView, webView);
  }
}
