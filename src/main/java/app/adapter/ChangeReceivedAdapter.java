/*
 * Binds a list of Result records into rows that describe received change payments. Each row shows
 * the trip number, an optional alias, bank and document details, the date, amounts in Bs and in
 * the record's currency, and an HTML-formatted exchange rate. The Context used for string lookups
 * is captured from the parent in onCreateViewHolder. RecyclerView creates a holder before binding
 * it, so onBindViewHolder relies on that order to find context set.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.components.MyAppTitleFontTextView;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.Result;
import com.ridery.R;

import java.util.ArrayList;

public class ChangeReceivedAdapter extends RecyclerView.Adapter<ChangeReceivedAdapter.ChangeReceivedViewHolder> {

    private final ArrayList<Result> results;
    /**
     * Assigned on each onCreateViewHolder and null until the first holder is created;
     * onBindViewHolder reads it for every string resource.
     */
    private Context context;

    public ChangeReceivedAdapter(ArrayList<Result> results) {
        this.results = results;
    }

    @Override
    public void onBindViewHolder(ChangeReceivedViewHolder holder, int position) {
        Result result = results.get(position);
        // The trip unique id is turned into text with toString and placed after the trip-number
        // label, separated by a space.
        holder.tripNoText.setText(String.format("%s %s", context.getResources().getString(R.string.text_change_trip_number), result.getTripUniqueId().toString()));
        if (!TextUtils.isEmpty(result.getAlias())) {
            holder.aliasText.setVisibility(View.VISIBLE);
            holder.aliasText.setText(result.getAlias());
        } else {
            // INVISIBLE rather than GONE keeps the alias line's space in the layout when there is
            // no alias.
            holder.aliasText.setVisibility(View.INVISIBLE);
        }
        // Builds three lines: the bank name, the document type and number joined by a dash, then
        // the phone with a leading 0 and a dash after its third character. For example, phone
        // 4121234567 becomes 0412-1234567. The phone must have at least three characters, or
        // substring throws.
        holder.bankDetailText.setText(String.format("%s\n%s\n0%s", result.getBankName(),
                result.getTypeDocument() + "-" + result.getCedula(), result.getPhone().substring(0, 3) + "-" + result.getPhone().substring(3)));
        holder.dateText.setText(result.getDateTransaction());
        holder.amountBsText.setText(String.format("Bs %s", result.getAmountBs()));
        holder.amountUsdText.setText(String.format("%s", result.getCurrency() + result.getAmountUsd()));
        // Html.fromHtml renders any markup in the formatted rate resource as styled text; the rate
        // itself is inserted as its toString form.
        holder.currencyRateText.setText(Html.fromHtml(context.getResources()
                .getString(R.string.text_currency_rate, result.getCurrencyRate().toString())));
    }

    @Override
    public ChangeReceivedAdapter.ChangeReceivedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ChangeReceivedAdapter.ChangeReceivedViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_received, parent, false));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class ChangeReceivedViewHolder extends RecyclerView.ViewHolder {
        MyAppTitleFontTextView tripNoText, aliasText, dateText;
        MyFontTextView bankDetailText;
        MyAppTitleFontTextView amountBsText, amountUsdText;
        MyFontTextView currencyRateText;

        public ChangeReceivedViewHolder(View itemView) {
            super(itemView);
            tripNoText = itemView.findViewById(R.id.tvTripNo);
            aliasText = itemView.findViewById(R.id.tvName);
            dateText = itemView.findViewById(R.id.tvDate);
            bankDetailText = itemView.findViewById(R.id.tvBankDetail);
            amountBsText = itemView.findViewById(R.id.tvAmountBs);
            amountUsdText = itemView.findViewById(R.id.tvAmountDollar);
            currencyRateText = itemView.findViewById(R.id.tvCurrencyRate);
        }
    }
}
