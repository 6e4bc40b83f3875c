/*
 * Binds a continuation to the companion helper resumeIfActive as a function of one
 * RecommendationResult. Each result passed in is forwarded to that helper unchanged.
 */
package app.insider

import app.prirato.RecommendRepo.Companion.resumeIfActive
import recommendation.RecommendationResult
import kotlinx.coroutines.CancellableContinuation

class ResumeWithResultAlt2 internal constructor(
    private val client: InsiderRecommendRepo,
    private val continuation: CancellableContinuation<RecommendationResult>
) : (RecommendationResult) -> Unit {
    override fun invoke(result: RecommendationResult) = resumeIfActive(
        continuation = continuation,
        result = result
    )
}
