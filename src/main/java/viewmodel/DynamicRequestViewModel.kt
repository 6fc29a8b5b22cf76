package viewmodel

import api.client.ApiFactory
import app.pelberel.request.ApiResult
import app.pelberel.request.PelbeRelGetRequest
import app.pelberel.request.PelbeRelPostRequest
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class DynamicRequestViewModel(
	private val dynamicGetRequestUseCase: PelbeRelGetRequest,
	private val dynamicPostRequestUseCase: PelbeRelPostRequest
) : DisposableViewModel() {

	private val responseSubject: BehaviorSubject<DynamicRequestResponse> = BehaviorSubject.create()
	private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

	/**
	 * Use this to get the server response
	 */
	val responses = responseSubject.observeOn(AndroidSchedulers.mainThread())

	/**
	 * Use this to listen if request is on loading state
	 */
	val loading = loadingSubject.observeOn(AndroidSchedulers.mainThread())

	/**
	 * Sends a get HTTP request
	 * @param url The path to request, relative to the base URL
	 * @param keys The keys passed along with the response
	 */
	fun requestGet(url: String, keys: List<String>?) {
		// The path is joined to the base URL with plain concatenation and no separator, so the
		// slash must come from one of the two.
		disposables.add(dynamicGetRequestUseCase.fetchData(ApiFactory.currentBaseUrl.plus(url))
			.doOnSubscribe { onGetStart(it) }
			.doOnError { onGetError(it) }
			.subscribe({ result: ApiResult<*> ->
				onGetSuccess(keys, result)
			}, {
				/* Already handled by onGetError */
			}))
	}

	/**
	 * Sends a post HTTP request
	 * @param url The path to submit to, relative to the base URL
	 * @param data The body to submit
	 * @param keys The keys passed along with the response
	 */
	fun requestPost(url: String, data: Map<String, *>?, keys: List<String>?) {
		disposables.add(
			dynamicPostRequestUseCase.postData(ApiFactory.currentBaseUrl.plus(url), data)
				.doOnSubscribe { onPostStart(it) }
				.doOnError { onPostError(it) }
				.subscribe({ result -> onPostSuccess(keys, result) }, {
					onPostFailure(it)
				})
		)
	}

	private fun onGetStart(disposable: Disposable) {
		loadingSubject.onNext(true)
	}

	private fun onGetError(throwable: Throwable?) {
		loadingSubject.onNext(false)
	}

	/**
	 * The unchecked cast throws if data is not a Map. If data is null (an error result), loading
	 * ends and nothing is emitted.
	 */
	private fun onGetSuccess(keys: List<String>?, result: ApiResult<*>) {
		loadingSubject.onNext(false)
		(result.data as Map<String, *>?)?.let { data ->
			responseSubject.onNext(
				DynamicRequestResponse(
					keys = keys,
					response = data
				)
			)
		}
	}

	private fun onPostStart(disposable: Disposable) {
		loadingSubject.onNext(true)
	}

	private fun onPostError(throwable: Throwable?) {
		loadingSubject.onNext(false)
	}

	/**
	 * Same as onGetSuccess: null data ends loading and emits nothing.
	 */
	private fun onPostSuccess(keys: List<String>?, result: ApiResult<*>) {
		loadingSubject.onNext(false)
		(result.data as Map<String, *>?)?.let { data ->
			responseSubject.onNext(
				DynamicRequestResponse(
					keys = keys,
					response = data
				)
			)
		}
	}

	private fun onPostFailure(throwable: Throwable?) {
		loadingSubject.onNext(false)
	}
}
