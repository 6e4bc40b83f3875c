/*
 * Holds an optional list of URL strings, and the list itself may be null.
 */
package com.torlanix.data.model.externalbrowser

data class ExternalBrowser(
    val urls: List<String>?
)
