/*
 * Message supplier that returns the constant scaffold log prefix text.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

internal object ScaffoldLogMessage : () -> String {
    override fun invoke(): String = "[UICORE] DCScaffold"
}
