/*
 * A stateless object that fills three Tink callback roles: supplier, primitive constructor and key
 * parser. Each method casts its argument and hands it to one static helper. Nothing is stored, so
 * any instance serves any caller and the calls need no order.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.RsaSsaPkcs1SignKeyManager;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingKey;
import com.google.crypto.tink.subtle.AesCtrHmacStreaming;

import java.security.GeneralSecurityException;

public final class AesCtrHmacStreamingFactory implements PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction, TinkBugException.ThrowingSupplier {
    @Override
    public final Object get() {
        return RsaSsaPkcs1SignKeyManager.a();
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Only an AesCtrHmacStreamingKey is accepted; a GeneralSecurityException from create
        // passes straight through to the caller.
        return AesCtrHmacStreaming.create((AesCtrHmacStreamingKey)key);
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        return EciesProtoSerialization.e((ProtoKeySerialization)serialization, secretKeyAccess);
    }
}
