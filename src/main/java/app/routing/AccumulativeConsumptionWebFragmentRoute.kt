/*
 * Registers one navigation target: invoking it with a DestinationBuilder binds
 * AccumulativeConsumptionWebFragment's fully qualified class name to
 * AccumulativeConsumptionWebRouteSpec.
 */
package app.routing

import app.routing.builder.DestinationBuilder

import com.torlanix.brivanor.AccumulativeConsumptionWebFragment

internal object AccumulativeConsumptionWebFragmentRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      targetName = (AccumulativeConsumptionWebFragment::class.java.name),
      entry = AccumulativeConsumptionWebRouteSpec,
    )
  }
}
