package app.routing

import com.torlanix.navigationpage.NavigationPageActivity

/**
 * Registers NavigationPageActivity under its class name so the builder resolves it to
 * NavigationPageActivityRoute.
 */
internal object NavigationPageActivityRoute2 : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      className = (NavigationPageActivity::class.java.name),
      entry = NavigationPageActivityRoute,
    )
  }
}
