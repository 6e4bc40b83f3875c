/*
 * When called with a result, gives it and the held continuation to RecommendRepo.resumeIfActive.
 * It is typed as Function1 so it can serve as a single-result callback.
 */
package minevel.recommend

import kotlinx.coroutines.CancellableContinuation
import recommendation.RecommendationResult
import app.prirato.RecommendRepo

internal class MinevelResumeWithResultLambda(
    val repo: RecommendationRepository,
    val continuation: CancellableContinuation<RecommendationResult>
) : Function1<RecommendationResult, Unit> {
    override fun invoke(p1: RecommendationResult) {
        with(repo) {
            RecommendRepo.resumeIfActive(continuation, p1)
        }
    }
}
