/*
 * When called with no arguments, gives the held repository and continuation to
 * RecommendRepo.resumeWithEmpty. It is typed as Function0 so it can stand in for a no-argument
 * callback.
 */
package minevel.recommend

import kotlinx.coroutines.CancellableContinuation
import recommendation.RecommendationResult
import app.prirato.RecommendRepo

internal class MinevelResumeWithDefaultLambda(
    val repo: RecommendationRepository,
    val continuation: CancellableContinuation<RecommendationResult>
) : Function0<Unit> {
    override fun invoke() {
        with(repo) {
            RecommendRepo.resumeWithEmpty(repo, continuation)
        }
    }
}
