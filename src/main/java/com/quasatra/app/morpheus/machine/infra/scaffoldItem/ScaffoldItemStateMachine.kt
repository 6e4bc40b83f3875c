/*
 * Drives one scaffold slot through a fixed startup sequence and then swaps its content on request.
 * On creation the machine goes Initializing, then Checking, which spawns content from whatever the
 * context already holds, then Ready, which publishes READY, and finally settles in Visible or
 * Hidden depending on the slot id. Events reach it on a channel named after context.id.
 * SystemPayloadFilter filters them, DCEventUtils converts them to ScaffoldItemEvent, and the state
 * machine dispatches them. The handlers keep all content state in the shared context: contentId,
 * contentIdType and contentRef, the last of which holds the child page or component machine.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.page.PageRelatedContext
import com.quasatra.app.morpheus.machine.infra.page.PageTagRelatedContext
import com.quasatra.app.morpheus.machine.infra.page.RouteRelatedContext
import com.quasatra.app.morpheus.misc.systempayload.SystemPayloadFilter
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScaffoldItemStateMachine(
    internal val context: ScaffoldItemContext,
    private val scope: CoroutineScope = appScope,
    initialState: ScaffoldItemState
) :
    DCStateMachine<ScaffoldItemState, ScaffoldItemEvent>(initialState) {
    /**
     * Holds the coroutine started by setupEventSubscriber so that clearEventSubscriber can cancel
     * it.
     */
    private var eventSubscriberJob: Job? = null
    /**
     * Kept as a field so the same lambda instance goes to both subscribeWithChannel and
     * unsubscribeWithChannel.
     */
    internal val eventListener = { event: EventPayload ->
        DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldItemMachine (${this.context.id}) received $event" }
        if (SystemPayloadFilter.isPassedInScaffoldItem(event, this.context)) {
            // dispatchEvent suspends and the listener is a plain lambda, so each accepted event is
            // dispatched in a new coroutine on scope.
            scope.launch { dispatchEvent(event) }
        }
    }

    init {
        spec {
            inState<ScaffoldItemState.Initializing> {
                // Initializing does no work of its own and moves straight to Checking on entry.
                onEnter { state -> state.override { ScaffoldItemState.Checking } }
            }
            inState<ScaffoldItemState.Checking> {
                // If the context starts with no contentId, spawnContent returns early and the
                // machine still moves on to Ready with no child.
                onEnter { state ->
                    spawnContent()
                    state.override { ScaffoldItemState.Ready }
                }
            }
            inState<ScaffoldItemState.Ready> {
                // Ready is also transient: it publishes READY and then picks Visible or Hidden
                // once, using the slot id.
                onEnter { state ->
                    publishReady()
                    state.override {
                        if (isDefaultShowItem()) ScaffoldItemState.Visible else ScaffoldItemState.Hidden
                    }
                }
            }
            inState<ScaffoldItemState.Visible> {
                // Visible and Hidden handle both events the same way and return noChange, so no
                // event in this spec moves between them. Replacing content drops the old
                // reference, records the new id and type, and then builds the new child.
                on<ScaffoldItemEvent.ApplyContent> { action, state ->
                    destroyContentRef()
                    setContent(action)
                    spawnContent()
                    state.noChange()
                }
                on<ScaffoldItemEvent.ApplyRouteContent> { action, state ->
                    destroyContentRef()
                    // Route content skips setContent and spawnContent because applyRouteContent
                    // writes the context and builds the child itself, passing lang as well.
                    applyRouteContent(action)
                    state.noChange()
                }
            }
            inState<ScaffoldItemState.Hidden> {
                on<ScaffoldItemEvent.ApplyContent> { action, state ->
                    destroyContentRef()
                    setContent(action)
                    spawnContent()
                    state.noChange()
                }
                on<ScaffoldItemEvent.ApplyRouteContent> { action, state ->
                    destroyContentRef()
                    applyRouteContent(action)
                    state.noChange()
                }
            }
        }
    }

    /**
     * contentId is set before genPageMachineByPath runs because that method reads it for the
     * parent id. For example, id "main.body" and path "/home" give a page id of "main.body.page"
     * and a parent of "main.body./home".
     */
    internal suspend fun applyRouteContent(action: ScaffoldItemEvent.ApplyRouteContent) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine applyRouteContent" }
        val id = this.context.id
        this.context.contentIdType = ContentIdType.PagePath
        this.context.contentId = action.path
        val pageId = "$id.page"
        val machine = genPageMachineByPath(pageId, action.path, action.lang)
        this.context.contentRef = machine
    }

    /**
     * Only clears the reference; nothing here is called on the old child machine.
     */
    internal fun destroyContentRef() {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine destroyContentRef" }
        this.context.contentRef = null
    }

    private suspend fun genComponentMachine(id: String, contentId: String): ComponentMachine {
        // The parent id is the slot id joined to the current contentId with a dot, as in the other
        // gen methods.
        val parentId = this.context.id + "." + this.context.contentId
        val globalContext = this.context.appGlobal
        val machineId = "$id.$contentId"
        return ComponentMachine.create(
            ComponentContext(
                id = id,
                parent = parentId,
                appGlobal = globalContext,
                componentId = contentId,
            )
        )
    }

    private suspend fun genPageMachineByPageId(id: String, contentId: String): PageMachine {
        val parentId = this.context.id + "." + this.context.contentId
        val globalContext = this.context.appGlobal
        return PageMachine.create(
            PageRelatedContext(
                id = id,
                parent = parentId,
                appGlobal = globalContext,
                pageId = contentId
            )
        )
    }

    private suspend fun genPageMachineByPath(
        id: String, path: String, lang: String? = null
    ): PageMachine {
        val parentId = this.context.id + "." + this.context.contentId
        val globalContext = this.context.appGlobal
        return PageMachine.create(
            RouteRelatedContext(
                id = id,
                parent = parentId,
                appGlobal = globalContext,
                path = path,
                lang = lang
            )
        )
    }

    private suspend fun genPageMachineByTag(id: String, tag: String): PageMachine {
        val parentId = this.context.id + "." + this.context.contentId
        val globalContext = this.context.appGlobal
        return PageMachine.create(
            PageTagRelatedContext(
                id = id,
                parent = parentId,
                appGlobal = globalContext,
                tag = tag
            )
        )
    }

    internal fun isDefaultShowItem(): Boolean {
        // Matches a leading run of word characters, a dot, then one of five slot names. There is
        // no end anchor, so "app.bodyExtra" matches too. "app.drawer" fails, and so does
        // "my-app.body", because \w excludes the hyphen.
        val regex = Regex("^\\w+\\.(appBar|body|bottomNavBar|fixNavBar|dialog)")
        return regex.containsMatchIn(this.context.id)
    }

    internal fun publishReady() {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine publishReady" }
        // The publish runs in its own coroutine, so onEnter does not wait for it. It goes out on
        // context.id, the same name this machine subscribes with.
        this.scope.launch {
            this@ScaffoldItemStateMachine.context.appGlobal.eventEmitter
                .publish(
                    channelName = this@ScaffoldItemStateMachine.context.id,
                    event = EventPayload(type = "READY")
                )
        }
    }

    internal fun setContent(content: ScaffoldItemEvent.ApplyContent) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine setContent $content" }
        this.context.contentId = content.item.id
        // If from yields a type other than the four handled in spawnContent, a later spawn creates
        // nothing.
        val contentIdType = ContentIdType.from(content.item.type)
        this.context.contentIdType = contentIdType
    }

    internal suspend fun spawnContent() {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine spawnContent start" }
        val id = this.context.id
        // With no contentId, nothing is built and contentRef keeps its current value.
        val contentId = this.context.contentId ?: return
        // All three page kinds use the child id "<id>.page" and a component uses "<id>.component".
        // For example, slot "main.appBar" with a ComponentId becomes "main.appBar.component".
        when (this.context.contentIdType) {
            ContentIdType.PageId -> {
                DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine ($id) spawn page by id $contentId" }
                val pageId = "$id.page"
                val machine = genPageMachineByPageId(pageId, contentId)
                this.context.contentRef = machine
            }

            ContentIdType.PagePath -> {
                DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine ($id) spawn page by path $contentId" }
                val pageId = "$id.page"
                val machine = genPageMachineByPath(pageId, contentId)
                this.context.contentRef = machine
            }

            ContentIdType.PageTag -> {
                DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine ($id) spawn page by tag $contentId" }
                val pageId = "$id.page"
                val machine = genPageMachineByTag(pageId, contentId)
                this.context.contentRef = machine
            }

            ContentIdType.ComponentId -> {
                DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine ($id) spawn component $contentId" }
                val componentId = "$id.component"
                val machine = genComponentMachine(componentId, contentId)
                this.context.contentRef = machine
            }

            else -> {
            }
        }
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine spawnContent end" }
    }

    /**
     * Undoes both halves of setupEventSubscriber: it removes the listener from the channel and
     * cancels the subscribing coroutine.
     */
    override fun clearEventSubscriber() {
        this.context.appGlobal.eventEmitter.unsubscribeWithChannel(
            this.getChannelName(), this.eventListener
        )
        this.eventSubscriberJob?.cancel()
    }

    override val channelName: String
        get() = getChannelName()

    /**
     * The property channelName already compiles to a JVM getter named getChannelName, so this
     * function needs a different JVM name to avoid the clash.
     */
    @JvmName("channelNameOfMachine")
    fun getChannelName(): String {
        return this.context.id
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        // subscribeWithChannel runs inside a launched coroutine. Its Job is stored so that
        // clearEventSubscriber can cancel it.
        this.eventSubscriberJob = this.scope.launch {
            eventEmitter.subscribeWithChannel(this@ScaffoldItemStateMachine.getChannelName(), com.quasatra.app.morpheus.core.eventbus.SubscribeOption.createDefault(this@ScaffoldItemStateMachine.getChannelName()), this@ScaffoldItemStateMachine.eventListener)
        }
    }

    override suspend fun dispatchEvent(event: ScaffoldItemEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldItemMachine (${this.context.id}) dispatchEvent $event" }
        this.dispatch(event)
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldItemMachine (${this.context.id}) dispatchEvent EventPayload = $event" }
        // Payloads that DCEventUtils cannot turn into a ScaffoldItemEvent come back as null and
        // are dropped without being dispatched.
        val scaffoldItemEvent = DCEventUtils.createScaffoldItemEvent(event)
        if (scaffoldItemEvent != null) {
            this.dispatchEvent(scaffoldItemEvent)
        }
    }
}
