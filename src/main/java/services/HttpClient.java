/*
 * Holds one OkHttpClient with an HttpInterceptor added, builds it on the first getInstance call
 * and hands the same instance to every later caller.
 */
package services;

import okhttp3.OkHttpClient;

public class HttpClient {

    private static OkHttpClient httpClient;

    /**
     * The method is synchronized, so two threads making the first call at the same time cannot
     * build two clients.
     */
    public static synchronized OkHttpClient getInstance() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            httpClient = builder.addInterceptor(new HttpInterceptor()).build();
        }
        return httpClient;
    }

}
