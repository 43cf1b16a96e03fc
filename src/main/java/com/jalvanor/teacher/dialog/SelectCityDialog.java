/*
 * Shows a list dialog of schools for one level, loaded from the school list address through
 * NetClient. Each load fills two parallel lists, ids in schoolIds and names in the adapter, so a
 * row's position selects both. show loads again unless setBeforeData(true) was called and a list
 * is already present. Tapping a row passes its id and name to the listener and closes the dialog.
 * Call setSchoolLevel before show, since the level is sent with every request.
 */
package com.jalvanor.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvanor.teacher.http.NetClient;
import com.jalvanor.teacher.http.NetWorkModle;
import com.jalvanor.teacher.util.JsonUtils;
import com.jalvanor.teacher.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按学段选择学校
 */
public class SelectCityDialog extends Dialog {

    /**
     * Index i here matches row i in the adapter; the two are only ever cleared and filled
     * together.
     */
    private final List<String> schoolIds = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OnItemClickListener onItemClickListener;
    private String schoolLevel;
    /**
     * When true and rows exist, show reuses the current list without a request.
     */
    private boolean beforeData;

    public SelectCityDialog(Context context, int themeResId) {
        super(context, themeResId);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setAdapter(adapter);
        // The listener is optional; the dialog closes on every tap either way.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(schoolIds.get(position), adapter.getItem(position));
            }
            dismiss();
        });
        setContentView(listView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSchoolLevel(String schoolLevel) {
        this.schoolLevel = schoolLevel;
    }

    /**
     * @param beforeData true时保留之前加载的列表，false时重新加载
     */
    public void setBeforeData(boolean beforeData) {
        this.beforeData = beforeData;
    }

    @Override
    public void show() {
        super.show();
        // Example: beforeData false always reloads; beforeData true with an empty list, as on the
        // first show, still loads.
        if (!beforeData || schoolIds.isEmpty()) {
            loadSchools();
        }
    }

    private void loadSchools() {
        Map<String, String> params = new HashMap<>();
        params.put("level", schoolLevel);
        // NetClient delivers both callbacks on the main thread, so the adapter can be changed
        // directly inside them.
        NetClient.getNetClient().getData(params, getContext(), new NetClient.MyCallBack() {
            @Override
            public void onResponse(String result) {
                JSONObject map = (JSONObject) JsonUtils.jsonParse(result);
                // The code field is compared as text, so a number 200 and a string "200" both
                // count as success; any other code shows the errors field and leaves the current
                // rows untouched.
                if (!String.valueOf(map.get("code")).equals("200")) {
                    ToastUtil.showToast(map.getString("errors"));
                    return;
                }
                // Clearing happens only after a successful reply, so a failed load keeps the
                // previous rows.
                schoolIds.clear();
                adapter.clear();
                JSONArray data = map.getJSONArray("data");
                for (int i = 0; i < data.size(); i++) {
                    schoolIds.add(data.getJSONObject(i).getString("id"));
                    adapter.add(data.getJSONObject(i).getString("name"));
                }
            }

            @Override
            public void onFailure(int type) {
                // Reached for network errors and for HTTP statuses other than 200, since NetClient
                // reports both here.
                ToastUtil.showToast("学校列表加载失败");
            }
        }, NetWorkModle.SCHOOL_LIST);
    }

    public interface OnItemClickListener {
        void onItemClick(String schoolId, String schoolName);
    }
}
