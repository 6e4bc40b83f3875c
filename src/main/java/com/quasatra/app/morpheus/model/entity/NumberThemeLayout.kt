/*
 * Wraps a numeric layout value as one case of the sealed ThemeLayout.
 */
package com.quasatra.app.morpheus.model.entity

data class NumberThemeLayout(val value: Double) : ThemeLayout()
