package com.galrivia.crypto.internal.core.bouncycastle.skein

/**
 * Unchecked base for crypto errors in this package, so callers are not forced to catch them.
 */
open class RuntimeCryptoException : RuntimeException {

    /**
     * base constructor.
     */
    constructor()

    /**
     * Create an RuntimeCryptoException with the given message.
     *
     * @param message the message to be carried with the exception.
     */
    constructor(message: String) : super(message)

}
