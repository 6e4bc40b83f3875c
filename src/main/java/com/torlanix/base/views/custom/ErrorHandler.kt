/*
 * Coroutine exception handler that shows a data-error toast for any uncaught coroutine failure,
 * using the Context given at construction.
 */
package com.torlanix.base.views.custom

import android.content.Context
import app.image.ToastHelper
import app.resource.ids.StringRes
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandler(key: CoroutineExceptionHandler.Key, private val context: Context) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uses the stored view Context, not the coroutine context parameter that shadows it.
        ToastHelper.show(this.context, this.context.getString(StringRes.data_error))
    }
}
