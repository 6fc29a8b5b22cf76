package com.obtafen.lukasdk.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal object Threads {

    /**
     * Alternative thread pool for any overflow tasks, used in extremely heavy
     * load situations. This will only be used AFTER the main thread pool is
     * exceeded.
     */
    private var backupExecutor: ThreadPoolExecutor? = null
    private var backupExecutorQueue: LinkedBlockingQueue<Runnable>? = null

    /**
     * Main thread pool executor, all async tasks should be added here.
     */
    internal val threadExecutor: Executor

    /** Main thread loop handler for jumping from background threads back to the
     * main thread.
     */
    private val mainLoopHandler = Handler(Looper.getMainLooper())
    private val logger: Logger
    private val serialHandler = SerialDelegatedHandler()

    class DelayedTask(task: Runnable, async: Boolean) {
        @Volatile
        private var task: Runnable? = task
        @Volatile var isCancelled = false
            private set
        @Volatile var isDone = false
        // This is posted to the main loop. Setting isDone under the lock makes a cancel or
        // setDelay that arrives later a no-op. It also makes the task run at most once.
        private val taskWrapper = object : Runnable {
            override fun run() {
                val localTask: Runnable?
                synchronized(this@DelayedTask) {
                    if (isDone || isCancelled) {
                        return
                    }
                    isDone = true
                    localTask = this@DelayedTask.task
                }
                localTask?.let {
                    // The reference is dropped once the task has been taken, so the task is not
                    // kept alive by this object.
                    this@DelayedTask.task = null
                    executeInternal(async, it)
                }
            }
        }

        fun cancel() {
            synchronized(this) {
                if (isDone || isCancelled) {
                    return
                }
                isCancelled = true
                // Only a pending post is removed. Once the wrapper has started, cancel has no
                // effect.
                mainLoopHandler.removeCallbacks(taskWrapper)
            }
        }

        fun isPending(): Boolean {
            return !isDone && !isCancelled
        }

        fun setDelay(delayMillis: Long) {
            synchronized(this) {
                if (isDone || isCancelled) {
                    return
                }
                // The earlier post is removed first, so rescheduling never leaves two runs
                // pending. A negative delay is treated as 0.
                mainLoopHandler.removeCallbacks(taskWrapper)
                mainLoopHandler.postDelayed(taskWrapper, delayMillis.coerceAtLeast(0))
            }
        }
    }

    /**
     * Nothing runs until execute is called. Each step's result is posted back to the main loop
     * before the next step starts. Steps added with chain, and the final task, run on the main
     * thread.
     */
    class ChainHandler<Type> {
        private val executor: ((Type)->Unit)->Unit

        constructor(task: ()->Type, async: Boolean) {
            executor = { next ->
                executeInternal(async) {
                    val o = task()
                    post { next(o) }
                }
            }
        }
        constructor(executor: ((Type)->Unit)->Unit) {
            this.executor = executor
        }

        private fun <Output> then(async: Boolean, task: (Type)->Output): ChainHandler<Output> {
            return ChainHandler { next ->
                executor {
                    executeInternal(async) {
                        val o = task(it)
                        post { next(o) }
                    }
                }
            }
        }

        fun <Output> chain(task: (Type)->Output) = then(false, task)
        fun <Output> chainAsync(task: (Type)->Output) = then(true, task)

        fun execute(task: (Type)->Unit) {
            post {
                executor { task(it) }
            }
        }
    }

    init {
        logger = Logger.getLogger(Threads::class)
        val CORE_POOL_SIZE = 1
        val MAXIMUM_POOL_SIZE = 20
        val KEEP_ALIVE_SECONDS = 3L
        val BACKUP_POOL_SIZE = 5

        /** ThreadFactory naming our custom threads */
        val threadFactory = object : ThreadFactory {
            private val mCount = AtomicInteger(1)

            override fun newThread(r: Runnable): Thread {
                // The counter is shared by the main and backup pools, so thread names count up
                // across both: #1, #2, and so on.
                return Thread(r, "PaycoThread #" + mCount.getAndIncrement())
            }
        }

        // Backup executor spins up only in the case of over utilization
        /** Handler if the max thread pool size has been exceeded */
        val rejectionHandler = object : RejectedExecutionHandler {
            override fun rejectedExecution(r: Runnable, e: ThreadPoolExecutor) {
                logger.warn("Exceeded ThreadPoolExecutor pool size")
                synchronized (this) {
                    // The backup pool is built lazily on the first rejection and then kept. The
                    // check and creation are synchronized so two concurrent rejections build only
                    // one pool.
                    if (backupExecutor == null) {
                        backupExecutorQueue = LinkedBlockingQueue()
                        backupExecutor = ThreadPoolExecutor(
                            BACKUP_POOL_SIZE, BACKUP_POOL_SIZE,
                            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                            backupExecutorQueue, threadFactory
                        )
                        // With core threads allowed to time out, the five backup threads exit
                        // after 3 seconds idle. The unbounded queue means the backup pool accepts
                        // every task it is given.
                        backupExecutor!!.allowCoreThreadTimeOut(true)
                    }
                }
                backupExecutor!!.execute(r)
            }
        }

        // Main executor
        /** Direct hand-off queue: each task is passed straight to a pool thread */
        val blockingQueue: BlockingQueue<Runnable> = SynchronousQueue()
        // A SynchronousQueue holds no tasks, so at most 20 run at once. A 21st concurrent task is
        // rejected and goes to the backup pool. Threads above the single core thread exit after 3
        // seconds idle.
        val executor = ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS,
                        TimeUnit.SECONDS, blockingQueue, threadFactory
        )
        executor.rejectedExecutionHandler = rejectionHandler
        threadExecutor = executor
    }

    internal fun executeInternal(async: Boolean, runnable: Runnable) {
        if (async) {
            executeAsync(runnable)
        } else {
            runnable.run()
        }
    }

    fun <Type> chain(task: ()->Type): ChainHandler<Type> = ChainHandler(task, false)
    fun <Type> chainAsync(task: ()->Type): ChainHandler<Type> = ChainHandler(task, true)

    /** Delayed task, posted to the main loop after `delayMillis`; negative delays
     * count as zero. The returned instance can cancel or reschedule the task.
     *
     * @param delayMillis delay in milliseconds
     * @param task the task to run
     * @return The active instance of a delayed task.
     */
    fun delayedAsyncTask(delayMillis: Long, task: Runnable): DelayedTask {
        val t = DelayedTask(task, true)
        t.setDelay(delayMillis)
        return t
    }
    fun delayedTask(delayMillis: Long, task: Runnable): DelayedTask {
        val t = DelayedTask(task, false)
        t.setDelay(delayMillis)
        return t
    }

    /** Schedule `Runnable` on the pool of background `Thread`s.
     *
     * @param runnable
     */
    fun executeAsync(runnable: Runnable) {
        threadExecutor.execute(runnable)
    }

    /** Run a `Runnable` in the main loop, aka "main thread".
     *
     * @param runnable
     */
    fun post(runnable: Runnable) {
        mainLoopHandler.post(runnable)
    }

    /** Delay running a `Runnable` in the main loop, aka "main thread".
     *
     * @param delayMillis
     * @param runnable
     */
    fun postDelayed(delayMillis: Long, runnable: Runnable) {
        mainLoopHandler.postDelayed(runnable, delayMillis)
    }

    /** Queue the run a `Runnable` on an async background `Thread`. Each delegated `Runnable`
     * will execute in order.
     *
     * @param delegated - An arbitrary object to key on.
     * @param runnable
     */
    fun queueAsync(delegated: Any, runnable: Runnable) {
        serialHandler.execute(delegated, runnable)
    }

    /**
     * Similar to `queueAsync` and is serial to the same key, but the provided
     * `Runnable` replaces any queued ones and runs right after the currently running
     * `Runnable` finishes.
     *
     * @param delegated
     * @param runnable
     */
    fun queueLatestAsync(delegated: Any, runnable: Runnable) {
        serialHandler.executeLast(delegated, runnable)
    }

    class SerialDelegatedHandler {
        private val map = ConcurrentHashMap<Any, ChainedExecutor>()
        fun execute(delegated: Any, task: Runnable) {
            synchronized(map) {
                val executor = map[delegated]
                if (executor == null) {
                    val newExecutor = ChainedExecutor(delegated, task)
                    map[delegated] = newExecutor
                    newExecutor.execute()
                } else {
                    executor.chain(task)
                }
            }
        }

        fun executeLast(delegated: Any, task: Runnable) {
            synchronized(map) {
                val executor = map[delegated]
                if (executor == null) {
                    val newExecutor = ChainedExecutor(delegated, task)
                    map[delegated] = newExecutor
                    newExecutor.execute()
                } else {
                    executor.setNext(task)
                }
            }
        }

        /**
         * Tasks for one key form a linked list, and only the head is in the map. When a task
         * finishes, the next node takes its place, or the key is removed when the list is empty.
         */
        inner class ChainedExecutor(private val delegated: Any, private val task: Runnable): Runnable {
            private var next: ChainedExecutor ?= null

            /**
             * The list is walked recursively to its tail, so the cost grows with the number of
             * tasks already queued for the key.
             */
            fun chain(task: Runnable) {
                next.let {
                    if (it == null) {
                        next = ChainedExecutor(delegated, task)
                    } else {
                        it.chain(task)
                    }
                }
            }

            fun execute() {
                // Each step passes through the main loop before it reaches the pool, so a queued
                // task never starts while the main loop is blocked.
                mainLoopHandler.post {
                    threadExecutor.execute(this)
                }
            }

            override fun run() {
                // The task runs outside the map lock, so other keys and new submissions are not
                // blocked while it works.
                try {
                    task.run()
                } finally {
                    synchronized(map) {
                        val nextExecutor = next
                        if (nextExecutor != null) {
                            map[delegated] = nextExecutor
                            nextExecutor.execute()
                        } else {
                            map.remove(delegated)
                        }
                    }
                }
            }

            fun setNext(task: Runnable) {
                // Any chain queued behind the running task is replaced by this single task.
                next = ChainedExecutor(delegated, task)
            }
        }
    }
}
