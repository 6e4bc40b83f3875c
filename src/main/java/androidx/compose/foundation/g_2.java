/*
 * Sends message through receiver.zzay().zzd(), and folds an int into a hash; Integer.hashCode(3)
 * is 3, so 3, 2 and 31 give 155.
 */
package androidx.compose.foundation;

import com.google.android.gms.measurement.internal.zzfy;

public final class g_2 {
    public static void b(zzfy receiver, String message) {
        receiver.zzay().zzd().zza(message);
    }

    public static int a(int value, int previousHash, int nextHash) {
        return (Integer.hashCode(value) + previousHash) * nextHash;
    }
}
