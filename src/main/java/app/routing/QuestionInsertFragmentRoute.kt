/*
 * Registers QuestionInsertFragment by binding its class name to QuestionInsertRoute, the keyed
 * record whose items list LoginInterceptor.
 */
package app.routing

import app.routing.builder.DestinationBuilder

import com.torlanix.web.QuestionInsertFragment

internal object QuestionInsertFragmentRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      targetName = (QuestionInsertFragment::class.java.name),
      entry = QuestionInsertRoute,
    )
  }
}
