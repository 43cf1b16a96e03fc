/*
 * Reads the saved school id from the user_info preferences of the given context, giving -1 when
 * none was stored.
 */
package com.jalvanor.teacher.util;

import android.content.Context;

public class SetAndGetValue {

    private final Context context;

    public SetAndGetValue(Context context) {
        this.context = context;
    }

    /**
     * @return 保存的学校id，没有时为-1
     */
    public int getSchoolId() {
        return SharedPrefenceUtils.getSp(context).getInt("school_id", -1);
    }
}
