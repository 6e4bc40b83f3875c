/*
 * Wraps a WebViewModel so that its goBack call fills the Toggle role. Each read of isOn calls
 * goBack again. Equality and hashing go through a goBack function reference bound to the target.
 */
package app.webview.receiver

import backpress.Toggle
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import webviewmodel.WebViewModel

/**
 * Exposes [WebViewModel.goBack] as a [Toggle], comparing equal to other adapters of the same function.
 */
class GoBackDelegateAdapter(private val target:WebViewModel): Toggle, FunctionAdapter{

    override val isOn: Boolean get() { return target.goBack() }

    override fun getFunctionDelegate(): Function<*> {
        // A new reference is built on every call, so equals depends on the references comparing by
        // value, not by identity.
        return FunctionReferenceImpl(0, target, WebViewModel::class.java, "goBack", "goBack()Z", 0) }

    override fun equals(other: Any?): Boolean {
        // Any Toggle that is also a FunctionAdapter can match, including a GoBackFunctionAdapter
        // over the same model, which returns an equivalent reference.
        if (other is Toggle && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same reference that equals compares, so equal adapters hash alike.
        return getFunctionDelegate().hashCode()
    }

}
