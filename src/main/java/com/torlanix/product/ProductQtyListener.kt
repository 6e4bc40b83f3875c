/*
 * Callback through which a changed quantity is reported as an Int.
 */
package com.torlanix.product

interface ProductQtyListener {
    fun onQtyChanged(qty: Int)
}
