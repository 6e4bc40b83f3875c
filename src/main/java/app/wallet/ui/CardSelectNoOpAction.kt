/*
 * An index-taking callback that ignores its argument and does nothing.
 */
package app.wallet.ui

object CardSelectNoOpAction : (Int) -> Unit { override fun invoke(i: Int) = Unit }
