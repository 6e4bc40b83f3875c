/*
 * Turns an Ed25519PublicKey into a verifier with Ed25519Verify.create and parses proto parameter
 * serializations through the global registry. It holds no state, so the two methods work
 * independently and in any order.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.google.crypto.tink.subtle.Ed25519Verify;

import java.security.GeneralSecurityException;

public final class Ed25519VerifyFactory implements PrimitiveConstructor.PrimitiveConstructionFunction, ParametersParser.ParametersParsingFunction {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return Ed25519Verify.create((Ed25519PublicKey)key);
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        // ECDSA serializers are registered on each call right before parsing, so the global
        // registry holds them when parseParameters runs.
        EcdsaProtoSerialization.register();
        return MutableSerializationRegistry.globalInstance().parseParameters((ProtoParametersSerialization)serialization);
    }
}
