/*
 * Checks DataState.handle dispatch. Each of the five states is handled with one shared setup block
 * that logs every callback call as a tagged string, and the whole log is compared in order at the
 * end.
 */
package com.jalnoria.eber.refactor.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStateHandlerTest {

    @Test
    fun eachStateReachesItsCallbackAndOnlyLoadingKeepsTheSpinner() {
        val calls = mutableListOf<String>()
        // Receiver lambda that handle applies to a DataStateHandler. Each callback appends its
        // name and argument so that both order and values can be asserted.
        val setup: DataStateHandler<Int>.() -> Unit = {
            onLoading = { calls += "loading=$it" }
            onSuccess = { calls += "success=$it" }
            onErrorCode = { calls += "code=$it" }
            onError = { calls += "error=$it" }
            onException = { calls += "exception=${it.message}" }
        }
        val context = RuntimeEnvironment.getApplication()

        DataState.Loading.handle(context, setup)
        DataState.Success(7).handle(context, setup)
        DataState.ErrorCode("401").handle(context, setup)
        DataState.OtherError("closed").handle(context, setup)
        DataState.Error(IllegalStateException("offline")).handle(context, setup)

        // Loading alone calls onLoading(true). Every other state first calls onLoading(false),
        // then its own callback. OtherError reaches onError, not onErrorCode.
        assertEquals(
            listOf(
                "loading=true",
                "loading=false", "success=7",
                "loading=false", "code=401",
                "loading=false", "error=closed",
                "loading=false", "exception=offline",
            ),
            calls
        )
    }
}
