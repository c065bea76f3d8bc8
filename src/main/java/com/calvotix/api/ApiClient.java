package com.calvotix.api;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the one ApiStore. The base URL is the system property calvotix.api.url, or
 * ApiStore.BASE_URL when it is not set; the client is rebuilt when that setting changes.
 */
public class ApiClient {

    private static ApiStore apiStore;
    private static String baseUrl;

    public static synchronized ApiStore getInstance() {
        String url = System.getProperty("calvotix.api.url", ApiStore.BASE_URL);
        // Retrofit needs the trailing slash, see ApiStore.
        if (!url.endsWith("/")) url = url + "/";
        if (apiStore == null || !url.equals(baseUrl)) {
            // Scalars first, so String and number parts go as plain text, not as JSON strings.
            apiStore = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiStore.class);
            baseUrl = url;
        }
        return apiStore;
    }
}
