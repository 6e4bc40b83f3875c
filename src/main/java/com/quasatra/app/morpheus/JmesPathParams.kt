package com.quasatra.app.morpheus

import kotlinx.serialization.json.JsonElement as k_2

/**
 * data class for input ,and JmesRules to perform jmespath transformation
 * @param [jsonInput] input to transform
 * @param [rules] JmesPath rules to use in transformation
 */
data class JmesPathParams(val jsonInput: k_2, val rules: List<String>)
