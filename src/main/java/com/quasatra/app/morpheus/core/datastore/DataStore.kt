/*
 * Keeps an application data tree as a JSON element and pushes changes to path subscribers. Each
 * mutator passes the current tree to an ObjectPath function, stores the returned tree, then calls
 * notifyListeners, which emits an event on a shared flow from a new coroutine in the given scope.
 * Each subscribe call launches a collector that keeps only events for the first dot segment of its
 * path and hands the listener that segment's subtree encoded as a JSON string. Collector jobs are
 * tracked per listener lambda so that unsubscribe can cancel them.
 */
package com.quasatra.app.morpheus.core.datastore

import com.quasatra.app.morpheus.ObjectPath
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class DataStore(internal val scope: CoroutineScope) : IDataStore {
    /**
     * Used both for getDataString and for encoding the subtrees sent to listeners.
     */
    private val json: Json = Json { ignoreUnknownKeys = true;explicitNulls = false;encodeDefaults = true }
    /**
     * Starts as an empty object, so a new subscriber gets no initial event until its first path
     * segment has been set.
     */
    private var _data: JsonElement = JsonObject(emptyMap())

    override val data get() = _data
    override fun getDataString() = json.encodeToString(JsonElement.serializer(), data)

    /**
     * Keyed by the listener lambda, so unsubscribe must pass the same instance that was given to
     * subscribe.
     */
    private val listenerJobs = mutableMapOf<(data: String) -> Unit, Job>()

    override fun createDataSource(dataSourceName: String) {
        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] DataStore createDataSource dataSourceName = $dataSourceName"
        }
    }

    override fun deleteData(path: String) {
        // The tree is replaced before notifying, so listeners always read the updated value.
        _data = ObjectPath.delete(_data, path)
        notifyListeners(path)
    }

    override fun emptyData(path: String) {
        _data = ObjectPath.empty(_data, path)
        notifyListeners(path)
    }

    override fun addComponentLaunchCount(id: String) {

    }

    override fun addInitActionLaunchCount(id: String) {
    }

    override fun insertArrayData(path: String, value: Any, index: Int) {
        _data = ObjectPath.insert(_data, path, value, index)
        notifyListeners(path)
    }

    override fun pushArrayData(path: String, value: Any) {
        _data = ObjectPath.push(_data, path, value)
        notifyListeners(path)
    }

    override fun setData(path: String, value: Any) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] DataStore setData path: $path and value: $value "
        }

        _data = ObjectPath.set(_data, path, value)
        notifyListeners(path)
    }

    override fun subscribe(path: String, listener: (data: String) -> Unit, from: String?) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] DataStore subscribe path: $path, from: $from, listener: ${listener.hashCode()}"
        }
        try {
            // Only the first segment counts: "user.name".split(".") gives ["user", "name"], so the
            // subscriber listens on channel "user" and receives the whole "user" subtree.
            val channel = path.split(".").firstOrNull() ?: throw Exception("illegal data store path = $path")
            // The supervisor is a child of the scope's job, so cancelling the scope also ends this
            // collector.
            val supervisor = SupervisorJob(scope.coroutineContext[Job])
            val job = scope.launch(supervisor + EventIdentifier(channel, from)) {
                // There is no replay: a new subscriber first gets one event for its channel if the
                // channel already holds data, then live ones.
                eventFlow
                    .onSubscription { if ((_data as? JsonObject)?.containsKey(channel) == true) emit(DataStoreEventHolder(channel)) }
                    .filter { it.channel == channel }
                    .collectLatest {
                    // The value is read from _data when the event is handled, not when it was
                    // emitted, so several quick writes may each deliver the same latest subtree.
                    val k= ObjectPath.get(_data, it.channel)
                    listener(json.encodeToString(JsonElement.serializer(), k))
                }
            }
            // Keyed by the lambda instance; subscribing the same listener twice replaces the
            // stored job, and cancelling the newer job also cancels the earlier one.
            job.invokeOnCompletion { supervisor.complete() }
            listenerJobs[listener]?.let { previous -> job.invokeOnCompletion { previous.cancel() } }
            listenerJobs[listener] = job
        }catch (e:Exception) {
            // Setup errors are logged and not rethrown, so callers get no signal that the
            // subscription failed.
            DCLogger.log(LogLevel.Error) {
                "[KERNEL] DataStore subscribe catch error $e"
            }
        }
    }

    override fun unsubscribe(path: String, listener: (data: String) -> Unit) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] DataStore unsubscribe path: $path, listener: ${listener.hashCode()}"
        }
        // A listener that was never subscribed, or was already removed, is ignored.
        listenerJobs[listener]?.let {
            it.cancel()
            listenerJobs.remove(listener)
        }
    }

    private fun notifyListeners(path: String) {
        DCLogger.log(LogLevel.Debug) {
            "[KERNEL] DataStore notifyListeners path = $path and subscriber size = ${eventFlow.subscriptionCount.value}"
        }

        // Emission runs in its own coroutine, so listeners are called after this method returns,
        // and only while the scope is still active.
        scope.launch {
            eventFlow.emit(DataStoreEventHolder(path))
        }

    }

    /**
     * Past events are not kept (subscribe delivers a channel's current data); the buffer is
     * unbounded, so DROP_OLDEST never triggers and emit never suspends.
     */
    private val eventFlow = MutableSharedFlow<DataStoreEventHolder>(
        extraBufferCapacity = Int.MAX_VALUE,
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
