/*
 * Another TypeToken capturing CustomUIPageWrapper, usable wherever Gson needs that type.
 */
package com.torlanix.base.config

import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper

class CustomUIPageWrapperTypeTokenSecond : TypeToken<CustomUIPageWrapper>()
