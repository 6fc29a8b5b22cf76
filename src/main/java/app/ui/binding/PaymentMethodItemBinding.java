package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ridery.R;

/**
 * View binding for payment_method_item_v2. The root must be a ConstraintLayout, and every listed
 * child lookup must return a view.
 */
public final class PaymentMethodItemBinding implements n4.a_2 {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final ConstraintLayout constraintLayout;
    
    @NonNull
    public final TextView errorMsg;
    
    @NonNull
    public final ImageView icon;
    
    @NonNull
    public final View indicatorLine;
    
    @NonNull
    public final TextView infoMsg;
    
    @NonNull
    public final TextView message;
    
    @NonNull
    public final TextView overdraft;
    
    @NonNull
    public final TextView title;
    
    @NonNull
    public final TextView tvAddCard;
    
    @NonNull
    public final TextView tvAlert;
    
    @NonNull
    public final TextView tvReloadWallet;

    private PaymentMethodItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView errorMsg,
            @NonNull ImageView icon,
            @NonNull View indicatorLine,
            @NonNull TextView infoMsg,
            @NonNull TextView message,
            @NonNull TextView overdraft,
            @NonNull TextView title,
            @NonNull TextView tvAddCard,
            @NonNull TextView tvAlert,
            @NonNull TextView tvReloadWallet
    ) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.errorMsg = errorMsg;
        this.icon = icon;
        this.indicatorLine = indicatorLine;
        this.infoMsg = infoMsg;
        this.message = message;
        this.overdraft = overdraft;
        this.title = title;
        this.tvAddCard = tvAddCard;
        this.tvAlert = tvAlert;
        this.tvReloadWallet = tvReloadWallet;
    }

    /**
     * Returns the root passed to bind, not the inner constraintLayout child.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is called on it.
     */
    @NonNull
    public static PaymentMethodItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach false still lets the inflater build layout params from it.
        // The view handed to bind is then the item root, not the parent.
        View view = inflater.inflate(R.layout.payment_method_item_v2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in a fixed order and stop at the first null result. The root is cast without a
     * check, so a root of another type fails with ClassCastException.
     */
    @NonNull
    public static PaymentMethodItemBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error
        int id = R.ViewIds.constraintLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) n4.b_2.a(rootView, id);
        if (constraintLayout != null) {
            id = R.ViewIds.error_msg;
            TextView errorMsg = (TextView) n4.b_2.a(rootView, id);
            if (errorMsg != null) {
                id = R.ViewIds.icon;
                ImageView icon = (ImageView) n4.b_2.a(rootView, id);
                if (icon != null) {
                    id = R.ViewIds.indicatorLine;
                    View indicatorLine = n4.b_2.a(rootView, id);
                    if (indicatorLine != null) {
                        id = R.ViewIds.info_msg;
                        TextView infoMsg = (TextView) n4.b_2.a(rootView, id);
                        if (infoMsg != null) {
                            id = R.ViewIds.message;
                            TextView message = (TextView) n4.b_2.a(rootView, id);
                            if (message != null) {
                                id = R.ViewIds.overdraft;
                                TextView overdraft = (TextView) n4.b_2.a(rootView, id);
                                if (overdraft != null) {
                                    id = R.ViewIds.title;
                                    TextView title = (TextView) n4.b_2.a(rootView, id);
                                    if (title != null) {
                                        id = R.ViewIds.tvAddCard;
                                        TextView tvAddCard = (TextView) n4.b_2.a(rootView, id);
                                        if (tvAddCard != null) {
                                            id = R.ViewIds.tvAlert;
                                            TextView tvAlert = (TextView) n4.b_2.a(rootView, id);
                                            if (tvAlert != null) {
                                                id = R.ViewIds.tvReloadWallet;
                                                TextView tvReloadWallet = (TextView) n4.b_2.a(rootView, id);
                                                if (tvReloadWallet != null) {
                                                    // This is reached only when all eleven lookups
                                                    // returned a view.
                                                    return new PaymentMethodItemBinding(
                                                            (ConstraintLayout) rootView,
                                                            constraintLayout,
                                                            errorMsg,
                                                            icon,
                                                            indicatorLine,
                                                            infoMsg,
                                                            message,
                                                            overdraft,
                                                            title,
                                                            tvAddCard,
                                                            tvAlert,
                                                            tvReloadWallet
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the lookup that returned null, so the message names that view's
        // resource.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
        );
    }
}
