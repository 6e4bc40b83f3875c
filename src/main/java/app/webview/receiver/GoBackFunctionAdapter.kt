/*
 * Adapts a WebViewModel's goBack to the Toggle interface. Every read of isOn calls goBack. Two
 * adapters are equal when their bound goBack references match, and hashCode follows that same
 * reference.
 */
package app.webview.receiver

import backpress.Toggle
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import webviewmodel.WebViewModel

/**
 * Exposes [WebViewModel.goBack] as a [Toggle], comparing equal to other adapters of the same function.
 */
class GoBackFunctionAdapter(private val target: WebViewModel) : Toggle, FunctionAdapter {
    /**
     * Not cached: each read calls goBack again.
     */
    override val isOn: Boolean get() = target.goBack()
    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(0, target, WebViewModel::class.java, "goBack", "goBack()Z", 0)

    override fun equals(other: Any?): Boolean {
        // This matches any Toggle that is also a FunctionAdapter, so a GoBackDelegateAdapter over
        // the same model also compares equal.
        if (other is Toggle && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
