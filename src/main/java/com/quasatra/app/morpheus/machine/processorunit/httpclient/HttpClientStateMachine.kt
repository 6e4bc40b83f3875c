/*
 * Runs one configured HTTP request each time a bound fetch event arrives on its channel, then
 * stores and publishes the result or the error. Initializing subscribes to the channel and moves
 * to Ready. A Fetch moves Ready or Failure into Processing. Entering Processing saves the data
 * payload into the context and runs dataFetch, which dispatches DataFetchDone or DataFetchError
 * back into the machine. Done writes the mapped result to the inner data store and publishes it.
 * Error publishes status-mapped event names, and both outcomes clear the saved payload.
 * setupEventSubscriber must fill eventMap before incoming payloads can be translated into machine
 * events.
 */
package com.quasatra.app.morpheus.machine.processorunit.httpclient

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.httpclient.ktorClient
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.ErrorData
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.HttpClientEvent
import com.quasatra.app.morpheus.model.HttpClientEventType
import com.quasatra.app.morpheus.model.valueobject.HttpClientOptions

import app.redux.a_2 as ChangedState
import app.redux.b_2 as ExecutionPolicy
import app.redux.h_2 as State

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.takeFrom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

/**
 * By default the HTTP client is built from the app-global cookie storage, server config and
 * domain, and work is launched on appScope.
 */
class HttpClientStateMachine(
  private val context: HttpClientMachineContext,
  initialState: HttpClientState,
  private val httpClient: HttpClient = ktorClient(
    context.appGlobal.cookiesStorage,
    context.appGlobal.serverConfig,
    context.appGlobal.domain,
  ),
  val scope: CoroutineScope = appScope,
) : DCStateMachine<HttpClientState, HttpClientEvent>(initialState) {

  /**
   * Set by setupEventSubscriber and cancelled by clearEventSubscriber.
   */
  private var eventSubscriberJob: Job? = null
  private val mapper = context.appGlobal.mapper

  // Maps incoming event names to HttpClientEventType names
  private val eventMap = mutableMapOf<String, String>()


  /**
   * Held as one stored instance because unsubscribeWithChannel must receive the same listener
   * object that was subscribed. It launches dispatchEvent on scope, since the emitter callback
   * cannot suspend.
   */
  private val eventListener: (payload: EventPayload) -> Unit = {
    DCLogger.log(logLevel = LogLevel.Info) { "[KERNEL] HttpClientMachine (${context.id}) eventListener event = $it" }
    scope.launch { dispatchEvent(it) }

  }

  init {

    spec {
      inState<HttpClientState.Initializing> {
        // Subscription is launched asynchronously, so the machine can reach Ready before the
        // subscriber is attached.
        onEnter { state ->
          setupEventSubscriber(
            context.appGlobal.eventEmitter
          )
          state.override { HttpClientState.Ready }
        }
      }

      inState<HttpClientState.Ready> {
        on<HttpClientEvent.Fetch>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          state.override { HttpClientState.Processing(action.dp) }
        }
      }

      inState<HttpClientState.Processing> {
        // The payload is saved before fetching because saveAndPublish later reads context.dp for
        // its $dp source. dataFetch itself leaves the state unchanged, and the transition out of
        // Processing comes from the event it dispatches.
        onEnter { state ->
          saveDataPayload(
            state.snapshot.dp
          )
          dataFetch(state.snapshot.dp, state)
        }
        on<HttpClientEvent.DataFetchDone>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
          saveAndPublish(event)
          // Cleared only after saveAndPublish has read the payload.
          clearDataPayload()
          state.override { HttpClientState.Ready }
        }
        on<HttpClientEvent.DataFetchError>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
          publishErrorToTargetChannel(event.error)
          publishErrorToSystemChannel(event.error)
          clearDataPayload()

          // Failure accepts a new Fetch, so a failed machine can retry.
          state.override { HttpClientState.Failure }
        }
      }

      inState<HttpClientState.Failure> {
        on<HttpClientEvent.Fetch>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          state.override { HttpClientState.Processing(action.dp) }
        }
      }
    }


  }
  private fun clearDataPayload() {
    context.setDpData(
      null
    )
  }
  private fun saveDataPayload(dp: JsonElement?) {
    context.setDpData(
      dp
    )
  }
  /**
   * Resolves request options, sends the request, parses the body as JSON, and reports the outcome
   * by dispatching an event rather than by its return value.
   */
  private suspend fun dataFetch(dp: JsonElement?, stateHandler: State<HttpClientState.Processing>): ChangedState<HttpClientState> {

    // Stays empty when no options resolve; decoding the empty string then throws, so that run ends
    // as DataFetchError with a default ErrorData.
    var jsonStr = ""

    val reactionMachineMappingData = context.appGlobal.innerDataStore.data

    // Query source for optionMapping, exposing the fetch payload as $dp and the inner data store
    // as $ds.
    val srcData = JsonObject(
      mapOf(
        "\$dp" to dp.toJsonElement(),
        "\$ds" to reactionMachineMappingData
      )
    )

    // Any exception from mapping, option decoding, the request or JSON parsing is turned into a
    // DataFetchError.
    runCatching {

      var httpClientOptions: HttpClientOptions? = null
      val optionMapping = context.optionMapping

      if (optionMapping != null) {
        val json = mapper.queriesToJsonElement(srcData, optionMapping)
        // A JsonNull mapping result still yields non-null default options, so the merge branch
        // below runs.
        if (json == JsonNull) {
          httpClientOptions = HttpClientOptions()
        } else {
          httpClientOptions = Json.decodeFromJsonElement(HttpClientOptions.serializer(), json)
        }

      }

      val clientCfg = this@HttpClientStateMachine.httpClient
      val o = httpClientOptions

      val baseOptions = if (o != null) {
        // Replaces ${name} placeholders in the url with values from the mapped params
        val paramsMapping = """\$\{(\w+)\}""".toRegex()
        val newUrl = context.options?.url?.let { url ->
          paramsMapping.replace(url) { matchResult ->
            matchResult.groupValues.getOrNull(1)?.let { key ->
              o.params[key]?.toString() ?: matchResult.value
            } ?: matchResult.value
          }
        } ?: context.options?.url.orEmpty()

        // Each mapped field replaces the configured one only when it is non-empty. If
        // context.options is null, baseOptions is null and no request is sent.
        context.options?.let { current ->
          current.copy(
            url = newUrl,
            method = o.method.ifEmpty {
              current.method
            },
            params = o.params.ifEmpty {
              current.params
            },
            header = o.header.ifEmpty {
              current.header
            },
            body = o.body.ifEmpty {
              current.body
            },
            query = o.query.ifEmpty {
              current.query
            }
          )
        } ?: context.options
      } else {
        context.options
      }

      if (baseOptions != null) {
        jsonStr = clientCfg.request {
          contentType(ContentType.Application.Json)

          // takeFrom parses the merged url, then the scheme is forced to HTTPS whatever the url
          // said.
          url.takeFrom(baseOptions.url).protocol = URLProtocol.HTTPS

          method = HttpMethod.Companion.parse(baseOptions.method)

          // A body is sent only when non-empty, serialised as JSON text to match the JSON content
          // type.
          if (baseOptions.body.isNotEmpty()) {
            setBody(
              baseOptions.body.toJsonElement().toString()
            )
          }

          baseOptions.header.forEach { (k, v) ->
            header(k, v)
          }
          baseOptions.query.forEach { (k, v) ->
            parameter(k, v)
          }
        }.bodyAsText().orEmpty()

      }


      // A response body that is not valid JSON throws here and takes the error path.
      val k = Json
        .decodeFromString(JsonElement.serializer(), jsonStr)


      dispatch(
        HttpClientEvent.DataFetchDone(k)
      )
    }.onFailure {
      // A ResponseException supplies the HTTP status code and message. Any other failure gets a
      // default ErrorData, whose status code, if null, makes both error publishers do nothing.
      val errData = run {
        when (it) {
          is ResponseException -> {
            ErrorData(
              it.response.status.value,
              it.message
            )
          }

          else -> ErrorData()
        }
      }
      dispatch(
        HttpClientEvent.DataFetchError(
          errData
        )
      )
      // Both paths return noChange; the dispatched event drives the state change.
      return stateHandler.noChange()
    }
    return stateHandler.noChange()
  }

  /**
   * Looks up the status code in bindRequestErrorEventMap and, if an event name is bound, asks the
   * system channel to run it after this channel. Unmapped codes publish nothing.
   */
  private suspend fun publishErrorToSystemChannel(error: ErrorData) {
    // Nếu không có channel name, bỏ qua
    if (context.channelName.isEmpty()) return


    error.statusCode?.let { 
      val bindRequestErrorEvent =   context.bindRequestErrorEventMap.get( 
        it.toInt()
      )
      bindRequestErrorEvent?.let { statusCodeEventName ->
        // Get event name from mapping (${statusCode})

        context.publishRunAfterToSystemChannel(
          statusCodeEventName,context.channelName
        )    
      }
    }

  }
  /**
   * Uses the same status-code lookup, but publishes the bound event on this machine's own channel
   * with the ErrorData under the key data.
   */
  private suspend fun publishErrorToTargetChannel(error: ErrorData) {
    // Nếu không có channel name, bỏ qua
    if (context.channelName.isEmpty()) return


    error.statusCode?.let {
      val bindRequestErrorEvent =   context.bindRequestErrorEventMap.get(
        it.toInt()
      )
      bindRequestErrorEvent?.let {statusCodeEventName ->
        // Get event name from mapping (${statusCode})
      context.appGlobal.eventEmitter.publish(
          this.context.channelName,
          EventPayload(
            statusCodeEventName,
            mapOf("data" to error)
          )
        )
      }
    }




  }

  private suspend fun saveAndPublish(event: HttpClientEvent.DataFetchDone) {
    // Lưu kết quả vào data store tại đường dẫn được cấu hình
    // Gửi event thông báo hoàn thành data fetch
    DCLogger.log(logLevel = LogLevel.Verbose) {
      "[KERNEL] HttpClientStateMachine saveAndPublish ${context.id}"
    }

    var publishData = event.data


    // Mapping source: the saved fetch payload as $dp, the parsed response as $res and the inner
    // data store as $ds.
    val data = JsonObject(
      mapOf(
        "\$dp" to context.dp.toJsonElement(),
        "\$res" to event.data.toJsonElement(),
        "\$ds" to context.appGlobal.innerDataStore.data
      )
    )


    DCLogger.log(logLevel = LogLevel.Verbose) {
      "[KERNEL] HttpClientStateMachine saveAndPublish $data"
    }

    // Without dataMapping, the raw parsed response is stored and published unchanged.
    if (this@HttpClientStateMachine.context.dataMapping != null) {

      val map = context.dataMapping!!


      publishData = mapper.queriesToJsonElement(data,map)
    }

    // Example: root user and path profile give user.profile; root user with an empty path gives
    // user. A null or empty root yields an empty path, so nothing is written.
    val finalDataStorePath =  context.rootDataStorePath?.let {

      if (it.isNotEmpty() && context.dataStorePath.isNotEmpty()) {
        listOf(
          context.rootDataStorePath,
          context.dataStorePath
        ).joinToString(".")
      } else {
        context.rootDataStorePath
      }

    } ?: ""

    if (finalDataStorePath.isNotEmpty()) {
      DCLogger.log(logLevel = LogLevel.Verbose) {
        "[KERNEL] HttpClientStateMachine finalDataStorePath = $finalDataStorePath" +
            "| and setData $publishData"
      }
      context.appGlobal.innerDataStore.setData(
        finalDataStorePath,
        publishData
      )
    }
    // Publishes the fixed DATA_FETCH_DONE event and then the configured bindRequestAfterEvent,
    // both carrying the same data, from one launched coroutine so the handler does not wait on
    // them.
    scope.launch {
      context.appGlobal.eventEmitter.apply {
        publish(
          context.channelName,
          EventPayload(
            "DATA_FETCH_DONE",
            mapOf("data" to publishData)
          )
        )
        publish(
          context.channelName,
          EventPayload(
            context.bindRequestAfterEvent,
            mapOf("data" to publishData)
          )
        )
      }

    }

  }


  /**
   * Removes the stored listener from the channel and cancels the subscribing job.
   */
  override fun clearEventSubscriber() {
    context.appGlobal.eventEmitter.unsubscribeWithChannel(
      channelName = channelName,
      listener = eventListener
    )
    eventSubscriberJob?.cancel()
  }

  override val channelName: String
    get() = context.channelName

  /**
   * The bound event name defaults to FETCH and is mapped to the FETCH type, so a custom trigger
   * name still becomes a Fetch. The subscription targets only that name on this machine's own
   * channel.
   */
  override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
    val eventName = context.bindRequestEvent ?: "FETCH"
    eventMap[eventName] = "FETCH"
    eventSubscriberJob = scope.launch {
      eventEmitter.subscribeWithChannel(
        channelName = channelName,
        option = SubscribeOption(
          targetEvents = listOf(eventName),
          from = channelName
        ),
        listener = eventListener
      )

    }
  }

  override suspend fun dispatchEvent(event: EventPayload) {

    DCLogger.log(logLevel = LogLevel.Info) {
      "[KERNEL] HttpMachine (${context.id}) dispatchEvent EventPayload = $event"
    }
    // eventMap is only ever given the value FETCH, so only the Fetch case is produced from this
    // path; unmapped names pass null to from.
    val type = HttpClientEventType.from(eventMap.get(event.type))
    val httpClientEvent = type?.let {
      when (it) {
        // The fetch payload is read from the $dp key of the incoming payload.
        HttpClientEventType.FETCH -> HttpClientEvent.Fetch(event.payload["\$dp"].toJsonElement())
        HttpClientEventType.DATA_FETCH_DONE -> HttpClientEvent.DataFetchDone(
          data = event.payload["data"].toJsonElement()
        )
        HttpClientEventType.DATA_FETCH_ERROR -> HttpClientEvent.DataFetchError(
          error = event.payload["data"] as? ErrorData ?: ErrorData()
        )
        else -> null
      }
    }

    httpClientEvent?.let { dispatchEvent(it) }
  }

  /**
   * Logs the event, then hands it to the state machine's dispatch.
   */
  override suspend fun dispatchEvent(event: HttpClientEvent) {
    DCLogger.log(logLevel = LogLevel.Info) {
      "[KERNEL] HttpMachine (${context.id}) dispatchEvent $event"
    }
    dispatch(event)
  }


}
