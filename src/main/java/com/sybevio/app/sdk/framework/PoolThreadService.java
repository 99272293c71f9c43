package com.sybevio.app.sdk.framework;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The SDK's background thread: init and every request to the pool server run on it, one after
 * the other. destroy() (at exit) lets the queued tasks finish; the next getInstance() starts a new
 * thread.
 */
public class PoolThreadService {
    private static PoolThreadService instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "PoolThreadService");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized PoolThreadService getInstance() {
        if (instance == null) {
            instance = new PoolThreadService();
        }
        return instance;
    }

    public void addMainTask(final Runnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    PoolSdkLog.logException(e);
                }
            }
        });
    }

    /**
     * Posts the form to a pool server URL on this thread and answers on the main thread: a code 0
     * answer goes to onSuccess; else onFailed gets the answer's msg, or the error when the post or
     * onSuccess fails.
     */
    public void postForm(final String url, final Map<String, String> params, final FormListener listener) {
        addMainTask(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                String reason;
                try {
                    answer = PoolUtils.postForm(url, params);
                    reason = answer.optString("msg");
                } catch (Exception e) {
                    reason = String.valueOf(e);
                }
                final JSONObject json = answer;
                final String failure = reason;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (json != null && json.optInt("code", -1) == 0) {
                                listener.onSuccess(json);
                            } else {
                                listener.onFailed(failure);
                            }
                        } catch (JSONException e) {
                            listener.onFailed(String.valueOf(e));
                        }
                    }
                });
            }
        });
    }

    public interface FormListener {
        void onSuccess(JSONObject answer) throws JSONException;

        void onFailed(String reason);
    }

    public void destroy() {
        synchronized (PoolThreadService.class) {
            executor.shutdown();
            if (instance == this) {
                instance = null;
            }
        }
    }
}
