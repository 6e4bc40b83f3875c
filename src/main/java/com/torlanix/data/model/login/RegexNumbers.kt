/*
 * Pairs a minimum and a maximum count, with no Gson key mapping.
 */
package com.torlanix.data.model.login

data class RegexNumbers(
    val minNumber: Int,
    val maxNumber: Int
)
