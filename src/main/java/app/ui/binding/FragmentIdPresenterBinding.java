/*
 * Gives typed handles to seven views of the ID presenter screen under a CoordinatorLayout root: an
 * AppBarLayout, two images, three texts and a camera button. Inflating always goes through bind,
 * which finds each child by id and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ridery.R;

public final class FragmentIdPresenterBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView back;

  public final TextView birthdate;

  public final Button goToCamera;

  public final ImageView idRecognized;

  public final TextView recognizedText;

  public final TextView title;

  private FragmentIdPresenterBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      ImageView back, TextView birthdate, Button goToCamera, ImageView idRecognized,
      TextView recognizedText, TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.birthdate = birthdate;
    this.goToCamera = goToCamera;
    this.idRecognized = idRecognized;
    this.recognizedText = recognizedText;
    this.title = title;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentIdPresenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIdPresenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here and attaching happens separately.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_id_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, and it is cast only once all seven children are found.
   */
  public static FragmentIdPresenterBinding bind(View rootView) {
    // Every required child view must be present; the first missing one is reported by its id.
    int id;
    // A null lookup breaks here to the throw, with id still holding the resource id that failed.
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

      id = R.id.birthdate;
      TextView birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      // Fields use camel case while some layout ids use underscores, so go_to_camera fills
      // goToCamera. Renaming an id in the layout means changing it here too.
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

      id = R.id.recognized_text;
      TextView recognizedText = ViewBindings.findChildViewById(rootView, id);
      if (recognizedText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new FragmentIdPresenterBinding((CoordinatorLayout) rootView, appBarLayout, back,
          birthdate, goToCamera, idRecognized, recognizedText, title);
    }
    // The message carries the full resource name, for example one ending in id/go_to_camera when
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
