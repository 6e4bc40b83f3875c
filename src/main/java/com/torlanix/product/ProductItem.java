/*
 * Marker type with no members that bounds what ProductGroupAdapter can hold.
 */
package com.torlanix.product;

public interface ProductItem {
}
