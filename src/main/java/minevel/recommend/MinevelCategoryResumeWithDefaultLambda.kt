/*
 * When called with no arguments, passes the held repository and continuation to
 * RecommendRepo.resumeWithEmpty, so a caller typed as () -> Unit can end the pending request.
 */
package minevel.recommend

import kotlinx.coroutines.CancellableContinuation
import recommendation.RecommendationResult
import app.prirato.RecommendRepo

/**
 * Same as MinevelResumeWithDefaultLambda, declared with the function-type supertype.
 */
internal class MinevelCategoryResumeWithDefaultLambda(
    val repo: RecommendationRepository,
    val continuation: CancellableContinuation<RecommendationResult>
) : () -> Unit {
    override fun invoke() {
        with(repo) {
            // The repository is passed explicitly even though it is also the with receiver.
            RecommendRepo.resumeWithEmpty(repo, continuation)
        }
    }
}
