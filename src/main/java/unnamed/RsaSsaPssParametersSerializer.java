/*
 * Unrelated adapters: a Tink parameters serializer for RSA-SSA-PSS, a Media3 creator that rebuilds
 * ColorInfo from a Bundle, and two small helpers for end-of-stream errors and StringBuilder
 * appends.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.ColorInfo;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.signature.RsaSsaPssParameters;
import com.google.crypto.tink.signature.internal.RsaSsaPssProtoSerialization;

import io.ktor.utils.io.core.StringsKt;

import java.security.GeneralSecurityException;
import java.util.List;

import kotlin.KotlinNothingValueException;

public final class RsaSsaPssParametersSerializer implements ParametersSerializer.ParametersSerializationFunction, Bundleable.Creator {
    @Override
    public final Serialization serializeParameters(Parameters parameters) throws GeneralSecurityException {
        // Registering first ensures the global registry holds the RSA-SSA-PSS proto serializers
        // before the lookup below.
        RsaSsaPssProtoSerialization.register();
        return MutableSerializationRegistry.globalInstance().serializeParameters((RsaSsaPssParameters) parameters, ProtoParametersSerialization.class);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return ColorInfo.fromBundle(bundle);
    }

    /**
     * Ktor's prematureEndOfStream returns Nothing and always throws. The return only gives callers
     * an expression they can write as throw throwPrematureEnd(n).
     */
    public static KotlinNothingValueException throwPrematureEnd(final int i) {
        StringsKt.prematureEndOfStream(i);
        return new KotlinNothingValueException();
    }

    /**
     * The list is appended through its toString. For example, [1, 2] with ";" adds "[1, 2];", and
     * the whole builder's content is returned.
     */
    public static String appendListAndString(StringBuilder stringBuilder, List list, String end) {
        stringBuilder.append(list);
        stringBuilder.append(end);
        return stringBuilder.toString();
    }
}
