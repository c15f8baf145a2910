/*
 * Gson factory that wraps the adapter for each requested type so a response is checked for a
 * server error before it is mapped. Reading first parses the whole value into a tree. A JSON
 * object whose retCode is not 00000 becomes an OpenApiV4Exception carrying retCode and retInfo;
 * otherwise the tree goes to the normal delegate adapter. Writing passes straight through.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi_v4;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class OpenApiV4TypeAdapterFactory implements TypeAdapterFactory {
    private String codeElementName = "retCode";
    private String infoElementName = "retInfo";
    private String successCode = "00000";

    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper does not wrap itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementTypeAdapter = gson.getAdapter(JsonElement.class);
        // nullSafe makes a JSON null read as null without the check, and writes null for a null
        // value.
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement jsonElement = elementTypeAdapter.read(in);
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();

                    // Objects without retCode, and any non-object value, are mapped with no check;
                    // since every type passes through here, nested objects that carry retCode are
                    // checked too.
                    if (!TextUtils.isEmpty(codeElementName) && jsonObject.has(codeElementName)) {
                        String statusCode = jsonObject.get(codeElementName).getAsString();
                        String message = null;

                        if (!TextUtils.isEmpty(infoElementName) && jsonObject.has(infoElementName)
                                && !jsonObject.get(infoElementName).isJsonNull()) {
                            message = jsonObject.get(infoElementName).getAsString();
                        }

                        // Example: retCode 00000 passes; 10001, or an empty string, throws with
                        // retInfo as the message, or with null when retInfo is missing or JSON
                        // null.
                        if (TextUtils.isEmpty(statusCode) || !statusCode.equals(successCode)) {//status code :  00000
                            // 抛出异常,让onFaile去处理
                            throw new OpenApiV4Exception(statusCode, message);
                        }
                    }
                }
                return delegate.fromJsonTree(jsonElement);
            }
        }.nullSafe();
    }

}
