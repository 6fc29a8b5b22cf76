/*
 * Holds the destination selection screen's views: prompts to add a home, work or other address, a
 * saved-address list with its Group, a FlexboxLayout, a create-trip text and a nested address
 * section. Inflation goes through bind, which finds each child by id in a fixed order and throws a
 * NullPointerException naming the first id not found. The nested section under clAddress is itself
 * passed to DestinationSelectionBinding2.bind, so its inner views are exposed through
 * addressLayout. The two Group fields are ConstraintLayout helpers that act on the views they
 * reference together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ridery.R;

public final class DestinationSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group addAddressGroup;

  @NonNull
  public final TextView addAnAddress;

  @NonNull
  public final TextView addHomeAddress;

  @NonNull
  public final TextView addWorkAddress;

  /**
   * This is a binding object for the child found under clAddress, not a view; reach that section's
   * widgets through its own fields.
   */
  @NonNull
  public final DestinationSelectionBinding2 addressLayout;

  /**
   * Comes from id create_trip; the field name and the id differ.
   */
  @NonNull
  public final TextView createTripView;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final TextView myAddresses;

  @NonNull
  public final Group myAddressesGroup;

  @NonNull
  public final RecyclerView myAddressesList;

  private DestinationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group addAddressGroup, @NonNull TextView addAnAddress,
      @NonNull TextView addHomeAddress, @NonNull TextView addWorkAddress,
      @NonNull DestinationSelectionBinding2 addressLayout, @NonNull TextView createTripView,
      @NonNull FlexboxLayout flexLayout, @NonNull TextView myAddresses,
      @NonNull Group myAddressesGroup, @NonNull RecyclerView myAddressesList) {
    this.rootView = rootView;
    this.addAddressGroup = addAddressGroup;
    this.addAnAddress = addAnAddress;
    this.addHomeAddress = addHomeAddress;
    this.addWorkAddress = addWorkAddress;
    this.addressLayout = addressLayout;
    this.createTripView = createTripView;
    this.flexLayout = flexLayout;
    this.myAddresses = myAddresses;
    this.myAddressesGroup = myAddressesGroup;
    this.myAddressesList = myAddressesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestinationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the view is added below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_destination_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestinationSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id always holds the id being searched, so the message
    // after the block names the first absent view.
    missingId: {
      id = R.id.add_address_group;
      Group addAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (addAddressGroup == null) {
        break missingId;
      }

      id = R.id.add_an_address;
      TextView addAnAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAnAddress == null) {
        break missingId;
      }

      id = R.id.add_home_address;
      TextView addHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (addHomeAddress == null) {
        break missingId;
      }

      id = R.id.add_work_address;
      TextView addWorkAddress = ViewBindings.findChildViewById(rootView, id);
      if (addWorkAddress == null) {
        break missingId;
      }

      // The address section is found as a plain View and then handed to its own binding before the
      // remaining ids are checked.
      id = R.id.clAddress;
      View addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }
      // DestinationSelectionBinding2.bind runs before create_trip, flex and the address list are
      // looked up, so anything it throws surfaces ahead of a missing later view.
      DestinationSelectionBinding2 binding_addressLayout = DestinationSelectionBinding2.bind(addressView);

      id = R.id.create_trip;
      TextView createTripView = ViewBindings.findChildViewById(rootView, id);
      if (createTripView == null) {
        break missingId;
      }

      id = R.id.flex;
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.my_addresses;
      TextView myAddresses = ViewBindings.findChildViewById(rootView, id);
      if (myAddresses == null) {
        break missingId;
      }

      id = R.id.my_addresses_group;
      Group myAddressesGroup = ViewBindings.findChildViewById(rootView, id);
      if (myAddressesGroup == null) {
        break missingId;
      }

      id = R.id.my_addresses_rv;
      RecyclerView myAddressesList = ViewBindings.findChildViewById(rootView, id);
      if (myAddressesList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DestinationSelectionBinding((ConstraintLayout) rootView, addAddressGroup,
          addAnAddress, addHomeAddress, addWorkAddress, binding_addressLayout, createTripView,
          flexLayout, myAddresses, myAddressesGroup, myAddressesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
