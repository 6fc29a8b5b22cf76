/*
 * Collects the ride options panel's views and hands them to RideOptionsBindingBase: vehicle type
 * lists, promo and payment rows, fare estimates, rental packages, ETA, a corporate payment
 * checkbox, ride and rental buttons, and a no-service message. The static table assigns each view
 * id a slot in the array that mapBindings fills. The constructor then casts each slot to its
 * widget type, in the order the base constructor takes them. There are no bindable variables, so
 * setVariable rejects every id and executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RideOptionsBinding extends RideOptionsBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The table fills slots 1 through 37, and the root takes slot 0. Adding a view means a new id,
     * the next slot number, a larger count passed to mapBindings and a matching cast in the
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsById = new android.util.SparseIntArray();
    static {
        viewsById.put(com.ridery.R.id.llHeader, 1);
        viewsById.put(com.ridery.R.id.ivImage, 2);
        viewsById.put(com.ridery.R.id.tvInfo, 3);
        viewsById.put(com.ridery.R.id.rcvVehicleType, 4);
        viewsById.put(com.ridery.R.id.tvEberNow, 5);
        viewsById.put(com.ridery.R.id.tvEberRental, 6);
        viewsById.put(com.ridery.R.id.viewSelectRental, 7);
        viewsById.put(com.ridery.R.id.llScrollView, 8);
        viewsById.put(com.ridery.R.id.rcvMapVehicleType, 9);
        viewsById.put(com.ridery.R.id.llRideView, 10);
        viewsById.put(com.ridery.R.id.lladdPromo, 11);
        viewsById.put(com.ridery.R.id.tvCoupon, 12);
        viewsById.put(com.ridery.R.id.ivBtnPromo, 13);
        viewsById.put(com.ridery.R.id.ivRemovePromo, 14);
        viewsById.put(com.ridery.R.id.btnMore, 15);
        viewsById.put(com.ridery.R.id.llselectPaymentMode, 16);
        viewsById.put(com.ridery.R.id.tvSelectPaymentMode, 17);
        viewsById.put(com.ridery.R.id.ivSelectPaymentMode, 18);
        viewsById.put(com.ridery.R.id.llFareEstimate, 19);
        viewsById.put(com.ridery.R.id.tvFareEst, 20);
        viewsById.put(com.ridery.R.id.tvFareEstWithPromo, 21);
        viewsById.put(com.ridery.R.id.llRentPackages, 22);
        viewsById.put(com.ridery.R.id.tvRentalPackage, 23);
        viewsById.put(com.ridery.R.id.llAddPayment, 24);
        viewsById.put(com.ridery.R.id.ivPaymentIcon, 25);
        viewsById.put(com.ridery.R.id.tvPaymentType, 26);
        viewsById.put(com.ridery.R.id.diveEta, 27);
        viewsById.put(com.ridery.R.id.llETA, 28);
        viewsById.put(com.ridery.R.id.tvMapEta, 29);
        viewsById.put(com.ridery.R.id.cbPayByCorporate, 30);
        viewsById.put(com.ridery.R.id.llRideNow, 31);
        viewsById.put(com.ridery.R.id.btnRideNow, 32);
        viewsById.put(com.ridery.R.id.ivRideLater, 33);
        viewsById.put(com.ridery.R.id.btnSelectRent, 34);
        viewsById.put(com.ridery.R.id.vBottomSpace, 35);
        viewsById.put(com.ridery.R.id.llNoService, 36);
        viewsById.put(com.ridery.R.id.tvMessageNoService, 37);
    }

    public RideOptionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the 37 mapped ids plus the root's slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, includes, viewsById));
    }
    private RideOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first is
        // slot 15 (btnMore), the second slot 32 (btnRideNow). A slot holding a view of another
        // class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[32]
            , (com.jalnoria.eber.components.MyFontButton) bindings[34]
            , (android.widget.CheckBox) bindings[30]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (com.jalnoria.eber.components.MyAppTitleFontTextView) bindings[5]
            , (com.jalnoria.eber.components.MyAppTitleFontTextView) bindings[6]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[20]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[21]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[3]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[29]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[37]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[26]
            , (com.jalnoria.eber.components.MyFontTextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[7]
            );
        // rootLayout is slot 0, stored by the base constructor; its tag is cleared once the views
        // are resolved.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0b1 is the only flag this binding uses; hasPendingBindings reports true until a
                // pass clears it.
                mDirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to write, clearing the flag is the whole pass; afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // 0x1 marks a full rebind; there are no variables
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is refused, because the layout declares none.
        return false;
    }
}
