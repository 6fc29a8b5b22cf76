/*
 * Binds the fragment_phone_prefix_picker layout, exposing a RecyclerView, a TextInputEditText, a
 * TextInputLayout and a plain View under a ConstraintLayout root. inflate builds the tree and then
 * calls bind, which resolves the four views by id in order. The first one that is absent stops the
 * lookups and raises a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPhonePrefixPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextInputEditText search;

  @NonNull
  public final TextInputLayout searchTl;

  /**
   * Typed as a plain View, so its lookup needs no cast and accepts a widget of any class with this
   * id.
   */
  @NonNull
  public final View view3;

  private FragmentPhonePrefixPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull TextInputEditText search,
      @NonNull TextInputLayout searchTl, @NonNull View view3) {
    this.rootView = rootView;
    this.list = list;
    this.search = search;
    this.searchTl = searchTl;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonePrefixPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonePrefixPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below attaches only when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_prefix_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonePrefixPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id always holds the most recent lookup, so the error names the first missing view.
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputEditText search = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The field is named searchTl but the resource id is search_tl; the lookup goes by the id.
      id = R.id.search_tl;
      TextInputLayout searchTl = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchTl == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentPhonePrefixPickerBinding((ConstraintLayout) rootView, list, search,
          searchTl, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
