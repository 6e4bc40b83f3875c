/*
 * Defines an internal Exception type, created either with no message or with a given one.
 */
package com.torlanix.product

internal class BundleApiErrorException : Exception {

    constructor() {}

    constructor(message: String) : super(message) {}
}
