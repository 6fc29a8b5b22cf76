/*
 * Binds the fragment_feedback layout to twenty typed child views and its LinearLayout root. bind
 * resolves the views by id in a fixed order, stops at the first one that is missing, and only
 * passes them to the private constructor once all are found. Both inflate overloads build the tree
 * from the layout resource and then call bind, so every route to an instance goes through the same
 * lookups. Every field is final and is assigned once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.MyTitleFontTextView;
import com.ridery.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it with its
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyFontButton btnFeedBackDone;

  @NonNull
  public final ConstraintLayout clFavorite;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final MyFontEdittextView etTip;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final CircleImageView ivDriverImage;

  @NonNull
  public final ImageView lineComment;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final MyTitleFontTextView tvDriverFullName;

  @NonNull
  public final MyFontTextView tvFifteen;

  @NonNull
  public final MyFontTextView tvFive;

  @NonNull
  public final MyFontTextView tvGiveTipYourDriver;

  @NonNull
  public final MyFontTextView tvTen;

  @NonNull
  public final MyFontTextView tvTripDistance;

  @NonNull
  public final MyFontTextView tvTripTime;

  @NonNull
  public final MyFontTextView tvTwenty;

  @NonNull
  public final MyFontTextView tvTwentyFive;

  @NonNull
  public final WebView webview;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull MyFontButton btnFeedBackDone, @NonNull ConstraintLayout clFavorite,
      @NonNull EditText etComment, @NonNull MyFontEdittextView etTip,
      @NonNull ImageView imgFavorite, @NonNull CircleImageView ivDriverImage,
      @NonNull ImageView lineComment, @NonNull LinearLayout llTip, @NonNull RatingBar ratingBar,
      @NonNull ScrollView sv, @NonNull MyTitleFontTextView tvDriverFullName,
      @NonNull MyFontTextView tvFifteen, @NonNull MyFontTextView tvFive,
      @NonNull MyFontTextView tvGiveTipYourDriver, @NonNull MyFontTextView tvTen,
      @NonNull MyFontTextView tvTripDistance, @NonNull MyFontTextView tvTripTime,
      @NonNull MyFontTextView tvTwenty, @NonNull MyFontTextView tvTwentyFive,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnFeedBackDone = btnFeedBackDone;
    this.clFavorite = clFavorite;
    this.etComment = etComment;
    this.etTip = etTip;
    this.imgFavorite = imgFavorite;
    this.ivDriverImage = ivDriverImage;
    this.lineComment = lineComment;
    this.llTip = llTip;
    this.ratingBar = ratingBar;
    this.sv = sv;
    this.tvDriverFullName = tvDriverFullName;
    this.tvFifteen = tvFifteen;
    this.tvFive = tvFive;
    this.tvGiveTipYourDriver = tvGiveTipYourDriver;
    this.tvTen = tvTen;
    this.tvTripDistance = tvTripDistance;
    this.tvTripTime = tvTripTime;
    this.tvTwenty = tvTwenty;
    this.tvTwentyFive = tvTwentyFive;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to resolve
    // against until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's own root rather than the parent; when
    // attaching is requested, the addView below does it, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after any break it still holds the id of the view
    // that failed.
    missingId: {
      id = R.id.btnFeedBackDone;
      // findChildViewById searches the descendants of rootView. A view with this id but a
      // different class fails at the cast with ClassCastException rather than with the
      // missing-view exception.
      MyFontButton btnFeedBackDone = (MyFontButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFeedBackDone == null) {
        break missingId;
      }

      id = R.id.clFavorite;
      ConstraintLayout clFavorite = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFavorite == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.etTip;
      MyFontEdittextView etTip = (MyFontEdittextView) ViewBindings.findChildViewById(rootView, id);
      if (etTip == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.ivDriverImage;
      CircleImageView ivDriverImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDriverImage == null) {
        break missingId;
      }

      id = R.id.lineComment;
      ImageView lineComment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineComment == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // Lookups follow the constructor's parameter order, so adding a view means adding a lookup,
      // a field and a constructor argument in matching positions.
      id = R.id.ratingBar;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tvDriverFullName;
      MyTitleFontTextView tvDriverFullName = (MyTitleFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDriverFullName == null) {
        break missingId;
      }

      id = R.id.tvFifteen;
      MyFontTextView tvFifteen = (MyFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFifteen == null) {
        break missingId;
      }

      id = R.id.tvFive;
      MyFontTextView tvFive = (MyFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvGiveTipYourDriver;
      MyFontTextView tvGiveTipYourDriver = (MyFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiveTipYourDriver == null) {
        break missingId;
      }

      id = R.id.tvTen;
      MyFontTextView tvTen = (MyFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTen == null) {
        break missingId;
      }

      id = R.id.tvTripDistance;
      MyFontTextView tvTripDistance = (MyFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTripDistance == null) {
        break missingId;
      }

      id = R.id.tvTripTime;
      MyFontTextView tvTripTime = (MyFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTripTime == null) {
        break missingId;
      }

      id = R.id.tvTwenty;
      MyFontTextView tvTwenty = (MyFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTwenty == null) {
        break missingId;
      }

      id = R.id.tvTwentyFive;
      MyFontTextView tvTwentyFive = (MyFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTwentyFive == null) {
        break missingId;
      }

      // webview is looked up last, so it is reported missing only when all nineteen earlier views
      // were found.
      id = R.id.webview;
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentFeedbackBinding((LinearLayout) rootView, btnFeedBackDone, clFavorite,
          etComment, etTip, imgFavorite, ivDriverImage, lineComment, llTip, ratingBar, sv,
          tvDriverFullName, tvFifteen, tvFive, tvGiveTipYourDriver, tvTen, tvTripDistance,
          tvTripTime, tvTwenty, tvTwentyFive, webview);
    }
    // Reached only through break. getResourceName turns the int id into its package:type/name form
    // for the message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with the resource name in its message, so
    // callers catching it cannot tell it apart by type from other null errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
