/*
 * Holds a task until both launch and start have been called, in either order. A launch before
 * start is remembered as pending, and start then runs the task once, even if launch was called
 * several times. After start, every launch runs the task immediately. of(false) wraps the task so
 * that each run hands it to Threads.executeAsync.
 */
package com.obtafen.lukasdk.lifecycle

import com.obtafen.lukasdk.utils.Threads

/**
 * Waits until it is told to start before executing the given task once started.
 */
internal class TaskRunner(private val task: Runnable) {
    val STOPPED: Int = 0
    val LAUNCH_WHEN_STARTED: Int = 1
    val LAUNCH_NOW: Int = 2

    private var status: Int = STOPPED

    fun launch() {
        if (status == LAUNCH_NOW) {
            task.run()
        } else if (status == STOPPED) {
            status = LAUNCH_WHEN_STARTED
        }
    }

    fun launchDelayed() {
        // This hands launch to Threads.post instead of calling it directly.
        Threads.post({ launch() })
    }

    fun start() {
        if (status == STOPPED) {
            status = LAUNCH_NOW
        } else if (status == LAUNCH_WHEN_STARTED) {
            status = LAUNCH_NOW
            task.run()
        }
    }

    companion object {
        fun of(sync: Boolean, task: Runnable): TaskRunner {
            return if (sync) TaskRunner(task) else TaskRunner(
                Runnable {
                    Threads.executeAsync(
                        task
                    )
                }
            )
        }
    }
}
