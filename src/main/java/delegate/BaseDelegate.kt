package delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One row type of a list adapter: it claims the items of type I among all items T, creates their
 * view holders and binds them.
 */
abstract class BaseDelegate<I : T, T, VH : RecyclerView.ViewHolder> {
    abstract fun isForViewType(item: T, items: List<T>, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(item: I, holder: VH, payloads: List<Any>)
}
