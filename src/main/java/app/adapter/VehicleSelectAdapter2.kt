/*
 * Shows one row per city type with a single selected row and a shared enabled state. Clicks are
 * reported to the caller with whether the row was already selected, and the caller decides whether
 * to call setSelection. replaceItems diffs the lists by id and keeps the selection on the same id.
 * Each row holds its state in a CityItemState bound to its layout.
 */
package app.adapter

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.ui.binding.VehicleTypeV2Binding
import com.jalnoria.eber.models.datamodels.CityType
import com.jalnoria.eber.refactor.utils.adapter.TemporaryIdHandler

class VehicleSelectAdapter2(private val owner: LifecycleOwner, private val onClick: (city: CityType, isSelected: Boolean) -> Unit) :
    RecyclerView.Adapter<VehicleSelectAdapter2.CityViewHolder>() {

    /**
     * Applied to every row on bind, and changes are animated with a transition.
     */
    private var enabled = false

    private var lastClickTime = 0L

    // for data
    private var cities: List<CityType> = emptyList()

    init {
        setHasStableIds(true)
    }

    private val idHandler: TemporaryIdHandler<CityType, String> = TemporaryIdHandler.stringOf { it.id }

    override fun getItemCount(): Int {
        return cities.size
    }

    override fun getItemId(position: Int): Long {
        return idHandler.getItemId(cities[position])
    }

    fun recordClickTime() {
        lastClickTime = SystemClock.elapsedRealtime()
    }

    /**
     * Example: recorded at 10,000 ms of elapsed realtime, a check at 10,300 ms is true and a check
     * at 10,500 ms is false. The adapter itself never calls these.
     */
    fun isRecentlyClicked(): Boolean {
        return SystemClock.elapsedRealtime() - lastClickTime < 500
    }

    /**
     * Throws IndexOutOfBoundsException while the list is empty.
     */
    fun getSelectedCity(): CityType {
        return cities[selectedIndex]
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val city = cities[position]
        holder.bind(city)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val binding = VehicleTypeV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.lifecycleOwner = owner
        val holder = CityViewHolder(binding)
        // Reports the city and whether its position is the selected one; the selection is left
        // unchanged.
        binding.root.setOnClickListener {
            val absolutePos = holder.absoluteAdapterPosition
            onClick(holder.getCity(),absolutePos == selectedIndex)
        }
        return holder
    }

    /**
     * A position in cities, starting at 0.
     */
    private var selectedIndex: Int = 0

    fun setSelectionEnabled(value: Boolean) {
        if(value == enabled){
            return
        }
        enabled = value
        // The non-null payload makes RecyclerView rebind rows in place, so each bind picks up the
        // new enabled value.
        notifyItemRangeChanged(0,itemCount,Any())
    }

    fun selectCity(item: CityType){
        val index = cities.indexOf(item)
        // indexOf compares with equals, and a missing city falls back to position 0.
        setSelection(if(index < 0) 0 else index)
    }

    fun replaceItems(newItems : List<CityType>) {
        val oldItems = cities
        // SEARCH selected by id
        cities = newItems
        // The selection follows its id: if the selected id "b" was at 0 and is now at 2,
        // selectedIndex becomes 2. A vanished id falls back to 0. areContentsTheSame returning
        // false rebinds every kept row.
        if(oldItems.isNotEmpty()){
            val selectedId = oldItems[selectedIndex].id
            selectedIndex =  newItems.indexOfFirst { city -> city.id == selectedId }.takeIf { it >= 0 } ?: 0
        }
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition].id == newItems[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return false
            }

        }).dispatchUpdatesTo(this)
    }

    /**
     * Both the old and the new rows are notified so each recomputes its selected flag.
     * Re-selecting the current position does nothing.
     */
    fun setSelection(position: Int) {
        val previous = selectedIndex
        if (position == previous) return
        selectedIndex = position
        val payload = Any()
        notifyItemChanged(previous, payload)
        notifyItemChanged(position, payload)
    }

    /**
     * The title and icon mappings are created on first access.
     */
    class CityItemState : ViewModel() {

        val cityData = MutableLiveData<CityType>()

        private val titleLazy = lazy {  cityData.map { it.title } }

        private val iconLazy = lazy{  cityData.map { it.fleetIcon } }

        val fleetIcons: LiveData<String> get() = iconLazy.value

        val titles: LiveData<String> get() = titleLazy.value

        private val selectedState = MutableLiveData<Boolean>()

        val selectedData get() = selectedState

        private val enabledState = MutableLiveData<Boolean>()

        val enabledData get() = enabledState
    }

    inner class CityViewHolder(private val binding: VehicleTypeV2Binding) :
        RecyclerView.ViewHolder(binding.root) {

        private val state = CityItemState()

        init {
            binding.vehicleTypeListener = state
        }

        fun getCity(): CityType {
            return state.cityData.value!!
        }

        /**
         * Values are written only when they change, so observers don't refire.
         * beginDelayedTransition must run before enabledData changes, so that the resulting layout
         * change is animated.
         */
        fun bind(item: CityType) {

            if(state.cityData.value != item){
                state.cityData.value = item
            }

            val selected = absoluteAdapterPosition == selectedIndex
            if(state.selectedData.value != selected){
                state.selectedData.value = selected
            }

            if(state.enabledData.value != enabled) {
                (binding.root as ViewGroup).run {

                    TransitionManager.beginDelayedTransition(this, AutoTransition())
                }
                state.enabledData.value = enabled
            }
        }
    }
}
