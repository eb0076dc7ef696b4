/*
 * A Gson adapter for Double. Reading falls back to 0 when the JSON value can't be read as a
 * number, and writing emits the value as a JSON number.
 */
package com.evvonex.im.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads a double that a server sends as "" (or not as a number) as 0 instead of failing.
 */
public class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A string such as "" or "abc" throws NumberFormatException, and an object throws
        // UnsupportedOperationException; both become 0, while "3.5" reads as 3.5.
        try {
            return json.getAsDouble();
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return 0d;
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
