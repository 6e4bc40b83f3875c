/*
 * Android version of the network-checker hook called from AppGlobal init: it does nothing.
 */
package com.quasatra.app.morpheus.core

internal fun AppGlobal.setDefaultNetworkChecker() {}
