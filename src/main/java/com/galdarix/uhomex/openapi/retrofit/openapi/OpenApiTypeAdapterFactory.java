/*
 * Gson factory that wraps the normal adapter of every requested type with an envelope check.
 * Reading parses the JSON into a tree first. If the tree is an object carrying retCode, any code
 * other than 00000 becomes an OpenApiException; otherwise the same tree is handed to the delegate.
 * Writing passes straight through.
 */
package com.galdarix.uhomex.openapi.retrofit.openapi;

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

public class OpenApiTypeAdapterFactory implements TypeAdapterFactory {
    private String codeElementName = "retCode";
    private String infoElementName = "retInfo";
    private String successCode = "00000";

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The delegate is the adapter Gson would pick after this factory, so wrapping it doesn't
        // recurse back here.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementTypeAdapter = gson.getAdapter(JsonElement.class);
        // nullSafe lets a JSON null read as null, and a null value write as null, without entering
        // this adapter.
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // Buffering the whole tree lets the envelope be inspected and still be bound
                // afterwards.
                JsonElement jsonTree = elementTypeAdapter.read(in);
                if (jsonTree.isJsonObject()) {
                    JsonObject jsonObject = jsonTree.getAsJsonObject();
                    if (!TextUtils.isEmpty(codeElementName)) {
                        if (jsonObject.has(codeElementName)) {
                            // A numeric code is read as its text, so 0 gives "0" and fails the
                            // match below; a JSON null code makes getAsString throw.
                            String retCode = jsonObject.get(codeElementName).getAsString();
                            String retMsg = null;
                            if (!TextUtils.isEmpty(infoElementName)) {
                                if (jsonObject.has(infoElementName)
                                        && !jsonObject.get(infoElementName).isJsonNull()) {
                                    retMsg = jsonObject.get(infoElementName).getAsString();
                                }
                            }
                            //发现错误代码,包裹异常
                            if (TextUtils.isEmpty(retCode) ||
                                    !retCode.equals(successCode)) {
                                // For example, retCode "10001" with retInfo "busy" throws with
                                // both values; a missing or null retInfo leaves the message null,
                                // and an empty code also throws.
                                throw new OpenApiException(retCode, retMsg);
                            }
                        }
                    }
                }
                // Reached for non-objects, for objects without retCode, and for code 00000.
                return delegate.fromJsonTree(jsonTree);
            }
        }.nullSafe();
    }
}
