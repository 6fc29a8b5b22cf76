/*
 * Checks that DisposableViewModel disposes whatever a subclass adds to its protected disposables
 * container, both when onDestroy runs and when onCleared runs.
 */
package viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DisposableViewModelTest {

    private class SubscribingViewModel : DisposableViewModel() {
        fun keep(disposable: Disposable) {
            disposables.add(disposable)
        }
    }

    /**
     * Its lifecycle getter throws, so the test also shows that onDestroy disposes without reading
     * the owner's lifecycle.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
    }

    @Test
    fun subscriptionsEndWhenTheLifecycleIsDestroyedOrTheModelCleared() {
        val byLifecycle = SubscribingViewModel()
        val first = Disposables.empty()
        byLifecycle.keep(first)
        assertFalse(first.isDisposed)
        byLifecycle.onDestroy(owner)
        assertTrue(first.isDisposed)

        val byClear = SubscribingViewModel()
        val second = Disposables.empty()
        byClear.keep(second)
        byClear.onCleared()
        assertTrue(second.isDisposed)
    }
}
