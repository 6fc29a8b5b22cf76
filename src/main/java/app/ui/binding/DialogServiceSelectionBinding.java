/*
 * Gives typed handles to twelve child views of the service selection dialog under a
 * ConstraintLayout root. Among them are two RecyclerView lists with their Group views, a
 * ProgressBar, and promo and payment controls. Both inflate overloads end in bind, which resolves
 * each child by id and either returns a fully populated binding or throws, naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class DialogServiceSelectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout addPromo;

  public final TextView btnRideNow;

  public final TextView ivBtnPromo;

  public final ImageView ivRemovePromo;

  public final ProgressBar loading;

  public final TextView rideLater;

  public final LinearLayout selectPaymentMethod;

  public final TextView tvSelectPaymentMode;

  public final RecyclerView vehicleList;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references. It is
   * looked up by id like the other children.
   */
  public final Group vehicleListGroup;

  public final RecyclerView vehicleTypeList;

  public final Group vehicleTypeListGroup;

  private DialogServiceSelectionBinding(ConstraintLayout rootView, LinearLayout addPromo,
      TextView btnRideNow, TextView ivBtnPromo, ImageView ivRemovePromo, ProgressBar loading,
      TextView rideLater, LinearLayout selectPaymentMethod, TextView tvSelectPaymentMode,
      RecyclerView vehicleList, Group vehicleListGroup, RecyclerView vehicleTypeList,
      Group vehicleTypeListGroup) {
    this.rootView = rootView;
    this.addPromo = addPromo;
    this.btnRideNow = btnRideNow;
    this.ivBtnPromo = ivBtnPromo;
    this.ivRemovePromo = ivRemovePromo;
    this.loading = loading;
    this.rideLater = rideLater;
    this.selectPaymentMethod = selectPaymentMethod;
    this.tvSelectPaymentMode = tvSelectPaymentMode;
    this.vehicleList = vehicleList;
    this.vehicleListGroup = vehicleListGroup;
    this.vehicleTypeList = vehicleTypeList;
    this.vehicleTypeListGroup = vehicleTypeListGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the layout file are not applied and
   * nothing is attached.
   */
  public static DialogServiceSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogServiceSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but never attaching lets the inflater derive layout params from it
    // while addView below decides attachment. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_service_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast comes after every lookup, so a missing child is
   * reported ahead of a wrong root type.
   */
  public static DialogServiceSelectionBinding bind(View rootView) {
    // Every required child view must be present; the first missing one is reported by its id.
    int id;
    // Any null lookup breaks out of this block to the throw below and skips construction. id is
    // reassigned before each lookup, so it names the view that failed.
    missingId: {
      // Order matters only for the error: with addPromo and loading both missing, the message
      // names addPromo.
      id = R.id.addPromo;
      LinearLayout addPromo = ViewBindings.findChildViewById(rootView, id);
      if (addPromo == null) {
        break missingId;
      }

      id = R.id.btnRideNow;
      TextView btnRideNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRideNow == null) {
        break missingId;
      }

      id = R.id.ivBtnPromo;
      TextView ivBtnPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnPromo == null) {
        break missingId;
      }

      id = R.id.ivRemovePromo;
      ImageView ivRemovePromo = ViewBindings.findChildViewById(rootView, id);
      if (ivRemovePromo == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rideLater;
      TextView rideLater = ViewBindings.findChildViewById(rootView, id);
      if (rideLater == null) {
        break missingId;
      }

      id = R.id.selectPaymentMethod;
      LinearLayout selectPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvSelectPaymentMode;
      TextView tvSelectPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPaymentMode == null) {
        break missingId;
      }

      id = R.id.vehicleList;
      RecyclerView vehicleList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleList == null) {
        break missingId;
      }

      id = R.id.vehicleListGroup;
      Group vehicleListGroup = ViewBindings.findChildViewById(rootView, id);
      if (vehicleListGroup == null) {
        break missingId;
      }

      id = R.id.vehicleTypeList;
      RecyclerView vehicleTypeList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeList == null) {
        break missingId;
      }

      id = R.id.vehicleTypeListGroup;
      Group vehicleTypeListGroup = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeListGroup == null) {
        break missingId;
      }

      // All twelve lookups succeeded, so every field of the new binding is non-null.
      return new DialogServiceSelectionBinding((ConstraintLayout) rootView, addPromo, btnRideNow,
          ivBtnPromo, ivRemovePromo, loading, rideLater, selectPaymentMethod, tvSelectPaymentMode,
          vehicleList, vehicleListGroup, vehicleTypeList, vehicleTypeListGroup);
    }
    // Resolves the numeric id to its package:type/entry name for the message, for example one
    // ending in id/vehicleList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
