/*
 * Renders each Document as a card with its picture and name, plus optional lines for an expiry
 * date, an id number and an option marker. Each of these lines is shown or hidden according to
 * flags on the Document. Pictures load through GlideUtil from the storage base URL joined with the
 * document's picture path. Expiry dates arrive in the ResponseHandler's ISO local format and are
 * reformatted with its display format. The adapter keeps the hosting DocumentActivity for
 * resources and image loading, and only reads the list it is given.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.DocumentActivity;
import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.Document;
import com.ridery.R;

import app.api.ResponseHandler;
import app.util.GlideUtil;
import app.util.LogUtil;

import java.text.ParseException;
import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {
    private ArrayList<Document> documents;
    private DocumentActivity activity;

    public DocumentAdapter(DocumentActivity activity, ArrayList<Document> documents) {
        this.documents = documents;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position) {
        Document document = documents.get(position);
        // The URL is AppConstants.storageUrl followed by the picture path. The upload image shows
        // while loading or on failure, and the picture is scaled to fit within 200 by 200.
        GlideUtil.with(activity).load(app.util.AppConstants.storageUrl + document.getDocumentPicture()).fitCenter().error(R.drawable.uploading).override(200, 200).placeholder(R.drawable.uploading).into(holder.image);
        // Every optional line sets its visibility in both branches because holders are reused.
        // Without the else branches, a recycled row would keep the previous document's lines.
        if (document.isIsExpiredDate()) {
            holder.expireDate.setVisibility(View.VISIBLE);
            String text = activity.getResources().getString(R.string.text_expire_date);
            // An empty date leaves the label alone. A date that cannot be parsed is logged, and
            // the label is still shown without a date.
            try {
                if (!TextUtils.isEmpty(document.getExpiredDate())) {
                    text = text + " " + ResponseHandler.getInstance().dateFormat.format(ResponseHandler
                            .getInstance().isoLocalFormat
                            .parse(document.getExpiredDate()));
                }
            } catch (ParseException e) {
                LogUtil.logException(DocumentActivity.class.getSimpleName(), e);
            }
            holder.expireDate.setText(text);
        } else {
            holder.expireDate.setVisibility(View.GONE);
        }
        if (document.isIsUniqueCode()) {
            holder.idNumber.setVisibility(View.VISIBLE);
            String number = activity.getResources().getString(R.string.text_id_number) + " " + document.getUniqueCode();
            holder.idNumber.setText(number);
        } else {
            holder.idNumber.setVisibility(View.GONE);
        }
        holder.title.setText(document.getName());
        // The option is compared to the string "1". Putting the constant first means a null option
        // hides the marker instead of throwing.
        if ("1".equals(document.getOption())) {
            holder.option.setVisibility(View.VISIBLE);
        } else {
            holder.option.setVisibility(View.GONE);
        }
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    protected class DocumentViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        MyFontTextView title, idNumber, expireDate, option;
        LinearLayout uploadLayout;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivDocumentImage);
            title = itemView.findViewById(R.id.tvDocumentTittle);
            uploadLayout = itemView.findViewById(R.id.llDocumentUpload);
            idNumber = itemView.findViewById(R.id.tvIdNumber);
            expireDate = itemView.findViewById(R.id.tvExpireDate);
            option = itemView.findViewById(R.id.tvOption);
        }
    }
}
