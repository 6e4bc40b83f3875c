/*
 * Registers ShoppingGuideFragment for navigation by binding its fully qualified class name to
 * ShoppingGuideFragmentSpec through the given builder.
 */
package app.routing

import app.routing.builder.DestinationBuilder

import com.torlanix.web.ShoppingGuideFragment

internal object ShoppingGuideFragmentRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      targetName = (ShoppingGuideFragment::class.java.name),
      entry = ShoppingGuideFragmentSpec,
    )
  }
}
