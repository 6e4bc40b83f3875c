/*
 * Builds one of two public-key primitives chosen by an integer fixed at construction, and parses
 * proto key serializations through the global registry. The selector is final, so an instance
 * always builds the same kind of primitive; parseKey ignores it entirely.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.hybrid.EciesPublicKey;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.RsaSsaPkcs1PublicKey;
import com.google.crypto.tink.subtle.EciesAeadHkdfHybridEncrypt;
import com.google.crypto.tink.subtle.RsaSsaPkcs1VerifyJce;

import java.security.GeneralSecurityException;

public final class EciesOrRsaVerifyFactory implements PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction {
    /**
     * Set once by the constructor with no range check, so for example kind 7 behaves exactly like
     * kind 1.
     */
    public final int kind;

    public EciesOrRsaVerifyFactory(int n) {
        this.kind = n;
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // kind 0 builds an ECIES encrypter; any other kind an RSA-SSA-PKCS1 verifier
        switch (this.kind) {
            case 0: {
                return EciesAeadHkdfHybridEncrypt.create((EciesPublicKey)key);
            }
            default:
        }
        return RsaSsaPkcs1VerifyJce.create((RsaSsaPkcs1PublicKey)key);
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // ECIES serializers are registered on every call before the registry parses, whatever the
        // selector; a GeneralSecurityException propagates to the caller.
        EciesProtoSerialization.register();
        return MutableSerializationRegistry.globalInstance().parseKey((ProtoKeySerialization)serialization, secretKeyAccess);
    }
}
