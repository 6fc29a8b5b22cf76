/*
 * Shows a trip's pickup, intermediate stops and destination as a RecyclerView list of autocomplete
 * address fields that the user can edit, clear, add, remove and drag into a new order. The
 * position of a row picks its ViewType: the first is the pickup, the last is the destination, and
 * the rest are stops. Each ViewType inflates its own binding and attaches the click, focus and
 * text listeners once. ViewHolder.bind attaches a view model and a Google or Pelias autocomplete
 * adapter. User actions go out through the Callback, while the adapter itself keeps the list, the
 * focused index and the last text typed.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.presentation.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PeliasAutocompleteAdapter
import app.adapter.PlaceAutocompleteAdapter
import app.ui.binding.DestinationEndItemBinding
import app.ui.binding.ItemTripDestinationSelectionBegBinding
import app.util.AnalyticsFacade
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.Feature
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.listener.AutocompleteListener
import com.jalnoria.eber.refactor.modules.destination_selection.presentation.viewmodel.DestinationStopViewModel
import com.jalnoria.eber.refactor.utils.hideKeyboard
import com.jalnoria.eber.refactor.utils.showKeyboard
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ridery.R

class DestinationStopAdapter(

    private var mItems: List<TripDestinationAddress>,
    private val autocompleteListener: AutocompleteListener,
    private val onGetPlaceAutocompleteAdapter: (Context) -> BaseAdapter

) : RecyclerView.Adapter<DestinationStopAdapter.ViewHolder>() {

    /**
     * The autocomplete backend a row uses; ViewHolder picks it once at construction from
     * autocompleteListener.isPeliasActive().
     */
    enum class MotorType { GOOGLE, PELIAS }

    /**
     * Receives every user action from the rows; the adapter calls it through _callback, and each
     * call is skipped while no callback has been set.
     */
    interface Callback {
        fun onAddressItemClicked(view: AutoCompleteTextView, id: Long, placeId : String? = null, feature : Feature ?= null)
        fun onRemoveAddressClicked(id : Long)
        fun onAddAddressClicked()
        fun onDestinationsReordered(destinations : List<TripDestinationAddress>)
        fun onIconClicked(view: View, address: TripDestinationAddress)
        fun clearCache()
        fun onUserTypeAddress(
            typedAddress: String,
            selectedAddress: String,
            position: Int
        )
    }

    /**
     * Hooks through which the autocomplete adapters drive an address row.
     */
    interface SearchListener {

        fun dismissDropDown()

        fun onChangeAdapter(adapter: PlaceAutocompleteAdapter)

        fun refresh(list: List<Feature>)

        /**
         * The backend this row was created for; it can differ from the adapter bind attaches if
         * isPeliasActive() changes later.
         */
        var type: MotorType

        var isFirstCall: Boolean

        var errorCount: Int

    }

    /**
     * Holds one row's binding and registers itself as the root view's tag, so the listeners wired
     * in ViewType.inflate can find it and its view model.
     */
    inner class ViewHolder(

        val binding: ViewDataBinding,
        val viewType: ViewType

    ) : RecyclerView.ViewHolder(binding.root), SearchListener {

        /**
         * Created on the first bind and reused on later binds, which only swap its item; the
         * listeners in ViewType.inflate read it, so they assume bind has already run.
         */
        lateinit var viewModel: DestinationStopViewModel
        override var type: MotorType
        override var errorCount: Int = 0
        /**
         * Any assignment sets this to false, whatever value is given, so it starts true and can
         * only ever become false.
         */
        override var isFirstCall: Boolean = true
            set(_) {
                field = false
            }

        val actv: AutoCompleteTextView

        var addressWatcher: TextWatcher? = null

        override fun dismissDropDown() {
            actv.dismissDropDown()
        }

        override fun onChangeAdapter(adapter: PlaceAutocompleteAdapter) {
            actv.setAdapter(adapter)
        }

        /**
         * Requires the current dropdown adapter to be a PeliasAutocompleteAdapter; the cast throws
         * if the Google adapter is set.
         */
        override fun refresh(list: List<Feature>) {
            (actv.adapter as PeliasAutocompleteAdapter).updateItems(list)
        }

        init {
            // Set before anything else so that listeners on the inflated views can recover this
            // holder via binding.root.tag.
            binding.root.tag = this
            type = if(autocompleteListener.isPeliasActive()) MotorType.PELIAS else MotorType.GOOGLE
            actv = binding.root.findViewById<AutoCompleteTextView>(R.id.address_et)
        }

        fun bind(pos: Int) {
            // The view model's item and position are refreshed on every bind, because a recycled
            // holder can show a different address or position.
            val item = getItem(pos)
            if (!this::viewModel.isInitialized) {
                viewModel = DestinationStopViewModel(item).apply {
                    this.viewType = when (this@ViewHolder.viewType) {
                        ViewType.PICKUP_ADDRESS -> DestinationStopViewModel.StopType.Pickup
                        ViewType.STOP_ADDRESS -> DestinationStopViewModel.StopType.Stop
                        ViewType.DESTINATION_ADDRESS -> DestinationStopViewModel.StopType.Destination
                    }
                }
                // Only the first bind links the binding to the view model; later binds change the
                // same view model, whose observed state updates the views.
                viewType.setViewModel(binding, viewModel)
            }
            else{
                viewModel.item = item
            }

            // The view model receives the position, the row count and the stop limit, so it can
            // derive the row's state from them, e.g. position 2 of 4 rows with a limit of 3.
            viewModel.setPosition(pos, itemCount, _maxStopsAllowed)
            // A fresh dropdown adapter is built on every bind, using whichever backend is active
            // at that moment.
            val adapter = if(autocompleteListener.isPeliasActive()) PeliasAutocompleteAdapter(
                binding.root.context,
                this,
                autocompleteListener
            )else onGetPlaceAutocompleteAdapter(binding.root.context) as PlaceAutocompleteAdapter

            actv.setAdapter(adapter)
        }

        override fun toString(): String {
            return "$viewType $bindingAdapterPosition"
        }
    }

    /**
     * Allows vertical dragging only, with no swipe; onSelectedChanged and clearView switch the
     * view model's isDragging on and off.
     */
    inner class DraggingMovementCallback : ItemTouchHelper.Callback() {

        override fun canDropOver(
            recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
        ): Boolean {
            // itemViewType holds a ViewType ordinal, so no row can be dropped onto position 0 and
            // the pickup row stays first.
            return ViewType.values()[target.itemViewType] != ViewType.PICKUP_ADDRESS
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)

            if (viewHolder is ViewHolder) {
                viewHolder.viewModel.isDragging.value = false
            }
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
        ): Int {
            return makeMovementFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP, 0)
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }

        override fun isLongPressDragEnabled(): Boolean {
            // Dragging is started from the end icon's long click instead
            return false
        }

        /**
         * Moves one row per call, e.g. from 2 to 1 turns [A,B,C,D] into [A,C,B,D], then tells both
         * moved rows their new positions and hands the whole new order to the callback.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition

            val destinations = mItems.toMutableList()
            val destination = destinations.removeAt(fromPosition)
            destinations.add(toPosition, destination)

            // Set internal references to use the new order
            mItems = destinations

            // Update Adapter
            notifyItemMoved(fromPosition, toPosition)

            // Update ItemViewModels
            (viewHolder as ViewHolder).viewModel.setPosition(toPosition, itemCount, _maxStopsAllowed)
            (target as ViewHolder).viewModel.setPosition(fromPosition, itemCount, _maxStopsAllowed)

            // Notify Callback
            _callback?.onDestinationsReordered(mItems)

            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // Any non-idle state, in practice a drag started by startDrag, marks the row as
            // dragging until clearView resets it.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is ViewHolder) {
                viewHolder.viewModel.isDragging.value = true
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // no-op
        }
    }

    /**
     * The ordinal of each constant is the RecyclerView view type, and onCreateViewHolder maps it
     * back with values(), so the mapping depends on the order of the constants.
     */
    enum class ViewType {

        PICKUP_ADDRESS {
            override fun onInflate(adapter: DestinationStopAdapter, parent: ViewGroup): ViewDataBinding {
                return ItemTripDestinationSelectionBegBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            // The cast only holds for a binding made by this constant's onInflate.
            override fun setViewModel(binding: ViewDataBinding, viewModel: DestinationStopViewModel) {
                binding as ItemTripDestinationSelectionBegBinding
                binding.setViewModel(viewModel)
            }
        },

        STOP_ADDRESS {
            override fun onInflate(adapter: DestinationStopAdapter, parent: ViewGroup): ViewDataBinding {
                return app.ui.binding.DestinationStopMiddleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            override fun setViewModel(binding: ViewDataBinding, viewModel: DestinationStopViewModel) {
                binding as app.ui.binding.DestinationStopMiddleItemBinding
                binding.setViewModel(viewModel)
            }
        },

        DESTINATION_ADDRESS {
            override fun onInflate(adapter: DestinationStopAdapter, parent: ViewGroup): ViewDataBinding {
                return DestinationEndItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            override fun setViewModel(binding: ViewDataBinding, viewModel: DestinationStopViewModel) {
                binding as DestinationEndItemBinding
                binding.setViewModel(viewModel)
            }
        },

        ;

        protected abstract fun onInflate(adapter: DestinationStopAdapter, parent: ViewGroup): ViewDataBinding
        abstract fun setViewModel(binding: ViewDataBinding, viewModel: DestinationStopViewModel)

        /**
         * Wires the listeners once for each created binding, not on each bind; each listener looks
         * up the current holder and item through binding.root.tag when it fires, so recycled rows
         * act on the item they show now.
         */
        fun inflate(adapter: DestinationStopAdapter, parent: ViewGroup) : ViewDataBinding {

            val binding = onInflate(adapter, parent)
            // Each listener below is attached only when the layout has a view with that id.
            val addressTextView = binding.root.findViewById<AutoCompleteTextView>(R.id.address_et)
            if (addressTextView != null) {

                // Runs when a suggestion is chosen: it clears the focus index, moves the cursor to
                // the start, hides the keyboard, reports any typed text, clears the cache and then
                // reports the choice.
                addressTextView.setOnItemClickListener { _, _, position, _ ->
                    val viewHolder = binding.root.tag as ViewHolder
                    val viewModel = viewHolder.viewModel

                    adapter._focusedIndex = null

                    addressTextView.setSelection(0)
                    binding.root.hideKeyboard()

                    // Reports the text from before and after the last edit only when both are
                    // non-empty, passing the suggestion's 1-based index, e.g. dropdown position 0
                    // becomes 1; both texts are then reset so they are reported once.
                    if (adapter.textUserTypeAddress.isNotEmpty() && adapter.textOnClickUserTypedAddress.isNotEmpty()) {
                        adapter._callback?.onUserTypeAddress(
                            adapter.textUserTypeAddress,
                            adapter.textOnClickUserTypedAddress,
                            position+1
                        )
                        adapter.textUserTypeAddress = ""
                        adapter.textOnClickUserTypedAddress = ""
                    }
                    adapter._callback?.clearCache()
                    // A Pelias dropdown reports the chosen Feature without a placeId, and the
                    // Google dropdown reports the placeId without a Feature.
                    if(addressTextView.adapter is PeliasAutocompleteAdapter){
                        adapter._callback?.onAddressItemClicked(
                            addressTextView,
                            viewModel.item.id,
                            null,
                            (addressTextView.adapter as PeliasAutocompleteAdapter).getItem(position)
                        )
                        return@setOnItemClickListener
                    }
                    adapter._callback?.onAddressItemClicked(
                        addressTextView,
                        viewModel.item.id,
                        (addressTextView.adapter as PlaceAutocompleteAdapter).getPlaceId(position),
                        null
                    )
                }

                addressTextView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        val viewHolder = binding.root.tag as ViewHolder
                        // Stores the focused row by looking up the item in the current list, so
                        // the index follows any earlier reordering, and then logs a browse event
                        // for the first or last row.
                        adapter._focusedIndex = adapter.getPosition(viewHolder.viewModel.item)
                        adapter.logBrowseAddressEvents()
                    }
                }

                addressTextView.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // nop
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // nop
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // Emptying the field, or leaving only blanks, reports the row with no
                        // placeId and no feature.
                        if (editable.isNullOrBlank()) {
                            val viewHolder = binding.root.tag as ViewHolder
                            val viewModel = viewHolder.viewModel
                            adapter._callback?.onAddressItemClicked(addressTextView, viewModel.item.id)
                        }
                    }
                })
            }

            val actionButton = binding.root.findViewById<View>(R.id.action_btn)
            if (actionButton != null) {
                actionButton.setOnClickListener {
                    val viewHolder = binding.root.tag as ViewHolder
                    val viewModel = viewHolder.viewModel
                    val actionButtonMode = viewModel.actionButtonMode.value
                    adapter.textUserTypeAddress = ""
                    adapter.textOnClickUserTypedAddress = ""
                    // A null mode counts as None and does nothing; each other action runs 200 ms
                    // later on the button's handler.
                    when (actionButtonMode ?: DestinationStopViewModel.ActionButtonMode.None) {
                        DestinationStopViewModel.ActionButtonMode.Add -> it.postDelayed({
                            adapter._callback?.onAddAddressClicked()
                            adapter.logAddMultiDestination()
                        }, 200)

                        DestinationStopViewModel.ActionButtonMode.Remove -> it.postDelayed({
                            adapter._callback?.onRemoveAddressClicked(viewModel.item.id)
                            }, 200)

                        // The field is looked up again when the delayed action runs; the row is
                        // reported with no place, then focused, so its index is set before
                        // logEditPickupEvent checks for index 0.
                        DestinationStopViewModel.ActionButtonMode.Clear -> it.postDelayed({
                            val autoCompleteTextView = binding.root.findViewById<AutoCompleteTextView>(R.id.address_et)
                            if (autoCompleteTextView != null) {
                                adapter._callback?.onAddressItemClicked(autoCompleteTextView, viewModel.item.id)
                                adapter.setFocusedItem(viewModel.item)
                                adapter.logEditPickupEvent()
                            }
                        }, 200)

                        else -> { /* no-op */
                        }
                    }
                }
            }

            // Layouts use either icon_iv or stop_iv for the row icon; the first one found gets the
            // click handler.
            var imageView = binding.root.findViewById<View>(R.id.icon_iv)
            if (imageView == null) {
                imageView = binding.root.findViewById<View>(R.id.stop_iv)
            }
            if (imageView != null) {
                imageView.setOnClickListener {
                    val viewHolder = binding.root.tag as ViewHolder
                    val viewModel = viewHolder.viewModel
                    adapter._callback?.onIconClicked(it, viewModel.item)
                }
            }

            return binding
        }
    }

    /**
     * Internal so the ViewType constants, which live outside the instance, can reach it through
     * the adapter they are given.
     */
    internal var _callback: Callback? = null
    /**
     * Index of the row whose field has focus, or null; onBindViewHolder shows the keyboard for
     * that row.
     */
    private var _focusedIndex: Int? = null
    private val mTouchHelper : ItemTouchHelper
    /**
     * Passed to each row's view model in setPosition; changing it rebinds only the last row.
     */
    private var _maxStopsAllowed : Int = 0
    /**
     * Runs just before a drag starts from a row's end icon.
     */
    var onBeforeDrag: Runnable = Runnable {}
    /**
     * Assigned in onCreateViewHolder, so the log methods work only after at least one row has been
     * created.
     */
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Field text captured just before the latest edit of any row.
     */
    private var textUserTypeAddress = ""
    /**
     * Field text captured just after the latest edit of any row.
     */
    private var textOnClickUserTypedAddress = ""
    init {
        // Stable ids come from TripDestinationAddress.id, so those ids need to be unique within
        // the list.
        setHasStableIds(true)
        mTouchHelper = ItemTouchHelper(DraggingMovementCallback())
    }

    fun getFocusedItem(): TripDestinationAddress? {
        return getFocusedItemIndex().takeIf { it >= 0 }?.let { getItem(it) }
    }

    /**
     * A null focus gives -1, and so does a stored index at or beyond the current size, e.g. 3
     * after the list shrinks to 3 rows.
     */
    fun getFocusedItemIndex(): Int {
        val index = _focusedIndex ?: -1

        return if (index < itemCount) index else -1
    }

    fun getItem(pos: Int): TripDestinationAddress {
        return mItems[pos]
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun getItemId(pos: Int): Long {
        return getItem(pos).id
    }

    /**
     * With one row, position 0 is both first and last and still gives the pickup; with two rows
     * they are the pickup and the destination, and there are no stops.
     */
    override fun getItemViewType(pos: Int): Int {
        return when(pos) {
            0 -> ViewType.PICKUP_ADDRESS
            itemCount - 1 -> ViewType.DESTINATION_ADDRESS
            else -> ViewType.STOP_ADDRESS
        }.ordinal
    }

    /**
     * Uses the item's equals, unlike setFocusedItem, which matches by id; gives -1 when the item
     * is absent.
     */
    fun getPosition(item: TripDestinationAddress) : Int {
        return mItems.indexOf(item)
    }

    fun itemList() : List<TripDestinationAddress> {
        return mItems
    }

    fun logAddMultiDestination() {
        AnalyticsFacade.logFirebaseEvent("add_multi_destination" , mFirebaseAnalytics)
    }

    /**
     * Logs nothing when no row or a middle stop is focused.
     */
    fun logBrowseAddressEvents(){
        val index = _focusedIndex
        if(index == 0){
            AnalyticsFacade.logFirebaseEvent("browse_pickup" , mFirebaseAnalytics)
        } else  if(index == itemCount - 1 ){
            AnalyticsFacade.logFirebaseEvent("browse_destination" , mFirebaseAnalytics)
        }
    }

    fun logEditPickupEvent() {
        val index = _focusedIndex
        if(index == 0){
            AnalyticsFacade.logFirebaseEvent("edit_pickup" , mFirebaseAnalytics)
        }
    }

    /**
     * Attaching the touch helper here lets the end icon's long click call startDrag on this
     * RecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        mTouchHelper.attachToRecyclerView(recyclerView)
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        holder.bind(pos)

        // Non-pickup rows show a drag handle only when there are more than two rows, since with
        // two the pickup cannot move and the destination has nowhere to go.
        if (holder.viewType != ViewType.PICKUP_ADDRESS) {
            val addressTil = holder.binding.root.findViewById<TextInputLayout>(R.id.address_tl)
            if (addressTil != null) {
                if (itemCount > 2) {
                    addressTil.setEndIconOnLongClickListener {

                        onBeforeDrag.run()

                        mTouchHelper.startDrag(holder)

                        // Returning false leaves the long click unconsumed after the drag has
                        // started.
                        false
                    }
                    addressTil.setEndIconDrawable(R.drawable.ic_drag_handle_24)
                    addressTil.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)

                } else {
                    addressTil.setEndIconOnLongClickListener(null)
                    addressTil.setEndIconDrawable(0)
                    addressTil.setEndIconMode(TextInputLayout.END_ICON_NONE)

                }
                val editText = addressTil.findViewById<AutoCompleteTextView>(R.id.address_et)
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        textUserTypeAddress = s.toString()
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        textOnClickUserTypedAddress = s.toString()

                    }

                }
                // The previous watcher is removed before the new one is added, so rebinding a
                // recycled holder does not stack watchers on its field.
                holder.addressWatcher?.let { editText.removeTextChangedListener(it) }
                holder.addressWatcher = watcher
                editText.addTextChangedListener(watcher)
            }
        } else {
            // The pickup row gets the same text capture but never a drag handle.
            val addressTil = holder.binding.root.findViewById<TextInputLayout>(R.id.address_tl)
            if (addressTil != null) {
                val editText = addressTil.findViewById<AutoCompleteTextView>(R.id.address_et)
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        textUserTypeAddress = s.toString()
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable) {
                        textOnClickUserTypedAddress = s.toString()

                    }

                }
                holder.addressWatcher?.let { editText.removeTextChangedListener(it) }
                holder.addressWatcher = watcher
                editText.addTextChangedListener(watcher)
            }

        }

        val focusedIndex = _focusedIndex
        // Rebinding the focused row, for example through setFocusedItem, brings the keyboard back
        // up on it.
        if (focusedIndex != null && pos == focusedIndex) {
            val addressTil = holder.binding.root.findViewById<TextInputLayout>(R.id.address_tl)
            addressTil?.showKeyboard()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewTypeEnum = ViewType.values()[viewType]
        // Assigned on every view holder creation; logging depends on at least one of these calls.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(parent.context)
        val binding = viewTypeEnum.inflate(this, parent).apply {
            // A lifecycle owner lets the binding observe the view model's LiveData, such as
            // isDragging and actionButtonMode.
            lifecycleOwner = parent.findViewTreeLifecycleOwner()
        }

        return ViewHolder(binding, viewTypeEnum)
    }

    /**
     * mItems is replaced before the diff is dispatched, so the resulting notifications bind the
     * new items.
     */
    fun replaceItems(newItems: List<TripDestinationAddress>) {
        val oldItems = mItems
        mItems = newItems

        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                // Always false, so each item kept in the list also gets a change notification and
                // is rebound.
                return false
            }

            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                val oldId = oldItems[oldPos].id
                // Items with a negative id never match, so they are shown as removed and then
                // inserted rather than moved or changed.
                if (oldId < 0) {
                    return false
                }

                return oldId == newItems[newPos].id
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun getOldListSize(): Int {
                return oldItems.size
            }
        }).dispatchUpdatesTo(this)
    }

    fun setCallback(callback: Callback) {
        _callback = callback
    }

    /**
     * Matches by id; a null address clears the focus, and an address not in the list stores -1.
     */
    fun setFocusedItem(address: TripDestinationAddress?) {
        val prevIndex = _focusedIndex ?: -1

        _focusedIndex = address?.let { address -> mItems.indexOfFirst { target -> target.id == address.id } }
        val index = _focusedIndex ?: -1
        // Only the newly focused row is rebound, which shows its keyboard in onBindViewHolder.
        if (index != prevIndex) {
            notifyItemChanged(index)
        }
    }

    fun setMaxStopsAllowed(maxStopsAllowed : Int) {
        // Returning early when the value is unchanged avoids a needless rebind of the last row.
        if (_maxStopsAllowed == maxStopsAllowed) {
            return
        }

        // The last item depends on the max stops value, so refresh it
        _maxStopsAllowed = maxStopsAllowed
        if (itemCount > 0) {
            notifyItemChanged(itemCount - 1)
        }
    }
}
