/*
 * Forwards a composable lambda, a scope id and an extra int to
 * ComposerRememberUtils.rememberAndApply, reordering them to id, composer, int, lambda.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.ComposerRememberUtils;

public final class ComposeFunctionHelper {
    
    public static void invokeComposable(Function2 composableFunc, Composer composer, int scopeId, int exitCallback) {
        Function2 func = composableFunc;
        int id = scopeId;
        ComposerRememberUtils.rememberAndApply(id, composer, exitCallback, func);
    }
}
