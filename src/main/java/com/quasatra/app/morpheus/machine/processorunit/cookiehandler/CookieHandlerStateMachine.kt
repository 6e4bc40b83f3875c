/*
 * Turns events that arrive on this machine's channel into cookie reads and writes for the app's
 * domain, saves the result in the inner data store and announces completion on the same channel.
 * Entering Initializing subscribes to the bound event names and moves straight to Ready. Each
 * incoming payload goes from eventListener to dispatchEvent, which maps its type to GetCookie or
 * SetCookie and dispatches it to the state machine. Ready's handlers then run a fixed chain of
 * steps that share context.tempMappedData and context.targetPath as scratch state, which is set
 * first and cleared last.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import app.redux.b_2
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CookieHandlerStateMachine(
  internal val context: CookieHandlerContext,
  private val cookieEditor: CookieMachineStorageEditor,
  private val scope: CoroutineScope,
  initialState: CookieHandlerState,
) : DCStateMachine<CookieHandlerState, CookieHandlerEvent>(initialState) {
  private var eventSubscriberJob: Job? = null
  private val mapper: JsonPathMapper = context.appGlobal.mapper
  /**
   * Maps each bound event name to "GET_COOKIE" or "SET_COOKIE". It is filled only by
   * setupEventSubscriber and read by dispatchEvent.
   */
  private val eventMap = mutableMapOf<String, String>()
  init {
    spec {
      inState<CookieHandlerState.Initializing> {
        onEnter { state ->
          setupEventSubscriber(context.appGlobal.eventEmitter)

          state.override { CookieHandlerState.Ready }
        }
      }
      inState<CookieHandlerState.Ready> {
        on<CookieHandlerEvent.GetCookie>(b_2.CANCEL_PREVIOUS) { event ,state->
          setTempMappedData(event)
          setTargetPath()
          getCookieValue()
          saveCookieValueToDataStore()
          publishGetCookieDoneToTargetChannel()
          // Clearing here is needed because setTempMappedData returns without resetting when
          // optionMapping is null, so the next event would otherwise reuse this event's data.
          clearTempData()
          state.noChange()
        }
        on<CookieHandlerEvent.SetCookie>(b_2.CANCEL_PREVIOUS) { event ,state->
          setTempMappedData(event)
          setTargetPath()
          setCookieValue()
          saveCookieValueToDataStore()
          publishSetCookieDoneToTargetChannel()
          clearTempData()
          state.noChange()
        }
      }
    }
  }
  private fun clearTempData(){
    context.tempMappedData = null
  }

  private suspend fun getCookieValue() {
    val data = context.tempMappedData ?: return
    val domain = data.key ?: return
    val cookie = context.appGlobal.domain
    // When no cookie is found, the mapped value is left in place and is what gets saved and
    // published.
    val cookieData = cookieEditor.getCookie(cookie,domain) ?: return
    context.tempMappedData = context.tempMappedData?.copy(value = cookieData)


  }

  private suspend fun publishGetCookieDoneToTargetChannel() {
    val eventPayload= context.tempMappedData ?: return

    context.appGlobal.eventEmitter.publish(
      context.channelName,
      EventPayload(
        context.bindGetCookieAfterEvent?:"GET_COOKIE_AFTER",
        json.encodeToJsonElement(CookieData.serializer(), eventPayload).jsonObject
      )
    )
  }

  private suspend fun  publishSetCookieDoneToTargetChannel() {
    val eventPayload= context.tempMappedData ?: return
    context.appGlobal.eventEmitter.publish(
      context.channelName,
      EventPayload(
        context.bindSetCookieAfterEvent?:"SET_COOKIE_AFTER",
        json.encodeToJsonElement(CookieData.serializer(), eventPayload).jsonObject
      )
    )
  }
  private fun saveCookieValueToDataStore() {
    val data = context.tempMappedData ?: return
    // Numeric strings are stored as Int, so "42" becomes 42 while "abc" stays a String.
    val value = data.value?.toIntOrNull()?:data.value
    val targetPath = context.targetPath?: return
    if(value==null) return
   context.appGlobal.innerDataStore.setData(targetPath,value)
  }

  private suspend fun setCookieValue() {
    val key = context.tempMappedData?.key?: return
    val value = context.tempMappedData?.value?: return
    val minutes = context.tempMappedData?.minutes?: return
    val cookie = context.appGlobal.domain
    // Minutes must be present but may be non-numeric: "30" passes 30.0, while "soon" passes null.
    cookieEditor.setCookie(cookie,key,value,minutes.toDoubleOrNull())
  }


  /**
   * Joins the path parts with dots. For example, root "user", path "prefs" and key "token" give
   * "user.prefs.token", and an empty root with the same path and key gives ".prefs.token".
   */
  private fun  setTargetPath() {
    var targetPath = ""

    if (!context.rootDataStorePath.isNullOrEmpty()) {
      targetPath += context.rootDataStorePath
    }
    if (context.dataStorePath.isNotEmpty()) {
      targetPath += ".${context.dataStorePath}"
    }

    context.tempMappedData?.let { data ->
      data.key?.let {
        targetPath += ".$it"
      }
    }

    context.targetPath = targetPath
  }

  private suspend fun setTempMappedData(event: CookieHandlerEvent) {
    val objReplaceTemplate = context.optionMapping ?: return

    val payload = when(event){
      is CookieHandlerEvent.GetCookie -> {
        event.dp
      }
      is CookieHandlerEvent.SetCookie -> {
        event.dp
      }
    }

    // The mapping rules can query the event data under $dp and the current data store under $ds.
    val objForReplace = mapOf(
      "\$dp" to payload,
      "\$ds" to context.appGlobal.dataStore.data
    )
    val mappedPayload = mapper.queriesToJsonElement(
      inputJson = JsonObject(objForReplace),
      rules = objReplaceTemplate
    )

    // A mapping result that does not fit CookieData is logged and yields null rather than
    // throwing.
    context.tempMappedData = try {
      json.decodeFromJsonElement(CookieData.serializer(), mappedPayload)
    } catch (e: Throwable) {
      DCLogger.log(LogLevel.Error) { "[KERNEL] setTempMappedData error = $e" }
      null
    }
  }

  override val channelName: String
    get() = context.channelName

  /**
   * Launches each dispatch in scope so the emitter's callback returns without waiting for the
   * cookie work.
   */
  private val eventListener: (EventPayload) -> Unit = { event ->
    DCLogger.log(LogLevel.Info) { "[KERNEL] CookieHandlerMachine (${context.id}) eventListener event = $event" }
    scope.launch {
      dispatchEvent(event)
    }
  }


  override fun clearEventSubscriber() {
    context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName,eventListener)
    // The job is cancelled as well, in case the subscribe call launched by setupEventSubscriber is
    // still running.
    eventSubscriberJob?.cancel()
  }

  override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
    val events = mutableListOf<String>()
    // With neither event bound, nothing is subscribed and eventMap stays empty, so no event can
    // reach the handlers.
    if(context.bindGetCookieEvent==null && context.bindSetCookieEvent==null){
      return
    }

    context.bindGetCookieEvent?.let {
      eventMap[it]="GET_COOKIE"
      events.add(it)
    }
    context.bindSetCookieEvent?.let {
      eventMap[it]="SET_COOKIE"
      events.add(it)
    }
    eventSubscriberJob= scope.launch{
      eventEmitter.subscribeWithChannel(
        channelName = channelName,
        option = SubscribeOption(targetEvents = events, from = channelName),
        eventListener
      )
    }
  }

  override suspend fun dispatchEvent(event: EventPayload) {
    DCLogger.log(LogLevel.Info) { "[KERNEL] CookieHandlerMachine (${context.id}) dispatchEvent EventPayload = $event" }
    // Event names that were not bound map to no type and are dropped by the else branch.
    val type = CookieHandlerEventType.from(eventMap[event.type])

    val event = when (type) {
      CookieHandlerEventType.GET_COOKIE -> CookieHandlerEvent.GetCookie(event.payload.toJsonElement())
      // A set request reads its data from the payload's "data" field, while a get request passes
      // the whole payload.
      CookieHandlerEventType.SET_COOKIE -> CookieHandlerEvent.SetCookie(event.payload["data"].toJsonElement())
      else -> null
    }

    event?.let {
      dispatchEvent(it)
    }
  }

  override suspend fun dispatchEvent(event: CookieHandlerEvent) {
    DCLogger.log(LogLevel.Info) { "[KERNEL] CookieHandlerMachine (${context.id}) dispatchEvent $event" }
    dispatch(event)
  }

}
