/*
 * Ends the composer's open replace group and then its node, in that order, and returns whether
 * composition tracing is in progress.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class b_2 {
    public static boolean a(Composer composer) {
        composer.endReplaceGroup();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }
}
