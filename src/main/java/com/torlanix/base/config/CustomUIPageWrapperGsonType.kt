/*
 * Reusable Gson type token that captures CustomUIPageWrapper for deserialization.
 */
package com.torlanix.base.config

import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper

class CustomUIPageWrapperGsonType : TypeToken<CustomUIPageWrapper>()
