/*
 * Adapts a Kotlin function into an OnSuccessListener and passes the result through unchanged.
 */
package router

import com.google.android.gms.tasks.OnSuccessListener

internal class FunctionSuccessListener(private val handler: (Any?) -> Unit) : OnSuccessListener<Any> {
    override fun onSuccess(it: Any?) {
        handler(it)
    }
}
