/*
 * Supplies Tink callbacks plus a string helper: get serves callers that accept a throwing
 * supplier, and serializeParameters turns AES-CTR-HMAC streaming parameters into Tink's
 * serialization form. build joins five parts in the order given.
 */
package com.quasatra.app.morpheus.model.valueobject;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.HmacKeyManager;
import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingParameters;
import com.google.crypto.tink.streamingaead.internal.AesCtrHmacStreamingProtoSerialization;

public final class HmacKeyManagerSerializer implements TinkBugException.ThrowingSupplier, ParametersSerializer.ParametersSerializationFunction {

    /**
     * The boolean fourth part is appended as "true" or "false".
     */
    public static StringBuilder build(String first, String second, String third, boolean fourth, String fifth) {
        return new StringBuilder(first)
            .append(second)
            .append(third)
            .append(fourth)
            .append(fifth);
    }

    @Override
    public Object get() {
        return HmacKeyManager.d();
    }

    @Override
    public Serialization serializeParameters(Parameters parameters) {
        // The cast throws ClassCastException for any other Parameters type, so only AES-CTR-HMAC
        // streaming parameters may reach this function.
        AesCtrHmacStreamingParameters hmacParameters = (AesCtrHmacStreamingParameters) parameters;
        return AesCtrHmacStreamingProtoSerialization.a(hmacParameters);
    }
}
