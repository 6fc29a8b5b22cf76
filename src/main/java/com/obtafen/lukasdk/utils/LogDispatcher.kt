/*
 * Routes each log level (i, d, e, w) to android.util.Log, with overloads that also hand a
 * throwable to Log. Subclasses override these methods to send output elsewhere and can use
 * throwableMessage to turn an exception chain into plain text.
 */
package com.obtafen.lukasdk.utils

import android.util.Log

/**
 * 로컬 테스트 등 안드로이드 플랫폼의 Log 이용이 불가할 경우 이 클래스를 상속받아 디스패치 동작 대체 가능
 */
internal open class LogDispatcher {
    open fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    open fun i(throwable: Throwable, tag: String, message: String) {
        Log.i(tag, message, throwable)
    }

    open fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    open fun d(throwable: Throwable, tag: String, message: String) {
        Log.d(tag, message, throwable)
    }

    open fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    open fun e(throwable: Throwable, tag: String, message: String) {
        Log.e(tag, message, throwable)
    }

    open fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    open fun w(throwable: Throwable, tag: String, message: String) {
        Log.w(tag, message, throwable)
    }

    /**
     * Walks the cause chain from the given throwable. Each link adds its message (a null message
     * appends "null") and then its stack frames, and " cause: " separates the links, for example
     * "outer\tat A.f(A.kt:3)\n cause: inner\tat B.g(B.kt:9)\n".
     */
    protected fun throwableMessage(throwable: Throwable): String {
        val sb = StringBuilder()
        var targetThrowable: Throwable? = throwable
        while (targetThrowable != null) {
            sb.append(targetThrowable.message)
            appendCause(sb, targetThrowable)
            targetThrowable = targetThrowable.cause
            if (targetThrowable != null) {
                sb.append(" cause: ")
            }
        }
        return sb.toString()
    }

    protected fun appendCause(sb: StringBuilder, throwable: Throwable) {
        // Each frame becomes a tab, "at ", the frame's toString and a newline.
        throwable.stackTrace.forEach { element ->
            sb.append("\tat ").append(element).append("\n")
        }
    }
}
