package app.routing

import com.torlanix.brivanor.AccumulativeConsumptionWebFragment

/**
 * Maps AccumulativeConsumptionWebFragment, by class name, to AccumulativeConsumptionWebRouteSpec
 * for the destination builder.
 */
internal object AccumulativeConsumptionWebFragmentRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      className = (AccumulativeConsumptionWebFragment::class.java.name),
      entry = AccumulativeConsumptionWebRouteSpec,
    )
  }
}
