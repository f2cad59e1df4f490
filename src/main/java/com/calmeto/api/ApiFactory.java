/*
 * Holds one process-wide Retrofit built by add(); create() returns one cached proxy per service
 * interface. Calling add() again rebuilds Retrofit and clears that cache, so later services use
 * the new base URL. The interceptor reads the token on every request, so a token saved after add()
 * still goes out without a rebuild.
 */
package com.calmeto.api;

import android.text.TextUtils;
import android.util.Log;

import com.calmeto.common.Configuration;
import com.calmeto.utils.UserHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app on the base URL given with add(); the login token, when
 * there is one, goes with every request in the "token" header.
 */
public class ApiFactory {
    /**
     * Eager singleton, reached by presenters through BasePresenter.getApi.
     */
    private static final ApiFactory FACTORY = new ApiFactory();

    private Retrofit retrofit;
    private final Map<Class<?>, Object> apis = new HashMap<>();

    public static ApiFactory getFactory() {
        return FACTORY;
    }

    /**
     * Must run before the first create(), which reads retrofit.
     */
    public ApiFactory add(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            String token = UserHelper.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                request.header("token", token);
            }
            // Logs the request as it arrived, before the token header is added.
            if (Configuration.isLoggingNetworkParams()) {
                Log.d("ApiFactory", chain.request().method() + " " + chain.request().url());
            }
            return chain.proceed(request.build());
        }).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Cleared so no proxy bound to the previous base URL is handed out.
        apis.clear();
        return this;
    }

    /**
     * Synchronized, so two threads asking for the same service get one proxy.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T create(Class<T> service) {
        Object api = apis.get(service);
        if (api == null) {
            api = retrofit.create(service);
            apis.put(service, api);
        }
        return (T) api;
    }
}
