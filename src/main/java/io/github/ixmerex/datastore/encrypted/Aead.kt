/*
 * Decrypts a whole encrypted stream in memory, with null associated data, into a plain stream.
 */
package io.github.ixmerex.datastore.encrypted

import com.google.crypto.tink.Aead
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Returns a *decrypting* stream from a *encrypted* source [inputStream].
 */
fun Aead.newDecryptedStream(inputStream: InputStream): InputStream {
    // When no bytes are reported available, the source is returned without decrypting.
    return if (inputStream.available() > 0) {
        val encryptedData = inputStream.readBytes()
        val bytes = decrypt(encryptedData, null)
        ByteArrayInputStream(bytes)
    } else {
        inputStream
    }
}
