/*
 * init must run before connectToApi, which throws on a service never given init and returns false
 * when no network is connected.
 */
package com.dratetro.pg.support.services;

import android.content.Context;

/**
 * The client of the conference API. getInstance() keeps the one TargetDBSApiServiceImpl, on which
 * connectToApi() stores the built API.
 */
public abstract class TargetDBSApiService {

    private static TargetDBSApiService instance;

    public static TargetDBSApiService getInstance() {
        // Created on the first call and returned on every later one, so the settings from init are
        // shared by every caller.
        if (instance == null) {
            instance = new TargetDBSApiServiceImpl();
        }
        return instance;
    }

    public abstract TargetdbsApiInterface getTargetApi();

    public abstract void setTargetApi(TargetdbsApiInterface targetApi);

    public abstract boolean connectToApi() throws Exception;

    public abstract void init(String username, String password, String apiUrl, Context context);
}
