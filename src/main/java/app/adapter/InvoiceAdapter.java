/*
 * Lists invoice lines with a title, price and subtitle, and gives two titles special treatment by
 * comparing them with string resources. The context used for those comparisons comes from the
 * parent in onCreateViewHolder, so it is set before any bind. addInvoice appends to the same list
 * the adapter was given and redraws all rows.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.models.datamodels.Invoice;
import com.ridery.R;

import java.util.ArrayList;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder> {

    private ArrayList<Invoice> invoices;
    private Context context;

    public InvoiceAdapter(ArrayList<Invoice> invoices) {
        this.invoices = invoices;
    }

    /**
     * Appends to the caller's own list, so the caller sees the new item too. It then refreshes
     * every row rather than only the inserted one.
     */
    public void addInvoice(Invoice invoice) {
        invoices.add(invoice);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(InvoiceViewHolder holder, int position) {
        Invoice invoice = invoices.get(position);
        // A title equal to the promo bonus text is shown as a different resource string instead.
        // The match is exact against the text in the current locale.
        if (invoice.getTitle().equals(context.getString(R.string.text_promo_bonus))) {
            holder.titleText.setText(context.getString(R.string.text_promo_code_100_icon));
        } else {
            holder.titleText.setText(invoice.getTitle());
        }
        holder.priceText.setText(invoice.getPrice());
        holder.subPriceText.setText(invoice.getSubTitle());
        // The discount marker shows only on the referral bonus line. TextUtils.equals treats a
        // null title as no match.
        holder.discountText.setVisibility(TextUtils.equals
                (invoice.getTitle(), context.getResources().getString(R.string.text_referral_bonus)) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept so onBindViewHolder can read string resources. RecyclerView binds a holder only
        // after creating it, so this is set by the time any bind runs.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice, parent, false);
        return new InvoiceViewHolder(view);
    }

    protected class InvoiceViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, subPriceText, priceText,discountText;

        public InvoiceViewHolder(View view) {
            super(view);
            subPriceText = view.findViewById(R.id.tvSubPriceValue);
            priceText = view.findViewById(R.id.tvPriceValue);
            titleText = view.findViewById(R.id.tvTitle);
            discountText = view.findViewById(R.id.tvDiscount);
        }
    }
}
