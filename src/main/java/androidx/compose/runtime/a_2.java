/*
 * Runs block with the updater, the composer and value, then opens a replaceable group with key,
 * which the caller must end.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function3;

public final class a_2 {
    public static void a(int value, Function3 block, SkippableUpdater skippableUpdater, Composer composer, int key) {
        block.invoke(skippableUpdater, composer, value);
        composer.startReplaceableGroup(key);
    }
}
