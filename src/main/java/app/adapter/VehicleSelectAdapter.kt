/*
 * Shows a list in which each city type is a divider row followed by one expandable card per
 * service type. It also keeps the fare, selection, schedule-trip and towing state that those cards
 * read. replaceCityTypes flattens the city types into listItems in the background and swaps them
 * in on the main thread. selectService moves selectedIndex, and every card observes that index to
 * animate itself open or closed. Fares arrive through addEstimatedFares into a LiveData map that
 * each card's ServiceItemViewModel combines with its own service type. cityDetail must be set
 * before the first card is created.
 */
package app.adapter

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.FleetCardItemBinding
import app.ui.binding.ItemFleetDividerBinding
import app.util.FareCalculator
import app.util.PreferenceHelper
import com.jalnoria.eber.models.datamodels.CityDetail
import com.jalnoria.eber.models.datamodels.CityType
import com.jalnoria.eber.models.datamodels.EstimatedFare
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.refactor.utils.adapter.TemporaryIdHandler
import com.jalnoria.eber.refactor.utils.bezier
import com.jalnoria.eber.refactor.utils.colorBezier
import com.jalnoria.eber.refactor.utils.combineWith
import com.jalnoria.eber.refactor.utils.dipToPx
import com.jalnoria.eber.refactor.utils.map
import com.ridery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import kotlin.math.roundToInt

class VehicleSelectAdapter(private val lifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read in every ServiceViewHolder init, so it must be assigned before any service card is
     * inflated; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var cityDetail: CityDetail
    /**
     * Keyed by service type id. It holds the schedule-trip choice written by each card's
     * scheduleTripLive observer, which bind restores when the card is reused. Only clearAll
     * empties it.
     */
    internal val expandedStates = mutableMapOf<String, Boolean>()
    /**
     * A position in the flattened listItems, which includes divider rows, not an index into
     * serviceTypes. It stays null until selectService runs, and every bound ServiceViewHolder
     * observes it.
     */
    internal val selectedIndex = MutableLiveData<Int>()
    /**
     * These six lists each hold two endpoints set once in initColors. The collapsed value comes
     * first and the expanded value second, and cards pass them with an animation fraction running
     * from 0 to 1 when expanding.
     */
    private lateinit var mBackgroundColorAnim: List<Int>
    private lateinit var mTextColorAnim: List<Int>
    private lateinit var mPriceColorAnim: List<Int>
    private lateinit var mGuidelineOffsetAnim: List<Int>
    private lateinit var mImageWidthAnim: List<Int>
    private lateinit var mImagePaddingEndAnim: List<Int>
    private var cityTypes: List<CityType> = emptyList()
    private var scheduleTripEnabled = false
    private var rideLaterEnabled = false
    private var serviceTypes: List<ServiceType> = emptyList()
    private var colorsInitialized = false
    private var fareLoadStarted = false
    private var listItems: List<ListItem> = emptyList()
    /**
     * Incremented on each replaceCityTypes call. Only the coroutine holding the latest value may
     * apply its result.
     */
    private var replaceGeneration = 0
    /**
     * Maps service type id to fare. It starts as a non-null empty map, which the !! reads in
     * addEstimatedFares, getAvailableServiceTypes and removeFares rely on.
     */
    private val fares = MutableLiveData<Map<String, EstimatedFare>>(emptyMap())
    /**
     * Ids whose fare request is pending. getAvailableServiceTypes skips them, and updateFares
     * removes an id once its fare is present.
     */
    private val loadingServiceTypeIds = mutableSetOf<String>()
    /**
     * Posted from a background coroutine in loadFareData. Until it arrives, the cards' formatted
     * price stays null.
     */
    internal val numberFormat = MutableLiveData<NumberFormat>()
    /**
     * Holds per-service values, and setTowingValue writes only for services whose city type is a
     * towing type.
     */
    private val towingValues = mutableMapOf<String, Int>()
    /**
     * Duration of each card's expand and collapse animation, in milliseconds.
     */
    private val animationDuration = 400

    // Listeners externos
    private var onServiceClickListener: (ServiceType, EstimatedFare?) -> Unit = { _, _ -> }
    private var onServiceLongClickListener: (ServiceType, EstimatedFare?) -> Unit = { _, _ -> }
    internal var onServiceChangedListener: (ServiceType, EstimatedFare?) -> Unit = { _, _ -> }
    private var onTypeSelectedListener: (ServiceType) -> Unit = {}
    private var onPromoChangedListener: (String?, String?) -> Unit = { _, _ -> }
    private var onExpandToggledListener: (ServiceType, Boolean) -> Unit = { _, _ -> }
    var onInfoClick: (String, String) -> Unit = { _, _ -> }
    /**
     * Turns service and city type id strings into the Long ids that RecyclerView needs for stable
     * ids.
     */
    private val idHandler = TemporaryIdHandler.stringOf<ServiceType> { it.id }

    init {
        // With stable ids, notifyDataSetChanged can match old and new rows by getItemId instead of
        // treating every row as new.
        setHasStableIds(true)
    }

    /**
     * Dividers get their id from the city type id through fromKey, and cards get theirs from the
     * service type, both through the same handler.
     */
    private fun resolveItemId(item: ListItem): Long {
        return when (item) {
            is ListItem.Data -> idHandler.getItemId(item.serviceType)
            is ListItem.Divider -> idHandler.fromKey(item.cityType.id)
        }
    }

    /**
     * Replaces the whole map instead of merging; the default empty map clears every fare. Ids
     * present in the new map leave the loading set: with loading {a, b} and a map holding a fare
     * for a, loading becomes {b}. toMap hands the LiveData a fresh copy.
     */
    private fun updateFares(newFares: Map<String, EstimatedFare> = emptyMap()) {
        val readyIds = newFares.values.map { it.serviceTypeId }
        if (readyIds.isNotEmpty()) {
            readyIds.forEach { loadingServiceTypeIds.remove(it) }
        }
        fares.value = newFares.toMap()
    }

    /**
     * Throws while nothing is selected, so getSelectedServiceType, getSelectedFare, setTowingValue
     * and addEstimatedFares all need selectService to have run first. Call hasSelection to check.
     */
    private fun getSelectedIndexValue() = selectedIndex.value ?: throw NullPointerException()

    fun hasSelection() = selectedIndex.value != null

    /**
     * Converts the dp sizes to pixels, rounds them, and resolves the colors once from the first
     * attached RecyclerView's context.
     */
    private fun initColors(context: Context) {
        mImageWidthAnim = listOf(context.dipToPx(96f), context.dipToPx(90f)).map { it.roundToInt() }
        mGuidelineOffsetAnim =
            listOf(context.dipToPx(80f), context.dipToPx(96f)).map { it.roundToInt() }
        mImagePaddingEndAnim =
            listOf(context.dipToPx(0f), context.dipToPx(8f)).map { it.roundToInt() }

        val black = ContextCompat.getColor(context, R.color.ridery_black)
        val gray = ContextCompat.getColor(context, R.color.color_gray_buttons_30)
        val white = ContextCompat.getColor(context, R.color.color_white)
        val green = ContextCompat.getColor(context, R.color.ridery_green)

        mBackgroundColorAnim = listOf(gray, black)
        mTextColorAnim = listOf(black, white)
        mPriceColorAnim = listOf(green, white)
    }

    /**
     * Runs on a background dispatcher, and postValue delivers the currency format to observers on
     * the main thread. The format uses the first locale of the current configuration.
     */
    private fun loadFareData(context: Context) {
        GlobalScope.launch {
            // Formato de moneda para los precios de las tarjetas
            numberFormat.postValue(
                NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0])
            )
        }
    }

    /**
     * The view types must match onCreateViewHolder, which builds a divider for 1 and a service
     * card for anything else.
     */
    private sealed class ListItem {
        class Divider(val cityType: CityType) : ListItem() {
            override val viewType = 1
        }

        class Data(val serviceType: ServiceType) : ListItem() {
            override val viewType = 0
        }

        abstract val viewType: Int
    }

    /**
     * The id, count and view type all read listItems, which changes only on the main thread in
     * replaceCityTypes.
     */
    override fun getItemId(position: Int) = resolveItemId(listItems[position])
    override fun getItemCount() = listItems.size
    override fun getItemViewType(position: Int) = listItems[position].viewType

    /**
     * Reemplaza los vehículos.
     */
    @SuppressLint("NotifyDataSetChanged")
    @JvmOverloads
    fun replaceCityTypes(cityTypes: List<CityType>, onReplaced: Runnable = Runnable {}) {
        // The flattened list is built off the main thread. The fields are swapped and
        // notifyDataSetChanged runs together on Main, so the RecyclerView never reads a list it
        // hasn't been notified about. onReplaced runs after the notify. A call superseded by a
        // later one applies nothing.
        val generation = ++replaceGeneration
        // GlobalScope.launch runs on Dispatchers.Default, so only the list building leaves the
        // main thread.
        GlobalScope.launch {
            val newServiceTypes = cityTypes.flatMap { it.serviceTypes }
            val newItems = buildList<ListItem> {
                cityTypes.forEach { cityType ->
                    add(ListItem.Divider(cityType))
                    cityType.serviceTypes.forEach { add(ListItem.Data(it)) }
                }
            }
            withContext(Dispatchers.Main) {
                // Example: call A takes generation 1 and call B takes 2. Whenever A's coroutine
                // reaches this check, replaceGeneration is already 2, so only B's lists are
                // applied.
                if (generation != replaceGeneration) return@withContext
                // The qualified receiver is needed because the parameter shadows the field.
                this@VehicleSelectAdapter.cityTypes = cityTypes
                serviceTypes = newServiceTypes
                listItems = newItems
                notifyDataSetChanged()
                onReplaced.run()
            }
        }
    }

    /**
     * Leaves listItems, selectedIndex and the loading set untouched. Only saved expansion choices,
     * fares and towing values are reset.
     */
    fun clearAll() {
        expandedStates.clear()
        clearFares()
        towingValues.clear()
    }

    fun setOnServiceClickListener(handler: (ServiceType, EstimatedFare?) -> Unit) {
        onServiceClickListener = handler
    }

    fun setOnServiceLongClickListener(handler: (ServiceType, EstimatedFare?) -> Unit) {
        onServiceLongClickListener = handler
    }

    fun setOnServiceChangedListener(handler: (ServiceType, EstimatedFare?) -> Unit) {
        onServiceChangedListener = handler
    }

    fun setOnExpandToggledListener(handler: (ServiceType, Boolean) -> Unit) {
        onExpandToggledListener = handler
    }

    fun getOnExpandToggledListener() = onExpandToggledListener

    fun setOnTypeSelectedListener(handler: (ServiceType) -> Unit) {
        onTypeSelectedListener = handler
    }

    fun setOnPromoChangedListener(handler: (String?, String?) -> Unit) {
        onPromoChangedListener = handler
    }

    fun setScheduleTripEnabled(enabled: Boolean) {
        scheduleTripEnabled = enabled
    }

    /**
     * The flags make the one-time setup run on the first attach only. The touch listener stops the
     * parent from intercepting gestures, forwards each event to the list itself and returns true,
     * consuming every event.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (!fareLoadStarted) {
            fareLoadStarted = true
            loadFareData(recyclerView.context)
        }
        if (!colorsInitialized) {
            colorsInitialized = true
            initColors(recyclerView.context)
        }
        recyclerView.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            v.onTouchEvent(event)
            true
        }
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder pairing each holder type with its
     * ListItem subclass.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DividerViewHolder -> holder.bind((listItems[position] as ListItem.Divider).cityType)
            is ServiceViewHolder -> holder.bind((listItems[position] as ListItem.Data).serviceType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == 1) {
            val binding = ItemFleetDividerBinding.inflate(inflater, parent, false)
            return DividerViewHolder(binding)
        }

        val fleetCardItemBinding = FleetCardItemBinding.inflate(inflater, parent, false).apply {
            // Clips the card's content to the root's outline.
            root.clipToOutline = true
            // Lets the data-bound layout observe the view model's LiveData.
            lifecycleOwner = this@VehicleSelectAdapter.lifecycleOwner
        }

        val holder = ServiceViewHolder(fleetCardItemBinding)
        // Clicking a card other than the selected one reports it; clicking the selected card does
        // nothing. With selectedIndex 3, a tap at position 5 calls the listener and a tap at 3 is
        // ignored. The selection itself is not changed here.
        fleetCardItemBinding.root.setOnClickListener {
            val validPosition = holder.absoluteAdapterPosition
            if (selectedIndex.value == null || validPosition != selectedIndex.value) {
                onServiceClickListener(holder.getServiceType(), getFare(holder.getServiceType().id))
            }
        }
        // A long press reports the card even when it is already selected, and consumes the event.
        fleetCardItemBinding.root.setOnLongClickListener {
            onServiceLongClickListener(holder.getServiceType(), getFare(holder.getServiceType().id))
            true
        }
        // Routes the model text through the root's click handler, so it gets the same
        // selected-card check.
        fleetCardItemBinding.modelTextView.setOnClickListener {
            fleetCardItemBinding.root.callOnClick()
        }

        return holder
    }

    /**
     * Stops a running expand animation so it doesn't keep driving a card that has left the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ServiceViewHolder)?.recycle()
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * The index is updated before the listeners run, so a listener calling getSelectedServiceType
     * sees the new item. For [Divider, A, B, Divider, C], selecting C gives 4 and an unknown
     * service gives 1.
     */
    fun selectService(item: ServiceType) {
        // A service that isn't in the list falls back to the first card.
        val index = listItems.indexOfFirst { it is ListItem.Data && it.serviceType.id == item.id }
            .takeIf { it >= 0 } ?: listItems.indexOfFirst { it is ListItem.Data }
        updateSelectedIndex(index)
        onTypeSelectedListener(item)
        notifyPromoChanged(item)
        onServiceChangedListener(item, getFare(item.id))
    }

    /**
     * Skipping an equal value keeps every card's selectedIndex observer from firing again.
     */
    private fun updateSelectedIndex(index: Int) {
        if (selectedIndex.value == null || index != selectedIndex.value) {
            selectedIndex.value = index
        }
    }

    /**
     * Merges by service type id, so a later fare for the same id replaces the earlier one. An
     * empty list returns before anything else; otherwise a selection must exist for the promo
     * step.
     */
    fun addEstimatedFares(newFares: List<EstimatedFare>) {
        if (newFares.isEmpty()) return
        val current = fares.value!!.toMutableMap().apply {
            newFares.forEach { put(it.serviceTypeId, it) }
        }
        updateFares(current)
        notifyPromoChanged(getSelectedServiceType())
    }

    fun addLoadingServiceTypes(newServiceTypes: Iterable<ServiceType>) {
        newServiceTypes.forEach { loadingServiceTypeIds.add(it.id) }
    }

    fun removeLoadingServiceTypes(serviceTypes: Iterable<ServiceType>) {
        serviceTypes.forEach { loadingServiceTypeIds.remove(it.id) }
    }

    /**
     * An empty list gives null; otherwise a selection is required.
     */
    fun getSelectedFare(): EstimatedFare? {
        if (listItems.isEmpty()) return null
        return getFare(getSelectedServiceType().id)
    }

    fun getFare(serviceTypeId: String): EstimatedFare? = fares.value?.get(serviceTypeId)

    /**
     * An unknown service gives 0, unlike selectService, which falls back to the first card.
     */
    fun indexOfService(item: ServiceType): Int {
        val index = listItems.indexOfFirst { it is ListItem.Data && it.serviceType.id == item.id }
        return if (index >= 0) index else 0
    }

    /**
     * Nothing is reported while the service has no fare. Blank promo name or id values are
     * reported as null.
     */
    private fun notifyPromoChanged(serviceType: ServiceType) {
        val fare = getFare(serviceType.id) ?: return
        onPromoChangedListener(
            fare.promoCodeName?.takeIf { it.isNotBlank() },
            fare.promoId?.takeIf { it.isNotBlank() }
        )
    }

    /**
     * The cast fails if selectedIndex points at a divider row.
     */
    fun getSelectedServiceType() = (listItems[getSelectedIndexValue()] as ListItem.Data).serviceType

    /**
     * Gives 0 when the city type is unknown, is not a towing type, or has no stored value.
     */
    fun getSelectedTowingValue(): Int {
        val cityType = findCityType(getSelectedServiceType()) ?: return 0
        return if (!cityType.isTowing) 0
        else towingValues[getSelectedServiceType().id] ?: 0
    }

    /**
     * Silently ignored unless the selected service belongs to a towing city type.
     */
    fun setTowingValue(value: Int) {
        val cityType = findCityType(getSelectedServiceType()) ?: return
        if (!cityType.isTowing) return
        towingValues[getSelectedServiceType().id] = value
    }

    /**
     * Matches the city type id against the service's typeDetails.vehicleTypeId, not against
     * membership in a city type's serviceTypes.
     */
    fun findCityType(serviceType: ServiceType) =
        cityTypes.firstOrNull { it.id == serviceType.typeDetails.vehicleTypeId }

    /**
     * Walks city types in order, collecting service types that have neither a fare nor a pending
     * request. The loop stops after `until` has been processed, so its own services are included.
     * A null or unknown `until` walks every city type.
     */
    fun getAvailableServiceTypes(until: CityType?) = buildList {
        val currentFares = fares.value!!

        for (cityType in cityTypes) {
            val types = cityType.serviceTypes.filter {
                !currentFares.containsKey(it.id) && !loadingServiceTypeIds.contains(it.id)
            }
            addAll(types)
            if (cityType == until) break
        }
    }

    fun clearFares() {
        updateFares()
    }

    /**
     * Pending ids are untouched; only the given services' fares are removed.
     */
    fun removeFares(serviceTypes: List<ServiceType>) {
        updateFares(fares.value!!.minus(serviceTypes.map { it.id }))
    }

    fun getRideLaterEnabled() = rideLaterEnabled

    fun getScheduleTripEnabled() = scheduleTripEnabled

    /**
     * Reads the saved schedule-trip choice, not whether the card is currently opened by selection.
     */
    fun isExpanded(serviceType: ServiceType) = expandedStates[serviceType.id] == true

    fun getAnimationDuration() = animationDuration

    class DividerViewHolder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        lateinit var item: CityType

        fun bind(item: CityType) {
            this.item = item
        }
    }

    /**
     * Each holder owns one ServiceItemViewModel that drives its data-bound layout. Selection
     * changes arrive through selectedIndex, and expansion changes animate colors and sizes
     * together.
     */
    inner class ServiceViewHolder(private val binding: FleetCardItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * The running expand or collapse animation. It is cancelled before a new one starts and
         * when the view detaches.
         */
        private var animator: ValueAnimator? = null
        private val viewModel: ServiceItemViewModel
        /**
         * Makes bind register the selectedIndex observer only once per holder.
         */
        private var firstBind = true

        /**
         * The second entry is the expandable pane's measured natural height, updated in
         * onGlobalLayout.
         */
        @Volatile
        private var guidelineHeights = listOf(0, 0)

        private val colorUpdate: (Float) -> Unit = { updateColors(it) }

        /**
         * The card's fare recomputes whenever its service type or the adapter's fare map changes.
         * fare is assigned before binding.item, which is needed because the view model's lazy
         * fare-based LiveData read it on first access.
         */
        init {
            val context = binding.root.context
            val preferenceHelper = PreferenceHelper.getInstance(context)
            val fareCalculator = FareCalculator(context)
            viewModel = ServiceItemViewModel(
                preferenceHelper, fareCalculator, cityDetail, numberFormat
            )
            viewModel.fare = viewModel.serviceTypeLive.combineWith(fares) { serviceType, fareMap ->
                serviceType?.let { fareMap?.get(it.id) }
            }
            binding.item = viewModel
            // Copied once when the holder is created, so later changes don't reach existing cards.
            viewModel.fareCalculator.pagoMovilAuto = rideLaterEnabled

            // Saves each schedule-trip change under the service id so that a rebind can restore
            // it, then reports the service with its current fare.
            viewModel.scheduleTripLive.observe(lifecycleOwner) { isChecked ->
                val serviceType = getServiceType()
                expandedStates[serviceType.id] = isChecked
                onServiceChangedListener(
                    viewModel.serviceTypeLive.value ?: return@observe,
                    getFare(serviceType.id)
                )
            }

            // radioButton1 turns schedule-trip off and radioButton turns it on.
            binding.radioButton1.setOnClickListener { viewModel.scheduleTripLive.value = false }
            binding.radioButton.setOnClickListener { viewModel.scheduleTripLive.value = true }

            // Expanding animates 0 to 1 and collapsing 1 to 0. A cancelled animation's replacement
            // starts from the far end, not from where the previous one stopped.
            viewModel.expandedLive.observe(lifecycleOwner) { isExpanded ->
                // Anima colores y tamaño de la tarjeta al seleccionarla o deseleccionarla
                val target = if (isExpanded == true) 1f else 0f
                animator?.cancel()
                animator = ValueAnimator.ofFloat(1f - target, target).apply {
                    duration = getAnimationDuration().toLong()
                    addUpdateListener {
                        val fraction = it.animatedValue as Float
                        colorUpdate(fraction)
                        updateLayout(fraction)
                    }
                    start()
                }
            }
        }

        /**
         * Text colors and compound drawable tints share one interpolated color. modelTextView uses
         * the separate price color pair.
         */
        private fun updateColors(fraction: Float) {
            binding.root.backgroundTintList =
                ColorStateList.valueOf(mBackgroundColorAnim.colorBezier(fraction))
            val color = ColorStateList.valueOf(mTextColorAnim.colorBezier(fraction))
            binding.nameTextView.setTextColor(color)
            binding.priceTextView.setTextColor(color)
            binding.titleTextView.setTextColor(color)
            binding.subtitleTextView.setTextColor(color)
            binding.modelTextView.setTextColor(mPriceColorAnim.colorBezier(fraction))
            TextViewCompat.setCompoundDrawableTintList(binding.priceTextView, color)
            TextViewCompat.setCompoundDrawableTintList(binding.titleTextView, color)
            TextViewCompat.setCompoundDrawableTintList(binding.subtitleTextView, color)
        }

        /**
         * Interpolates the guideline offset, image width and image end padding from their endpoint
         * pairs.
         */
        private fun updateLayout(fraction: Float) {
            binding.guideline.setGuidelineBegin(
                mGuidelineOffsetAnim.bezier(fraction).toInt()
            )

            binding.ivServiceType.layoutParams =
                binding.ivServiceType.layoutParams.apply {
                    width = mImageWidthAnim.bezier(fraction).toInt()
                }

            binding.ivServiceType.setPaddingRelative(
                binding.ivServiceType.paddingStart,
                binding.ivServiceType.paddingTop,
                mImagePaddingEndAnim.bezier(fraction).toInt(),
                binding.ivServiceType.paddingBottom
            )

            // This reads the target state, not the fraction, so a collapsing pane's height is 0
            // from the first frame and only scaleY is animated.
            val isExpanded = viewModel.expandedLive.value == true
            // The height is WRAP_CONTENT when expanded and 0 when collapsed. scaleY follows the
            // animation fraction.
            binding.llExpandablePane.layoutParams =
                binding.llExpandablePane.layoutParams.apply { height = if (isExpanded) ViewGroup.LayoutParams.WRAP_CONTENT else 0 }
            binding.llExpandablePane.scaleY = fraction
        }

        /**
         * A card is expanded exactly when its position equals the selected index: with
         * selectedIndex 4, only the holder at position 4 gets true. Forcing re-sets an equal value
         * so a reused holder replays its animation.
         */
        private fun updateExpanded(position: Int, force: Boolean) {
            val checked = position == absoluteAdapterPosition
            if (force || viewModel.expandedLive.value != checked) {
                viewModel.expandedLive.value = checked
            }
        }

        /**
         * Returns early when the holder already shows an equal service type, skipping the state
         * restore. A saved choice wins; otherwise the schedule-trip state defaults to the
         * service's confirmation flag or the adapter-wide schedule setting. The first bind
         * registers the selection observer, which also delivers the current value, and later binds
         * force an update.
         */
        fun bind(item: ServiceType) {
            if (viewModel.serviceTypeLive.value == item) return
            viewModel.serviceTypeLive.value = item

            val cityType = findCityType(item)
            if (viewModel.cityTypeLive.value != cityType) {
                viewModel.cityTypeLive.value = cityType
            }

            val serviceId = item.id
            val isConfirmation = item.typeDetails.isScheduleTripConf || getScheduleTripEnabled()
            val hasSavedState = expandedStates.containsKey(serviceId)

            if (hasSavedState) {
                isExpandedState(expandedStates[serviceId] == true)
            } else if (viewModel.scheduleTripLive.value != isConfirmation) {
                isExpandedState(isConfirmation)
            }

            if (firstBind) {
                firstBind = false

                selectedIndex.observe(lifecycleOwner) { updateExpanded(it, false) }
            } else {
                updateExpanded(selectedIndex.value ?: -1, true)
            }
        }

        /**
         * Writes only on change, so the observer doesn't re-record an unchanged choice.
         */
        private fun isExpandedState(isExpanded: Boolean) {
            if (viewModel.scheduleTripLive.value != isExpanded) {
                viewModel.scheduleTripLive.value = isExpanded
            }
        }

        fun recycle() {
            animator?.cancel()
            animator = null
        }

        /**
         * Throws if no city type matches the service's vehicle type id.
         */
        fun getCityType(): CityType = findCityType(getServiceType())!!

        fun getServiceType(): ServiceType = viewModel.serviceTypeLive.value!!

        fun getBinding() = binding

        /**
         * Measures the pane at its current width with unbounded height to get its natural height.
         * Outside an animation, a new positive height is stored, pivotY is moved to the top so
         * scaling grows downward, and an expanded pane is fixed to that height.
         */
        override fun onGlobalLayout() {
            binding.llExpandablePane.let {
                it.measure(
                    View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.UNSPECIFIED
                )
                val isAnimating = animator != null && animator!!.isRunning
                if (!isAnimating) {
                    if (guidelineHeights[1] != it.measuredHeight && it.measuredHeight > 0) {
                        guidelineHeights = listOf(0, it.measuredHeight)
                        it.pivotY = 0f
                        if (viewModel.expandedLive.value == true && !isAnimating) {
                            it.layoutParams = it.layoutParams.apply { height = guidelineHeights[1] }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exposes the card's display values as LiveData for data binding. The derived values are lazy
     * so they are built only after the holder has assigned fare.
     */
    class ServiceItemViewModel(
        val preferenceHelper: PreferenceHelper,
        val fareCalculator: FareCalculator,
        val cityDetail: CityDetail,
        val currencyFormatLive: LiveData<NumberFormat>
    ) : ViewModel() {

        lateinit var fare: LiveData<EstimatedFare?>
        val cityTypeLive = MutableLiveData<CityType>()
        val serviceTypeLive = MutableLiveData<ServiceType>()
        val expandedLive = MutableLiveData<Boolean>()
        val scheduleTripLive = MutableLiveData<Boolean>()
        /**
         * These maps use !!, so they must not see a null service type; only bind assigns it.
         */
        val serviceNameLive by lazy { serviceTypeLive.map { it!!.typeDetails.typename } }
        val serviceSubtitleLive by lazy { serviceTypeLive.map { it!!.typeDetails.typeImageUrl } }
        val fareTextLive by lazy { serviceTypeLive.map { it!!.typeDetails.usersAppMessage } }
        val distanceLive by lazy { serviceTypeLive.map { it!!.typeDetails.scheduleAppMessage } }
        val priceLabelLive by lazy { serviceTypeLive.map { it!!.typeDetails.maxPackageWeight.toString() } }
        /**
         * Pairs the formatted fare with the currency symbol. Either part is null while the fare or
         * the format is missing.
         */
        private val fareAndCurrencyLive by lazy {
            fare.combineWith(currencyFormatLive) { fare, format ->
                // The calculator formats the fare it was last given.
                val formatted = if (fare != null && format != null) {
                    // The calculator keeps the fare it is given, so it must be set before
                    // formatFares reads it.
                    fareCalculator.estimatedFare = fare
                    fareCalculator.formatFares(format).first
                } else null
                formatted to format?.currency?.symbol
            }
        }

        /**
         * Despite its name, this carries the currency symbol, the second part of the pair.
         */
        val basePriceLive by lazy {
            fareAndCurrencyLive.map { it!!.second }
        }

        /**
         * The formatted fare text, or null until both a fare and a currency format exist.
         */
        val totalPriceLive by lazy {
            fareAndCurrencyLive.map { it!!.first }
        }

        val fareCurrencyLive by lazy {
            serviceTypeLive.map { serviceType: ServiceType -> ServiceDescriptionLocalizer(this)(serviceType) }
        }

        /**
         * True when that description is null or empty.
         */
        val isSelectedLive by lazy {
            fareCurrencyLive.map { description ->
                description.isNullOrEmpty()
            }
        }

        /**
         * True only when the symbol differs from the formatted fare and isExpandedLive is false.
         * For "$" against "$10.00" with a fare of 10, it gives true; a fare of 0.0 makes it false,
         * and so does a missing value.
         */
        val isVisibleLive by lazy {
            basePriceLive.combineWith(totalPriceLive) { base, total -> base != total }
                .combineWith(isExpandedLive) { visible, expanded ->
                    visible == true && expanded == false
                }
        }

        /**
         * True only for a fare whose estimated fare is exactly 0.0. A missing fare gives false.
         */
        val isExpandedLive by lazy { fare.map { it?.estimatedFare == 0.0 } }
        /**
         * Enabled only when the city type uses neither zone queues nor the queue screen.
         */
        val isEnabledLive by lazy {
            cityTypeLive.map { !it!!.isZoneQueueEnabled && !it.isEnableQueueScreen }
        }
        val isSelectableLive by lazy { cityTypeLive.map { !it!!.isEnableQueueScreen } }
        val isTowingLive by lazy { cityTypeLive.map { it!!.isTowing } }
        val isPromoLive by lazy { cityTypeLive.map { !it!!.isZoneQueueEnabled && ScheduledShipmentFilter(this)(it) } }
    }
}
