/*
 * Inflates or wraps the ID-capture fragment layout and exposes its camera preview, overlay image,
 * flip-camera image and button as typed fields. Both inflate overloads end in bind, which looks up
 * each required child by id and throws on the first one it cannot find, so a built instance never
 * holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.ridery.R;

/** Fragment layout for ID capture. */
public final class IdCaptureBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given root view to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView cameraOverlay;

  @NonNull public final CameraView videoCamera;

  @NonNull public final ImageView flipCamera;

  @NonNull public final Button goToCamera;

  private IdCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cameraOverlay,
      @NonNull CameraView videoCamera, @NonNull ImageView flipCamera,
      @NonNull Button goToCamera) {
    this.rootView = rootView;
    this.cameraOverlay = cameraOverlay;
    this.videoCamera = videoCamera;
    this.flipCamera = flipCamera;
    this.goToCamera = goToCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching happens
    // separately below, and a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_id_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdCaptureBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and reports its resource name.
    int id;
    // Children are checked in a fixed order: overlay, camera, flip image, button. If both the
    // camera and the button are missing, the camera's id is the one reported.
    missingId: {
      id = R.id.camera_overlay;
      ImageView cameraOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlay == null) {
        break missingId;
      }

      id = R.id.cv_video;
      CameraView videoCamera = ViewBindings.findChildViewById(rootView, id);
      if (videoCamera == null) {
        break missingId;
      }

      id = R.id.flip_camera;
      ImageView flipCamera = ViewBindings.findChildViewById(rootView, id);
      if (flipCamera == null) {
        break missingId;
      }

      id = R.id.go_to_camera;
      Button goToCamera = ViewBindings.findChildViewById(rootView, id);
      if (goToCamera == null) {
        break missingId;
      }

      return new IdCaptureBinding((ConstraintLayout) rootView, cameraOverlay, videoCamera,
          flipCamera, goToCamera);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
