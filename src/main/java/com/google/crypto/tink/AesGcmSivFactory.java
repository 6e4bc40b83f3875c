/*
 * Builds AES-GCM-SIV primitives from AesGcmSivKey objects and parses proto key serializations back
 * into keys through the shared global serialization registry. No state is held, so calls can come
 * in any order.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.subtle.AesGcmSiv;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;

import java.security.GeneralSecurityException;

public final class AesGcmSivFactory implements PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return AesGcmSiv.create((AesGcmSivKey)key);
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // The Ed25519 serializers are registered on each call just before the registry is asked to
        // parse, so parsing does not depend on an earlier setup step having run.
        Ed25519ProtoSerialization.register();
        return MutableSerializationRegistry.globalInstance().parseKey((ProtoKeySerialization)serialization, secretKeyAccess);
    }
}
