/*
 * Binds a repo and a continuation to the companion helper resumeWithEmpty, so that call can be
 * handed around as a no-argument function and run later.
 */
package app.insider

import app.prirato.RecommendRepo.Companion.resumeWithEmpty
import recommendation.RecommendationResult
import kotlinx.coroutines.CancellableContinuation

class ResumeWithEmptyAlt internal constructor(
    private val client: InsiderRecommendRepo,
    private val continuation: CancellableContinuation<RecommendationResult>
) : () -> Unit {
    override fun invoke() = resumeWithEmpty(client, continuation)
}
