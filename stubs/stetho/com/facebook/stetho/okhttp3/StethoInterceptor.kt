// Stand-in for com.facebook.stetho.okhttp3.StethoInterceptor (Stetho, not served).
// Without an inspector to report to, the request goes through unchanged.
package com.facebook.stetho.okhttp3

import okhttp3.Interceptor
import okhttp3.Response

class StethoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
