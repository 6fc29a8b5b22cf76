package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemVehicleServiceTypeV2Binding
import app.ui.binding.ViewVehicleTypeBinding
import com.jalnoria.eber.models.datamodels.CityType
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.refactor.utils.adapter.TemporaryIdHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Flat list of service types grouped by city, with a divider row at the start of each later group.
 */
class VehicleSelectAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    sealed class ListItem {
        class Data(val serviceType: ServiceType) : ListItem()
        class Divider(val parent: CityType) : ListItem()
    }

    var onInfoClick: (String, String) -> Unit = { _, _ -> }

    private var cities: List<CityType> = emptyList()

    private var serviceTypes: List<ServiceType> = emptyList()

    private var items: List<ListItem> = emptyList()

    private var selectedIndex = 0

    private var selectedServiceType: ServiceType? = null

    private val idHandler: TemporaryIdHandler<ListItem, String> = TemporaryIdHandler.stringOf {
        when (it) {
            is ListItem.Data -> it.serviceType.id
            is ListItem.Divider -> it.parent.id
        }
    }

    private fun getItemId(item: ListItem): Long {
        return idHandler.getItemId(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // 1 selects the divider layout in onCreateViewHolder; every other value gets the service
        // type layout.
        return if (items[position] is ListItem.Divider) 1 else 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> VehicleTypeViewHolder(ViewVehicleTypeBinding.inflate(inflater, parent, false))
            else -> VehicleServiceTypeViewHolderJava(ItemVehicleServiceTypeV2Binding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListItem.Divider -> (holder as VehicleTypeViewHolder).bind(item.parent)
            is ListItem.Data -> (holder as VehicleServiceTypeViewHolderJava).bind(item.serviceType)
        }
    }

    /**
     * No-op when st equals the current selection. If st is not in items, selectedServiceType still
     * changes but selectedIndex and the rows stay as they were.
     */
    fun selectServiceType(st: ServiceType?) {
        if (st == selectedServiceType)
            return
        selectedServiceType = st
        val index = items.indexOfFirst { it is ListItem.Data && it.serviceType.id == st?.id }
        if (index >= 0) {
            val previous = selectedIndex
            selectedIndex = index
            // Both the old and the new row are rebound so the highlight moves.
            notifyItemChanged(previous)
            notifyItemChanged(index)
        }
    }

    // Builds the list off the main thread, keeps the selected service type where possible
    // and applies the result on the main thread.
    fun setCityTypes(cities: List<CityType>, onDone: Runnable) {
        // Captured on the calling thread; the diff below compares the new list against this
        // snapshot.
        val oldItems = items
        CoroutineScope(Dispatchers.Default).launch {
            val serviceTypes = cities.map { it.serviceTypes }.flatten()
            // Capacity hint of one row per service type plus a divider for every city but the
            // first, e.g. 3 cities and 5 types give 7.
            val newItems = ArrayList<ListItem>((serviceTypes.size + cities.size - 1).coerceAtLeast(0))
            for (city in cities) {
                // A divider is never the first row, and a city is given one only once rows already
                // exist.
                if (newItems.isNotEmpty()) {
                    newItems.add(ListItem.Divider(city))
                }
                for (serviceType in city.serviceTypes) {
                    newItems.add(ListItem.Data(serviceType!!))
                }
            }
            var selected: ServiceType? = null
            if (oldItems.isNotEmpty()) {
                // selectedIndex only comes from a Data match in selectServiceType, and row 0 is
                // never a divider, so the cast expects a Data row.
                val selectedId = (oldItems[selectedIndex] as ListItem.Data).serviceType.id
                // The selection is kept by id; if that id is gone, the first city's default
                // service type is used.
                val index = serviceTypes.indexOfFirst { it.id == selectedId }
                if (index >= 0) {
                    selected = serviceTypes[index]
                } else if (cities.isNotEmpty()) {
                    selected = cities.first().defaultServiceType
                }
            } else if (cities.isNotEmpty()) {
                selected = cities.first().defaultServiceType
            }
            // Adapter state and notifications must change on the main thread.
            withContext(Dispatchers.Main) {
                this@VehicleSelectAdapter.cities = cities
                this@VehicleSelectAdapter.serviceTypes = serviceTypes
                items = newItems
                // Runs after items is replaced so that the index is looked up in the new list.
                selected?.let { selectServiceType(it) }
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int = oldItems.size

                    override fun getNewListSize(): Int = newItems.size

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return getItemId(oldItems[oldItemPosition]) == getItemId(newItems[newItemPosition])
                    }

                    // Service type rows count as unchanged while updatedAt matches; dividers are
                    // always rebound.
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldItem = oldItems[oldItemPosition]
                        val newItem = newItems[newItemPosition]
                        if (oldItem is ListItem.Data && newItem is ListItem.Data) {
                            return oldItem.serviceType.updatedAt == newItem.serviceType.updatedAt
                        }
                        return false
                    }
                }).dispatchUpdatesTo(this@VehicleSelectAdapter)
                onDone.run()
            }
        }
    }
}
