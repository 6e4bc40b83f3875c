/*
 * Gson adapter that turns a JSON number into a DiscountType and writes toInt() back. In every
 * branch, read consumes the peeked token, so the reader stays aligned for the next field.
 */
package com.torlanix.data.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import promotion4.DiscountType;

import java.io.IOException;

public class ConditionDiscountTypeEnumAdapter extends TypeAdapter<DiscountType> {
    @Override
    public final DiscountType read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        DiscountType discountType = null;

        if(token == JsonToken.NULL){
            in.nextNull();
        } else if (token == JsonToken.NUMBER) {
            // The value is read as a double and then truncated, so 3.9 becomes code 3 before it
            // reaches DiscountType.from.
            discountType = DiscountType.from((int) in.nextDouble());
        } else {
            // Strings, booleans, arrays and objects are skipped whole and read as null.
            in.skipValue();
        }

        return discountType;
    }

    @Override
    public final void write(JsonWriter out, DiscountType discountType) throws IOException {
        if (discountType == null) {
            out.nullValue();
        } else {
            out.value(discountType.toInt());
        }
    }
}
