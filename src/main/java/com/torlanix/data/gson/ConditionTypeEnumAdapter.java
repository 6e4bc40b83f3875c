package com.torlanix.data.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import coupon.CouponViewModel;

import java.io.IOException;

/**
 * Gson adapter for the numeric condition-type code, built the same way as the discount-type
 * adapter: a number maps through CouponViewModel.from, null or any other token yields null.
 */
public class ConditionTypeEnumAdapter extends TypeAdapter<CouponViewModel> {
    @Override
    public final CouponViewModel read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        CouponViewModel couponViewModel = null;

        if(token == JsonToken.NULL){
            in.nextNull();
        } else if (token == JsonToken.NUMBER) {
            // Reading as a double lets a fractional JSON value through; the cast drops the
            // fraction, so 3.7 becomes 3.
            couponViewModel = CouponViewModel.from((int) in.nextDouble());
        } else {
            in.skipValue();
        }

        return couponViewModel;
    }

    @Override
    public final void write(JsonWriter out, CouponViewModel couponViewModel) throws IOException {
        if (couponViewModel == null) {
            out.nullValue();
        } else {
            out.value(couponViewModel.toInt());
        }
    }
}
