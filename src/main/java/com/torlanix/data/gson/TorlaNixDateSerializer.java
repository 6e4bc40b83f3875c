/*
 * Writes a TorlanixDate back as the string "/Date(raw)/", using only the raw part, so a value
 * parsed from an ISO date-time (raw "0") comes out as "/Date(0)/".
 */
package com.torlanix.data.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.torlanix.data.model.gson.TorlanixDate;

import java.lang.reflect.Type;

public class TorlaNixDateSerializer implements JsonSerializer<TorlanixDate> {
    @Override
    public final JsonElement serialize(TorlanixDate src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive("/Date(" + src.getRaw() + ")/");
    }
}
