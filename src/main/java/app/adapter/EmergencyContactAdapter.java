/*
 * Lists emergency contacts with a name, a phone number and a switch for always sharing ride
 * details, and leaves both row actions to a subclass. The view holder sends taps on the delete
 * icon and on the switch through one click handler to the abstract onDeleteContact and
 * onShareChanged, passing the row's adapter position. The subclass decides how the data and the
 * list are updated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.components.MyFontTextView;
import com.jalnoria.eber.models.datamodels.EmergencyContact;
import com.ridery.R;

import java.util.ArrayList;

public abstract class EmergencyContactAdapter extends RecyclerView.Adapter<EmergencyContactAdapter.EmergencyContactViewHolder> {
    private ArrayList<EmergencyContact> contacts;
    private Context context;

    public EmergencyContactAdapter(Context context, ArrayList<EmergencyContact> emergencyContacts) {
        this.context = context;
        this.contacts = emergencyContacts;

    }

    @Override
    public void onBindViewHolder(EmergencyContactViewHolder holder, int position) {
        holder.nameText.setText(contacts.get(position).getName());
        holder.numberText.setText(contacts.get(position).getPhone());

        // A value of 1 turns the switch on and any other value leaves it off. Setting the switch
        // here does not fire its click listener, so binding never reports a share change.
        holder.shareSwitch.setChecked(contacts.get(position).getIsAlwaysShareRideDetail() == 1);
    }

    /**
     * Receives the tapped row's adapter position. Removing the contact and notifying the adapter
     * are up to the implementation.
     */
    public abstract void onDeleteContact(int position);

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public EmergencyContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emergency_contact, parent, false);
        return new EmergencyContactViewHolder(view);
    }

    /**
     * isChecked is the switch state after the user's tap, already toggled by the widget.
     */
    public abstract void onShareChanged(int position, boolean isChecked);

    protected class EmergencyContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyFontTextView nameText, numberText;
        ImageView deleteButton;
        SwitchCompat shareSwitch;

        public EmergencyContactViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvContactName);
            numberText = view.findViewById(R.id.tvContactNumber);
            deleteButton = view.findViewById(R.id.ivDeleteContact);
            shareSwitch = view.findViewById(R.id.switchShareDetails);
            // A click listener is used on the switch rather than a checked-change listener, so
            // only user taps reach onShareChanged and programmatic setChecked calls do not.
            deleteButton.setOnClickListener(this);
            shareSwitch.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivDeleteContact:
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has
                    // no current position, and that value is passed on unchanged.
                    onDeleteContact(getAdapterPosition());
                    break;
                case R.id.switchShareDetails:
                    onShareChanged(getAdapterPosition(), shareSwitch.isChecked());
                    break;

            }
        }
    }
}
