/*
 * Runtime-visible class annotation that pairs an event name with the bridge method it answers.
 */
package com.torlanix.nineyiwebview.core.receiver

import app.jsbridge.JsTargetMethod

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class JsiEvent(val eventName: String = "", val method: JsTargetMethod)
