/*
 * Event object carrying the randstr and ticket from a passed captcha check.
 */
package com.jalvanor.teacher.h5_jiao_hu;

/**
 * 人机校验通过的事件
 */
public class ValidationData {

    public String randstr;
    public String ticket;

    public ValidationData(String randstr, String ticket) {
        this.randstr = randstr;
        this.ticket = ticket;
    }
}
