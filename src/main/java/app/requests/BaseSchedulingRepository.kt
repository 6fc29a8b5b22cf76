package app.requests

import android.os.Looper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Scheduler

// Results are observed on the given scheduler, or on the main thread when called from it.
abstract class BaseSchedulingRepository {

  /**
   * A non-null scheduler takes precedence over the thread check, so results are observed through
   * it even off the main thread.
   */
  protected open fun <T> applySingleScheduler(
    single: Single<T>,
    scheduler: Scheduler?
  ): Single<T> = (
      scheduler?.let { single.observeOn(it) } ?: when {
        // Looper.myLooper() is null on threads without a looper, so this is false there and the
        // single falls through unchanged.
        Looper.myLooper() == Looper.getMainLooper() -> {
          single.observeOn(AndroidSchedulers.mainThread())
        }
        else -> {
          // Off the main thread no observeOn is added, so results arrive on whichever thread the
          // source emits on.
          single
        }
      }
      )

  protected open fun applyCompletableScheduler(
    completable: Completable,
    scheduler: Scheduler? = null
  ): Completable = scheduler?.let { completable.observeOn(it) } ?: when {
    Looper.myLooper() == Looper.getMainLooper() -> {
      completable.observeOn(AndroidSchedulers.mainThread())
    }
    else -> {
      completable
    }
  }

}
