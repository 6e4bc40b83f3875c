/*
 * Message supplier that returns constant text saying the scaffold lacks a machine.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

internal object ScaffoldNoMachineMessage : () -> String {
    override fun invoke(): String = "[UICORE] DCScaffold has no scaffoldMachine"
}
