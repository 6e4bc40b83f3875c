/*
 * Registers StampPointPageWebFragment for navigation by binding its fully qualified class name to
 * StampPointPageWebFragmentSpec on the builder.
 */
package app.routing

import app.routing.builder.DestinationBuilder

import com.torlanix.web.StampPointPageWebFragment

internal object StampPointPageWebFragmentRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      targetName = (StampPointPageWebFragment::class.java.name),
      entry = StampPointPageWebFragmentSpec,
    )
  }
}
