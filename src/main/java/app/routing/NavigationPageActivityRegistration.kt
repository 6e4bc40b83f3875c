/*
 * Destination builder step that binds the class name of NavigationPageActivity, as target name, to
 * the NavigationPageActivityRoute entry.
 */
package app.routing

import app.routing.builder.DestinationBuilder

import com.torlanix.navigationpage.NavigationPageActivity

internal object NavigationPageActivityRegistration : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      targetName = (NavigationPageActivity::class.java.name),
      entry = NavigationPageActivityRoute,
    )
  }
}
