/*
 * Creates a fresh ProductFilterStore over the app context on every invocation.
 */
package com.torlanix.base.config

private val ProductFilterStoreProvider: () -> ProductFilterStore = { ProductFilterStore(appContext) }
