/*
 * Sends message through receiver.zzay().zzj(), and appends a Color's text form followed by a
 * separator to a builder.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Color;

import com.google.android.gms.measurement.internal.zzfy;

public final class i {
    public static void b(zzfy receiver, String message) {
        receiver.zzay().zzj().zza(message);
    }

    /**
     * The Color arrives as its packed long value, and Color.toString_impl turns it into readable
     * text before the separator is added.
     */
    public static void a(long value, StringBuilder builder, String valueSeparator) {
        builder.append(Color.toString_impl(value));
        builder.append(valueSeparator);
    }
}
