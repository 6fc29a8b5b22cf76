/*
 * Binds the layout_multistop_banner layout to its LinearLayout root and a single title text view.
 * Both inflate overloads finish in bind, which looks the view up by id and throws a
 * NullPointerException naming the resource if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnoria.eber.components.MyTitleFontTextView;
import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMultistopBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is named serviceTypeName, but bind finds it under R.id.tvServiceTypeName, so
   * searching the layout for the field name will not locate it.
   */
  @NonNull
  public final MyTitleFontTextView serviceTypeName;

  private LayoutMultistopBannerBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleFontTextView serviceTypeName) {
    this.rootView = rootView;
    this.serviceTypeName = serviceTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultistopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultistopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching; a true attachToParent then requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.layout_multistop_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultistopBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // When the lookup finds nothing, the break skips the return and goes on to build the error
    // from id.
    missingId: {
      id = R.id.tvServiceTypeName;
      MyTitleFontTextView serviceTypeName = (MyTitleFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root class throws ClassCastException.
      return new LayoutMultistopBannerBinding((LinearLayout) rootView, serviceTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
