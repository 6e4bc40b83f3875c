package logging

import app.rx.ErrorHandler

/**
 * Logs this throwable and, when online, reports it as a non-fatal error, the way the view models
 * handle a failed request ([ErrorHandler.handleError]).
 */
fun Throwable.logError() {
    ErrorHandler.handleError(this)
}
