/*
 * A stateless object implementing four unrelated callbacks for Tink's registries and for
 * CustomInputTextLayout. It constructs encrypt-then-authenticate AEAD primitives from
 * AesCtrHmacAeadKey objects, parses proto key serializations through HpkeProtoSerialization.e and
 * supplies PredefinedSignatureParameters.j() on demand. It can also be registered as an eye-click
 * listener. The methods share no fields, so they run independently.
 */
package com.google.crypto.tink;

import com.google.crypto.tink.aead.AesCtrHmacAeadKey;
import com.google.crypto.tink.hybrid.HpkeProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.subtle.EncryptThenAuthenticate;
import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.module.login.password.LoginPasswordFragment;

import java.security.GeneralSecurityException;

public final class EncryptThenAuthenticateFactory implements PrimitiveConstructor.PrimitiveConstructionFunction, KeyParser.KeyParsingFunction, TinkBugException.ThrowingSupplier, CustomInputTextLayout.EyeClickListener {
    @Override
    public final Object get() {
        return PredefinedSignatureParameters.j();
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Only an AesCtrHmacAeadKey is accepted; a GeneralSecurityException thrown by create
        // reaches the caller unchanged.
        return EncryptThenAuthenticate.create((AesCtrHmacAeadKey)key);
    }

    @Override
    public final void onReset() {
        // only reads the fragment's static state; the value is not used
        int n = LoginPasswordFragment.resetState;
    }

    @Override
    public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) {
        // The serialization must be a ProtoKeySerialization; secretKeyAccess is forwarded as
        // given.
        return HpkeProtoSerialization.e((ProtoKeySerialization)serialization, secretKeyAccess);
    }
}
