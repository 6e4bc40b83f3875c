/*
 * When called with a result, passes it and the held continuation to RecommendRepo.resumeIfActive,
 * so a caller typed as (RecommendationResult) -> Unit can end the pending request.
 */
package minevel.recommend

import kotlinx.coroutines.CancellableContinuation
import recommendation.RecommendationResult
import app.prirato.RecommendRepo

/**
 * Same as MinevelResumeWithResultLambda, declared with the function-type supertype.
 */
internal class MinevelCategoryResumeWithResultLambda(
    val repo: RecommendationRepository,
    val continuation: CancellableContinuation<RecommendationResult>
) : (RecommendationResult) -> Unit {
    override fun invoke(p1: RecommendationResult) {
        with(repo) {
            // The result is passed on unchanged; any choice about whether the continuation is
            // still active belongs to resumeIfActive.
            RecommendRepo.resumeIfActive(continuation, p1)
        }
    }
}
