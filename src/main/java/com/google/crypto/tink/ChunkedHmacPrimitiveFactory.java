/*
 * A stateless object acting as supplier, primitive constructor and key serializer for Tink's
 * registries, with each method casting its input and delegating once. It builds the same
 * ChunkedHmacImpl from an HmacKey as ChunkedHmacParametersFactory does, but pairs it with HPKE
 * private key serialization.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.hybrid.HpkePrivateKey;
import com.google.crypto.tink.hybrid.HpkeProtoSerialization;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;

import java.security.GeneralSecurityException;

public final class ChunkedHmacPrimitiveFactory implements PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction, TinkBugException.ThrowingSupplier {
    @Override
    public final Object get() {
        return PredefinedSignatureParameters.l();
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return new ChunkedHmacImpl((HmacKey)key);
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
        // The key must be an HpkePrivateKey; secretKeyAccess is passed on untouched.
        return HpkeProtoSerialization.f((HpkePrivateKey)key, secretKeyAccess);
    }
}
