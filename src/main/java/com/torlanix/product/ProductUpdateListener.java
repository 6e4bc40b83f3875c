/*
 * Callback interface with one no-argument method, onUpdate.
 */
package com.torlanix.product;

public interface ProductUpdateListener {
    void onUpdate();
}
