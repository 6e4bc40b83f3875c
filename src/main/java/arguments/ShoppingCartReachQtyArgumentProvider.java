package arguments;

import android.os.Bundle;

/**
 * Holds the launch extras of its page; the page reads its values from them under the
 * "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider." keys.
 */
public final class ShoppingCartReachQtyArgumentProvider {
    public Bundle arguments;
}
