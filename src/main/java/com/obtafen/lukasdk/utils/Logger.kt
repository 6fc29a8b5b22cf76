/*
 * Creates one logger per class, tagged with the class's simple name, and all loggers share one
 * dispatcher chosen on first use. That dispatcher prints to the console when the test Logger class
 * is on the classpath and goes to android.util.Log otherwise. Each logging method formats its text
 * with Locale.ROOT only when arguments are passed and hands it to the dispatcher. It catches any
 * failure, such as a bad format, and prints that failure's stack trace instead of throwing.
 * getThrowableError produces the same message-and-stack text as LogDispatcher.throwableMessage.
 */
package com.obtafen.lukasdk.utils

import java.util.Locale
import kotlin.reflect.KClass

internal class Logger private constructor(
    kclass: KClass<*>,
    private val dispatcher: LogDispatcher,
) {
    companion object {
        /**
         * Set by the first getLogger call and reused by every later Logger.
         */
        private var sDispatcher: LogDispatcher? = null

        // 테스트용 Logger 클래스가 있으면 콘솔 출력 디스패처 사용
        private fun dispatcher(): LogDispatcher {
            // The class is only probed for presence, and ClassNotFoundException selects the
            // platform dispatcher.
            return try {
                Class.forName("com.obtafen.lukasdk.test.utils.Logger")
                TestLogDispatcher()
            } catch (e: ClassNotFoundException) {
                LogDispatcher()
            }
        }

        fun getLogger(clazz: KClass<*>): Logger {
            // sDispatcher is non-null after this line, which is why the !! below cannot fail.
            if (sDispatcher == null) sDispatcher = dispatcher()
            return Logger(clazz, sDispatcher!!)
        }

        fun getThrowableError(throwable: Throwable): String {
            var targetThrowable: Throwable? = throwable
            val sb = StringBuilder()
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

        private fun appendCause(builder: StringBuilder, throwable: Throwable) {
            val elements: Array<StackTraceElement> = throwable.stackTrace
            for (element in elements) {
                builder.append("\tat ").append(element).append('\n')
            }
        }
    }

    /**
     * simpleName is null for anonymous classes, so they get this fixed tag.
     */
    private val tag: String = kclass.simpleName ?: "AnonymousClass"

    private fun formatText(format: String, vararg parameters: Any?): String {
        return format.run {
            // Without arguments the text is returned untouched, so info("100%") logs "100%" and
            // does not throw, while info("%d%%", 5) logs "5%".
            if (parameters.isNotEmpty()) {
                String.format(Locale.ROOT, this, *parameters)
            } else {
                this
            }
        }
    }

    /**
     * runCatching keeps a logging failure from reaching the caller, and printStackTrace makes the
     * result Unit.
     */
    fun info(format: String, vararg parameters: Any?) = runCatching {
        dispatcher.i(tag, formatText(format, *parameters))
    }.getOrElse {
        it.printStackTrace()
    }

    fun debug(format: String, vararg parameters: Any?) = runCatching {
        dispatcher.d(tag, formatText(format, *parameters))
    }.getOrElse {
        it.printStackTrace()
    }

    fun error(format: String, vararg parameters: Any?) = runCatching {
        dispatcher.e(tag, formatText(format, *parameters))
    }.getOrElse {
        it.printStackTrace()
    }

    fun warn(format: String, vararg parameters: Any?) = runCatching {
        dispatcher.w(tag, formatText(format, *parameters))
    }.getOrElse {
        it.printStackTrace()
    }

    fun error(throwable: Throwable, format: String, vararg parameters: Any?) = runCatching {
        // The cause-chain text is appended to the message, and the throwable is also passed to the
        // dispatcher, which receives both.
        dispatcher.e(throwable, tag, "${formatText(format, *parameters)}\n${getThrowableError(throwable)}")
    }.getOrElse {
        it.printStackTrace()
    }

    fun warn(throwable: Throwable, format: String, vararg parameters: Any?) = runCatching {
        // Unlike error, only the formatted message is sent as text, and the throwable goes
        // separately.
        dispatcher.w(throwable, tag, formatText(format, *parameters))
    }.getOrElse {
        it.printStackTrace()
    }
}
