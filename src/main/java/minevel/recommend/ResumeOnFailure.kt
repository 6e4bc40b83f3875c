/*
 * Zero-argument callback used as the failure path of fetchSalePageWrappers; it hands the
 * repository and suspended continuation to RecommendRepo.resumeWithEmpty.
 */
package minevel.recommend

import app.prirato.RecommendRepo
import kotlinx.coroutines.CancellableContinuation
import recommendation.RecommendationResult

class ResumeOnFailure(
    private val repository: RecommendationRepository,
    private val continuation: CancellableContinuation<RecommendationResult>
) : () -> Unit {
    override fun invoke() {
        RecommendRepo.resumeWithEmpty(
            repository,
            continuation
        )
    }
}
