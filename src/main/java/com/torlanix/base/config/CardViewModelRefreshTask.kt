/*
 * Captures the generic type List<CurrencyConfig> so Gson can deserialize currency config lists.
 */
package com.torlanix.base.config

import app.config2.CurrencyConfig
import com.google.gson.reflect.TypeToken

class CardViewModelRefreshTask : TypeToken<List<CurrencyConfig>>()
