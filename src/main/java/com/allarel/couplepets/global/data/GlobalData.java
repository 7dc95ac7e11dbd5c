/*
 * Keeps the signed-in user and the login flag in memory and in the "global_data" preferences file,
 * loading both when the single instance is built. Readers use the public fields, and writers go
 * through update and putUserLogin.
 */
package com.allarel.couplepets.global.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.UserData;

/**
 * The signed-in user and the login flag, kept in SharedPreferences so they outlive the process.
 */
public class GlobalData {

    public static final String PREFS = "global_data";
    public static final String KEY_USER = "user";
    public static final String KEY_LOGIN = "user_login";

    public static volatile GlobalData instance;

    public final SharedPreferences prefs;
    public UserData userData;
    public boolean userLogin;

    private GlobalData(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_USER, null);
        userData = json == null ? null : JSON.parseObject(json, UserData.class);
        userLogin = prefs.getBoolean(KEY_LOGIN, false);
    }

    /**
     * Double-checked locking on the volatile instance builds it at most once. ContextProvider.init
     * must have run before the first call, because the context comes from it.
     */
    public static GlobalData getInstance() {
        if (instance == null) {
            synchronized (GlobalData.class) {
                if (instance == null) {
                    instance = new GlobalData(ContextProvider.get().getContext());
                }
            }
        }
        return instance;
    }

    /**
     * userJson is the user as the server sent it, stored as it is; userData is its parsed form.
     */
    public void update(String userJson, UserData userData) {
        // The field changes at once while apply writes the file in the background, so a reader in
        // this process sees the new user before the write ends.
        this.userData = userData;
        prefs.edit().putString(KEY_USER, userJson).apply();
    }

    public void putUserLogin(boolean login) {
        userLogin = login;
        prefs.edit().putBoolean(KEY_LOGIN, login).apply();
    }
}
