package com.valvavo.lx_library.http;

import android.content.Context;

import com.valvavo.lx_library.model.Response.HttpRequestListener;

import java.io.File;
import java.util.Map;

/**
 * The transport under ApiRequest: sends signed parameters to a path of the SDK server.
 */
public interface UltimatelyApiRequest {

    void requestWithLoading(Context context, String url, Map<String, String> queries, HttpRequestListener listener);

    void request(Context context, String url, Map<String, String> queries, HttpRequestListener listener);

    void uploadFile(Context context, String url, File uploadFile, HttpRequestListener listener);
}
