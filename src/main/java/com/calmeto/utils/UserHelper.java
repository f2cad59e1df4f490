/*
 * Singleton facade over PreferencesHelper that stores the token, userId and login flag under fixed
 * keys. ApiFactory's interceptor reads the token here on each request. Absent values read as "" or
 * false.
 */
package com.calmeto.utils;

/**
 * The logged-in user's token, id and login flag, kept in PreferencesHelper.
 */
public class UserHelper {
    private static final UserHelper INSTANCE = new UserHelper();

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return PreferencesHelper.getData("token");
    }

    public void saveToken(String token) {
        PreferencesHelper.saveData("token", token);
    }

    public String getUserId() {
        return PreferencesHelper.getData("userId");
    }

    public void saveUserId(String userId) {
        PreferencesHelper.saveData("userId", userId);
    }

    public boolean isLogin() {
        return PreferencesHelper.getBooleanData("isLogin");
    }

    public void saveLogin(boolean login) {
        PreferencesHelper.saveBooleanData("isLogin", login);
    }
}
