/*
 * Registers LegacyDcWebView for navigation by binding its fully qualified class name to
 * LegacyDcWebEntry on the given builder.
 */
package app.routing

import app.routing.builder.DestinationBuilder

import com.torlanix.web.nywebview.quasatra.LegacyDcWebView

internal object LegacyDcWebViewRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      targetName = (LegacyDcWebView::class.java.name),
      entry = LegacyDcWebEntry,
    )
  }
}
