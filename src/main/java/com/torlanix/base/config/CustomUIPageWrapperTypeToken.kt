/*
 * Captures the CustomUIPageWrapper type as a TypeToken for Gson's type-based parsing.
 */
package com.torlanix.base.config

import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper

class CustomUIPageWrapperTypeToken : TypeToken<CustomUIPageWrapper>()
