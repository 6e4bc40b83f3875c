/*
 * Tells whether a property has no getter, that is, whether its getter is null.
 */
package app.wallet.ui

import app.wallet.reflect.PropertyInfo

fun PropertyInfo.hasNoGetter(): Boolean = getter == null
