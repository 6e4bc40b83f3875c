/*
 * Wraps an ErrorInfo so it can travel as an exception, with no message or cause.
 */
package com.quasatra.app.morpheus.core.exception

import com.quasatra.app.morpheus.error.ErrorInfo

class DCErrorInfoException(val errorInfo: ErrorInfo) : Exception()
