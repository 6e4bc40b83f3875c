package app.routing

import com.torlanix.web.nywebview.quasatra.LegacyDcWebView

/**
 * Binds LegacyDcWebView by its class name to the LegacyDcWebEntry route entry.
 */
internal object LegacyDcWebViewRoute : (DestinationBuilder) -> Unit {
  override fun invoke(
    builder: DestinationBuilder,
  ) {
    builder.bindEntry(
      className = (LegacyDcWebView::class.java.name),
      entry = LegacyDcWebEntry,
    )
  }
}
