/*
 * Binds a section made of a title text, a content ConstraintLayout and a RecyclerView grid. Unlike
 * the detached pattern, inflate adds the layout straight into the given parent and then binds that
 * parent. So the parent itself becomes the root, and the three children are looked up beneath it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.ridery.R;

public final class BannersComponentBinding implements ViewBinding {
  @NonNull
  public final RecyclerView bannersGridView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  private final View rootView;

  private BannersComponentBinding(@NonNull View rootView, @NonNull RecyclerView bannersGridView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.bannersGridView = bannersGridView;
    this.contentLayout = contentLayout;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannersComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is made by hand because attaching below cannot work without a parent; a null
    // parent fails at once, with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view the inflater returns is not kept, because bind searches from parent and parent is
    // what getRoot() later returns.
    inflater.inflate(R.layout.banners_component_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BannersComponentBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in a fixed order, and id always holds the one just tried, so the exception
    // names the first required view that is absent.
    missingId: {
      id = R.id.BannersGridView;
      RecyclerView bannersGridView = ViewBindings.findChildViewById(rootView, id);
      if (bannersGridView == null) {
        break missingId;
      }

      id = R.id.ctContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new BannersComponentBinding(rootView, bannersGridView, contentLayout, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
