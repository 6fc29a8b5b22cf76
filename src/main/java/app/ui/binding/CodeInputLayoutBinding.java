/*
 * Gives typed access to the code_input_layout views: six TextInputLayout wrappers named input0 to
 * input5 and six TextInputEditText fields named inputPhone to inputPhone6. inflate builds the tree
 * and passes its root to bind. bind looks up all twelve children by ID in a fixed order and fails
 * on the first that is absent. The root ConstraintLayout is exposed twice, through getRoot and
 * through the public container field, and both point at the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public final class CodeInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The same object as root, because bind assigns both from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The fields input0 to input5 map one to one to the IDs input0 to input5.
   */
  @NonNull
  public final TextInputLayout input0;

  @NonNull
  public final TextInputLayout input1;

  @NonNull
  public final TextInputLayout input2;

  @NonNull
  public final TextInputLayout input3;

  @NonNull
  public final TextInputLayout input4;

  @NonNull
  public final TextInputLayout input5;

  /**
   * These field names drop the underscore of their IDs: inputPhone holds input_phone, inputPhone2
   * holds input_phone2, and so on up to input_phone6.
   */
  @NonNull
  public final TextInputEditText inputPhone;

  @NonNull
  public final TextInputEditText inputPhone2;

  @NonNull
  public final TextInputEditText inputPhone3;

  @NonNull
  public final TextInputEditText inputPhone4;

  @NonNull
  public final TextInputEditText inputPhone5;

  @NonNull
  public final TextInputEditText inputPhone6;

  private CodeInputLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull TextInputLayout input0,
      @NonNull TextInputLayout input1, @NonNull TextInputLayout input2,
      @NonNull TextInputLayout input3, @NonNull TextInputLayout input4,
      @NonNull TextInputLayout input5, @NonNull TextInputEditText inputPhone,
      @NonNull TextInputEditText inputPhone2, @NonNull TextInputEditText inputPhone3,
      @NonNull TextInputEditText inputPhone4, @NonNull TextInputEditText inputPhone5,
      @NonNull TextInputEditText inputPhone6) {
    this.root = root;
    this.container = container;
    this.input0 = input0;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.input5 = input5;
    this.inputPhone = inputPhone;
    this.inputPhone2 = inputPhone2;
    this.inputPhone3 = inputPhone3;
    this.inputPhone4 = inputPhone4;
    this.inputPhone5 = inputPhone5;
    this.inputPhone6 = inputPhone6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is done by hand below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.code_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeInputLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in field order. If both input3 and input_phone5 were absent, only input3 would
      // be named, because the first break skips the rest.
      id = R.id.input0;
      TextInputLayout input0 = ViewBindings.findChildViewById(rootView, id);
      if (input0 == null) {
        break missingId;
      }

      id = R.id.input1;
      TextInputLayout input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      TextInputLayout input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input3;
      TextInputLayout input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.input4;
      TextInputLayout input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.input5;
      TextInputLayout input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.input_phone;
      TextInputEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.input_phone2;
      TextInputEditText inputPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone2 == null) {
        break missingId;
      }

      id = R.id.input_phone3;
      TextInputEditText inputPhone3 = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone3 == null) {
        break missingId;
      }

      id = R.id.input_phone4;
      TextInputEditText inputPhone4 = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone4 == null) {
        break missingId;
      }

      id = R.id.input_phone5;
      TextInputEditText inputPhone5 = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone5 == null) {
        break missingId;
      }

      id = R.id.input_phone6;
      TextInputEditText inputPhone6 = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone6 == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root field, so the first two ConstraintLayout
      // arguments are the same view.
      return new CodeInputLayoutBinding((ConstraintLayout) rootView, container, input0, input1,
          input2, input3, input4, input5, inputPhone, inputPhone2, inputPhone3, inputPhone4,
          inputPhone5, inputPhone6);
    }
    // This line is reached only through a break. id then still holds the ID whose lookup returned
    // null, and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here instead of returning null, so callers never get a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
