/*
 * Mutable holder for a Context and a set of product-usage strings, both initially null.
 */
package payment.networking;

import android.content.Context;

import java.util.Set;

public final class PaymentNetworkingParams {
    public Context context;

    public Set<String> productUsage;
}
