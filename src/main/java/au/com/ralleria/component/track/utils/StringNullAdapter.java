/*
 * Maps null to "" in both directions for every String field it is registered on.
 */
package au.com.ralleria.component.track.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for String fields: a null String is written as "" and a JSON null is read as "",
 * so tracked properties never carry null values.
 */
public class StringNullAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value == null ? "" : value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // nextNull consumes the null token; without it the reader would stay on that token.
            in.nextNull();
            return "";
        }
        // A JSON number comes back as its text; a boolean or any other non-string token makes
        // nextString throw.
        return in.nextString();
    }
}
