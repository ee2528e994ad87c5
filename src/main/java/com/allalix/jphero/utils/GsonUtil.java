/*
 * Builds a Gson whose adapters change how three kinds of value map to JSON. Booleans are written
 * as 1 or 0 and read from either numbers or true/false. Empty strings are written as JSON null and
 * read back as null. String arrays are read from either a JSON array or a single value. getGson
 * creates a new builder and new adapters on every call, so no Gson instance is shared between
 * callers.
 */
package com.allalix.jphero.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GsonUtil {
    public static Gson getGson() {
        GsonBuilder builder= new GsonBuilder();
        BooleanSerializer serializer = new BooleanSerializer();
        StringSerializer stringSerializer = new StringSerializer();
        StringArraySerializer stringArraySerializer= new StringArraySerializer();
        // Both the wrapper and the primitive type are registered so that Boolean and boolean
        // fields both go through the adapter.
        builder.registerTypeAdapter(Boolean.class, serializer);
        builder.registerTypeAdapter(boolean.class, serializer);
        builder.registerTypeAdapter(String.class, stringSerializer);
        builder.registerTypeAdapter(String[].class, stringArraySerializer);
        return builder.create();
    }

    /**
     * Each backslash-escaped quote is first turned into a single quote, then every remaining
     * double quote is removed. Example: the text "a\"b" (with its outer quotes) becomes a'b.
     * Reversing the two steps would leave a stray backslash. A null argument throws.
     */
    public static  String jsonStringToString(String string) {

        return string.replaceAll("\\\\\"","'").replaceAll("\"","");
    }

    static class BooleanSerializer implements JsonSerializer<Boolean>,
            JsonDeserializer<Boolean> {
        @Override
        public JsonElement serialize(Boolean src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            return new JsonPrimitive(src ? 1 : 0);
        }

        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
            // The numeric read comes first: 1 gives true, and any other integer such as 0, 2 or -1
            // gives false. A non-number such as JSON true makes getAsInt throw, so getAsBoolean
            // decides instead. If both reads fail, as for an object, the result is false.
            try {
                try {
                    int number = json.getAsInt();
                    return number == 1 ? true : false;
                }
                catch (Exception e){
                    return json.getAsBoolean();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    static class StringSerializer implements JsonSerializer<String>,
    JsonDeserializer<String> {
        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            // An empty string is returned as JsonNull instead of a primitive; any other string is
            // wrapped unchanged.
            return "".equals(src)?JsonNull.INSTANCE:new JsonPrimitive(src);
        }

        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // An empty string reads as null. A value without a string form, such as an object,
                // makes getAsString throw and also gives null.
                return !"".equals(json.getAsString())?json.getAsString():null;
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
    }

    static class  StringArraySerializer implements JsonSerializer<String[]>,
            JsonDeserializer<String[]> {

        @Override
        public JsonElement serialize(String[] src, Type typeOfSrc, JsonSerializationContext context) {
            return null;
        }

        @Override
        public String[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // An array gives its items, any other non-empty value a one-item array. An empty
            // string gives null.
            if(json.isJsonArray()||!"".equals(json.getAsString())) {
                // A single value is wrapped in a fresh array so one loop handles both shapes, e.g.
                // "a" becomes {"a"}. Items are converted with getAsString, so [1,2] gives
                // {"1","2"}.
                JsonArray jsonArray = json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
                if (!json.isJsonArray()) jsonArray.add(json);
                Iterator<JsonElement> it = jsonArray.iterator();
                List<String> ls = new ArrayList<>();
                while(it.hasNext()){
                    JsonElement jsonElement = it.next();
                    ls.add(jsonElement.getAsString());
                }
                return ls.toArray(new String[0]);
            }else{
                return null;
            }

        }
    }
}
