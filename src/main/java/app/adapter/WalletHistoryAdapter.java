/*
 * Renders wallet history entries as rows showing the date and time, a transaction or trip
 * reference, a status label and icon, and a signed, coloured amount. The label and the icon both
 * come from the entry's wallet comment id, through two separate switch tables. The amount's sign
 * and colour come from the entry's wallet status. Dates are parsed with the ISO UTC formatter on
 * the shared ResponseHandler instance and shown with its day-month-year and 12-hour formats.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ResponseHandler;
import app.util.LogUtil;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.components.MyTitleFontTextView;
import com.jalnoria.eber.models.datamodels.WalletHistory;
import com.ridery.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.WalletHistoryViewHolder> {

    public DecimalFormat decimalFormat;
    private final ArrayList<WalletHistory> walletHistories;
    private final Context context;

    public WalletHistoryAdapter(Context context, ArrayList<WalletHistory> walletHistories) {
        this.walletHistories = walletHistories;
        this.context = context;
        decimalFormat = new DecimalFormat("0.00");
    }

    /**
     * Maps a wallet comment id to its label. Any id without a case, such as 6, shows the literal
     * NA.
     */
    private String getStatusText(int walletCommentId) {
        switch (walletCommentId) {
            case 1:
                return context.getResources().getString(R.string.text_wallet_status_added_by_admin);
            case 2:
                return context.getResources().getString(R.string.text_wallet_status_added_by_card);
            case 3:
                return context.getResources().getString(R.string.text_wallet_status_added_by_referral);
            case 4:
                return context.getString(R.string.text_wallet_status_amount_used_in_trip);
            case 10:
                return context.getString(R.string.text_wallet_status_change);
            case 11:
                return context.getString(R.string.text_wallet_add_by_pago_movil);
            case 12:
                return context.getString(R.string.text_wallet_add_by_pago_movil_trip);
            case 16:
                return context.getString(R.string.text_wallet_add_by_zelle_trip);
            case 22:
                return context.getString(R.string.text_wallet_add_by_credicard);
            case 36:
                return context.getString(R.string.text_tip_for_trip);
            case 37:
                return context.getString(R.string.text_tip_reversal);
            case 38:
                return context.getString(R.string.text_refund);
            case 40:
                return context.getString(R.string.text_wallet_add_by_instant_debit);
            default:
                return "NA";
        }
    }

    /**
     * Ids 2, 3, 6, 11, 12, 16, 22 and 40 all share the same history icon, and any other unlisted
     * id falls back to ic_pago_1. This set of ids differs from getStatusText, so an id like 6 gets
     * an icon but the NA label.
     */
    int getStatusIcon(int walletCommentId) {
        switch (walletCommentId) {
            case 1:
                return R.drawable.ic_setting;
            case 2:
            case 3:
                return R.drawable.ic_wallet_history_1;
            case 4:
                return R.drawable.car;
            case 10:
                return R.drawable.wallet;
            case 6:
            case 11:
            case 12:
            case 16:
            case 22:
            case 40:
                return R.drawable.ic_wallet_history_1;
            case 36:
                return R.drawable.tip_added;
            case 37:
            case 38:
                return R.drawable.tip_reversal;
            default:
                return R.drawable.ic_pago_1;
        }
    }

    @Override
    public void onBindViewHolder(WalletHistoryViewHolder holder, int position) {
        WalletHistory walletHistory = walletHistories.get(position);
        try {
            // The zone is set on the shared formatter before every parse, so a zone set on that
            // formatter elsewhere does not change how these rows are read.
            ResponseHandler.getInstance().isoUtcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = ResponseHandler.getInstance().isoUtcFormat
                    .parse(walletHistory.getCreatedAt());
            holder.dateText.setText(ResponseHandler.getInstance().dayMonthYearFormat.format(date));
            holder.timeText.setText(ResponseHandler.getInstance().time12hFormat.format(date));
        } catch (ParseException e) {
            // A bad date clears the date and time; the other fields are still bound below.
            holder.dateText.setText("");
            holder.timeText.setText("");
            LogUtil.logException(WalletHistoryAdapter.class.getName(), e);
        }
            // The single | evaluates both comparisons but gives the same result as ||. For ids 36
            // and 37 this line shows the trip id; every other entry shows its own unique id.
            if (walletHistory.getWalletCommentId() == 36 | walletHistory.getWalletCommentId() == 37) {
                holder.withdrawalIdText.setText(context.getResources().getString(R.string.text_trip_id) + " " + walletHistory.getTripId());
            } else {
                holder.withdrawalIdText.setText(context.getResources().getString(R.string.text_tx_id) + " " + walletHistory.getUniqueId());
            }
            // Label and icon are looked up separately from the same id, so they can disagree for
            // ids covered by only one table.
            holder.stateText.setText(getStatusText(walletHistory.getWalletCommentId()));
            holder.typeIcon.setImageResource(getStatusIcon(walletHistory.getWalletCommentId()));
            // For ids 11 and 12 the trip id is shown bare. Every other id gets the trip id label
            // in front; e.g. an id 36 entry with trip 123 shows the label, a space, then 123.
            if (walletHistory.getWalletCommentId() == 11 | walletHistory.getWalletCommentId() == 12) {
                holder.tripIdText.setText(walletHistory.getTripId());
            } else {
                holder.tripIdText.setText(context.getResources().getString(R.string.text_trip_id)
                        + " " + walletHistory.getTripId());
            }
            // Status 1 is drawn as an addition and status 2 as a deduction. Any other status sets
            // no colour or text, so a recycled row keeps the previous entry's amount.
            switch (walletHistory.getWalletStatus()) {
                case 1:
                    holder.statusBackground
                            .setBackgroundColor(ResourcesCompat
                                    .getColor(context.getResources(),
                                            R.color.color_app_wallet_added,
                                            null));
                    holder.amountText
                            .setTextColor(ResourcesCompat
                                    .getColor(context.getResources(),
                                            R.color.color_app_wallet_added,
                                            null));
                    holder.amountText.setText("+KM " + walletHistory.getAddedWallet());
                    break;
                case 2:
                    holder.statusBackground
                            .setBackgroundColor(ResourcesCompat
                                    .getColor(context.getResources(),
                                            R.color.color_app_wallet_deduct,
                                            null));
                    holder.amountText
                            .setTextColor(ResourcesCompat
                                    .getColor(context.getResources(),
                                            R.color.color_app_wallet_deduct,
                                            null));
                    // Uses the same added amount as status 1, only with a minus prefix and the
                    // deduct colour.
                    holder.amountText.setText("-KM " + walletHistory.getAddedWallet());
                    break;
            }
    }

    @Override
    public int getItemCount() {
        return walletHistories.size();
    }

    @Override
    public WalletHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_history, parent, false);
        return new WalletHistoryViewHolder(view);
    }

    /**
     * Looks up a row's views once when the holder is created. statusBackground is a plain View
     * whose background colour marks an entry as added or deducted.
     */
    protected class WalletHistoryViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView tripIdText, withdrawalIdText;
        MyAppTitleFontTextView amountText, stateText;
        MyTitleFontTextView timeText, dateText;
        View statusBackground;
        ImageView typeIcon;

        WalletHistoryViewHolder(View walletView) {
            super(walletView);
            withdrawalIdText = walletView.findViewById(R.id.tvWithdrawalID);
            amountText = walletView.findViewById(R.id.tvTransactionAmount);
            dateText = walletView.findViewById(R.id.tvTransactionDate);
            stateText = walletView.findViewById(R.id.tvTransactionState);
            timeText = walletView.findViewById(R.id.tvTransactionTime);
            statusBackground = walletView.findViewById(R.id.ivWalletStatus);
            tripIdText = walletView.findViewById(R.id.tvTripId);
            typeIcon = walletView.findViewById(R.id.trx_type);
        }
    }
}
