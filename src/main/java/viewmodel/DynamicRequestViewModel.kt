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

	private val responseSubject: BehaviorSubject<DynamicRequestResponse> = BehaviorSubject.J()
	private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.J()

	/**
	 * Use this to get the server response
	 */
	val responses = responseSubject.x(AndroidSchedulers.a())

	/**
	 * Use this to listen if request is on loading state
	 */
	val loading = loadingSubject.x(AndroidSchedulers.a())

	/**
	 * Sends a get HTTP request
	 * @param url The path to request, relative to the base URL
	 * @param keys The keys passed along with the response
	 */
	fun requestGet(url: String, keys: List<String>?) {
		// The path is joined to the base URL with plain concatenation and no separator, so the
		// slash must come from one of the two.
		disposables.c(dynamicGetRequestUseCase.fetchData(ApiFactory.getCurrentBaseUrl().plus(url))
			.f { onGetStart(it) }
			.e { onGetError(it) }
			.p({ result: ApiResult<*> ->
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
		disposables.c(
			dynamicPostRequestUseCase.postData(ApiFactory.getCurrentBaseUrl().plus(url), data)
				.f { onPostStart(it) }
				.e { onPostError(it) }
				.p({ result -> onPostSuccess(keys, result) }, {
					onPostFailure(it)
				})
		)
	}

	private fun onGetStart(disposable: Disposable) {
		loadingSubject.d(true)
	}

	private fun onGetError(throwable: Throwable?) {
		loadingSubject.d(false)
	}

	/**
	 * The unchecked cast throws if data is not a Map. If data is null, nothing is emitted and
	 * loading stays true.
	 */
	private fun onGetSuccess(keys: List<String>?, result: ApiResult<*>) {
		(result.data as Map<String, *>?)?.let { data ->
			loadingSubject.d(false)
			responseSubject.d(
				DynamicRequestResponse(
					keys = keys,
					response = data
				)
			)
		}
	}

	private fun onPostStart(disposable: Disposable) {
		loadingSubject.d(true)
	}

	private fun onPostError(throwable: Throwable?) {
		loadingSubject.d(false)
	}

	/**
	 * Same as onGetSuccess: null data emits nothing and leaves loading at true.
	 */
	private fun onPostSuccess(keys: List<String>?, result: ApiResult<*>) {
		(result.data as Map<String, *>?)?.let { data ->
			loadingSubject.d(false)
			responseSubject.d(
				DynamicRequestResponse(
					keys = keys,
					response = data
				)
			)
		}
	}

	private fun onPostFailure(throwable: Throwable?) {
		loadingSubject.d(false)
	}
}
