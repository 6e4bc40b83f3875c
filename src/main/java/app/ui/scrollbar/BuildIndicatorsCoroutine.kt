package app.ui.scrollbar

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.isActive

/**
 * Builds one [IndexBarState.IndicatorAnchor] per contiguous run of identical index letters.
 *
 * Returns a list of [IndexBarState.IndicatorAnchor]s -- one entry per distinct consecutive
 * index letter, paired with the position in [indexes] where that section
 * starts. For example, `indexes = ["A","A","B","B","B"]` yields
 * `[IndicatorAnchor("A", 0), IndicatorAnchor("B", 2)]`.
 *
 * The [controller] state is not updated directly -- callers publish the result.
 *
 * @param controller controller the indices belong to
 * @param indexes precomputed index items
 */
class BuildIndicatorsCoroutine(private val controller: IndexBarState, private val indexes: List<IndexItem>) {
    /**
     * Cancellation is checked only between items, and the loop runs straight through without
     * suspending.
     */
    suspend fun run(): List<IndexBarState.IndicatorAnchor> = suspendCoroutine { continuation ->
        val anchors = ArrayList<IndexBarState.IndicatorAnchor>()
        var previous = ""

        indexes.forEachIndexed { index, item ->
            if (continuation.context.isActive) {
                // Only adjacent equal letters merge. A letter that comes back later starts a new
                // anchor, for example A,B,A gives three anchors.
                if (previous != item.index) {
                    anchors.add(IndexBarState.IndicatorAnchor(item.index, index))
                    previous = item.index
                }
            } else {
                continuation.resumeWithException(CancellationException())
                return@suspendCoroutine
            }
        }

        continuation.resume(anchors)
    }
}
