/*
 * Fetches customer settings from the account API each time it is invoked; the result may be null.
 */
package com.torlanix.base.config

private val CustomerSettingsProvider: () -> CustomerSettings? = { AppConfigHolder.getAccountApi().getCustomerSettings() }
