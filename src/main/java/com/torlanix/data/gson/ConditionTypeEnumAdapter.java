package com.torlanix.data.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import promotion4.ConditionType;

import java.io.IOException;

/**
 * Gson adapter for the numeric condition-type code, built the same way as the discount-type
 * adapter: a number maps through ConditionType.from, null or any other token yields null.
 */
public class ConditionTypeEnumAdapter extends TypeAdapter<ConditionType> {
    @Override
    public final ConditionType read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        ConditionType couponViewModel = null;

        if(token == JsonToken.NULL){
            in.nextNull();
        } else if (token == JsonToken.NUMBER) {
            // Reading as a double lets a fractional JSON value through; the cast drops the
            // fraction, so 3.7 becomes 3.
            couponViewModel = ConditionType.from((int) in.nextDouble());
        } else {
            in.skipValue();
        }

        return couponViewModel;
    }

    @Override
    public final void write(JsonWriter out, ConditionType couponViewModel) throws IOException {
        if (couponViewModel == null) {
            out.nullValue();
        } else {
            out.value(couponViewModel.toInt());
        }
    }
}
