/*
 * Optional mode string shared through composition; reads outside any provider give null.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.compositionLocalOf

val LocalMode = compositionLocalOf<String?> { null }
