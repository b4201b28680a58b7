/*
 * Converts JSON values to and from Float for Gson, turning null, boolean and unparseable input
 * into 0 instead of failing. On write, a null Float becomes 0 and the value is written as a JSON
 * string. On read, the token is peeked first, so null and boolean tokens are consumed before 0 is
 * returned, and anything else is parsed from its string form.
 */
package com.alvolix.distributor.adapter.gsontypeadapter;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * 自定义Float类型适配器
 */
public class FloatTypeAdapter extends TypeAdapter<Float> {
    @Override
    public void write(JsonWriter jsonWriter, Float value) {
        try {
            if (value == null) {
                value = 0f;
            }
            // Written as a JSON string, so 2.5f appears as "2.5" and a null Float appears as
            // "0.0".
            jsonWriter.value(value.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Float read(JsonReader jsonReader) {
        try {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0F;
            }
            if (jsonReader.peek() == JsonToken.BOOLEAN) {
                Log.e("TypeAdapter", jsonReader.nextBoolean() + " is not a number");
                return 0F;
            }
            if (jsonReader.peek() != JsonToken.NULL) {
                // nextString also accepts numeric tokens, so 1.5 and "1.5" both parse. An object,
                // array or non-numeric text throws and falls to the catch, which returns 0.
                return Float.valueOf(jsonReader.nextString());
            }
        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            return 0F;
        }
        return null;
    }
}
