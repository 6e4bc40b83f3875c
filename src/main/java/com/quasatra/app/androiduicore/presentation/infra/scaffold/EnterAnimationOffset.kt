/*
 * Offset function that ignores its input and always returns -340.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

internal object EnterAnimationOffset : (@JvmSuppressWildcards Int) -> @JvmSuppressWildcards Int {
    override fun invoke(input: Int): Int = -340
}
