/*
 * Binds the twelve named children of fragment_package_description, whose root is a ScrollView.
 * They include a back image, a continue text view, a description EditText with its title, a
 * progress bar, an upload text and frame, and several plain text, image and line views. inflate
 * creates the tree and bind finds each child by ID in a fixed order. The binding is built only
 * when all twelve are present; otherwise bind throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

/**
 * The root is a ScrollView, not a ConstraintLayout, so getRoot returns a ScrollView and bind casts
 * to it.
 */
public final class PackageDescriptionFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final ImageView back;

  /**
   * Held as a TextView, so the view with ID continue_button must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final EditText packageDescription;

  @NonNull
  public final TextView packageDescriptionTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  /**
   * Typed only as View, so a view of any class with ID third_edit_text_line satisfies bind.
   */
  @NonNull
  public final View thirdEditTextLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadImage;

  @NonNull
  public final ImageView uploadImageFrame;

  private PackageDescriptionFragmentBinding(@NonNull ScrollView root, @NonNull ImageView back,
      @NonNull TextView continueButton, @NonNull ImageView line1,
      @NonNull EditText packageDescription, @NonNull TextView packageDescriptionTitle,
      @NonNull ProgressBar progress, @NonNull TextView textView7, @NonNull TextView textView9,
      @NonNull View thirdEditTextLine, @NonNull TextView title, @NonNull TextView uploadImage,
      @NonNull ImageView uploadImageFrame) {
    this.root = root;
    this.back = back;
    this.continueButton = continueButton;
    this.line1 = line1;
    this.packageDescription = packageDescription;
    this.packageDescriptionTitle = packageDescriptionTitle;
    this.progress = progress;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.thirdEditTextLine = thirdEditTextLine;
    this.title = title;
    this.uploadImage = uploadImage;
    this.uploadImageFrame = uploadImageFrame;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static PackageDescriptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDescriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. The view is added to it below only when
    // attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.fragment_package_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDescriptionFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Twelve lookups follow in field order. A single null ends the block, so views after it are
    // never looked up.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.package_description;
      // Assigning to EditText checks the found view's type, so a view of another class with this
      // ID throws ClassCastException here.
      EditText packageDescription = ViewBindings.findChildViewById(rootView, id);
      if (packageDescription == null) {
        break missingId;
      }

      id = R.id.package_description_title;
      TextView packageDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (packageDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // textView7 and textView9 are looked up like the others, and their IDs are the same as the
      // field names.
      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.third_edit_text_line;
      View thirdEditTextLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditTextLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uploadImage;
      TextView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.uploadImageFrame;
      ImageView uploadImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageFrame == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the layout root is of another type.
      return new PackageDescriptionFragmentBinding((ScrollView) rootView, back, continueButton,
          line1, packageDescription, packageDescriptionTitle, progress, textView7, textView9,
          thirdEditTextLine, title, uploadImage, uploadImageFrame);
    }
    // For example, if only uploadImageFrame is absent, all eleven earlier lookups succeed, id
    // holds uploadImageFrame, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
