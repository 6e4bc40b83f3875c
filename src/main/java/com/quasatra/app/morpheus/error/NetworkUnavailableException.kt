/*
 * Exception type that fromDCApi turns into a Normal error ending in 98.
 */
package com.quasatra.app.morpheus.error

class NetworkUnavailableException : Exception()
