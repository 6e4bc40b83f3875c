/*
 * Acts as a cache key whose equality and hash cover owner, subKey and kind together.
 */
package app.key

import model.Category2
import model.Principal

class CacheKey(
    val owner: Principal,
    val subKey: String?,
    val kind: Category2
) : KeyBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CacheKey) return false
        return  owner == other.owner &&
                subKey == other.subKey &&
                kind == other.kind
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        // Kotlin's hashCode on a null String? gives 0, so a missing subKey still hashes.
        result = 31 * result + subKey.hashCode()
        result = 31 * result + kind.hashCode()
        return result
    }
}
