/*
 * Shows favourite drivers with a photo and full name, each row with one action icon whose meaning
 * a subclass supplies through onActionClick. setAddMode chooses between two modes: an add icon or
 * a cross icon. The context is captured in onCreateViewHolder and then used both by the holder
 * constructor and by image loading in onBindViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.models.datamodels.FavouriteDriver;
import com.ridery.R;

import java.util.ArrayList;

import app.util.AppConstants;
import app.util.GlideUtil;

public abstract class FavouriteDriverAdapter extends RecyclerView.Adapter<FavouriteDriverAdapter.FavouriteDriverViewHolder> {

    private ArrayList<FavouriteDriver> drivers;
    private Context context;
    private boolean addMode;

    public FavouriteDriverAdapter(ArrayList<FavouriteDriver> drivers) {
        this.drivers = drivers;
    }

    @Override
    public int getItemCount() {
        return drivers.size();
    }

    /**
     * The mode is read only when a view holder is created. It has to be set before rows are first
     * created, because holders that already exist keep their icon.
     */
    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
    }

    @Override
    public void onBindViewHolder(FavouriteDriverViewHolder holder, int position) {
        FavouriteDriver driver = drivers.get(position);
        // The photo comes from storageUrl plus the driver's picture path. The default profile
        // image shows while loading or on error.
        GlideUtil.with(context).load(AppConstants.storageUrl + driver.getPicture()).error(R.drawable.default_profile).override(200, 200).placeholder(R.drawable.default_profile).into(holder.driverImage);
        holder.driverName.setText(String.format("%s %s", driver.getFirstName(), driver.getLastName()));
    }

    public abstract void onActionClick(int position);

    @Override
    public FavouriteDriverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored before the holder is built, because the holder's constructor needs it to load the
        // action icon.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite_driver, parent, false);

        return new FavouriteDriverViewHolder(view);
    }

    protected class FavouriteDriverViewHolder extends RecyclerView.ViewHolder {

        ImageView driverImage, actionIcon;
        TextView driverName;

        public FavouriteDriverViewHolder(View itemView) {
            super(itemView);
            driverImage = itemView.findViewById(R.id.ivDriverImage);
            actionIcon = itemView.findViewById(R.id.ivAction);
            driverName = itemView.findViewById(R.id.tvDriverName);

            actionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's adapter position, which is RecyclerView.NO_POSITION when
                    // the holder has none.
                    onActionClick(getAdapterPosition());
                }
            });

            // The icon is set once per holder, not on each bind, since the mode applies to every
            // row alike.
            if (addMode) {
                actionIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.add_black_btn));
            } else {
                actionIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.cross_balck_icon));
            }

        }
    }
}
