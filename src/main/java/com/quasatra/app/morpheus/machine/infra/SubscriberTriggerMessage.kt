package com.quasatra.app.morpheus.machine.infra

/**
 * Message when subscriber trigger event has no mapped result for the action.
 */
class SubscriberTriggerMessage (private val actionName: String): () -> String {
  /**
   * Invoked only when a message is needed, so the interpolation costs nothing otherwise.
   */
  override fun invoke(): String {
    return "[KERNEL] subscriber trigger actionName[$actionName] mappedResult == null"
  }
}
