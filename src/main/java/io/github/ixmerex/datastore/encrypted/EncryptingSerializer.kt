package io.github.ixmerex.datastore.encrypted

import androidx.datastore.core.Serializer
import com.google.crypto.tink.Aead
import com.google.crypto.tink.StreamingAead
import tx.e_2

/**
 * Encrypts data of [this] serializer using [aead].
 *
 * ### Usage
 *
 * ```
 * val dataStore = DataStoreFactory.create(
 *     serializer = MySerializer.encrypted(MyAeadImplementation),
 *     produceFile = { context.dataStoreFile("my_store") },
 * )
 * ```
 *
 * @param aead An Aead implementation to use for data encryption/decryption.
 */
@e_2
inline fun <T> Serializer<T>.encrypted(aead: Aead): EncryptingSerializer<T> {
    // Only wraps this serializer without reading or writing data; this variant passes no
    // associated data.
    return AeadEncryptingSerializer(aead, this)
}

/**
 * Encrypts data of [this] serializer using the specified [streamingAead] and [associatedData].
 *
 * ### Usage
 *
 * ```
 * val dataStore = DataStoreFactory.create(
 *     serializer = MySerializer.encrypted(MyStreamingAeadImplementation),
 *     produceFile = { context.dataStoreFile("my_store") },
 * )
 * ```
 * @param streamingAead A StreamingAead implementation to use for data encryption/decryption.
 * @param associatedData The associated data for StreamingAead encryption.
 */
inline fun <T> Serializer<T>.encrypted(
    streamingAead: StreamingAead,
    associatedData: ByteArray = ByteArray(0),
): EncryptingSerializer<T> {
    // The same associatedData must be used for writing and reading, or decryption fails.
    return StreamingAeadEncryptingSerializer(streamingAead, associatedData, this)
}
