/*
 * Result callback given to launchRecommendationRequest by fetchSalePageWrappers; it forwards each
 * result together with the suspended continuation to RecommendRepo.resumeIfActive.
 */
package minevel.recommend

import app.prirato.RecommendRepo
import kotlinx.coroutines.CancellableContinuation
import recommendation.RecommendationResult

class ResumeOnResult(
    private val repository: RecommendationRepository,
    private val continuation: CancellableContinuation<RecommendationResult>
) : (RecommendationResult) -> Unit {
    override fun invoke(result: RecommendationResult) {
        RecommendRepo.resumeIfActive(
            continuation,
            result
        )
    }
}
