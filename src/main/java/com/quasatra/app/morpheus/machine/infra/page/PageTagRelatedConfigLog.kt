package com.quasatra.app.morpheus.machine.infra.page

/**
 * A no-argument function giving a fixed kernel log line for page tag-related config lookup.
 */
object PageTagRelatedConfigLog : Function0<String> {
    override fun invoke() = "[KERNEL] getPageTagRelatedConfig"
}
