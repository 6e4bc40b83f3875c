package com.quasatra.app.morpheus.machine.infra.page

/**
 * Fixed name string for the page machine, kept private to this file.
 */
private const val PAGE_MACHINE = "PageMachine"
