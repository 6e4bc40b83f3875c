/*
 * A reusable Boolean callback whose invoke ignores its argument and does nothing.
 */
package app.wallet.ui

object BooleanNoOp : (Boolean) -> Unit {

        override fun invoke(value: Boolean) {

        }

}
