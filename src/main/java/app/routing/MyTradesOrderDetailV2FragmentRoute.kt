package app.routing

import com.torlanix.web.MyTradesOrderDetailV2Fragment

/**
 * Binds MyTradesOrderDetailV2Fragment by class name to the MyTradesDetailV2Route entry.
 */
internal object MyTradesOrderDetailV2FragmentRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      className = (MyTradesOrderDetailV2Fragment::class.java.name),
      entry = MyTradesDetailV2Route,
    )
  }
}
