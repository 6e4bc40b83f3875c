/*
 * Resumes a suspended coroutine with the received item tag groups. Only one of this callback and
 * the error callback may fire per continuation.
 */
package search.result

import item.tag.ItemTagGroup
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeWithListCallback(
    private val continuation: Continuation<List<ItemTagGroup>>,
) : Function1<List<ItemTagGroup>, Unit> {

    override fun invoke(tagGroups: List<ItemTagGroup>) {
        continuation.resume(tagGroups)
    }
}
