/*
 * Wraps a text layout value as the string case of ThemeLayout.
 */
package com.quasatra.app.morpheus.model.entity

data class StringThemeLayout(val value: String) : ThemeLayout()
