/*
 * Builds RSA-SSA-PKCS1 signers from private keys with RsaSsaPkcs1SignJce.create, and serializes
 * keys into ProtoKeySerialization form through the global registry. It keeps no state, so the two
 * methods work independently.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.EcdsaPublicKey;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.subtle.RsaSsaPkcs1SignJce;

import java.security.GeneralSecurityException;

public final class RsaSsaPkcs1SignFactory implements PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return RsaSsaPkcs1SignJce.create((RsaSsaPkcs1PrivateKey)key);
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        EcdsaProtoSerialization.register();
        // ECDSA serializers are registered first on every call so the registry can find one; the
        // key must be an EcdsaPublicKey, and secretKeyAccess passes through unchanged.
        return MutableSerializationRegistry.globalInstance().serializeKey((EcdsaPublicKey)key, ProtoKeySerialization.class, secretKeyAccess);
    }
}
