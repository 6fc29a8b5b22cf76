/*
 * Switches a RecyclerView between a placeholder adapter and its real one. The constructor builds
 * the placeholder adapter once; it inflates count copies of a single layout and binds nothing.
 * show() attaches the placeholder adapter. hide() restores the saved real adapter, but only while
 * the placeholder one is still attached.
 */
package app.ui.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list showing placeholder rows (see {@link Skeleton}); hide() puts its real adapter back.
 */
public class SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> placeholderAdapter;

    SkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter<?> actualAdapter, int layoutId, int count) {
        this.recyclerView = recyclerView;
        this.actualAdapter = actualAdapter;
        this.placeholderAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                // RecyclerView.ViewHolder is abstract, so each inflated row is wrapped in an empty
                // anonymous subclass.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    void show() {
        recyclerView.setAdapter(placeholderAdapter);
    }

    public void hide() {
        // Because of the identity check, a second hide() leaves the list unchanged, and so does a
        // hide() after some other adapter was set.
        if (recyclerView.getAdapter() == placeholderAdapter) {
            recyclerView.setAdapter(actualAdapter);
        }
    }
}
