package com.calvotix.api;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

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
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            apiStore = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(new PlainTextPartFactory())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiStore.class);
            baseUrl = url;
        }
        return apiStore;
    }

    /**
     * Sends String and number multipart parts as plain text, so Gson does not wrap a String part
     * in JSON quotes. Every other body goes on to Gson.
     */
    private static class PlainTextPartFactory extends Converter.Factory {
        private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != String.class && type != Integer.class && type != int.class) return null;
            return (Converter<Object, RequestBody>) value -> RequestBody.create(TEXT, String.valueOf(value));
        }
    }
}
