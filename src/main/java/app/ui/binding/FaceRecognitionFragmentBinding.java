/*
 * Binds the face recognition screen's layout, rooted at a CoordinatorLayout, to typed fields for
 * its app bar, back image, camera button, recognition image, progress bar and two text views. The
 * inflate overloads inflate the layout detached and hand its root to bind. bind looks up each
 * child id in turn, stops at the first one missing and throws with that id's resource name; only
 * when all seven are found does it build the instance. Field names are camel-case forms of the
 * layout ids, such as goToCamera for go_to_camera and idRecognized for id_recognized.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ridery.R;

public final class FaceRecognitionFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button goToCamera;

  @NonNull
  public final ImageView idRecognized;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView title;

  private FaceRecognitionFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView back, @NonNull Button goToCamera,
      @NonNull ImageView idRecognized, @NonNull ProgressBar progress, @NonNull TextView result,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.goToCamera = goToCamera;
    this.idRecognized = idRecognized;
    this.progress = progress;
    this.result = result;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceRecognitionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceRecognitionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the returned view as the layout root, which bind needs; the
    // parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_face_recognition, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceRecognitionFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break out of this block skips the constructor and lands on the error path, with id holding
    // the id whose lookup failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.go_to_camera;
      Button goToCamera = ViewBindings.findChildViewById(rootView, id);
      if (goToCamera == null) {
        break missingId;
      }

      id = R.id.id_recognized;
      ImageView idRecognized = ViewBindings.findChildViewById(rootView, id);
      if (idRecognized == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a CoordinatorLayout, for
      // example when bind is given a child of the layout rather than its root.
      return new FaceRecognitionFragmentBinding((CoordinatorLayout) rootView, appBarLayout, back,
          goToCamera, idRecognized, progress, result, title);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
