/*
 * Resolves the 28 child views of the fragment_invoice2 layout into final fields under a
 * ConstraintLayout root: buttons, containers, icons, a RecyclerView, a ScrollView and many text
 * views. inflate builds the layout and hands its root to bind. bind looks up each view in a fixed
 * order and either builds the binding with all of them or throws, naming the first id not found.
 * An instance holds only these references and never reassigns them after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoria.eber.components.MyFontButton;
import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

/**
 * The type Fragment invoice 2 binding.
 */
public final class FragmentInvoice2Binding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout, and it is exposed only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyFontButton btnPaymentStatus;

    @NonNull
    public final Button btnRate;

    @NonNull
    public final ConstraintLayout clCashContainer;

    @NonNull
    public final ConstraintLayout clInvoice;

    @NonNull
    public final ImageView ivDistance;

    /**
     * Typed as a plain View, so only View methods apply to it.
     */
    @NonNull
    public final View ivDivider;

    @NonNull
    public final ImageView ivPaymentImage;

    @NonNull
    public final ImageView ivPaymentMethod1;

    @NonNull
    public final ImageView ivPaymentMethod2;

    @NonNull
    public final ImageView ivServiceType;

    @NonNull
    public final ImageView ivTime;

    @NonNull
    public final RecyclerView rcvInvoice;

    @NonNull
    public final ScrollView svInvoice;

    @NonNull
    public final MyFontTextView tvCashPayment;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvInvoiceDistance;

    @NonNull
    public final TextView tvInvoiceTotal;

    @NonNull
    public final TextView tvInvoiceTotalCash;

    @NonNull
    public final TextView tvInvoiceTripTime;

    @NonNull
    public final TextView tvPaymentMethod;

    @NonNull
    public final TextView tvPaymentStatus;

    @NonNull
    public final TextView tvPaymentWith;

    @NonNull
    public final TextView tvServiceType;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalText;

    @NonNull
    public final TextView tvTotalTextCash;

    @NonNull
    public final TextView tvTripNumber;

    /**
     * The constructor is private, so bind is its only caller. The argument order has to match
     * these parameters position by position, since 14 of them share the TextView type.
     */
    private FragmentInvoice2Binding(@NonNull ConstraintLayout rootView,
            @NonNull MyFontButton btnPaymentStatus, @NonNull Button btnRate,
            @NonNull ConstraintLayout clCashContainer, @NonNull ConstraintLayout clInvoice,
            @NonNull ImageView ivDistance, @NonNull View ivDivider,
            @NonNull ImageView ivPaymentImage, @NonNull ImageView ivPaymentMethod1,
            @NonNull ImageView ivPaymentMethod2, @NonNull ImageView ivServiceType,
            @NonNull ImageView ivTime, @NonNull RecyclerView rcvInvoice,
            @NonNull ScrollView svInvoice, @NonNull MyFontTextView tvCashPayment,
            @NonNull TextView tvDistance, @NonNull TextView tvInvoiceDistance,
            @NonNull TextView tvInvoiceTotal, @NonNull TextView tvInvoiceTotalCash,
            @NonNull TextView tvInvoiceTripTime, @NonNull TextView tvPaymentMethod,
            @NonNull TextView tvPaymentStatus, @NonNull TextView tvPaymentWith,
            @NonNull TextView tvServiceType, @NonNull TextView tvTime, @NonNull TextView tvTitle,
            @NonNull TextView tvTotalText, @NonNull TextView tvTotalTextCash,
            @NonNull TextView tvTripNumber) {
        this.rootView = rootView;
        this.btnPaymentStatus = btnPaymentStatus;
        this.btnRate = btnRate;
        this.clCashContainer = clCashContainer;
        this.clInvoice = clInvoice;
        this.ivDistance = ivDistance;
        this.ivDivider = ivDivider;
        this.ivPaymentImage = ivPaymentImage;
        this.ivPaymentMethod1 = ivPaymentMethod1;
        this.ivPaymentMethod2 = ivPaymentMethod2;
        this.ivServiceType = ivServiceType;
        this.ivTime = ivTime;
        this.rcvInvoice = rcvInvoice;
        this.svInvoice = svInvoice;
        this.tvCashPayment = tvCashPayment;
        this.tvDistance = tvDistance;
        this.tvInvoiceDistance = tvInvoiceDistance;
        this.tvInvoiceTotal = tvInvoiceTotal;
        this.tvInvoiceTotalCash = tvInvoiceTotalCash;
        this.tvInvoiceTripTime = tvInvoiceTripTime;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvPaymentStatus = tvPaymentStatus;
        this.tvPaymentWith = tvPaymentWith;
        this.tvServiceType = tvServiceType;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTotalText = tvTotalText;
        this.tvTotalTextCash = tvTotalTextCash;
        this.tvTripNumber = tvTripNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInvoice2Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the layout is inflated without layout parameters from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInvoice2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies layout parameters; attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.fragment_invoice2, parent, false);
        // When attachToParent is true, parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInvoice2Binding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the error path can read the id of the lookup
        // that failed.
        int id;
        missingId: {
            // The id is spelled btnPaymentstatus, which differs from the field name. It must stay
            // as the layout defines it.
            id = R.id.btnPaymentstatus;
            // findChildViewById searches the children of rootView. Its generic result is assigned
            // to the declared type, so a view of another class under this id fails with
            // ClassCastException.
            MyFontButton btnPaymentStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnPaymentStatus == null) {
                break missingId;
            }

            id = R.id.btnRate;
            Button btnRate = ViewBindings.findChildViewById(rootView, id);
            if (btnRate == null) {
                break missingId;
            }

            id = R.id.clCashContainer;
            ConstraintLayout clCashContainer = ViewBindings.findChildViewById(rootView, id);
            if (clCashContainer == null) {
                break missingId;
            }

            // Both ConstraintLayout children are looked up separately from the root, which bind
            // casts on its own.
            id = R.id.clInvoice;
            ConstraintLayout clInvoice = ViewBindings.findChildViewById(rootView, id);
            if (clInvoice == null) {
                break missingId;
            }

            id = R.id.ivDistance;
            ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
            if (ivDistance == null) {
                break missingId;
            }

            // Any View subclass passes this lookup, since only existence is checked.
            id = R.id.ivDivider;
            View ivDivider = ViewBindings.findChildViewById(rootView, id);
            if (ivDivider == null) {
                break missingId;
            }

            id = R.id.ivPaymentImage;
            ImageView ivPaymentImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentImage == null) {
                break missingId;
            }

            id = R.id.ivPaymentMethod1;
            ImageView ivPaymentMethod1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentMethod1 == null) {
                break missingId;
            }

            id = R.id.ivPaymentMethod2;
            ImageView ivPaymentMethod2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPaymentMethod2 == null) {
                break missingId;
            }

            id = R.id.ivServiceType;
            ImageView ivServiceType = ViewBindings.findChildViewById(rootView, id);
            if (ivServiceType == null) {
                break missingId;
            }

            id = R.id.ivTime;
            ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
            if (ivTime == null) {
                break missingId;
            }

            // The RecyclerView is returned exactly as the layout produced it.
            id = R.id.rcvInvoice;
            RecyclerView rcvInvoice = ViewBindings.findChildViewById(rootView, id);
            if (rcvInvoice == null) {
                break missingId;
            }

            id = R.id.svInvoice;
            ScrollView svInvoice = ViewBindings.findChildViewById(rootView, id);
            if (svInvoice == null) {
                break missingId;
            }

            // tvCashPayment must be a MyFontTextView in the layout, not just a TextView, or the
            // assignment fails.
            id = R.id.tvCashPayment;
            MyFontTextView tvCashPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvCashPayment == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tvInvoiceDistance;
            TextView tvInvoiceDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceDistance == null) {
                break missingId;
            }

            id = R.id.tvInvoiceTotal;
            TextView tvInvoiceTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceTotal == null) {
                break missingId;
            }

            id = R.id.tvInvoiceTotalCash;
            TextView tvInvoiceTotalCash = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceTotalCash == null) {
                break missingId;
            }

            id = R.id.tvInvoiceTripTime;
            TextView tvInvoiceTripTime = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceTripTime == null) {
                break missingId;
            }

            id = R.id.tvPaymentMethod;
            TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentMethod == null) {
                break missingId;
            }

            id = R.id.tvPaymentStatus;
            TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentStatus == null) {
                break missingId;
            }

            id = R.id.tvPaymentWith;
            TextView tvPaymentWith = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentWith == null) {
                break missingId;
            }

            id = R.id.tvServiceType;
            TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceType == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalText;
            TextView tvTotalText = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalText == null) {
                break missingId;
            }

            id = R.id.tvTotalTextCash;
            TextView tvTotalTextCash = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTextCash == null) {
                break missingId;
            }

            // Last lookup. Reaching the constructor call below means all 28 ids resolved.
            id = R.id.tvTripNumber;
            TextView tvTripNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTripNumber == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout, even after all the lookups have passed.
            return new FragmentInvoice2Binding((ConstraintLayout) rootView, btnPaymentStatus,
                    btnRate, clCashContainer, clInvoice, ivDistance, ivDivider, ivPaymentImage,
                    ivPaymentMethod1, ivPaymentMethod2, ivServiceType, ivTime, rcvInvoice,
                    svInvoice, tvCashPayment, tvDistance, tvInvoiceDistance, tvInvoiceTotal,
                    tvInvoiceTotalCash, tvInvoiceTripTime, tvPaymentMethod, tvPaymentStatus,
                    tvPaymentWith, tvServiceType, tvTime, tvTitle, tvTotalText, tvTotalTextCash,
                    tvTripNumber);
        }
        // Example: if tvTime is missing, the 23 lookups before it succeed and id holds
        // R.id.tvTime. getResourceName then gives its full name in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException with that name appended, not as a
        // resource error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
