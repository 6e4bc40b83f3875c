/*
 * Builds the kernel log text for a failed subscriber job, embedding the caller name and the
 * exception's string form.
 */
package com.quasatra.app.morpheus.machine.infra

private class SubscriberJobFailedMessage(
    private val from: String,
    private val exception: Throwable
): () -> String {
    override fun invoke(): String {
        return "[KERNEL] $from subscriber Job go wrong $exception"
    }
}
