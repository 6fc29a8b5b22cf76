/*
 * Feeds payment gateway names to an AdapterView, one text row per gateway. It follows the
 * view-holder pattern of BaseAdapter. A new row is inflated and its holder stored as the view's
 * tag, while a recycled row gets its holder back from that tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.PaymentGateway;
import com.ridery.R;

import java.util.ArrayList;

public class PaymentGatewayAdapter extends BaseAdapter {

    private ArrayList<PaymentGateway> gateways;
    private LayoutInflater inflater;
    /**
     * Shared across calls and reassigned on every getView, so it only ever refers to the row
     * currently being bound.
     */
    private PaymentGatewayViewHolder holder;

    public PaymentGatewayAdapter(Context context, ArrayList<PaymentGateway> gateways) {
        this.gateways = gateways;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public String getItem(int position) {
        return gateways.get(position).getName();
    }

    @Override
    public int getCount() {
        return gateways.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so items can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_payment_list, parent, false);
            holder = new PaymentGatewayViewHolder();
            holder.nameText = convertView.findViewById(R.id.tvPaymentName);
            convertView.setTag(holder);
        } else {
            holder = (PaymentGatewayViewHolder) convertView.getTag();
        }
        holder.nameText.setText(gateways.get(position).getName());
        return convertView;
    }

    private class PaymentGatewayViewHolder {
        MyFontTextView nameText;
    }
}
