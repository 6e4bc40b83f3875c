package app.router.routes;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.KmsEnvelopeAeadKeyManager;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKeyManager;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;

/**
 * Each method only forwards to a Tink helper, so one class can be registered as a primitive
 * constructor, a throwing supplier and a parameters parser.
 */
public final class TinkKeyFunctions implements PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier, ParametersParser.ParametersParsingFunction {

    @Override
    public Object constructPrimitive(Key key) {
        // The cast throws ClassCastException if the constructor is registered for any key type
        // other than LegacyKmsEnvelopeAeadKey.
        return KmsEnvelopeAeadKeyManager.b((LegacyKmsEnvelopeAeadKey) key);
    }

    @Override
    public Object get() {
        return HmacKeyManager.c();
    }

    /**
     * A null bool appends "null", as StringBuilder does for any null object.
     */
    public static String appendAndBuild(StringBuilder stringBuilder, Boolean bool, String string) {
        return stringBuilder.append(bool).append(string).toString();
    }

    @Override
    public Parameters parseParameters(Serialization object) {
        return AesCtrHmacStreamingProtoSerialization.d((ProtoParametersSerialization) object);
    }
}
