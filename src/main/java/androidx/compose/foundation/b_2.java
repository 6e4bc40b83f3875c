/*
 * Holds two helpers: one runs a composable block and then closes the composer's node; the other
 * adds a size from zzjl.zzA to three further counts.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.google.android.gms.internal.measurement.zzjl;

import kotlin.jvm.functions.Function2;

public final class b_2 {
    /**
     * The block runs before endNode, so whatever it emits goes into the node that is still open.
     */
    public static boolean b(int arg, Function2 block, Composer composer) {
        block.invoke(composer, arg);
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    public static int a(int fieldSize, int headerSize, int accumulator, int multiplier) {
        return zzjl.zzA(fieldSize) + headerSize + accumulator + multiplier;
    }
}
