/*
 * Lists the two actions a welcome widget intent can request.
 */
package com.torlanix.utils

enum class WelcomeWidgetAction {
    ShowMemberBarcode, SetInvoiceCarrier
}
