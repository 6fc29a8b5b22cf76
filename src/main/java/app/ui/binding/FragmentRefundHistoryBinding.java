/*
 * Gives typed handles to a RecyclerView for refund history and a MyTitleFontTextView under a
 * LinearLayout root. inflate hands the new tree to bind, which finds both children by id or
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoria.eber.components.MyTitleFontTextView;
import com.ridery.R;

public final class FragmentRefundHistoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rcvRefundHistory;

  public final MyTitleFontTextView tvNoRefundFoundMsg;

  private FragmentRefundHistoryBinding(LinearLayout rootView, RecyclerView rcvRefundHistory,
      MyTitleFontTextView tvNoRefundFoundMsg) {
    this.rootView = rootView;
    this.rcvRefundHistory = rcvRefundHistory;
    this.tvNoRefundFoundMsg = tvNoRefundFoundMsg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRefundHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRefundHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater set layout params without
    // attaching. Attaching, if asked, happens at addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_refund_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRefundHistoryBinding bind(View rootView) {
    // Every required child view must be present; the first missing one is reported by its id.
    int id;
    // The list is looked up before the text view, so when both are missing the error names
    // rcvRefundHistory.
    missingId: {
      id = R.id.rcvRefundHistory;
      RecyclerView rcvRefundHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvRefundHistory == null) {
        break missingId;
      }

      id = R.id.tvNoRefundFoundMsg;
      MyTitleFontTextView tvNoRefundFoundMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRefundFoundMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast after both lookups
      // succeed.
      return new FragmentRefundHistoryBinding((LinearLayout) rootView, rcvRefundHistory,
          tvNoRefundFoundMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
