/*
 * Turns a processor unit description into a machine wrapped with its id, either by reusing a
 * machine already registered under that id or by building a new one for the unit's kind. Each
 * supported kind gets its own context, built from the caller's id, the app-global object taken
 * from base, the channel name and the unit's event bindings and mappings. That context is then
 * passed to the create function of the matching machine. Unknown or unsupported kinds are logged
 * and yield null, so callers must handle a null result.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.cookiehandler.CookieHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.cookiehandler.CookieHandlerMachine
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerMachine
import com.quasatra.app.morpheus.machine.processorunit.datetime.DateTimeHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.datetime.DateTimeHandlerMachine
import com.quasatra.app.morpheus.machine.processorunit.httpclient.HttpClientMachine
import com.quasatra.app.morpheus.machine.processorunit.httpclient.HttpClientMachineContext
import com.quasatra.app.morpheus.machine.processorunit.timer.TimerContext
import com.quasatra.app.morpheus.machine.processorunit.timer.TimerMachine
import com.quasatra.app.morpheus.machine.processorunit.urlparser.UrlParserContext
import com.quasatra.app.morpheus.machine.processorunit.urlparser.UrlParserMachine
import com.quasatra.app.morpheus.model.valueobject.HttpClientProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.UnknownProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.CookieHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.DataStoreHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.DateTimeHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.TimerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.UrlParserProcessorUnit

/**
 * Chooses the result by type checks in a fixed order: the unknown check first, then reuse by id,
 * then one branch per supported kind, then a fallback that logs a warning. The function is
 * suspend, presumably because the create calls it makes need a coroutine.
 */
internal suspend fun createProcessorUnit(
    processorUnit: ProcessorUnit,
    unitRefs: Map<String, DCMachine<*, *, *>>,
    id: String,
    base: ContextBase,
    processorChannelName: String,
    processorRootDataStorePath: String?
): MachineUnit? {
    // This check runs before the reuse lookup, so an unknown unit yields null even when unitRefs
    // already holds a machine under the same id.
    if(processorUnit is UnknownProcessorUnit) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] processor unit type [${processorUnit.type}] is not exist" }
        return null
    }
    // A machine already registered under this id is reused whatever the unit's kind. The
    // kind-specific branches below run only when the id is absent from unitRefs.
    return if (unitRefs.containsKey(id)) {
        val machine = unitRefs[id]

        if (machine != null) MachineUnit(id, machine)
        else null
    } else if (processorUnit is HttpClientProcessorUnit) {
        // The HTTP client context is built by its own from function out of the whole unit. A null
        // root data store path is replaced with an empty string here and in the URL parser,
        // date-time and cookie branches.
        val context =
            HttpClientMachineContext.from(
                id,
                base.appGlobal,
                processorChannelName,
                processorRootDataStorePath ?: "",
                processorUnit
            )
        val machine = HttpClientMachine.create(context)
        MachineUnit(id, machine)
    }else if(processorUnit is UrlParserProcessorUnit) {
        // Copies three event pairs from the unit: encode, query string and replace link. Each pair
        // is a trigger event and an after event. The unit's option mapping is copied as well.
        val context = UrlParserContext(
            id = id,
            appGlobal = base.appGlobal,
            channelName = processorChannelName,
            rootDataStorePath = processorRootDataStorePath ?: "",
            dataStorePath = processorUnit.dataStorePath,
            bindEncodeURIComponentEvent = processorUnit.bindEncodeURIComponentEvent,
            bindEncodeURIComponentAfterEvent = processorUnit.bindEncodeURIComponentAfterEvent,
            bindGetQueryStringEvent = processorUnit.bindGetQueryStringEvent,
            bindGetQueryStringAfterEvent = processorUnit.bindGetQueryStringAfterEvent,
            bindReplaceLinkEvent = processorUnit.bindReplaceLinkEvent,
            bindReplaceLinkAfterEvent = processorUnit.bindReplaceLinkAfterEvent,
            optionMapping = processorUnit.optionMapping
        )

        val machine = UrlParserMachine.create(context)
        MachineUnit(id, machine)
    } else if (processorUnit is TimerProcessorUnit) {
        // Unlike the other branches, the timer context gets no data store path or root path. It
        // gets only the delay and clear-delay event pairs.
        val context = TimerContext(
            id = id,
            appGlobal = base.appGlobal,
            channelName = processorChannelName,
            bindDelayTimerEvent = processorUnit.bindDelayTimerEvent,
            bindDelayTimerAfterEvent = processorUnit.bindDelayTimerAfterEvent,
            bindClearDelayTimerEvent = processorUnit.bindClearDelayTimerEvent,
            bindClearDelayTimerAfterEvent = processorUnit.bindClearDelayTimerAfterEvent,

            )
        val machine = TimerMachine.create(context)
        MachineUnit(id, machine)
    } else if (processorUnit is DateTimeHandlerProcessorUnit) {
        // Carries the unit's data store path and data mapping, and a single event pair for getting
        // a Unix timestamp.
        val context = DateTimeHandlerContext(
            id = id,
            appGlobal = base.appGlobal,
            channelName = processorChannelName,
            rootDataStorePath = processorRootDataStorePath ?: "",
            dataStorePath = processorUnit.dataStorePath,
            dataMapping = processorUnit.dataMapping,
            bindGetUnixTimeStampEvent = processorUnit.bindGetUnixTimeStampEvent,
            bindGetUnixTimeStampAfterEvent = processorUnit.bindGetUnixTimeStampAfterEvent
        )
        val machine = DateTimeHandlerMachine.create(context)
        MachineUnit(id, machine)

    } else if(processorUnit is CookieHandlerProcessorUnit) {
        // Carries both the data mapping and the option mapping, plus the get-cookie and set-cookie
        // event pairs.
        val context = CookieHandlerContext(
            id = id,
            appGlobal = base.appGlobal,
            channelName = processorChannelName,
            dataStorePath = processorUnit.dataStorePath,
            rootDataStorePath = processorRootDataStorePath ?: "",
            dataMapping = processorUnit.dataMapping,
            optionMapping = processorUnit.optionMapping,
            bindGetCookieEvent = processorUnit.bindGetCookieEvent,
            bindGetCookieAfterEvent = processorUnit.bindGetCookieAfterEvent,
            bindSetCookieEvent = processorUnit.bindSetCookieEvent,
            bindSetCookieAfterEvent = processorUnit.bindSetCookieAfterEvent,
        )

        val machine = CookieHandlerMachine.create(context)
        MachineUnit(id, machine)
    } else if (processorUnit is DataStoreHandlerProcessorUnit) {
        // The context is built by getDataStoreHandlerContext from the unit, the app-global object,
        // the id and the channel name. On this path processorRootDataStorePath is not passed on.
        val context =
            getDataStoreHandlerContext(processorUnit, base.appGlobal, id, processorChannelName)
        val machine = DataStoreHandlerMachine.create(context)
        MachineUnit(id, machine)
    } else {
        // Reached by any other ProcessorUnit subtype. It is logged at Warn and yields null,
        // whereas an unknown unit is logged only at Verbose.
        DCLogger.log(LogLevel.Warn) { "${processorUnit.type} is not supported in App SDK" }
        null
    }
}
