/*
 * Captures List<Map<String, String>> as a Gson type token for generic deserialization.
 */
package com.torlanix.base.config

import com.google.gson.reflect.TypeToken

class MemberApiProvider : TypeToken<List<Map<String, String>>>()
