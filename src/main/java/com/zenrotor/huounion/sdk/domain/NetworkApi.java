/*
 * Retrofit client for the HuoUnion server. Both the base URL and the event endpoint come from
 * SERVER_URL in the SDK config, and bodies are converted to JSON with Gson.
 */
package com.zenrotor.huounion.sdk.domain;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Event;
import com.zenrotor.huounion.sdk.domain.pojo.Result;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 与 HuoUnion 服务端（配置 SERVER_URL）的接口
 */
public class NetworkApi {

    interface Service {
        @POST
        Call<Result<Object>> event(@Url String url, @Body Event event);
    }

    private final Service service;

    /**
     * Built on the first getInstance call, so the SDK config must be readable by then. Retrofit
     * also rejects a base URL that does not end with a slash.
     */
    private NetworkApi() {
        service = new Retrofit.Builder()
                .baseUrl(serverUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Service.class);
    }

    public static class InstanceHolder {
        private static NetworkApi instance = new NetworkApi();
    }

    public static NetworkApi getInstance() {
        return InstanceHolder.instance;
    }

    private static String serverUrl() {
        return HuoUnionSDK.getInstance().getSDKParams().getString("SERVER_URL");
    }

    public Call<Result<Object>> event(Event event) {
        // Uses plain concatenation, so a SERVER_URL ending in /api/ gives /api/event.
        return service.event(serverUrl() + "event", event);
    }
}
