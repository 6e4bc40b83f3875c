package com.quasatra.app.androiduicore.presentation.hoc.href;

import androidx.compose.runtime.Composer;

/**
 * Manages the remember branch of a replaceable group in Compose.
 */
public final class ReplaceableGroupRemember {

    /**
     * Ends the current replaceable group, starts a new one with the given key and returns the remembered value.
     */
    public static Object remember(Composer composer, int groupKey) {

        // The current group must be closed before a new one opens, otherwise the group nesting
        // kept by the composer goes out of balance.
        composer.endReplaceableGroup();

        composer.startReplaceableGroup(groupKey);

        return composer.rememberedValue();

    }

}
