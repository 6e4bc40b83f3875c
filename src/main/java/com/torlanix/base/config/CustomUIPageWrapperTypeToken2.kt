package com.torlanix.base.config

import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper

/**
 * Subclassing lets TypeToken read CustomUIPageWrapper from its generic superclass at runtime.
 */
internal class CustomUIPageWrapperTypeToken : TypeToken<CustomUIPageWrapper>()
