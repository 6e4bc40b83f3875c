package com.quasatra.app.androiduicore.presentation.context

import com.quasatra.app.morpheus.model.entity.ThemeStyle

/**
 * 全局样式配置
 */
data class DCGlobalStyle(
    val style: Map<String, Map<String, ThemeStyle>>?
)
