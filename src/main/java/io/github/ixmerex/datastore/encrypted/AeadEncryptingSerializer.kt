package io.github.ixmerex.datastore.encrypted

import androidx.datastore.core.Serializer
import com.google.crypto.tink.Aead
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Encrypts data of the [delegate] serializer using [aead].
 *
 * @param aead An Aead implementation to use for data encryption/decryption.
 * @see encrypted Convenient extension on [Serializer].
 */
class AeadEncryptingSerializer<T>(
    private val aead: Aead,
    override val delegate: Serializer<T>,
) : WrappingEncryptingSerializer<T>() {

    override suspend fun readEncryptedFrom(input: InputStream): T {
        return delegate.readFrom(aead.newDecryptedStream(input))
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        // Delegate output is fully buffered because Aead encrypts a whole byte array, not a
        // stream.
        val bytes = ByteArrayOutputStream().use { stream ->
            delegate.writeTo(t, stream)
            stream.toByteArray()
        }
        // No associated data is used, so decryption must also pass null to succeed.
        output.write(aead.encrypt(bytes, null))
    }
}
