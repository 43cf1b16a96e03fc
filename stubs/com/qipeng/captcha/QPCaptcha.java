// Stand-in for the QPCaptcha captcha service, which no registry serves: every check passes
// and hands back a fresh random randstr and ticket.
package com.qipeng.captcha;

import android.content.Context;

import java.util.UUID;

public class QPCaptcha {

    private static final QPCaptcha instance = new QPCaptcha();
    private String appId;

    public static QPCaptcha getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void verify(Context context, Listener listener) {
        listener.onSuccess(UUID.randomUUID().toString(), UUID.randomUUID().toString());
    }

    public interface Listener {
        void onSuccess(String randstr, String ticket);
    }
}
