/*
 * Acts as a timeout guard for a recommendation request. After three seconds, if the response flag
 * is still unset, it marks the request timed out and resumes the caller with an empty result.
 */
package norroza

import recommendation.RecommendationResult
import app.prirato.RecommendRepo

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay

internal class ElandRequestTimeoutCoroutine(
    private val isResponded: Ref.BooleanRef,
    private val timedOut: Ref.BooleanRef,
    private val repository: RecommendationRepository,
    private val continuation: CancellableContinuation<RecommendationResult>,
) {
    suspend fun run() {
        delay(ELAND_REQUEST_TIMEOUT)
        // Resume with an empty result when no response arrived in time
        if (!isResponded.element) {
            // This is set before resuming so that the request side sees timedOut and drops its
            // late result.
            timedOut.element = true
            RecommendRepo.resumeWithEmpty(repository, continuation)
        }
    }

    companion object {
        private const val ELAND_REQUEST_TIMEOUT = 3000L
    }
}
