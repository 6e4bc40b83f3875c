package com.quasatra.app.morpheus.machine.infra.page

/**
 * A no-argument function giving a fixed kernel log line for page-related config lookup.
 */
object PageRelatedConfigLog : Function0<String> {
    override fun invoke() = "[KERNEL] getPageRelatedConfig"
}
