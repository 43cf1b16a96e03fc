package com.jalvanor.teacher.http;

/**
 * 后台接口地址
 */
public class NetWorkModle {
    //后台地址：本机的后台
    public static final String BASE_URL = "http://localhost:8899/";
    //登录
    public static final String USER_TEACHER_LOGIN = BASE_URL + "teacher/login";
    //注册
    public static final String USER_REGISTER = BASE_URL + "teacher/register";
    //短信验证码
    public static final String GET_CODE = BASE_URL + "sms/code";
    //学校列表
    public static final String SCHOOL_LIST = BASE_URL + "school/list";
}
