/*
 * Gives typed handles to the seventeen child views of the refund dialog layout and to its
 * ConstraintLayout root. The inflate overloads create the view tree and always end in bind, which
 * looks up each child by id in a fixed order and then either builds the binding or throws. Callers
 * read the public final fields directly once the binding exists, and nothing here reassigns them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontEdittextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.ridery.R;

public final class DialogRefundBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot with its concrete ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final MaterialAutoCompleteTextView actvType;

  public final Button btnContinue;

  public final CardView cvRefundData;

  public final MyAppTitleFontTextView desc1;

  public final MyFontTextView desc2;

  public final MyFontTextView desc3;

  public final MyFontEdittextView edtDocument;

  public final ImageView ivBack;

  public final LinearLayout llForm;

  public final TextInputLayout tiDocument;

  public final TextInputLayout tiType;

  public final MyAppTitleFontTextView tvAmountBs;

  public final MyAppTitleFontTextView tvBank;

  public final MyAppTitleFontTextView tvPhone;

  public final MyFontTextView tvRefundInfo;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private DialogRefundBinding(ConstraintLayout rootView, MaterialAutoCompleteTextView actvType,
      Button btnContinue, CardView cvRefundData, MyAppTitleFontTextView desc1,
      MyFontTextView desc2, MyFontTextView desc3, MyFontEdittextView edtDocument, ImageView ivBack,
      LinearLayout llForm, TextInputLayout tiDocument, TextInputLayout tiType,
      MyAppTitleFontTextView tvAmountBs, MyAppTitleFontTextView tvBank,
      MyAppTitleFontTextView tvPhone, MyFontTextView tvRefundInfo, TextView tvSubtitle,
      TextView tvTitle) {
    this.rootView = rootView;
    this.actvType = actvType;
    this.btnContinue = btnContinue;
    this.cvRefundData = cvRefundData;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.edtDocument = edtDocument;
    this.ivBack = ivBack;
    this.llForm = llForm;
    this.tiDocument = tiDocument;
    this.tiType = tiType;
    this.tvAmountBs = tvAmountBs;
    this.tvBank = tvBank;
    this.tvPhone = tvPhone;
    this.tvRefundInfo = tvRefundInfo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not
   * attached.
   */
  public static DialogRefundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRefundBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the step below and never done by the inflater. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root that must be a ConstraintLayout. The cast happens only after all lookups succeed,
   * so a missing child is reported before a wrong root type.
   */
  public static DialogRefundBinding bind(View rootView) {
    // Every required child view must be present; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Because id
    // is set before each lookup, after a break it still holds the id that was not found.
    missingId: {
      // Lookups run in this fixed order, so when several children are missing the error names the
      // earliest one, starting with actvType.
      id = R.id.actvType;
      // ViewBindings.findChildViewById returns null rather than throwing when no view has the id,
      // and the null checks rely on that.
      MaterialAutoCompleteTextView actvType = ViewBindings.findChildViewById(rootView, id);
      if (actvType == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cvRefundData;
      CardView cvRefundData = ViewBindings.findChildViewById(rootView, id);
      if (cvRefundData == null) {
        break missingId;
      }

      id = R.id.desc1;
      MyAppTitleFontTextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      MyFontTextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      MyFontTextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.edtDocument;
      MyFontEdittextView edtDocument = ViewBindings.findChildViewById(rootView, id);
      if (edtDocument == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llForm;
      LinearLayout llForm = ViewBindings.findChildViewById(rootView, id);
      if (llForm == null) {
        break missingId;
      }

      id = R.id.tiDocument;
      TextInputLayout tiDocument = ViewBindings.findChildViewById(rootView, id);
      if (tiDocument == null) {
        break missingId;
      }

      id = R.id.tiType;
      TextInputLayout tiType = ViewBindings.findChildViewById(rootView, id);
      if (tiType == null) {
        break missingId;
      }

      id = R.id.tvAmountBs;
      MyAppTitleFontTextView tvAmountBs = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountBs == null) {
        break missingId;
      }

      id = R.id.tvBank;
      MyAppTitleFontTextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MyAppTitleFontTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRefundInfo;
      MyFontTextView tvRefundInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundInfo == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new DialogRefundBinding((ConstraintLayout) rootView, actvType, btnContinue,
          cvRefundData, desc1, desc2, desc3, edtDocument, ivBack, llForm, tiDocument, tiType,
          tvAmountBs, tvBank, tvPhone, tvRefundInfo, tvSubtitle, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvBank produces a
    // message ending in id/tvBank.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, before any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
