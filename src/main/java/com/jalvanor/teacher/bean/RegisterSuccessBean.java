/*
 * Plain holder for an authorization string and an int examine_status, shaped like LoginSuccessBean
 * without the has_classes flag.
 */
package com.jalvanor.teacher.bean;

public class RegisterSuccessBean {

    private String authorization;
    private int examine_status;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public int getExamine_status() {
        return examine_status;
    }

    public void setExamine_status(int examine_status) {
        this.examine_status = examine_status;
    }
}
