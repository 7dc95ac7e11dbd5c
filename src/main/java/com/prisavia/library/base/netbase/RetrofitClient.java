/*
 * Holds one lazily created Retrofit for the process, shared by every service interface through
 * getRetrofit.
 */
package com.prisavia.library.base.netbase;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.allarel.couplepets.global.constants.PrisaviaConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * The one Retrofit of the app, on PrisaviaConstants.host: services return RxJava 3 Observables
 * that call on the thread they are subscribed on (RxTransformerHelper moves them to io), and
 * bodies are JSON through fastjson.
 */
public class RetrofitClient {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile RetrofitClient instance;

    public final Retrofit retrofit;

    private RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(PrisaviaConstants.host + "/")
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
