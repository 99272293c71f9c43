/*
 * Sends form-encoded POST requests to one of two servers and gets each typed answer back on the
 * main thread. getInstance(pay) creates one client per server on first use, taking the base URL
 * from AppInfoUtils at that moment. Each public method passes the caller's parameter map to the
 * matching Api method and hands the resulting Observable to request(). request() subscribes on the
 * IO scheduler and delivers onNext, onError and onComplete through the main-looper scheduler MAIN.
 * Gson turns each response body into ResultContent of the body type, and JSONObject bodies use the
 * adapter registered in the constructor.
 */
package com.belvenor.jqgamesdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.belvenor.jqgamesdk.bean.result.ResultAlipayBody;
import com.belvenor.jqgamesdk.bean.result.ResultCheckRealNameAuthBody;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultGetPlatformBalanceBody;
import com.belvenor.jqgamesdk.bean.result.ResultPayCheckBody;
import com.belvenor.jqgamesdk.bean.result.ResultRegisterBody;
import com.belvenor.jqgamesdk.bean.result.ResultWechatPayBody;
import com.belvenor.jqgamesdk.fusion.body.ResultAddOrderBody;
import com.belvenor.jqgamesdk.fusion.body.ResultFusionLoginBody;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 网络请求：用户服务器或支付服务器（地址见 AppInfoUtils），结果在主线程回调
 */
public class RetrofitUtils {

    /**
     * Wraps the main looper as an RxJava Scheduler, so observer callbacks can touch views. Every
     * runnable it receives is posted to the UI thread in order.
     */
    private static final Scheduler MAIN = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable runnable) {
            // A new Handler is created for every runnable. Because they all share the main looper,
            // the runnables still run in the order they were posted.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    });

    /**
     * Cached clients, one per server. They are created lazily under the class lock in
     * getInstance(boolean) and are never replaced afterwards.
     */
    private static RetrofitUtils sUserInstance;
    private static RetrofitUtils sPayInstance;

    private final Api mApi;

    private RetrofitUtils(String baseUrl) {
        mApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        // body 为 JSONObject 的应答
                        .registerTypeAdapter(JSONObject.class, new JsonDeserializer<JSONObject>() {
                            @Override
                            public JSONObject deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                                try {
                                    return new JSONObject(json.toString());
                                } catch (JSONException e) {
                                    // A malformed body becomes a JsonParseException. The converter
                                    // then fails the call, and the observer receives onError
                                    // instead of onNext.
                                    throw new JsonParseException(e);
                                }
                            }
                        })
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * 支付服务器
     */
    public static RetrofitUtils getInstance() {
        // The no-argument overload always picks the pay server, so calls to user endpoints must
        // pass false.
        return getInstance(true);
    }

    /**
     * @param pay true：支付服务器，false：用户服务器
     */
    public static synchronized RetrofitUtils getInstance(boolean pay) {
        // synchronized stops two threads from both seeing null here and building two clients for
        // the same server.
        if (pay) {
            if (sPayInstance == null) {
                // The pay server URL is read only here, when the client is first built. If
                // AppInfoUtils later returns a different URL, this cached client keeps using the
                // old one.
                sPayInstance = new RetrofitUtils(AppInfoUtils.getInstance().getPayServerUrl());
            }
            return sPayInstance;
        }
        if (sUserInstance == null) {
            sUserInstance = new RetrofitUtils(AppInfoUtils.getInstance().getServerUrl());
        }
        return sUserInstance;
    }

    /**
     * This is the only path from an Api method to its observer. The HTTP call runs on
     * Schedulers.io(), and every callback arrives through MAIN.
     */
    private static <T> void request(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(MAIN).subscribe(observer);
    }

    /**
     * Each wrapper below adds no logic of its own. The map is sent as form fields, and the
     * observer receives the ResultContent that Gson parsed.
     */
    public void fusionLogin(Map<String, String> params, Observer<ResultContent<ResultFusionLoginBody>> observer) {
        request(mApi.fusionLogin(params), observer);
    }

    public void register(Map<String, String> params, Observer<ResultContent<ResultRegisterBody>> observer) {
        request(mApi.register(params), observer);
    }

    public void sendUserBehavior(Map<String, String> params, Observer<ResultContent<Object>> observer) {
        request(mApi.sendUserBehavior(params), observer);
    }

    public void realNameAuth(Map<String, String> params, Observer<ResultContent<Object>> observer) {
        request(mApi.realNameAuth(params), observer);
    }

    public void checkRealNameAuth(Map<String, String> params, Observer<ResultContent<ResultCheckRealNameAuthBody>> observer) {
        request(mApi.checkRealNameAuth(params), observer);
    }

    public void addOrder(Map<String, String> params, Observer<ResultContent<ResultAddOrderBody>> observer) {
        request(mApi.addOrder(params), observer);
    }

    public void payCheck(Map<String, String> params, Observer<ResultContent<ResultPayCheckBody>> observer) {
        request(mApi.payCheck(params), observer);
    }

    public void getWechatPayParams(Map<String, String> params, Observer<ResultContent<ResultWechatPayBody>> observer) {
        request(mApi.getWechatPayParams(params), observer);
    }

    public void getAlipayParams(Map<String, String> params, Observer<ResultContent<ResultAlipayBody>> observer) {
        request(mApi.getAlipayParams(params), observer);
    }

    public void getPlatformBalance(Map<String, String> params, Observer<ResultContent<ResultGetPlatformBalanceBody>> observer) {
        request(mApi.getPlatformBalance(params), observer);
    }

    /**
     * This is the only endpoint whose body is read as a raw JSONObject, using the adapter
     * registered in the constructor.
     */
    public void deductPlatformCurrency(Map<String, String> params, Observer<ResultContent<JSONObject>> observer) {
        request(mApi.deductPlatformCurrency(params), observer);
    }

    interface Api {

        @FormUrlEncoded
        @POST("user/fusionLogin")
        Observable<ResultContent<ResultFusionLoginBody>> fusionLogin(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("user/register")
        Observable<ResultContent<ResultRegisterBody>> register(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("user/behavior")
        Observable<ResultContent<Object>> sendUserBehavior(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("user/realNameAuth")
        Observable<ResultContent<Object>> realNameAuth(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("user/checkRealNameAuth")
        Observable<ResultContent<ResultCheckRealNameAuthBody>> checkRealNameAuth(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("addOrder")
        Observable<ResultContent<ResultAddOrderBody>> addOrder(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("payCheck")
        Observable<ResultContent<ResultPayCheckBody>> payCheck(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("wechatPay")
        Observable<ResultContent<ResultWechatPayBody>> getWechatPayParams(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("alipay")
        Observable<ResultContent<ResultAlipayBody>> getAlipayParams(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("platformBalance")
        Observable<ResultContent<ResultGetPlatformBalanceBody>> getPlatformBalance(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("deductPlatformCurrency")
        Observable<ResultContent<JSONObject>> deductPlatformCurrency(@FieldMap Map<String, String> params);
    }
}
