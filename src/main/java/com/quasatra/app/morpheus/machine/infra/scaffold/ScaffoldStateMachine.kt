/*
 * Runs the scaffold's layout as a two-state machine that moves from Initializing to Ready. On
 * entering Initializing, it builds one item machine per configured slot and starts listening on
 * the "<appId>.scaffold" channel. Then it switches to Ready. Payloads arriving on that channel are
 * logged, turned into ScaffoldEvents and dispatched to the Ready handlers. Those handlers add or
 * remove body views and their dialogs in the shared ScaffoldContext. Every id is built from
 * appGlobal.id, so "shop" yields keys such as "shop.drawer" or "shop.body.home".
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ContentIdType
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemContext
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.ScaffoldEvent
import app.redux.b_2 as ExecutionPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScaffoldStateMachine(
  val context: ScaffoldContext,
  private val scope: CoroutineScope = appScope,
  initialState: ScaffoldState
) : DCStateMachine<ScaffoldState, ScaffoldEvent>(initialState) {

  private var eventSubscriberJob: Job? = null

  /**
   * Stored as a single val so that clearEventSubscriber can hand the emitter the same function
   * reference that was subscribed. It is not suspending, so it launches a coroutine on scope to
   * call the suspend dispatchEvent.
   */
  private val eventListener: (EventPayload) -> Unit = { event: EventPayload ->
    DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldStateMachine (${context.id}) receive event = $event" }
    scope.launch {
      dispatchEvent(event)
    }
  }

  init {
    spec {
      inState<ScaffoldState.Initializing> {
        onEnter { state ->
          initScaffold()
          // initScaffold has finished before the subscription is started, so view events are only
          // requested once the slots exist. The subscription itself runs in a launched coroutine,
          // so the state can become Ready before it is in place.
          setupEventSubscriber(context.appGlobal.eventEmitter)

          state.override { ScaffoldState.Ready }
        }
      }
      inState<ScaffoldState.Ready> {
        // Entering Ready does nothing, so the machine simply waits for the three event handlers
        // below.
        onEnter { state -> state.noChange() }

        on<ScaffoldEvent.CreateView>(
          ExecutionPolicy.CANCEL_PREVIOUS
        ) { event, state ->
          pushView(event)
          state.noChange()
        }

        on<ScaffoldEvent.CreateBodyDialogs>(
          ExecutionPolicy.CANCEL_PREVIOUS
        ) { event, state ->
          event.id?.let { pushBodyDialog(it, event.dialogTags) }

          state.noChange()
        }

        on<ScaffoldEvent.DestroyView>(
          ExecutionPolicy.CANCEL_PREVIOUS
        ) { event, state ->
          popView(event)
          state.noChange()
        }
      }
    }
  }

  /**
   * Wraps the config entry's id as the item's contentId under the given slot id. Unlike pushView,
   * it passes no coroutine scope to create.
   */
  private suspend fun genScaffoldItemMachine(
    id: String,
    type: ContentIdType,
    path: String,
  ): ScaffoldItemMachine {
    val myCxt = ScaffoldItemContext(
      id = id,
      appGlobal = context.appGlobal,
      contentId = path,
      contentIdType = type
    )

    return ScaffoldItemMachine.create(
      context = myCxt
    )
  }

  // Every slot is assigned, so a slot missing from the config is reset to null.
  private suspend fun initScaffold() {
    DCLogger.log(LogLevel.Verbose) { "[KERNEL] initScaffold" }

    context.initConfig.let {
      context.drawerRef = it.drawer?.let {
        // For appGlobal.id "shop" this gives "shop.drawer". The other slots follow the same
        // pattern with their own suffix.
        val itemId = context.appGlobal.id + ".drawer"
        val type = ContentIdType.from(it.type)
        val item = genScaffoldItemMachine(itemId, type, it.id)
        item
      }

      context.endDrawerRef = it.endDrawer?.let {
        val itemId = context.appGlobal.id + ".endDrawer"
        val type = ContentIdType.from(it.type)
        val item = genScaffoldItemMachine(itemId, type, it.id)
        item
      }

      context.bottomSheetRef = it.bottomSheet?.let {
        val itemId = context.appGlobal.id + ".bottomSheet"
        val type = ContentIdType.from(it.type)
        val item = genScaffoldItemMachine(itemId, type, it.id)
        item
      }

      context.modalRef = it.modal?.let {
        val itemId = context.appGlobal.id + ".modal"
        val type = ContentIdType.from(it.type)
        val item = genScaffoldItemMachine(itemId, type, it.id)
        item
      }

      context.toastRef = it.toast?.let {
        val itemId = context.appGlobal.id + ".toast"
        val type = ContentIdType.from(it.type)
        val item = genScaffoldItemMachine(itemId, type, it.id)
        item
      }

      context.fixNavBarRef = it.fixNavBar?.let {
        val itemId = context.appGlobal.id + ".fixNavBar"
        val type = ContentIdType.from(it.type)
        val item = genScaffoldItemMachine(itemId, type, it.id)
        item
      }

      context.appBarRef = it.appBar?.let {
        val itemId = context.appGlobal.id + ".appBar"
        val type = ContentIdType.from(it.type)
        val item = genScaffoldItemMachine(itemId, type, it.id)
        item
      }

      context.bottomNavBarRef = it.bottomNavBar?.let {
        val itemId = context.appGlobal.id + ".bottomNavBar"
        val type = ContentIdType.from(it.type)
        val item = genScaffoldItemMachine(itemId, type, it.id)
        item
      }

      // Every configured dialog row gets the same item id, "<appId>.dialog", and the whole list is
      // stored under "<appId>.scaffold". With no dialog config, an empty list is still registered
      // under that key.
      context.addDialogRef(context.appGlobal.id + ".scaffold", it.dialog?.map { row ->
        val itemId = context.appGlobal.id + ".dialog"
        val type = ContentIdType.from(row.value.type)
        val item = genScaffoldItemMachine(itemId, type, row.value.id)
        item
      } ?: emptyList())
    }

    DCLogger.log(LogLevel.Verbose) { "[KERNEL] initScaffold end" }
  }

  private suspend fun popView(action: ScaffoldEvent.DestroyView) {
    // Builds the same key pushView used, so bodyId "home" under "shop" removes "shop.body.home".
    // The body's dialogs are removed and the change is notified before the body ref itself is
    // dropped.
    val baseId = context.appGlobal.id + ".body." + (action.bodyId)
    context.removeDialogRef(baseId)
    context.notifyDialogRefChange()
    context.removeBodyRef(baseId)
  }

  private fun publishCreateDialogFinish() {
    // Fire-and-forget: the publish runs in its own coroutine and the caller does not wait for it.
    scope.launch {
      val channelName = context.appGlobal.id + ".scaffold"
      val eventPayload = EventPayload(type = "CREATE_DIALOG_AFTER")
      context.appGlobal.eventEmitter.publish(channelName, eventPayload)
    }
  }

  private fun publishReady() {
    scope.launch {
      val channelName = context.appGlobal.id + ".scaffold"
      val eventPayload = EventPayload(type = "READY")
      context.appGlobal.eventEmitter.publish(channelName, eventPayload)
    }
  }

  private suspend fun pushBodyDialog(baseId: String, dialogs: List<String>) {
    val baseNodeId = context.appGlobal.id + ".body." + (baseId)
    val tagParser = TagParser()
    // Only tags kept by TagParser become dialogs. Each one is a PageTag item, and every item
    // shares the id "<appId>.dialog".
    val list = tagParser.filterDialogTags(dialogs).map {
      val itemId = context.appGlobal.id + ".dialog"
      val type = ContentIdType.PageTag

      val itemContext = ScaffoldItemContext(
        id = itemId,
        appGlobal = context.appGlobal,
        contentId = it,
        contentIdType = type
      )
      val child = ScaffoldItemMachine.create(
        context = itemContext
      )
      child
    }
    // The list is grouped under the body's key, which is the same key popView later removes along
    // with that body.
    context.addDialogRef(baseNodeId, list)
    context.notifyDialogRefChange()
  }

  private suspend fun pushView(action: ScaffoldEvent.CreateView) {
    val bodyId = action.id
    // A null or blank id returns before logging, so nothing is added.
    if (bodyId.isNullOrBlank()) {
      return
    }

    DCLogger.log(LogLevel.Verbose) { "[KERNEL] pushView bodyId = ${action.id}" }
    val baseId = context.appGlobal.id + ".body." + (action.id)
    // The item's id equals the body key. It loads action.path as a PagePath and receives this
    // machine's scope, unlike the slot items.
    context.addBodyRef(baseId) {
      val type = ContentIdType.PagePath

      val itemContext = ScaffoldItemContext(
        id = baseId,
        appGlobal = context.appGlobal,
        contentId = action.path,
        contentIdType = type
      )
      ScaffoldItemMachine.create(
        context = itemContext,
        coroutineScope = scope
      )
    }
  }

  override val channelName: String
      get() = getChannelName()

  /**
   * The JVM name is renamed because the channelName property already generates a getter called
   * getChannelName, and the two would clash.
   */
  @JvmName("channelNameOfMachine")
  fun getChannelName(): String {
    return context.appGlobal.id + ".scaffold"
  }

  override fun clearEventSubscriber() {
    context.appGlobal.eventEmitter.unsubscribeWithChannel(
      getChannelName(),
      eventListener
    )
    // Cancelling the job stops the launched subscribe coroutine if it is still running. The
    // unsubscribe above detaches the listener itself.
    eventSubscriberJob?.cancel()
  }

  override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
    eventSubscriberJob = scope.launch {
      // Both the channel and the from value are "<appId>.scaffold". The listed event types are the
      // ones the Ready handlers accept.
      eventEmitter.subscribeWithChannel(getChannelName(), SubscribeOption(
        targetEvents = arrayListOf(
          "CREATE_VIEW",
          "DESTROY_VIEW",
          "CREATE_BODY_DIALOGS"
        ),
        from = getChannelName()
      ), eventListener)
    }
  }

  override suspend fun dispatchEvent(event: EventPayload) {
    DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldMachine (${context.id}) dispatchEvent EventPayload = $event" }
    // A payload that DCEventUtils cannot map yields null and is silently ignored.
    val action = DCEventUtils.createScaffoldEvent(event)
    action?.let {
      dispatchEvent(it)
    }
  }

  override suspend fun dispatchEvent(event: ScaffoldEvent) {
    DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldMachine (${context.id}) dispatchEvent $event" }
    // Hands the event to DCStateMachine, where the handler matching the current state runs.
    dispatch(event)
  }
}
