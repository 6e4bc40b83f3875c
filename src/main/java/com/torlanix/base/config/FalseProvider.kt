/*
 * Constant supplier that always yields false, whatever the configuration holds.
 */
package com.torlanix.base.config

private val FalseProvider: () -> Boolean = { false }
