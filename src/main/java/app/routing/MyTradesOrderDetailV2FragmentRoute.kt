/*
 * Registers MyTradesOrderDetailV2Fragment by binding its fully qualified class name to the entry
 * MyTradesDetailV2Route on the given builder.
 */
package app.routing

import app.routing.builder.DestinationBuilder

import com.torlanix.web.MyTradesOrderDetailV2Fragment

internal object MyTradesOrderDetailV2FragmentRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      targetName = (MyTradesOrderDetailV2Fragment::class.java.name),
      entry = MyTradesDetailV2Route,
    )
  }
}
