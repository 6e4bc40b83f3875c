package com.galrivia.crypto.internal.core.bouncycastle.skein

/**
 * this exception is thrown if we are byte oriented and there data entered is not expressed in bytes
 */
open class DataLengthException : RuntimeCryptoException {

    /**
     * base constructor.
     */
    constructor()

    /**
     * Create a DataLengthException with the given message.
     *
     * @param message the message to be carried with the exception.
     */
    constructor(message: String) : super(message)
}
