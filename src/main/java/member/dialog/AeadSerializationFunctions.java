/*
 * Groups Tink callbacks with one Bundle helper: constructPrimitive wraps a LegacyProtoKey as a MAC
 * through LegacyFullMac.create, serializeKey forwards an AesGcmHkdfStreamingKey to the global
 * serialization registry for a ProtoKeySerialization, and serializeParameters does the same for
 * LegacyKmsEnvelopeAeadParameters as a ProtoParametersSerialization. Each callback casts its
 * argument, so other Key or Parameters subtypes fail with ClassCastException.
 */
package member.dialog;

import android.os.Bundle;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadParameters;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.internal.LegacyFullMac;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKey;
import com.torlanix.base.router.args.MyTradesOrderArgs;

import java.security.GeneralSecurityException;

public final class AeadSerializationFunctions implements ParametersSerializer.ParametersSerializationFunction, PrimitiveConstructor.PrimitiveConstructionFunction, KeySerializer.KeySerializationFunction {

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The MAC comes straight from LegacyFullMac.create rather than from a registry lookup like
        // the two serializers below.
        return LegacyFullMac.create((LegacyProtoKey) key);
    }

    public static Bundle orderArgsBundle(String string) {
        // Wraps the one string in MyTradesOrderArgs and returns its toBundle result.
        return new MyTradesOrderArgs(string).toBundle();
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
        // The secretKeyAccess is passed on unchanged, so serializing secret key material depends
        // on the caller's token. The proto serializer of the key is the one registered by
        // AesGcmHkdfStreamingProtoSerialization.
        return MutableSerializationRegistry.globalInstance().serializeKey(
                (AesGcmHkdfStreamingKey) key, ProtoKeySerialization.class, secretKeyAccess);
    }

    @Override
    public Serialization serializeParameters(Parameters object) throws GeneralSecurityException {
        // The proto serializer registered by LegacyKmsEnvelopeAeadProtoSerialization.
        return MutableSerializationRegistry.globalInstance().serializeParameters(
                (LegacyKmsEnvelopeAeadParameters) object, ProtoParametersSerialization.class);
    }
}
