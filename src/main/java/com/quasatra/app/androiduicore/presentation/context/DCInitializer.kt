/*
 * Holds back content until one Coil image loader, with GIF decoding, memory and disk caches and an
 * OkHttp client that has its own HTTP cache, is built and registered as the global instance.
 */
package com.quasatra.app.androiduicore.presentation.context

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import coil.Coil
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache

import okhttp3.Cache
import okhttp3.OkHttpClient

import okio.Path.Companion.toOkioPath

import coil.decode.GifDecoder

/**
 * 初始化 Coil ImageLoader，完成后再显示 [content]。
 */
@Composable
fun DCInitializer(
    context: Context,
    content: @Composable () -> Unit
) {
    var isInitialized by remember { mutableStateOf(false) }
    // The constant key runs this once per composition entry; the flag is set only after setupCoil
    // returns.
    LaunchedEffect(Unit) {
        setupCoil(context)
        isInitialized = true
    }
    // Nothing is emitted until then, so content never loads images before registration.
    if (isInitialized) {
        content()
    }
}

private fun setupCoil(context: Context) {
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // Animated images (the one decoder component of the served Coil artifacts).
            add(GifDecoder.Factory())
        }
        .memoryCache {
            MemoryCache.Builder(context)
                .maxSizePercent(0.25)
                .build()
        }
        .diskCache {
            DiskCache.Builder()
                .directory(context.cacheDir.resolve("image_cache").toOkioPath())
                .maxSizePercent(0.02)
                .build()
        }
        .callFactory {
            // Its cache sits in a separate directory, capped at 50 × 1024 × 1024 = 52,428,800
            // bytes.
            OkHttpClient.Builder()
                .cache(Cache(context.cacheDir.resolve("http_cache"), 50L * 1024 * 1024))
                .build()
        }
        .build()

    // 将创建的 ImageLoader 注册为全局实例
    Coil.setImageLoader(imageLoader)
}
