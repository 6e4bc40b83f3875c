/*
 * Closes the current replaceable group and then the current node, in that order, and reports
 * whether composition tracing is running.
 */
package com.quasatra.app.androiduicore.presentation.context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ComposerUtils {
    public static boolean endGroupAndCheckTrace(Composer composer) {
        composer.endReplaceableGroup();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }
}
