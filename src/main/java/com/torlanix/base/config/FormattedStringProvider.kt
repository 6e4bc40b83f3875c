/*
 * Formats the app version name into the account API's version format pattern on each invocation.
 */
package com.torlanix.base.config

private val FormattedStringProvider: () -> String = {
    String.format(
        AppConfigHolder.getAccountApi().getVersionFormat(),
        versionName
    )
}
