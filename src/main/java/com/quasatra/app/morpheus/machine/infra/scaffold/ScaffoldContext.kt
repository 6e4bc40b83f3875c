/*
 * Tracks a scaffold's parts: fixed slots such as drawers, bars, sheets and toasts, an ordered map
 * of body entries, and a map of dialog lists. Each body change is emitted as a snapshot on a
 * shared flow that replays the latest value. Dialog changes are stored silently and reach
 * collectors only when notifyDialogRefChange runs. Removing a body entry destroys its content,
 * then re-enters the page that is now last.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemContext
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

data class ScaffoldContext internal constructor(
    override var id: String,
    override val parent: String = "",
    internal override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    val initConfig: ScaffoldType,
    var drawerRef: ScaffoldItemMachine? = null,
    var endDrawerRef: ScaffoldItemMachine? = null,
    var bottomSheetRef: ScaffoldItemMachine? = null,
    var modalRef: ScaffoldItemMachine? = null,
    var toastRef: ScaffoldItemMachine? = null,
    var fixNavBarRef: ScaffoldItemMachine? = null,
    var appBarRef: ScaffoldItemMachine? = null,
    var bottomNavBarRef: ScaffoldItemMachine? = null
) : ContextBase() {

    /**
     * Insertion order matters: the last entry counts as the top page and the one before it as the
     * previous page.
     */
    private val _bodyRefs = LinkedHashMap<String, ScaffoldItemMachine>()
    /**
     * replay = 1 gives a late collector the most recent snapshot at once.
     */
    private val bodyRefsFlow = MutableSharedFlow<Map<String, ScaffoldItemMachine>>(replay = 1)
    private val dialogRefs = mutableMapOf<String, List<ScaffoldItemMachine>>()
    private val _dialogRefsFlow = MutableSharedFlow<Map<String, List<ScaffoldItemMachine>>>(replay = 1)
    val dialogRefsFlow: Flow<Map<String, List<ScaffoldItemMachine>>>
        get() = _dialogRefsFlow

    /**
     * Yields null while the id is absent from the latest snapshot, and nothing before the first
     * add or remove.
     */
    fun getBodyRefFlow(id: String): Flow<ScaffoldItemMachine?> {
        return bodyRefsFlow.map { it[id] }
    }

    val bodyRefs: Map<String, ScaffoldItemMachine>
        get() = _bodyRefs

    /**
     * Returns a copy, so callers cannot change the stored dialog map.
     */
    val dialogRef: Map<String, List<ScaffoldItemMachine>>
        get() = dialogRefs.toMap()

    /**
     * With entries a, b, c this returns b's content, and null with fewer than two entries or when
     * the content is not a PageMachine.
     */
    fun getPreviousPageMachine(refMap: LinkedHashMap<String, ScaffoldItemMachine>): PageMachine? {
        return if (refMap.size >= 2) {
            val list = refMap.entries.toList()
            (list[list.size - 2].value.context as ScaffoldItemContext).contentRef as? PageMachine
        } else null
    }

    fun getTopPageMachine(refMap: LinkedHashMap<String, ScaffoldItemMachine>): PageMachine? {
        // Throws NoSuchElementException on an empty map, so callers must check for emptiness
        // first.
        return (refMap.entries.last().value.context as ScaffoldItemContext).contentRef as? PageMachine
    }

    internal suspend fun notifyDialogRefChange() {
        _dialogRefsFlow.emit(dialogRefs.toMap())
    }

    internal suspend fun addBodyRef(id: String, refBuilder: suspend () -> ScaffoldItemMachine) {
        // Re-adding an existing id keeps its original position instead of moving it to the top.
        _bodyRefs[id] = refBuilder()
        // Emits a snapshot of the backing map, so each emitted value keeps the state at emit time.
        bodyRefsFlow.emit(_bodyRefs.toMap())
    }

    internal fun addDialogRef(key: String, value: List<ScaffoldItemMachine>) {
        // Does not emit, so call notifyDialogRefChange afterwards.
        dialogRefs[key] = value
    }

    fun containRef(id: String): Boolean {
        return bodyRefs.containsKey(id)
    }

    internal suspend fun removeBodyRef(id: String) {
        // Unknown ids are ignored and emit nothing.
        if (bodyRefs.containsKey(id)) {
            _bodyRefs[id]?.let { machine ->
                (machine.context as ScaffoldItemContext?)?.let {
                    it.contentRef?.onDestroy()
                }
            }
            _bodyRefs.remove(id)
            // A failure while re-entering the new top page is only logged, so the snapshot below
            // is still emitted.
            try {
                if (_bodyRefs.isNotEmpty()) {
                    val pageMachine =
                        getTopPageMachine(_bodyRefs)
                    pageMachine?.onReenter()
                }
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) { "[KERNEL] _bodyRefs.entries.last().value.onReenter() catch $e" }
            }
            bodyRefsFlow.emit(_bodyRefs.toMap())
        }
    }

    internal fun removeDialogRef(key: String) {
        // Destroys every machine in the list before dropping the key, without emitting.
        dialogRefs[key]?.forEach {
            it.onDestroy()
        }
        dialogRefs.remove(key)
    }

}
