package carousel

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of one carousel cell, item or avatar.
 */
internal abstract class CarouselCellViewHolder(view: View) : RecyclerView.ViewHolder(view)
