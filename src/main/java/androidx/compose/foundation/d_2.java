/*
 * Holds two helpers: one records a boolean under a key in an inspector value sequence, the other
 * builds a Firebase field descriptor whose integer property is made through zzdf.
 */
package androidx.compose.foundation;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdf;
import com.google.firebase.encoders.FieldDescriptor;

public final class d_2 {
    /**
     * The value goes into receiver, and the inspector's properties are returned so that the caller
     * can chain its next set call on them.
     */
    public static ValueElementSequence a(boolean value, ValueElementSequence receiver, String key, InspectorInfo inspectorInfo) {
        receiver.set(key, value);
        return inspectorInfo.getProperties();
    }

    public static FieldDescriptor b(int property, FieldDescriptor.Builder builder) {
        zzdf propertyBuilder = new zzdf();
        propertyBuilder.zza(property);
        return builder.withProperty(propertyBuilder.zzb()).build();
    }
}
