// Stand-in for the RxHttp library, which no registry serves: POSTs the params as JSON with OkHttp
// on an io thread and reads the backend's envelope, {"code":200,"data":...} or {"code":400,"errors":"..."}.
package rxhttp.wrapper.param;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RxHttp {

    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private RxHttp(String url) {
        this.url = url;
    }

    public static RxHttp postJson(String url) {
        return new RxHttp(url);
    }

    public RxHttp addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(JSON_TYPE, JSON.toJSONString(params))).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                JSONObject body = JSON.parseObject(response.body().string());
                if (body.getIntValue("code") != 200) throw new IOException(body.getString("errors"));
                return body.getObject("data", type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
