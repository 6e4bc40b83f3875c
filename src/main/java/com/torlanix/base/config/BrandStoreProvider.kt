/*
 * Builds a new BrandStore bound to the app context on every invocation.
 */
package com.torlanix.base.config

private val BrandStoreProvider: () -> BrandStore = { BrandStore(appContext) }
