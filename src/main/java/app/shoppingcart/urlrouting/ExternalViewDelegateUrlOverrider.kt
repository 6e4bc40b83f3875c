/*
 * Delegates every WebRequestFilter call to a new ExternalViewUrlOverrider built for the given cart
 * activity.
 */
package app.shoppingcart.urlrouting

import app.webview3.WebRequestFilter
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class ExternalViewDelegateUrlOverrider(
    context: ShoppingCartV2Activity,
) : WebRequestFilter by ExternalViewUrlOverrider(context)
