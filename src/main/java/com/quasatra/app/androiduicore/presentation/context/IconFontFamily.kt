/*
 * Pairs a Compose font family with a map of icon keys to string values, which can be built from a
 * full map or from a set of keys.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.ui.text.font.FontFamily

data class IconFontFamily(val family: FontFamily, val iconKeyMap: Map<String, String>) {
  companion object {
    fun create(family: FontFamily, iconKeyMap: Map<String, String>): IconFontFamily {
      return IconFontFamily(family, iconKeyMap)
    }

    /**
     * Maps each key to itself, so a plain set of keys works where a key-to-value map is expected.
     */
    fun create(family: FontFamily, iconKeyList: Set<String>): IconFontFamily {
      return IconFontFamily(family, iconKeyList.associateWith { it })
    }
  }
}
