package com.google.crypto.tink;

import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.RsaSsaPkcs1Parameters;
import com.google.crypto.tink.signature.internal.RsaSsaPkcs1ProtoSerialization;

/**
 * Primitives come from ChaCha20-Poly1305 keys, while serialization handles RSA-SSA-PKCS1
 * parameters.
 */
public final class ChaCha20Poly1305Factory implements PrimitiveConstructor.PrimitiveConstructionFunction, ParametersSerializer.ParametersSerializationFunction {
    @Override
    public final Object constructPrimitive(Key key) {
        // Declares no checked exception; the key must be a ChaCha20Poly1305Key.
        return ConfigurationV0.d((ChaCha20Poly1305Key)key);
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        // Only RsaSsaPkcs1Parameters are accepted here.
        return RsaSsaPkcs1ProtoSerialization.b((RsaSsaPkcs1Parameters)parameters);
    }
}
