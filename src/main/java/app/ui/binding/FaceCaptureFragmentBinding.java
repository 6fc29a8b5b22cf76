/*
 * Binds the four child views of fragment_face_capture: an overlay image, a CameraView from the
 * otaliastudios library, a flip-camera image and a button. inflate creates the tree and bind
 * resolves the children by ID. The binding is built only when all four exist; otherwise bind
 * throws with the missing view's resource name.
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

public final class FaceCaptureFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView cameraOverlay;

  /**
   * Holds the view with ID cv_video; the field name does not match the ID.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView flipCamera;

  @NonNull
  public final Button goToCamera;

  private FaceCaptureFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView cameraOverlay, @NonNull CameraView cameraView,
      @NonNull ImageView flipCamera, @NonNull Button goToCamera) {
    this.root = root;
    this.cameraOverlay = cameraOverlay;
    this.cameraView = cameraView;
    this.flipCamera = flipCamera;
    this.goToCamera = goToCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FaceCaptureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceCaptureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; if attachToParent is true, a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_face_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceCaptureFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The four lookups run in this order and stop at the first null, so only one missing view is
    // ever reported.
    missingId: {
      id = R.id.camera_overlay;
      ImageView cameraOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlay == null) {
        break missingId;
      }

      id = R.id.cv_video;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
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

      // The cast throws ClassCastException when the bound root is not a ConstraintLayout.
      return new FaceCaptureFragmentBinding((ConstraintLayout) rootView, cameraOverlay, cameraView,
          flipCamera, goToCamera);
    }
    // id still holds the failing lookup, for example go_to_camera when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
