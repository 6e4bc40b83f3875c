/*
 * Callbacks a product page uses to refresh or to close.
 */
package com.torlanix.product;

public interface ProductPageCallback {
    void onRefresh();

    void onClose2();
}
