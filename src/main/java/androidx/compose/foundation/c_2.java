/*
 * One stateless object serves as four separate callbacks: a Tink parameters parser, a Tink
 * primitive constructor, a media3 progressive extractor factory and a Tink throwing supplier. Each
 * interface method only casts its argument where needed and forwards to one static method, so the
 * caller picks the role by the interface type it holds. Two static helpers sit beside them: one
 * appends a Dp and a separator to a builder, the other builds a Firebase field descriptor that
 * carries an integer property.
 */
package androidx.compose.foundation;

import androidx.compose.ui.unit.Dp;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;

import com.google.android.gms.internal.mlkit_common.zzbh;
import com.google.crypto.tink.ConfigurationV0;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.hybrid.internal.EciesProtoSerialization;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.signature.RsaSsaPkcs1SignKeyManager;
import com.google.firebase.encoders.FieldDescriptor;

public final class c_2 implements ProgressiveMediaExtractor.Factory, PrimitiveConstructor.PrimitiveConstructionFunction, ParametersParser.ParametersParsingFunction, TinkBugException.ThrowingSupplier {
    /**
     * The argument is cast to ProtoParametersSerialization before EciesProtoSerialization.c sees
     * it, so any other Serialization subtype throws ClassCastException.
     */
    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final Parameters parseParameters(Serialization serialization) {
        return EciesProtoSerialization.c((ProtoParametersSerialization) serialization);
    }

    /**
     * Only AesCmacKey is accepted; a key of any other type throws ClassCastException before
     * ConfigurationV0.b is reached.
     */
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) {
        return ConfigurationV0.b((AesCmacKey) key);
    }

    /**
     * Passes the player id unchanged to MediaParserExtractorAdapter.a and returns the extractor
     * that call gives back.
     */
    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return MediaParserExtractorAdapter.a(playerId);
    }

    /**
     * Returns the result of RsaSsaPkcs1SignKeyManager.c() unchanged.
     */
    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        return RsaSsaPkcs1SignKeyManager.c();
    }

    /**
     * Repeated calls build value, separator, value, separator, so the text always ends with a
     * separator that the caller must trim or accept.
     */
    public static void b(float value, StringBuilder builder, String valueSeparator) {
        builder.append(Dp.toString_impl(value));
        builder.append(valueSeparator);
    }

    /**
     * Each call makes a new zzbh, stores property in it through zza, and attaches the zzb result
     * to the builder before building the descriptor.
     */
    public static FieldDescriptor a(int property, FieldDescriptor.Builder builder) {
        zzbh propertyBuilder = new zzbh();
        propertyBuilder.zza(property);
        return builder.withProperty(propertyBuilder.zzb()).build();
    }
}
