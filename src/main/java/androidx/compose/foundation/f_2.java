/*
 * Holds two helpers: one records a Dp under a key in an inspector value sequence, the other adds a
 * size from zzdo.zzg to three further counts.
 */
package androidx.compose.foundation;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

import com.google.android.gms.internal.recaptcha.zzdo;

public final class f_2 {
    /**
     * Dp.box_impl wraps the raw float, so the sequence stores a Dp object rather than a bare
     * Float.
     */
    public static ValueElementSequence b(float value, ValueElementSequence receiver, String key, InspectorInfo inspectorInfo) {
        receiver.set(key, Dp.box_impl(value));
        return inspectorInfo.getProperties();
    }

    public static int a(int fieldSize, int fieldNumber, int payloadSize, int headerSize) {
        return zzdo.zzg(fieldSize) + fieldNumber + payloadSize + headerSize;
    }
}
