/*
 * One stateless object fills three Tink callback roles: supplier, primitive constructor for
 * AES-CMAC keys and parameters serializer for Ed25519 parameters. Each method casts its argument
 * and hands it to one static helper. Nothing is shared between the methods, so they can be called
 * in any order.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.JwtHmacKeyManager;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;

public final class AesCmacFactory implements PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier, ParametersSerializer.ParametersSerializationFunction {
    @Override
    public final Object get() {
        return JwtHmacKeyManager.d();
    }

    @Override
    public final Object constructPrimitive(Key key) {
        // A key of any other class fails with ClassCastException before ConfigurationV0.e is
        // reached.
        return ConfigurationV0.e((AesCmacKey)key);
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        return Ed25519ProtoSerialization.f((Ed25519Parameters)parameters);
    }
}
