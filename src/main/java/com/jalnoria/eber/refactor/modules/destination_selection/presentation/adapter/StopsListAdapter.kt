/*
 * Lists trip stops in a RecyclerView with three layouts: pickup first, destination last and stops
 * in between. Each ViewHolder makes one DestinationStopViewModel on its first bind and reuses it
 * later, pushing the adapter-wide flags (trip started, labels, times, unreached text) and the
 * current item into it on every bind. replaceItems swaps the list through DiffUtil, and the flag
 * setters rebind every row. Clicks are wired once at inflation, and the holder is found through
 * the root view's tag.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemStopFromBinding
import app.ui.binding.ItemStopMiddleBinding
import app.ui.binding.ItemStopToBinding
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel

class StopsListAdapter(
    private var mItems: List<TripDestinationAddress>,
    private var mTripStarted: Boolean = false,
    private var mShowLabels: Boolean = true,
    private var mShowTime: Boolean = false,
    private var mUnreachedStopsText: String = ""
)
    : RecyclerView.Adapter<StopsListAdapter.ViewHolder>() {

    /**
     * Set through setCallback; while it is null, stop clicks are ignored.
     */
    private var _callback: Callback? = null

    /**
     * Initializer
     */

    init {
        // Stable ids come from TripDestinationAddress.id, so ids should be unique within the list.
        setHasStableIds(true)
    }

    constructor(items: List<TripDestinationAddress>) : this(mItems = items)

    override fun getItemCount(): Int = mItems.size

    override fun getItemId(position: Int): Long = getItem(position).id

    fun getItem(position: Int): TripDestinationAddress = mItems[position]

    /**
     * The type depends only on position. With 4 items, 0 is pickup, 1 and 2 are stops and 3 is
     * destination. A single item is pickup.
     */
    override fun getItemViewType(position: Int): Int = run {
        if (position == 0) ViewType.PICKUP_ADDRESS
        else if (position == itemCount - 1) ViewType.DESTINATION_ADDRESS
        else ViewType.STOP_ADDRESS
    }.ordinal

    fun getPosition(item: TripDestinationAddress): Int = mItems.indexOf(item)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The int view type is the enum ordinal from getItemViewType, so values() maps it back.
        val type = ViewType.values()[viewType]
        return type
            .inflate(this, parent)
            .let {
                // Gives the data binding a lifecycle owner so the LiveData fields in the view
                // model can update the layout.
                it.setLifecycleOwner(parent.findViewTreeLifecycleOwner())
                ViewHolder(it, type)
            }
    }

    /**
     * Inner Class
     */

    inner class ViewHolder(val binding: ViewDataBinding, val viewType: ViewType) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * Public
         */

        lateinit var viewModel: DestinationStopViewModel

        /**
         * Constructor
         */

        init {
            // The click listener added in ViewType.inflate reads this tag to find the holder.
            binding.root.tag = this
        }

        fun bind(position: Int) {
            val item = this@StopsListAdapter.getItem(position)

            var init = false

            // A holder keeps one view type for its whole life, so the StopType set here stays
            // correct when the holder is reused.
            if (!::viewModel.isInitialized) {
                // create view model for data binding
                viewModel = DestinationStopViewModel(item)
                viewModel.viewType = when (viewType) {
                    ViewType.PICKUP_ADDRESS -> DestinationStopViewModel.StopType.Pickup
                    ViewType.STOP_ADDRESS -> DestinationStopViewModel.StopType.Stop
                    ViewType.DESTINATION_ADDRESS -> DestinationStopViewModel.StopType.Destination
                }
                viewType.setViewModel(binding, viewModel)
                // use the background color of items according to its view type
                viewModel.useBackgroundColor(binding.root.context)
                // avoid to be initialized to view model twice
                init = true
            }

            // Each value is written only when it differs, so LiveData observers are not triggered
            // by an unchanged value.
            if (viewModel.isTripStarted.value != mTripStarted) {
                viewModel.isTripStarted.value = mTripStarted
            }
            if (viewModel.isLabelVisible.value != mShowLabels) {
                viewModel.isLabelVisible.value = mShowLabels
            }
            if (viewModel.isTimeVisible.value != mShowTime) {
                viewModel.isTimeVisible.value = mShowTime
            }
            if (viewModel.unreachedStopsText.value != mUnreachedStopsText) {
                viewModel.unreachedStopsText.value = mUnreachedStopsText
            }

            // avoid to be initialized the view model item twice
            if (!init) {
                viewModel.item = item
            }

            // The item count is passed along with the position so the view model can tell where
            // this row sits in the list.
            viewModel.setPosition(position, itemCount)
        }

        override fun toString() = "$viewType $bindingAdapterPosition"

    }

    /**
     * mItems is replaced before the diff is dispatched, so the rebinds it triggers read the new
     * list.
     */
    fun replaceItems(newItems: List<TripDestinationAddress>) {
        val oldItems = mItems

        mItems = newItems

        DiffUtil
            .calculateDiff(object: DiffUtil.Callback() {

                override fun getOldListSize(): Int = oldItems.size

                override fun getNewListSize(): Int = newItems.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldId = oldItems[oldItemPosition].id
                    // An item with a negative id never matches, so it is treated as removed and
                    // inserted again instead of moved.
                    if (oldId < 0) return false
                    return oldId == newItems[newItemPosition].id
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // no same content must be preserved
                    return false
                }

            })
            .dispatchUpdatesTo(this)
    }

    fun setCallback(callback: Callback) {
        _callback = callback
    }

    /**
     * Each flag setter does nothing when the value is unchanged. Otherwise it rebinds every row,
     * because bind copies the flag into each holder's view model.
     */
    fun setLabelsEnabled(showLabels: Boolean) {
        if (mShowLabels == showLabels) return
        mShowLabels = showLabels
        notifyDataSetChanged()
    }

    fun setTimeLabelsEnabled(showTime: Boolean) {
        if (mShowTime == showTime) return
        mShowTime = showTime
        notifyDataSetChanged()
    }

    fun setTripStarted(tripStarted: Boolean) {
        if (mTripStarted == tripStarted) return
        mTripStarted = tripStarted
        notifyDataSetChanged()
    }

    fun setUnreachedStopsText(unreachedStopsText: String) {
        if (mUnreachedStopsText == unreachedStopsText) return
        mUnreachedStopsText = unreachedStopsText
        notifyDataSetChanged()
    }

    interface Callback {
        fun onStopClicked(view: View, item: TripDestinationAddress, viewType: ViewType)
    }

    /**
     * The declaration order fixes the ordinals used as view type ints.
     */
    enum class ViewType {
        PICKUP_ADDRESS {
            override fun onInflate(adapter: StopsListAdapter, parent: ViewGroup): ViewDataBinding =
                ItemStopFromBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            override fun setViewModel(binding: ViewDataBinding, viewModel: DestinationStopViewModel) {
                (binding as ItemStopFromBinding).setViewModel(viewModel)
            }
        },
        STOP_ADDRESS {
            override fun onInflate(adapter: StopsListAdapter, parent: ViewGroup): ViewDataBinding =
                ItemStopMiddleBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            override fun setViewModel(binding: ViewDataBinding, viewModel: DestinationStopViewModel) {
                (binding as ItemStopMiddleBinding).setViewModel(viewModel)
            }
        },
        DESTINATION_ADDRESS {
            override fun onInflate(adapter: StopsListAdapter, parent: ViewGroup): ViewDataBinding =
                ItemStopToBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            override fun setViewModel(binding: ViewDataBinding, viewModel: DestinationStopViewModel) {
                (binding as ItemStopToBinding).setViewModel(viewModel)
            }
        };

        // actual inflation
        protected abstract fun onInflate(adapter: StopsListAdapter, parent: ViewGroup): ViewDataBinding

        // set view model to the binding
        abstract fun setViewModel(binding: ViewDataBinding, viewModel: DestinationStopViewModel)

        // inflate and set the click listener
        fun inflate(adapter: StopsListAdapter, parent: ViewGroup): ViewDataBinding {
            // The listener is attached once per inflated view. It reads the holder's current view
            // model item at click time, so the callback gets whatever item was bound last. The tag
            // cast works because onCreateViewHolder builds the ViewHolder, which sets the tag,
            // right after inflating.
            return onInflate(adapter, parent).also { binding ->
                binding.root.setOnClickListener {
                    val viewHolder = binding.root.tag as ViewHolder
                    val viewModel = viewHolder.viewModel
                    adapter.
                        _callback
                        ?.
                        onStopClicked(it, viewModel.item, this)
                }
            }
        }

    }

}
