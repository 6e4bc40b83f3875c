/*
 * A stateless object serving as supplier, primitive constructor and parameters parser for Tink's
 * internal registries. Each method casts its argument and forwards it to one helper or
 * constructor, and nothing is kept between calls.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.JwtHmacKeyManager;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;

import java.security.GeneralSecurityException;

public final class ChunkedHmacParametersFactory implements PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier, ParametersParser.ParametersParsingFunction {
    @Override
    public final Object get() {
        return JwtHmacKeyManager.e();
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // A new ChunkedHmacImpl is created on every call, so callers never share a primitive
        // instance; a key that is not an HmacKey fails the cast.
        return new ChunkedHmacImpl((HmacKey)key);
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        return Ed25519ProtoSerialization.c((ProtoParametersSerialization)serialization);
    }
}
