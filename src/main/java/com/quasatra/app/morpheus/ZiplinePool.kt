/*
 * Lends a fixed set of Zipline instances to one caller at a time, using an unbounded channel that
 * the constructor fills as a queue of idle workers. initializeAll configures every instance and
 * may load one module, while withZipline waits for an idle worker, runs the block on the default
 * dispatcher and then requeues the worker.
 */
package com.quasatra.app.morpheus

import app.cash.zipline.Zipline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel

class ZiplinePool(poolSize: Int = ziplinePoolSize) {
    private val ziplineDispatcher = Dispatchers.Default

    val workers: List<ZiplineWorker> = List(poolSize) { ZiplineWorker(Zipline.create(ziplineDispatcher)) }
    /**
     * Unlimited capacity lets trySend succeed while the channel is open, both in init and after
     * each use, so no worker is dropped.
     */
    private val availableWorkers: Channel<ZiplineWorker> = Channel(Channel.UNLIMITED)

    init {
        workers.forEach { availableWorkers.trySend(it) }
    }

    private suspend fun getWorker(): ZiplineWorker {
        // Suspends while every worker is lent out, and never returns when the pool size is zero.
        return availableWorkers.receive()
    }

    fun cleanup() {
        availableWorkers.close()
        workers.forEach { it.zipline.close() }
    }

    /**
     * Initializes all Zipline workers with the given JMESPath script source code.
     */
    suspend fun initializeAll(script: String?) = supervisorScope {
        withContext(ziplineDispatcher) {
            workers.forEach { worker ->
                launch {
                    worker.zipline.quickJs.memoryLimit = -1L
                    worker.zipline.quickJs.maxStackSize = 0L
                    if (script != null) {
                        worker.zipline.loadJsModule(script, "jmespathScript")
                    }
                }
            }
        }
    }

    /**
     * Executes the given block with a Zipline instance from the pool,
     * ensuring that the worker is available for reuse after execution.
     */
    suspend fun <T> withZipline(block: suspend (Zipline) -> T): T {
        val worker = getWorker()
        try {
            return withContext(ziplineDispatcher) {
                block(worker.zipline)
            }
        } finally {
            // Runs even when the block throws, but after cleanup the send fails and the worker is
            // not requeued.
            availableWorkers.trySend(worker)
        }
    }

    data class ZiplineWorker(val zipline: Zipline)
}
