/*
 * Looks up the MethodTimeout annotation on the Retrofit method behind each request and, when
 * present, sets its connect, read and write timeouts for that one call.
 */
package shoppingcart.api

import app.annotation.MethodTimeout
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/**
 * [Interceptor] that applies the custom timeout declared by [MethodTimeout] on the called api method.
 */
internal class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var newChain: Interceptor.Chain = chain

        val apiRequest: Request = chain.request()
        // Retrofit tags the requests it builds with an Invocation; untagged requests proceed with
        // the chain's timeouts unchanged.
        val invocation: Invocation? = apiRequest.tag(Invocation::class.java)
        val method: Method? = invocation?.method()
        val methodTimeout: MethodTimeout? = method?.getAnnotation(MethodTimeout::class.java)

        // For example, timeMillis 5000 gives 5000 ms for all three timeouts; a with-call that
        // yields null keeps the previous chain.
        methodTimeout?.timeMillis?.let { timeMills: Int ->
            newChain = chain.withConnectTimeout(timeMills, TimeUnit.MILLISECONDS)
                ?: newChain
            newChain = newChain.withReadTimeout(timeMills, TimeUnit.MILLISECONDS)
                ?: newChain
            newChain = newChain.withWriteTimeout(timeMills, TimeUnit.MILLISECONDS)
                ?: newChain
        }

        // The request itself is sent unchanged; only the chain's timeouts differ.
        return newChain.proceed(apiRequest)
    }
}
