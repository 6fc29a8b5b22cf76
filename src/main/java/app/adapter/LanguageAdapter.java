/*
 * Shows language names in one of two modes. Built with only a context, it lists names from a
 * string-array resource. Built with a list of Language objects and selected ids, it lists those
 * objects, dims unselected ones and toggles selection on tap. onBindViewHolder and getItemCount
 * both pick the mode by whether languages is null. Selection state lives on the Language objects,
 * so the caller reads it back from its own list.
 */
package app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.Language;
import com.ridery.R;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private TypedArray names, codes;
    private Context context;
    private List<Language> languages;

    public LanguageAdapter(Context context) {
        this.context = context;
        codes = context.getResources()
                .obtainTypedArray(R.array.language_code);
        codes.recycle();
        // In array mode, names supplies both the row count and each row's text.
        names = context.getResources()
                .obtainTypedArray(R.array.language_name);
    }

    /**
     * The driver speaking languages that the map's filter offers, those whose id is among
     * selectedIds marked selected; a tap selects or deselects a language.
     */
    public LanguageAdapter(Context context, List<Language> languages, ArrayList<String> selectedIds) {
        this(context);
        names.recycle();
        // A null list becomes an empty one, which still selects list mode, so the resource array
        // is never read afterwards.
        this.languages = languages != null ? languages : new ArrayList<Language>();
        for (Language language : this.languages) {
            // selectedIds must not be null. This loop only sets the flag to true, so languages
            // whose id is absent keep whatever selected flag they already had.
            if (selectedIds.contains(language.getId())) {
                language.setSelected(true);
            }
        }
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        if (languages != null) {
            Language language = languages.get(position);
            holder.nameText.setText(language.getName());
            // Selected rows are drawn at full opacity, the others at half.
            holder.nameText.setAlpha(language.isSelected() ? 1f : 0.5f);
            holder.itemView.setOnClickListener(v -> {
                language.setSelected(!language.isSelected());
                // The position is read when the tap happens rather than captured at bind, so the
                // correct row is redrawn even if items have moved.
                notifyItemChanged(holder.getBindingAdapterPosition());
            });
            return;
        }
        holder.nameText.setText(names.getString(position));
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_name, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return languages != null ? languages.size() : names.length();
    }

    protected class LanguageViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView nameText;

        public LanguageViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvItemCityName);
        }
    }
}
