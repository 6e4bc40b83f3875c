/*
 * A stateless object filling three callback roles. It turns an AesGcmKey into a primitive through
 * AesGcmJce.create and forwards a finished Task to FcmBroadcastProcessor.b as a continuation. It
 * also serializes Ed25519 private keys through the global serialization registry. The roles share
 * nothing, so their calls need no order.
 */
package com.google.crypto.tink;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;
import com.google.crypto.tink.subtle.AesGcmJce;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.security.GeneralSecurityException;

public final class AesGcmFactory implements PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction, Continuation {
    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        return AesGcmJce.create((AesGcmKey)key);
    }

    @Override
    public final Object then(Task task) {
        return FcmBroadcastProcessor.b(task);
    }

    @Override
    public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // Registration runs before every lookup, so the global registry has the Ed25519
        // serializers when serializeKey searches it for one matching the key and
        // ProtoKeySerialization.
        Ed25519ProtoSerialization.register();
        return MutableSerializationRegistry.globalInstance().serializeKey((Ed25519PrivateKey)key, ProtoKeySerialization.class, secretKeyAccess);
    }
}
