/*
 * A process-wide HTTP helper over OkGo. The first getInstance call sets OkGo's timeouts and keeps
 * that call's context and a LoadingDialog. A GET can show that dialog and is completed by
 * DialogStringCallback, which dismisses it. A POST never shows it and is completed by
 * ToastStringCallback, which shows a toast on failure. Both methods copy the map into HttpParams
 * and log the request before sending it.
 */
package com.aldavio.sdk.http.api.client;

import android.app.Activity;
import android.content.Context;

import com.ft.sdk.http.okgo.OkGo;
import com.ft.sdk.http.okgo.model.HttpParams;
import com.ft.sdk.http.okgo.request.GetRequest;
import com.ft.sdk.http.okgo.request.PostRequest;
import okhttp3.OkHttpClient;
import com.aldavio.sdk.http.api.ParsedResult;
import com.aldavio.sdk.http.api.ResponseParser;
import com.aldavio.sdk.msdk.utils.LogUtil;
import com.aldavio.sdk.msdk.utils.LoadingDialog;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FTHttpClient {
    /**
     * Lazily created singleton; later contexts passed to getInstance are ignored.
     */
    private static FTHttpClient mHttpClient;
    Context mContext;
    LoadingDialog dialog ;

    private FTHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        // The context must be an Activity, because its Application is what initialises OkGo. Read,
        // write and connect timeouts are each 10 seconds.
        OkGo.getInstance().init(((Activity)context).getApplication()).setOkHttpClient(builder.build());
        mContext = context;
        dialog = new LoadingDialog(context);
    }

    public static FTHttpClient getInstance(Context context) {
        // The unsynchronized null check is only a fast path. init repeats the check under the
        // class lock, so at most one instance is built.
        return mHttpClient == null ? init(context) : mHttpClient;
    }

    private static FTHttpClient init(Context context) {
        synchronized (FTHttpClient.class) {
            if (mHttpClient == null) {
                mHttpClient = new FTHttpClient(context);
            }
        }
        return mHttpClient;
    }

    public interface ResultCallback {

        void onFailure(int code, String errorMsg);

        void onSuccess(ParsedResult parseResult);

    }

    /**
     * @param isNeedDialog 是否需要显示加载框
     */
    public void get(String url, Map<String, String> params, final ResultCallback callback, boolean isNeedDialog) {
        printLog("调用get方法");
        // Recreates the dialog from the stored context if it has been cleared.
        if(dialog == null){
            dialog = new LoadingDialog(mContext);
        }
        // The dialog is shown only on request. DialogStringCallback still tries to dismiss it
        // either way, which has no effect when it was never shown.
        if(isNeedDialog && dialog != null && mContext != null){
            dialog.show();
        }

        HttpParams httpParams = new HttpParams();
        // A null or empty map sends the request with no query parameters.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpParams.put(entry.getKey(), entry.getValue());
            }
        }
        LogUtil.w("request: > " + url + "?\n" + "    " + ResponseParser.formatParams(params));
        // Tagging with this client groups every request it sends under one OkGo tag.
        GetRequest getRequest = OkGo.get(url).tag(this);
        getRequest.params(httpParams).execute(new DialogStringCallback(this, url, callback));
    }

    public void post(String url, Map<String, String> params, final ResultCallback callback) {
        printLog("调用post方法");

        HttpParams httpParams = new HttpParams();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpParams.put(entry.getKey(), entry.getValue());
            }
        }
        LogUtil.w("request: > " + url + "?\n" + "    " + ResponseParser.formatParams(params));
        PostRequest postRequest = OkGo.post(url).tag(this);
        // POST shows no loading dialog. Its failures are surfaced to the user through a toast in
        // ToastStringCallback.
        postRequest.params(httpParams).execute(new ToastStringCallback(this, url, callback));
    }


    public void printLog(String info) {
        System.out.println("DHttp--->" + info);
    }

}
