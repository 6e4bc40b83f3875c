/*
 * Gson type token for ArrayList<String> that keeps the type argument at runtime.
 */
package com.torlanix.base.config

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class StringListTypeToken : TypeToken<ArrayList<String>>()
