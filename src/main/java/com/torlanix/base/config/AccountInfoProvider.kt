/*
 * Returns the account info from the account API each time the lambda is invoked.
 */
package com.torlanix.base.config

private val AccountInfoProvider: () -> AccountInfo = { AppConfigHolder.getAccountApi().getAccountInfo() }
