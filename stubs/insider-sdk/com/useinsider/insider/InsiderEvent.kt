// Stand-in for com.useinsider.insider.InsiderEvent (Insider SDK, not served): a named event that is
// recorded by Insider when built.
package com.useinsider.insider

class InsiderEvent internal constructor(val name: String, private val onBuild: (InsiderEvent) -> Unit) {
    val parameters: MutableMap<String, Any?> = mutableMapOf()

    fun build() = onBuild(this)
}
