/*
 * Wraps the fragment_liveness_capture layout in a ViewBinding whose root is a ConstraintLayout.
 * bind looks up the camera view, the flip-camera image and the go-to-camera button. The inflate
 * methods create that view tree and hand it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.otaliastudios.cameraview.CameraView;
import com.ridery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLivenessCaptureBinding implements ViewBinding {
    public final CameraView cameraView;
    public final ImageView flipCamera;
    public final Button goToCamera;
    private final ConstraintLayout root;

    private FragmentLivenessCaptureBinding(ConstraintLayout root, CameraView cameraView, ImageView flipCamera, Button goToCamera) {
        this.root = root;
        this.cameraView = cameraView;
        this.flipCamera = flipCamera;
        this.goToCamera = goToCamera;
    }

    /**
     * Looks up each child in turn and stops at the first null. id always holds the last id tried,
     * so the exception names the first view not found. The root is cast to ConstraintLayout only
     * after all three are found, and throws ClassCastException if the layout root is another type.
     */
    public static FragmentLivenessCaptureBinding bind(View view) {
        int id = R.id.cv_video;
        CameraView cameraView = (CameraView) ViewBindings.findChildViewById(view, id);
        if (cameraView != null) {
            id = R.id.flip_camera;
            ImageView flipCamera = (ImageView) ViewBindings.findChildViewById(view, id);
            if (flipCamera != null) {
                id = R.id.go_to_camera;
                Button goToCamera = (Button) ViewBindings.findChildViewById(view, id);
                if (goToCamera != null) {
                    return new FragmentLivenessCaptureBinding((ConstraintLayout) view, cameraView, flipCamera, goToCamera);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentLivenessCaptureBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentLivenessCaptureBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand afterwards, so a true
        // attachToParent with a null viewGroup throws NullPointerException at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_liveness_capture, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
