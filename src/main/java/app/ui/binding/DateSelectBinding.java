/*
 * Binds the date selection screen: NumberPicker fields for day, month and year, a title, an accept
 * text and a plain view3. Both inflate overloads route through bind, which resolves the six
 * children in a fixed order. The first one missing stops the lookup and raises a
 * NullPointerException carrying its resource name. Only when all six exist is the holder built,
 * and its final fields then point at those same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class DateSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final NumberPicker day;

  @NonNull
  public final NumberPicker month;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view3;

  @NonNull
  public final NumberPicker year;

  private DateSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accept,
      @NonNull NumberPicker day, @NonNull NumberPicker month, @NonNull TextView title,
      @NonNull View view3, @NonNull NumberPicker year) {
    this.rootView = rootView;
    this.accept = accept;
    this.day = day;
    this.month = month;
    this.title = title;
    this.view3 = view3;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that container even though attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.fragment_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order accept, day, month, title, view3, year; if both day and year are
    // absent, the error names day because checking stops at the first gap.
    missingId: {
      id = R.id.accept;
      TextView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.day;
      NumberPicker day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.month;
      NumberPicker month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view3;
      // view3 is held as a plain View, so only View methods are available on it without a cast.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.year;
      NumberPicker year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DateSelectBinding((ConstraintLayout) rootView, accept, day, month, title, view3,
          year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
