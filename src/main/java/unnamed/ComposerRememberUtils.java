/*
 * Stores an int as the composer's remembered value, then applies block to the current node,
 * passing key as the value.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposerRememberUtils {
    public static void rememberAndApply(int value, Composer composer, int key, Function2 block) {
        composer.updateRememberedValue(value);
        composer.apply(key, block);
    }
}
