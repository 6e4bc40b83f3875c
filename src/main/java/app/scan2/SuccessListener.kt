/*
 * Adapts a lambda to OnSuccessListener, forwarding the untyped task result unchanged.
 */
package app.scan2

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessListener(private val handler: (Any?) -> Unit) :
    OnSuccessListener<Any?> {
    override fun onSuccess(it: Any?) {
        handler(it)
    }
}
