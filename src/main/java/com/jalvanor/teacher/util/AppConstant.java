/*
 * Page addresses built on the same base address as the request endpoints, plus the captcha app id.
 */
package com.jalvanor.teacher.util;

import com.jalvanor.teacher.http.NetWorkModle;

public class AppConstant {
    public static final String PRIVACY_URL = NetWorkModle.BASE_URL + "page/privacy";
    public static final String REGISTER_URL = NetWorkModle.BASE_URL + "page/register";
    //验证码应用id
    public static final String CAPTCHAID = "teacher-captcha";
}
