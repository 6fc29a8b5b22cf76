package app.listener;

import android.view.View;

/** A tap or a long press on the item at position of a list. */
public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
