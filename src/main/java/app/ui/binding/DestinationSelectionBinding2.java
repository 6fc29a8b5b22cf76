/*
 * Binds the views of layout_destination_selection: a buttons row, a destination RecyclerView, and
 * a map entry made of a container, an icon and a label. inflate creates the tree and bind resolves
 * each child by ID, throwing on the first missing one. The root ConstraintLayout is also exposed
 * as contentRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class DestinationSelectionBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * This is not a child view: bind sets it to the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final RecyclerView destinationList;

  /**
   * Field names differ from their IDs: viewMapIcon holds ivViewMap and viewMapLabel holds
   * tvViewMap.
   */
  @NonNull
  public final ImageView viewMapIcon;

  @NonNull
  public final TextView viewMapLabel;

  @NonNull
  public final LinearLayout viewMapContainer;

  private DestinationSelectionBinding2(@NonNull ConstraintLayout root,
      @NonNull LinearLayout buttonsContainer, @NonNull ConstraintLayout contentRoot,
      @NonNull RecyclerView destinationList, @NonNull ImageView viewMapIcon,
      @NonNull TextView viewMapLabel, @NonNull LinearLayout viewMapContainer) {
    this.root = root;
    this.buttonsContainer = buttonsContainer;
    this.contentRoot = contentRoot;
    this.destinationList = destinationList;
    this.viewMapIcon = viewMapIcon;
    this.viewMapLabel = viewMapLabel;
    this.viewMapContainer = viewMapContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DestinationSelectionBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestinationSelectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here, so the view is added to parent below only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_destination_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestinationSelectionBinding2 bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // The cast comes after the buttons_container lookup, so a missing buttons_container is
      // reported before a wrong root type can raise ClassCastException.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.destination_list;
      RecyclerView destinationList = ViewBindings.findChildViewById(rootView, id);
      if (destinationList == null) {
        break missingId;
      }

      id = R.id.ivViewMap;
      ImageView viewMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewMapIcon == null) {
        break missingId;
      }

      id = R.id.tvViewMap;
      TextView viewMapLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewMapLabel == null) {
        break missingId;
      }

      id = R.id.view_map_container;
      LinearLayout viewMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewMapContainer == null) {
        break missingId;
      }

      // contentRoot and the first argument come from the same cast of rootView.
      return new DestinationSelectionBinding2((ConstraintLayout) rootView, buttonsContainer,
          contentRoot, destinationList, viewMapIcon, viewMapLabel, viewMapContainer);
    }
    // id holds the ID of the lookup that failed, for example tvViewMap when only the label is
    // absent, and is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
