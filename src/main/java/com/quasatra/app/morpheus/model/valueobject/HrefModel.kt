/*
 * Contract for models carrying an optional link target and link value.
 */
package com.quasatra.app.morpheus.model.valueobject

interface HrefModel {
    val hrefTarget: HRefTarget?
    val hrefValue: String?
}
