/*
 * Holds two helpers: one folds a Dp's hash into a running hash, the other builds a Firebase field
 * descriptor whose integer property is made through zzae.
 */
package androidx.compose.foundation;

import androidx.compose.ui.unit.Dp;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.firebase.encoders.FieldDescriptor;

public final class e_2 {
    /**
     * Adds previousHash to the Dp's hash and then multiplies by nextHash, which combines this
     * field with the ones hashed before it.
     */
    public static int a(float value, int previousHash, int nextHash) {
        return (Dp.hashCode_impl(value) + previousHash) * nextHash;
    }

    public static FieldDescriptor b(int fieldValue, FieldDescriptor.Builder builder) {
        zzae propertyBuilder = new zzae();
        propertyBuilder.zza(fieldValue);
        return builder.withProperty(propertyBuilder.zzb()).build();
    }
}
