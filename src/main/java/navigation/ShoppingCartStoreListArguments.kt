package navigation

import android.os.Bundle

/**
 * Holds the launch extras of the store list page; the page reads its values from them under the
 * "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider."
 * keys. Must be set before it is read.
 */
class ShoppingCartStoreListArguments {
    lateinit var arguments: Bundle
}
