/*
 * Produces ChaCha20-Poly1305 AEAD primitives from a ChaCha20Poly1305Key and serializes
 * RSA-SSA-PKCS1 parameters into a ProtoParametersSerialization through the global registry. The
 * class keeps no fields, so both methods can be called on any instance in any order.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305Factory implements PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The JCE cipher where the platform has it, else Tink's own; the key must be a ChaCha20Poly1305Key.
        return ChaCha20Poly1305Jce.isSupported() ? ChaCha20Poly1305Jce.create((ChaCha20Poly1305Key)key) : ChaCha20Poly1305.create((ChaCha20Poly1305Key)key);
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Registration comes first on each call, so the global registry holds the RSA-SSA-PKCS1
        // parameter serializers when serializeParameters looks one up. The result is requested as
        // a ProtoParametersSerialization, and any GeneralSecurityException goes to the caller.
        RsaSsaPkcs1ProtoSerialization.register();
        return MutableSerializationRegistry.globalInstance().serializeParameters((RsaSsaPkcs1Parameters)parameters, ProtoParametersSerialization.class);
    }
}
