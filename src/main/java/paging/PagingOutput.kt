/*
 * Paging counters; totalLength and previous default to -1, the others to zero.
 */
package paging

data class PagingOutput(
    val length: Int = 0,
    val totalLength: Int = -1,
    val next: Int = 0,
    val previous: Int = -1,
)
