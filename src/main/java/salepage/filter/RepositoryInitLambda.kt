/*
 * Default loader for extra product tag groups; it always returns an empty list.
 */
package salepage.filter

import item.tag.ItemTagGroup

internal class RepositoryInitLambda : suspend () -> List<ItemTagGroup> {
	override suspend fun invoke(): List<ItemTagGroup> = emptyList()
}
