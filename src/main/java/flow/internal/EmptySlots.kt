/*
 * Shared zero-length continuation array, exposed as a static field named slots.
 */
@file:JvmName("EmptySlots")

package flow.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.JvmField

@JvmField
val slots: Array<Continuation<Unit>?> = arrayOfNulls(0)
