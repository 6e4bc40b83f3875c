package app.routing

import com.torlanix.web.StampPointPageWebFragment

/**
 * Binds StampPointPageWebFragment by class name to StampPointPageWebFragmentSpec.
 */
internal object StampPointPageWebFragmentRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      className = (StampPointPageWebFragment::class.java.name),
      entry = StampPointPageWebFragmentSpec,
    )
  }
}
