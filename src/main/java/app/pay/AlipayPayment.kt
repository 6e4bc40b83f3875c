/*
 * Wraps an Alipay PayTask built from the given activity and passes web URLs to its interceptor;
 * when invokeSafely yields no task, interceptUrl answers false.
 */
package app.pay

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.image.SafeInvoker
import com.alipay.sdk.app.PayTask

class AlipayPayment(activity: FragmentActivity) : SafeInvoker() {

    val activity: Activity = activity

    private val payTask: PayTask? = invokeSafely {
        PayTask(this.activity)
    }

    fun interceptUrl(
        url: String,
        defaultUrl: String
    ): Boolean {
        return payTask?.payInterceptorWithUrl(
            url,
            true,
            AlipayH5PayCallback()
        ) ?: false
    }
}
