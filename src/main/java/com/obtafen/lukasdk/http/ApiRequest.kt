package com.obtafen.lukasdk.http

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.obtafen.lukasdk.http.helpers.RequestRefreshHelper
import com.obtafen.lukasdk.http.helpers.RequestRetryHelper
import com.obtafen.lukasdk.lifecycle.LiveDatas
import com.obtafen.lukasdk.lifecycle.then
import com.obtafen.lukasdk.utils.Logger
import retrofit2.Call
import retrofit2.Response
import java.io.Closeable
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/** Client side manager of an api call
 *  It can be used to observe response changes as well as responses data at a repository level.
 */
class ApiRequest<Type> protected constructor(delegatedCall: Call<Type>) : Closeable {

    // region Private attributes

    @Volatile
    private var activeListener: ((ApiRequest<*>) -> Unit)? = null

    /**
     * Null means the request is closed. Reads and swaps happen under the mCallback lock so that
     * close() and the clone swaps do not race.
     */
    @Volatile
    private var call: Call<Type>? = delegatedCall
    private val statusFlag = ApiRequestStatus()
    private val interceptorList = LinkedList<DataInterceptor<Type>>()
    private val responseListenerList = LinkedList<ResponseListener<Type>>()
    private val headersListenerList = LinkedList<HeadersInterceptor>()
    private val httpListenerList = LinkedList<HttpListener<Type>>()

    /**
     * The callback runs when an observer becomes active, which is where outdated and auto-launch
     * checks happen.
     */
    private val internalResponse = LiveDatas.create<ApiResponse<Type>> {
        onActiveObservers()
    }
    /**
     * Order matters. The reply is stamped first, then an executed call is swapped for a clone,
     * then observers get the value. Only after that can an outdated request relaunch on the fresh
     * clone.
     */
    private val internalDelegatedResponse = internalResponse.then { response, next ->
        if (response.isSuccessful) {
            statusFlag.setReplied()
        }
        resetCall()
        next.value(response)
        // A relaunch happens only after a success whose launch came before the latest
        // setOutdated(). This stops endless relaunch loops.
        if (response.isSuccessful && statusFlag.isOutdated()) {
            launch()
        }
    }

    /** LiveData of the response update status */
    val loading = internalDelegatedResponse.then<ApiResponse<Type>, Boolean> { response, next ->
        response as LukaApiResponseWrapper<*>
        // Assumes every emitted response is a LukaApiResponseWrapper. Any other ApiResponse throws
        // ClassCastException.
        next.value(response.isLoading())
    }

    /** LiveData of the response data changes */
    val data = internalDelegatedResponse.then<ApiResponse<Type>, Type> { response, next ->
        next.value(response.data() as Type)
    }

    /** LiveData of the response changes, skipping loading states */
    val response = internalDelegatedResponse.then<ApiResponse<Type>, ApiResponse<Type>> { response, next ->
        response as LukaApiResponseWrapper<Type>
        // Loading states reach only the loading LiveData, never response observers.
        if (!response.isLoading()) {
            next.value(response)
        }
    }

    private val mCallback = LukaApiResponseHandler(
        delegated = internalResponse,
        interceptor = { data ->
            var result = data
            if (result != null) {
                // Interceptors chain in insertion order, and each one receives the previous
                // result. A null result stops the chain, because later interceptors only see
                // non-null data.
                interceptorList.forEach { if (result != null) result = it.onIntercept(result as Type) }
            }
            result
        },
        listener = { data -> responseListenerList.forEach { it.onResponse(data) } },
        httpListener = { response -> httpListenerList.forEach { it.onResponse(response) } },
        headersListener = { headers -> headersListenerList.forEach { it.onIntercept(headers) } }
    )

    @Synchronized
    private fun launchCall(): Boolean {
        // Never clones. An executed or canceled call makes this return false until the call is
        // swapped for a fresh one.
        val current = synchronized(mCallback) { call }
        return if (current != null && !current.isExecuted && !current.isCanceled) {
            // The launch time is stamped before execution so that a reply is credited to this
            // launch.
            statusFlag.setLaunched()
            mCallback.execute(current, true)
            true
        } else {
            false
        }
    }

    @Synchronized
    private fun launchCallSync(): ApiResponse<Type>? {
        // Unlike launch(), this clones a used call first. It throws if the request was closed.
        prepareNewLaunch()
        mCallback.execute(call!!, false)
        return mCallback.response()
    }

    @Synchronized
    private fun prepareNewLaunch() {
        // Returns without launching when the request is closed.
        val repeatCall = synchronized(mCallback) { call } ?: return
        if (repeatCall.isCanceled || repeatCall.isExecuted) {
            val newCall = repeatCall.clone()
            synchronized(mCallback) {
                // close() may have nulled the call between the read and this write. The null check
                // keeps a closed request from reviving.
                if (call != null) {
                    call = newCall
                }
            }
        }
    }

    private fun resetCall() {
        val repeatCall = synchronized(mCallback) { call } ?: return
        // A canceled call is left as is, so a cancel() is not undone by a late reply. A call that
        // never ran needs no clone.
        if (repeatCall.isCanceled || !repeatCall.isExecuted) {
            return
        }
        val newCall = repeatCall.clone()
        synchronized(mCallback) {
            if (call != null) {
                call = newCall
            }
        }
    }

    // endregion Private attributes

    // region Interceptors

    /** Adds a @see [DataInterceptor] when storing data on this class
     *  @param interceptor Interceptor to be added
     */
    fun addDataInterceptor(interceptor: DataInterceptor<Type>): ApiRequest<Type> {
        interceptorList.add(interceptor)
        return this
    }

    /** Adds a @see [HeadersInterceptor] when receiving headers on this class
     *  @param listener Interceptor to be added
     */
    fun addHeadersInterceptor(listener: HeadersInterceptor): ApiRequest<Type> {
        headersListenerList.add(listener)
        return this
    }

    /** Adds a @see [HttpListener] when receiving a response from the server
     *  @param listener Interceptor to be added
     */
    fun addHttpListener(listener: HttpListener<Type>): ApiRequest<Type> {
        httpListenerList.add(listener)
        return this
    }

    /** Adds a @see [ResponseListener] when a correct response from server is received
     *  @param listener Interceptor to be added
     */
    fun addResponseListener(listener: ResponseListener<Type>): ApiRequest<Type> {
        responseListenerList.add(listener)
        return this
    }

    /** Removes a @see [DataInterceptor] from this class
     *  @param interceptor Interceptor to be removed
     */
    fun removeDataInterceptor(interceptor: DataInterceptor<Type>): ApiRequest<Type> {
        interceptorList.remove(interceptor)
        return this
    }

    /** Removes a @see [HeadersInterceptor] from this class
     *  @param listener Interceptor to be removed
     */
    fun removeHeadersInterceptor(listener: HeadersInterceptor): ApiRequest<Type> {
        headersListenerList.remove(listener)
        return this
    }

    /** Removes a @see [HttpListener] from this class
     *  @param listener Interceptor to be removed
     */
    fun removeHttpListener(listener: HttpListener<Type>): ApiRequest<Type> {
        httpListenerList.remove(listener)
        return this
    }

    /** Removes a @see [ResponseListener] from this class
     *  @param listener Interceptor to be removed
     */
    fun removeResponseListener(listener: ResponseListener<Type>): ApiRequest<Type> {
        responseListenerList.remove(listener)
        return this
    }

    // endregion Interceptors

    // region Request treatment

    /** Launch the current call manually @see [withoutAutoLaunch]
     *  Cannot be executed if the current one is canceled or executed
     */
    fun launch(): Boolean = launchCall()

    /** Launch the current call synchronously, cloning it first if it was already executed or canceled.
     *  Blocks the calling thread until the response is received
     */
    fun launchAndWait(): ApiResponse<Type>? = launchCallSync()

    /** Launch the current call if last update is older than the given amount of milliseconds
     * @param timeAmount - Amount of milliseconds to wait
     * @return True if the call has relaunched
     */
    fun launchIfElapsedMillis(timeAmount: Long): Boolean {
        // With no response, lastUpdateTime is 0 and the elapsed time equals device uptime, so this
        // almost always launches.
        return if (millisSinceLastUpdate >= timeAmount) launch() else false
    }

    /** Launch the current call on condition if data do not exists
     * @return True if the call has relaunched
     */
    fun launchIfNull(): Boolean = if (!hasData()) launch() else false

    /** Launch the current call if the last response was not successful
     * @return True if the last response was successful or the call has relaunched
     */
    fun launchIfFailed(): Boolean = mCallback.response()?.run {
        // Returns false when there is no response yet, without launching.
        isSuccessful || launch()
    } ?: false

    /** Replaces the current response with a successful one holding the given data */
    fun replaceResponse(data: Type) {
        val call = this.call
        mCallback.onResponse(call, Response.success(data))
    }

    /** Replace the internal response with a new data value while maintaining return code, headers
     *  and exception values */
    fun replaceData(data: Type) {
        mCallback.replaceData(data)
    }

    /** Resets the current call */
    fun reset() {
        synchronized(mCallback) {
            call?.let {
                // The clone is stored before cancelling the old call, so the request stays
                // launchable afterwards.
                if (!it.isCanceled && it.isExecuted) {
                    call = it.clone()
                    it.cancel()
                    mCallback.finishLoad()
                }
            }
        }
    }

    /** Cancels the current call */
    fun cancel() {
        // Keeps the canceled call in place. launch() returns false afterwards, and only
        // launchAndWait() clones it.
        synchronized(mCallback) { call } ?.let {
            if (!it.isCanceled) {
                it.cancel()
                mCallback.finishLoad()
            }
        }
    }

    /** Cancels the current call and releases its resources */
    override fun close() {
        val closingCall = synchronized(mCallback) {
            // A second close() returns here. Cancelling happens outside the lock.
            val current = call ?: return
            call = null
            current
        }
        closingCall.cancel()
        mCallback.finishLoad()
    }

    /** Cancels the current call, release its resources and remove all observers */
    fun close(owner: LifecycleOwner) {
        close()
        removeObservers(owner)
    }

    /** Marks this call as outdated, launching it if it was not outdated yet */
    fun setOutdated() {
        // Launches only on the transition from fresh to outdated, so repeated calls do not stack
        // launches.
        if (statusFlag.setOutdated()) {
            launch()
        }
    }

    /** Marks this call as outdated if millisSinceLastUpdate is greater than the time parameters */
    fun setOutdatedIfElapsedMillis(timeAmount: Long): Boolean {
        // Returns true even when the request was already outdated and no launch happened.
        return if (millisSinceLastUpdate >= timeAmount) {
            setOutdated()
            true
        } else {
            false
        }
    }

    /** Sets whether to start a request when observer is added */
    fun withAutoLaunch(): ApiRequest<Type> {
        if (activeListener != SILENT_LISTENER) {
            activeListener = SILENT_LISTENER
        }
        return this
    }

    /** Starts a request when an observer is added if there is no data yet or if the last update
     *  is older than the given time
     *  @param timeAmount Amount of time since the last update
     *  @param unit Units of the amount, by default milliseconds
     */
    fun withAutoLaunch(timeAmount: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): ApiRequest<Type> {
        // With data, this relaunches only if the data is older than timeAmount. Without data, it
        // always launches.
        activeListener = {
            when {
                it.hasData() -> launchIfElapsedMillis(unit.toMillis(timeAmount))
                else -> it.launch()
            }
            Unit
        }
        return this
    }

    /** Adds a [RequestRefreshHelper] listener to this request
     *  @param timeAmount Time amount given to the helper
     */
    fun withAutoRefresh(timeAmount: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): ApiRequest<Type> {
        // The helper runs on every HTTP response as an HttpListener.
        return addHttpListener(RequestRefreshHelper(this, timeAmount, unit))
    }

    /** Adds a [RequestRetryHelper] listener to this request
     *  @param timeAmount Time to wait between retries
     */
    fun withAutoRetry(timeAmount: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): ApiRequest<Type> {
        // The helper runs on every HTTP response as an HttpListener.
        return addHttpListener(RequestRetryHelper(this, timeAmount, unit))
    }

    /** Removes starting a request when observed is added */
    fun withoutAutoLaunch(): ApiRequest<Type> {
        if (activeListener != null) {
            activeListener = null
        }
        return this
    }

    // endregion Request treatment

    // region Request update

    /** Returns the data of the last response, will be null if the call has not been launched */
    val responseData: Type?
        get() = mCallback.response()?.data()

    /** Returns whether this call has data to return or internal data */
    fun hasData(): Boolean = mCallback.response()?.data() != null

    /** Observes data and replies from the server */
    fun observe(owner: LifecycleOwner, observer: Observer<ApiResponse<Type>>) {
        // The observer receives only non-loading responses.
        response.observe(owner, observer)
    }

    /** Returns milliseconds elapsed from last update */
    val millisSinceLastUpdate: Long
        get() = SystemClock.elapsedRealtime() - lastUpdateTime

    /** Returns last time request was updated in elapsed time format */
    val lastUpdateTime: Long
        get() = mCallback.response()?.updateTime ?: 0L

    /** Removes the observers of the given owner from this request */
    fun removeObservers(owner: LifecycleOwner) {
        // Observers attached straight to the internal LiveDatas are not removed here.
        response.removeObservers(owner)
        data.removeObservers(owner)
        loading.removeObservers(owner)
    }

    // endregion Request update

    // region Checker

    val isNotLaunched
        get() = internalResponse.value == null

    /** Returns if the current call is available for execution */
    val isPrepared
        get() = synchronized(mCallback) { call }?.run {
            // True only for an unused call or a fresh clone. A closed request is never prepared.
            !isExecuted && !isCanceled
        } ?: false

    // endregion Checker

    // region Handling

    /** Hook for the received data, returns it unchanged */
    protected fun onDataResponse(response: Type) = response

    /** Listener called when an observer is added or a new value is requested */
    protected fun onActiveObservers() {
        // Both this and activeListener may call launch(). The second call returns false once the
        // first has executed the call.
        if (statusFlag.isOutdated()) {
            launch()
        }
        activeListener?.invoke(this)
    }

    // endregion Handling

    // region Overrides

    override fun toString() = call?.let { String.format("ApiRequest %s", it.request().url) }
        ?: super.toString()

    // endregion Overrides

    companion object {

        /** Logger used for this class */
        private val log: Logger = Logger.getLogger(ApiRequest::class)

        // Compared by identity in withAutoLaunch(). It launches only when there is no data yet.
        private val SILENT_LISTENER: (ApiRequest<*>) -> Unit = {
            it.launchIfNull()
            Unit
        }
    }
}
