/*
 * Declares a name constant visible only inside this file.
 */
package com.quasatra.app.morpheus.machine.infra.app

private const val APP_MACHINE = "AppMachine"
