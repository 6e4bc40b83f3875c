package arguments;

import android.os.Bundle;

/**
 * Holds the launch extras of its page; the page reads its values from them under the
 * "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider." keys.
 */
public final class ShoppingCartReachQtyPromoteRuleArgumentProvider {
    public Bundle arguments;
}
