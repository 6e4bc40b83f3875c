package com.quasatra.app.morpheus

import r10.k_2

/**
 * data class for input ,and JmesRules to perform jmespath transformation
 * @param [jsonInput] input to transform
 * @param [rules] JmesPath rules to use in transformation
 */
data class JmesPathParams(val jsonInput: k_2, val rules: List<String>)
