/*
 * A Converter.Factory that holds a Gson instance but overrides no converter methods, so Retrofit's
 * default null answers pass each type on to the next registered factory.
 */
package com.valvavo.lx_library.http.retrofit;

import com.google.gson.Gson;

import retrofit2.Converter;

public class ResponseConverterFactor extends Converter.Factory {
    private Gson gson;

    public ResponseConverterFactor(Gson gson) {
        this.gson = gson;
    }

    public static ResponseConverterFactor create() {
        return create(new Gson());
    }

    public static ResponseConverterFactor create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new ResponseConverterFactor(gson);
    }
}
