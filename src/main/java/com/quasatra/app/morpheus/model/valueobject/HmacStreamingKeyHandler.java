/*
 * Acts as both a Tink primitive constructor and a key serializer, plus a five-part string builder.
 * constructPrimitive wraps an HMAC key in a chunked HMAC implementation. serializeKey converts an
 * AES-CTR-HMAC streaming key into a proto key serialization through the global registry. Both
 * methods take the generic Key type and cast it, so a key of any other class fails with
 * ClassCastException.
 */
package com.quasatra.app.morpheus.model.valueobject;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKey;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;

import java.security.GeneralSecurityException;

public final class HmacStreamingKeyHandler implements PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction {

    /**
     * A null fourth part is appended as the text "null".
     */
    public static StringBuilder build(String first, String second, String third, Integer fourth, String fifth) {
        return new StringBuilder(first)
            .append(second)
            .append(third)
            .append(fourth)
            .append(fifth);
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        return new ChunkedHmacImpl((HmacKey) key);
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Registering the streaming-key serializers first lets the global registry find one for
        // this key class on the next line.
        AesCtrHmacStreamingProtoSerialization.register();
        return MutableSerializationRegistry.globalInstance().serializeKey((AesCtrHmacStreamingKey) key, ProtoKeySerialization.class, secretKeyAccess);
    }
}
