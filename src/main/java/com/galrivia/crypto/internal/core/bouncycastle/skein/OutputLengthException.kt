package com.galrivia.crypto.internal.core.bouncycastle.skein

/**
 * this exception is thrown if the length of an output buffer is too short to hold the
 * data produced.
 */
class OutputLengthException : DataLengthException {

    /**
     * Create an OutputLengthException with the given message.
     *
     * @param message the message to be carried with the exception.
     */
    constructor(message: String) : super(message)
}
