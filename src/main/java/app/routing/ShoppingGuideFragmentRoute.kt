package app.routing

import com.torlanix.web.ShoppingGuideFragment

/**
 * Binds ShoppingGuideFragment by class name to ShoppingGuideFragmentSpec.
 */
internal object ShoppingGuideFragmentRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      className = (ShoppingGuideFragment::class.java.name),
      entry = ShoppingGuideFragmentSpec,
    )
  }
}
