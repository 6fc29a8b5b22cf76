/*
 * Binds the three children of activity_message_center: a back icon, a title text view of the
 * MyAppTitleFontTextView type, and a WebView. inflate creates the tree and bind resolves each
 * child by ID, returning a binding only if all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.ridery.R;

public final class MessageCenterActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Field names differ from their IDs: backIcon holds icBack and titleText holds tvTitle.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final MyAppTitleFontTextView titleText;

  @NonNull
  public final WebView webView;

  private MessageCenterActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView backIcon,
      @NonNull MyAppTitleFontTextView titleText, @NonNull WebView webView) {
    this.root = root;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCenterActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The lookup order is icBack, tvTitle, then webView; the first absent view ends the block and
    // is the one reported.
    missingId: {
      id = R.id.icBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MyAppTitleFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new MessageCenterActivityBinding((ConstraintLayout) rootView, backIcon, titleText,
          webView);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
