/*
 * Sealed root for size units, so its subclasses must share this package and module.
 */
package com.quasatra.app.morpheus.model.valueobject

sealed class SizeUnit
