/*
 * Holds typed references to the booking screen's views: a LinearLayout root containing a
 * RecyclerView, a SwipeRefreshLayout and a nested empty-state layout. Both inflate overloads end
 * in bind, which looks up each child by id and builds the holder only if all three are found. The
 * empty-state child is wrapped in its own NoItemBinding, so its inner views are reached through
 * noItemLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class BookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookingList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NoItemBinding noItemLayout;

  private BookingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bookingList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull NoItemBinding noItemLayout) {
    this.rootView = rootView;
    this.bookingList = bookingList;
    this.refreshLayout = refreshLayout;
    this.noItemLayout = noItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach and the view is added afterwards when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view; with rcvBooking missing, the message names rcvBooking even if the others are missing
    // too.
    missingId: {
      id = R.id.rcvBooking;
      RecyclerView bookingList = ViewBindings.findChildViewById(rootView, id);
      if (bookingList == null) {
        break missingId;
      }

      id = R.id.srlBooking;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoItemBooking;
      View noItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemLayout == null) {
        break missingId;
      }
      NoItemBinding binding_noItemLayout = NoItemBinding.bind(noItemLayout);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BookingBinding((LinearLayout) rootView, bookingList, refreshLayout,
          binding_noItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
