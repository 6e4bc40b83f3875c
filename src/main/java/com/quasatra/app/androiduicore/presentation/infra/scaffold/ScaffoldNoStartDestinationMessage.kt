/*
 * Message supplier that returns constant text saying the scaffold lacks a start destination.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

internal object ScaffoldNoStartDestinationMessage : () -> String {
    override fun invoke(): String = "[UICORE] DCScaffold has no startDestination"
}
