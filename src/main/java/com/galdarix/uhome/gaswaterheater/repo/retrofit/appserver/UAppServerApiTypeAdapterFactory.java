/*
 * Checks the app server's reply envelope before normal decoding. Each adapter it creates first
 * reads the JSON into a tree. If the object has a retCode field whose value is empty or differs
 * from "00000", it throws UAppServerApiException with that code and the retInfo text. Otherwise it
 * hands the tree to the adapter Gson would have used next. Writing is passed through unchanged.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.galdarix.uhome.gaswaterheater.repo.retrofit.ApiConsts;

import java.io.IOException;

public class UAppServerApiTypeAdapterFactory implements TypeAdapterFactory {

    private String codeElementName = ApiConsts.AppServer.RET_CODE;
    private String infoElementName = ApiConsts.AppServer.RET_MSG;

    private String successCode = ApiConsts.AppServer.SUCCESS_CODE;

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // getDelegateAdapter skips this factory for this type, so the check is not repeated.
        // Nested fields are still read through this Gson, so a nested object with a retCode field
        // is checked as well.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementTypeAdapter = gson.getAdapter(JsonElement.class);
        // nullSafe makes a JSON null read as null without the check, and a null value write as
        // JSON null.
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
                    if (!TextUtils.isEmpty(codeElementName)
                            && jsonObject.has(codeElementName)) {
                        // getAsString turns a number into text, so a code of 0 becomes "0" and
                        // fails the "00000" comparison; a JSON-null code makes getAsString throw.
                        String code = jsonObject.get(codeElementName).getAsString();
                        String msg = null;
                        if (!TextUtils.isEmpty(infoElementName)
                                && jsonObject.has(infoElementName)
                                && !jsonObject.get(infoElementName).isJsonNull()) {
                            // A missing or JSON-null retInfo leaves msg null.
                            msg = jsonObject.get(infoElementName).getAsString();
                        }
                        // 返回码为空或不是成功码时抛出接口异常
                        if(TextUtils.isEmpty(code) || !code.equals(successCode)){
                            // Example: {"retCode":"10001","retInfo":"busy"} throws with code
                            // "10001" and message "busy", while "00000" falls through to decoding.
                            throw new UAppServerApiException(code, msg);
                        }
                    }
                }
                // Objects without retCode, arrays and primitives skip the check and are decoded as
                // they are.
                return delegate.fromJsonTree(jsonElement);
            }
        }.nullSafe();

    }
}
