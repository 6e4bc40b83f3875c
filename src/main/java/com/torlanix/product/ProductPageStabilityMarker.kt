/*
 * An empty class with no members, state or behavior.
 */
package com.torlanix.product

class ProductPageStabilityMarker
