/*
 * Writes log calls to standard output instead of the platform Log, for use in local tests. Each
 * override passes a one-letter level to write, which prints the current Date, level/tag and
 * message on one line.
 */
package com.obtafen.lukasdk.utils

import java.util.Date

internal class TestLogDispatcher : LogDispatcher() {
    private fun write(level: String, tag: String, message: String, throwable: Throwable? = null) {
        val checkPoint = "${Date()} $level/$tag: $message"
        println(checkPoint)
        // For the throwable overloads, the inherited cause-chain text follows with print, so no
        // extra newline is added after the last frame.
        if (throwable != null) print(throwableMessage(throwable))
    }

    override fun i(tag: String, message: String) {
        write("I", tag, message)
    }

    override fun i(throwable: Throwable, tag: String, message: String) {
        write("I", tag, message, throwable)
    }

    override fun d(tag: String, message: String) {
        write("D", tag, message)
    }

    override fun d(throwable: Throwable, tag: String, message: String) {
        write("D", tag, message, throwable)
    }

    override fun e(tag: String, message: String) {
        write("E", tag, message)
    }

    override fun e(throwable: Throwable, tag: String, message: String) {
        write("E", tag, message, throwable)
    }

    override fun w(tag: String, message: String) {
        write("W", tag, message)
    }

    override fun w(throwable: Throwable, tag: String, message: String) {
        write("W", tag, message, throwable)
    }
}
