package app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.components.MyFontTextView;
import com.ridery.R;

/**
 * Lists language names from the language_name array resource, in array order.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private TypedArray names, codes;
    private Context context;

    public LanguageAdapter(Context context) {
        this.context = context;
        codes = context.getResources()
                .obtainTypedArray(R.array.language_code);
        names = context.getResources()
                .obtainTypedArray(R.array.language_name);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        // Position indexes straight into language_name, so row i shows entry i.
        holder.nameText.setText(names.getString(position));
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_name, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count is the number of entries in language_name.
        return names.length();
    }

    protected class LanguageViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView nameText;

        public LanguageViewHolder(View view) {
            super(view);
            nameText = (MyFontTextView) view.findViewById(R.id.tvItemCityName);
        }
    }
}
