/*
 * Reads and writes the user's login details in one private preferences file, user_info. Setters
 * use apply, so writes go to disk in the background while later reads in the same process see them
 * at once. Getters return arrays in a fixed order, with empty strings for missing keys.
 */
package com.jalvanor.teacher.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息，都存在同一个文件里
 */
public class SharedPrefenceUtils {

    public static final String FILE_NAME = "user_info";

    /**
     * Package-private so SetAndGetValue reads from the same file.
     */
    static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return {手机号, 密码}
     */
    public static String[] getUserPwdAndName(Context context) {
        SharedPreferences sp = getSp(context);
        return new String[]{sp.getString("phone", ""), sp.getString("pwd", "")};
    }

    /**
     * Argument order is pwd then userName, the reverse of the order getUserPwdAndName returns;
     * userName is stored under the "phone" key.
     */
    public static void setUserMessage(Context context, String pwd, String userName) {
        getSp(context).edit().putString("pwd", pwd).putString("phone", userName).apply();
    }

    public static void setAuthorization(Context context, String authorization) {
        getSp(context).edit().putString("authorization", authorization).apply();
    }

    public static void setFirstLogin(Context context, boolean firstLogin) {
        getSp(context).edit().putBoolean("first_login", firstLogin).apply();
    }

    /**
     * @return {authorization, 用户名, 学校名, 用户id}
     */
    public static String[] getUserMsg(Context context) {
        // Index order is fixed: 0 authorization, 1 user_name, 2 school_name, 3 user_id, each empty
        // when absent.
        SharedPreferences sp = getSp(context);
        return new String[]{sp.getString("authorization", ""), sp.getString("user_name", ""),
                sp.getString("school_name", ""), sp.getString("user_id", "")};
    }
}
