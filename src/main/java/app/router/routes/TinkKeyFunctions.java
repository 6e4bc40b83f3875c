/*
 * Supplies Tink callbacks backed by the library's global registries: constructPrimitive asks the
 * primitive registry for an Aead built from a LegacyKmsEnvelopeAeadKey, parseParameters hands a
 * ProtoParametersSerialization to the serialization registry, and get returns the HMAC-SHA256 key
 * template. The two methods that take an argument cast it, so any other Key or Serialization
 * subtype fails with ClassCastException.
 */
package app.router.routes;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.LegacyKmsEnvelopeAeadKey;
import com.google.crypto.tink.internal.MutablePrimitiveRegistry;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKeyManager;
import java.security.GeneralSecurityException;

public final class TinkKeyFunctions implements PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier, ParametersParser.ParametersParsingFunction {

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        return MutablePrimitiveRegistry.globalInstance().getPrimitive((LegacyKmsEnvelopeAeadKey) key, Aead.class);
    }

    @Override
    public Object get() {
        return HmacKeyManager.hmacSha256Template();
    }

    public static String appendAndBuild(StringBuilder stringBuilder, Boolean bool, String string) {
        // A Boolean is appended as true, false or null; for example an empty builder with true and
        // "x" returns "truex", and the builder itself keeps the appended text.
        return stringBuilder.append(bool).append(string).toString();
    }

    @Override
    public Parameters parseParameters(Serialization object) throws GeneralSecurityException {
        return MutableSerializationRegistry.globalInstance().parseParameters((ProtoParametersSerialization) object);
    }
}
