// Stand-in for com.adobe.marketing.mobile.AdobeCallback (Adobe Experience SDK core, not served).
package com.adobe.marketing.mobile

fun interface AdobeCallback<T> {
    fun call(value: T?)
}
