/*
 * Gives typed access to a layout whose ConstraintLayout root holds three ImageViews and three
 * TextViews. inflate builds the tree detached, attaches it only on request and hands it to bind.
 * bind resolves the six children one at a time and builds the binding only when none is missing.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ridery.R;

public final class UploadPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final TextView takePicture;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView title;

  private UploadPictureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gallery,
      @NonNull ImageView imageView7, @NonNull ImageView takePhoto, @NonNull TextView takePicture,
      @NonNull TextView textView9, @NonNull TextView title) {
    this.rootView = rootView;
    this.gallery = gallery;
    this.imageView7 = imageView7;
    this.takePhoto = takePhoto;
    this.takePicture = takePicture;
    this.textView9 = textView9;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's top view for bind, while the parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_upload_picture, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPictureBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // Lookup order is gallery, imageView7, take_photo, take_picture, textView9, title. For
    // example, if take_picture is missing, the first three lookups succeed and id is set to
    // R.id.take_picture. The break then skips textView9 and title, and the message names
    // take_picture.
    missingId: {
      id = R.id.gallery;
      ImageView gallery = ViewBindings.findChildViewById(rootView, R.id.gallery);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, R.id.imageView7);
      if (imageView7 == null) {
        break missingId;
      }

      // takePhoto is filled from id take_photo and takePicture from take_picture; the error
      // message uses the id name, not the field name.
      id = R.id.take_photo;
      ImageView takePhoto = ViewBindings.findChildViewById(rootView, R.id.take_photo);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.take_picture;
      TextView takePicture = ViewBindings.findChildViewById(rootView, R.id.take_picture);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, R.id.textView9);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast requires the layout root to be a
      // ConstraintLayout.
      return new UploadPictureBinding((ConstraintLayout) rootView, gallery, imageView7, takePhoto,
          takePicture, textView9, title);
    }
    // Converts the int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
