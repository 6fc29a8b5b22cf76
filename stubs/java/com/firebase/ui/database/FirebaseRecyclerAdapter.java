// Stand-in for FirebaseUI Database (com.firebaseui:firebase-ui-database), which no registry here serves
// (its POM and its Firebase Realtime Database dependency are not).
// Shows the children of a database location while listening (startListening .. stopListening):
// each change of the location is compared with the rows shown, and the adapter is told of each
// row removed, inserted or changed, one at a time.
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements ValueEventListener {

    private FirebaseRecyclerOptions<T> options;
    private final List<DataSnapshot> snapshots = new ArrayList<>();
    private final List<T> items = new ArrayList<>();
    private boolean listening;

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        if (listening) return;
        listening = true;
        options.getQuery().addValueEventListener(this);
    }

    /** Stops listening and empties the list, as it no longer follows the database. */
    public void stopListening() {
        if (!listening) return;
        listening = false;
        options.getQuery().removeEventListener(this);
        snapshots.clear();
        items.clear();
        notifyDataSetChanged();
    }

    public void updateOptions(FirebaseRecyclerOptions<T> options) {
        boolean wasListening = listening;
        stopListening();
        this.options = options;
        if (wasListening) startListening();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public DatabaseReference getRef(int position) {
        return snapshots.get(position).getRef();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (!listening) return;
        List<DataSnapshot> next = new ArrayList<>();
        for (DataSnapshot child : snapshot.getChildren()) next.add(child);
        List<String> nextKeys = new ArrayList<>();
        for (DataSnapshot child : next) nextKeys.add(child.getKey());
        // Rows whose key is gone are removed, from the end so the positions stay right.
        for (int i = snapshots.size() - 1; i >= 0; i--) {
            if (!nextKeys.contains(snapshots.get(i).getKey())) {
                snapshots.remove(i);
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
        // Both lists are in key order now, so walking them side by side finds inserts and changes.
        for (int i = 0; i < next.size(); i++) {
            DataSnapshot child = next.get(i);
            T model = options.getParser().parseSnapshot(child);
            if (i < snapshots.size() && snapshots.get(i).getKey().equals(child.getKey())) {
                boolean changed = !String.valueOf(snapshots.get(i).getValue()).equals(String.valueOf(child.getValue()));
                snapshots.set(i, child);
                items.set(i, model);
                if (changed) notifyItemChanged(i);
            } else {
                snapshots.add(i, child);
                items.add(i, model);
                notifyItemInserted(i);
            }
        }
        onDataChanged();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        onError(error);
    }

    /** Called after each change of the data has been applied. */
    public void onDataChanged() {
    }

    public void onError(DatabaseError error) {
    }
}
