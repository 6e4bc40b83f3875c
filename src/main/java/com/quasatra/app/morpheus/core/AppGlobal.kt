/*
 * Holds the app-wide state shared by the kernel: a data store, the event emitter, config and
 * cookie stores, the infra service, the JSON path mapper and the current domain. Other code
 * changes the data store by emitting events on the "dataStore" channel, which a coroutine started
 * in the last init block applies to the store. Construction order matters: property initializers
 * run first, then the InfraService is built with this instance, and then the listener, default
 * "_mode" data, page-meta hook and network checker are installed.
 */
package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.RoutePathJSMatcher
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.cookie.DCAcceptAllCookiesStorage
import com.quasatra.app.morpheus.core.cookie.DCCookiesStorage
import com.quasatra.app.morpheus.core.datastore.DataStore
import com.quasatra.app.morpheus.core.datastore.DataStoreEvent
import com.quasatra.app.morpheus.core.datastore.IDataStore
import com.quasatra.app.morpheus.core.datastore.ReadOnlyDataStore
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.core.infraservice.InfraService
import com.quasatra.app.morpheus.debug.DebugInfo
import com.quasatra.app.morpheus.debug.DebuggerStore
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.model.entity.ThemeStyle
import com.quasatra.app.morpheus.model.toDataStoreEvent
import com.quasatra.app.morpheus.model.valueobject.I18nSource

import kotlinx.coroutines.launch

/**
 * initDomain is lowercased into domain, and lang is used only to build the InfraService.
 */
class AppGlobal(
    initDomain: String,
    lang: String,
    internal val serverConfig: ServerConfig,
    private val isDebug: Boolean = false,
) {
    internal var scaffoldMachine: ScaffoldMachine? = null

    private val scope = appScope

    /**
     * Used as the from option when subscribing to the "dataStore" channel.
     */
    val id = "app";

    internal var workspaceId: String? = null;
    var globalStyle: Map<String, Map<String, ThemeStyle>>? = null
    var i18nSource: I18nSource? = null
    var i18nDictionary: Map<String, Map<String, String>>? = null
    var globalVar: Map<String, Any>? = null

    /**
     * EventEmitter is referenced without a constructor call, so it is a single object and every
     * AppGlobal shares the same emitter.
     */
    internal val innerEventEmitter = EventEmitter
    val eventEmitter: IEventEmitter = innerEventEmitter

    /**
     * The store is tied to appScope, the same scope the listener coroutine runs in.
     */
    internal val innerDataStore: IDataStore = DataStore(scope)

    /**
     * Writes straight to innerDataStore rather than emitting an event, so the seed does not depend
     * on the listener coroutine having started.
     */
    private fun setDefaultDataStoreValue(){
        innerDataStore.setData("_mode", mapOf(
            "execEnv" to "client",
            "renderType" to "app",
            "platform" to "app"
        ))
    }

    /**
     * Returns the same innerDataStore instance, only typed as read-only.
     */
    val dataStore: ReadOnlyDataStore
        get() {
            return innerDataStore;
        }

    /**
     * Each event on the channel is converted with toDataStoreEvent, and a null result is logged
     * instead of being applied.
     */
    private fun setupDataStoreListener() {
        scope.launch {
            eventEmitter.subscribeWithChannel("dataStore", SubscribeOption(from = id)) {
                val specifiedEvent = it.toDataStoreEvent()
                if (specifiedEvent != null) {
                    try {
                        when (DataStoreEvent.from(specifiedEvent.type)) {
                            DataStoreEvent.SET_DATA -> {
                                // A null value ends handling of this event with no log, unlike
                                // insert and push, which throw and are logged by the catch below.
                                innerDataStore.setData(specifiedEvent.data.path, specifiedEvent.data.value ?: return@subscribeWithChannel)
                            }

                            DataStoreEvent.DELETE_DATA -> {
                                innerDataStore.deleteData(specifiedEvent.data.path)
                            }

                            DataStoreEvent.EMPTY_DATA -> {
                                innerDataStore.emptyData(specifiedEvent.data.path)
                            }

                            DataStoreEvent.INSERT_ARRAY_DATA -> {
                                val path = specifiedEvent.data.path
                                // These throws are caught below, so a bad event is logged and the
                                // subscription keeps handling later events.
                                val value = specifiedEvent.data.value ?: throw Exception("insertArrayData value is null")
                                val index = specifiedEvent.data.index ?: throw Exception("insertArrayData index is null")
                                innerDataStore.insertArrayData(path, value, index)
                            }

                            DataStoreEvent.PUSH_ARRAY_DATA -> {
                                val path = specifiedEvent.data.path
                                val value = specifiedEvent.data.value ?: throw Exception("pushArrayData value is null")
                                innerDataStore.pushArrayData(path, value)
                            }

                            else -> {
                                // Reached when DataStoreEvent.from maps the type to anything other
                                // than the five handled cases.
                                DCLogger.log(LogLevel.Error) { "[KERNEL] dataStore channel only accept DCEvent.DataStore event" }
                            }
                        }
                    } catch (e: Exception) {
                        DCLogger.log(LogLevel.Error) { "[KERNEL] appGlobal dataStore catch error $e" }
                    }

                } else {
                    DCLogger.log(LogLevel.Error) { "[KERNEL] dataStore event is null" }
                }
            }
        }
    }

    /**
     * Assigned in the first init block.
     */
    internal val infraService: InfraService

    internal val configStore = ConfigStore()

    internal val infraLifecycleAction = InfraLifecycleAction()

    private fun setupInfraLifecycleAction(){
        // Only a GetRouteRelatedConfigDone event with non-null page meta writes "defaultPageMeta",
        // and every other page event is ignored.
        infraLifecycleAction.pageContentFetchAfter.add { pageContext, pageEvent ->
            if (pageEvent is PageEvent.GetRouteRelatedConfigDone) {
                val meta = pageEvent.data?.page?.meta
                if (meta != null) {
                    innerDataStore.setData("defaultPageMeta", meta)
                }
            }
        }
    }

    internal var _mapper: JsonPathMapper? = null

    /**
     * Throws until setCustomMapper has stored a mapper.
     */
    val mapper: JsonPathMapper
        get() {
        return _mapper ?: throw Exception("mapper had something wrong");
    }

    val routePathJSMatcher = RoutePathJSMatcher()

    internal fun setCustomMapper(mapper: JsonPathMapper) {
        this._mapper = mapper
    }

    fun extractDebugInfo() {
        // Does nothing when DebuggerStore.debugger is null; otherwise it passes a DebugInfo built
        // from this instance.
        DebuggerStore.debugger?.extract(DebugInfo.Companion.fromAppGlobal(this))
    }

    /**
     * The accept-all storage is wrapped by DCCookiesStorage.
     */
    internal val cookiesStorage = DCCookiesStorage(DCAcceptAllCookiesStorage())

    var channel = "";

    internal var domain: String = initDomain.lowercase()
    fun getCurrentDomain(): String {
        return domain;
    }

    /**
     * Unlike the constructor, this stores the domain without lowercasing, then asks infraService
     * to refresh from the new value.
     */
    fun updateDomain(domain: String) {
        this.domain = domain
        infraService.updateDomain();
    }

    init {
        // InfraService receives this before the second init block runs, so at that point no
        // dataStore listener or "_mode" data exists yet.
        infraService = InfraService(this, serverConfig, lang);
    }

    // Runs after every property above is initialized
    init {
        // The listener is only launched here, so it may not be subscribed yet when this
        // constructor returns.
        setupDataStoreListener()
        setDefaultDataStoreValue()


        setupInfraLifecycleAction()
        // Platform-specific hook defined as an extension in a separate file.
        setDefaultNetworkChecker()
    }
}
