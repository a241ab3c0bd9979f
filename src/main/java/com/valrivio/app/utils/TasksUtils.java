/*
 * Persists data in two stores and binds push aliases. Objects go into a private SharedPreferences
 * file as a string of the form "class name:JSON". On reading, that class name is loaded and the
 * JSON is turned back into an instance. API responses are cached on disk as JSON and played back
 * through a ResultCallback when a request fails. The async variants run the sync methods in the
 * background and call back on completion.
 */
package com.valrivio.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.benz.common.diskcache.ACache;
import com.benz.common.tasks.BackgroundWork;
import com.benz.common.tasks.Completion;
import com.benz.common.tasks.Tasks;
import com.umeng.message.PushAgent;
import com.valrivio.app.app.AppContext;
import com.valrivio.app.listener.Callback;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.net.ResultCallback;

/**
 * 本地存储任务：SharedPreferences（对象以"类名:JSON"保存）与磁盘缓存（接口响应），同步与异步两种
 */
public class TasksUtils {

    private static final String SP_NAME = "valrivio";
    private static final String ALIAS_TYPE = "userId";

    private static SharedPreferences sp() {
        return AppContext.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** 同步读取，没有时返回null */
    public static Object getDataFromSp(String key) {
        // A missing key gives null without any parsing.
        String stored = sp().getString(key, null);
        if (stored == null) {
            return null;
        }
        // Splits at the first colon. Example: "a.b.User:{\"id\":1}" gives class a.b.User and the
        // JSON {"id":1}.
        int split = stored.indexOf(':');
        try {
            // A class name that no longer loads gives null instead of an exception.
            return JsonUtils.fromJson(stored.substring(split + 1), Class.forName(stored.substring(0, split)));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** 同步保存，value为null时删除 */
    public static void saveDataToSp(String key, Object value) {
        if (value == null) {
            // commit() writes synchronously on the calling thread, so it returns only after the
            // value is saved.
            sp().edit().remove(key).commit();
        } else {
            // The runtime class name is stored, so a subclass reads back as that subclass.
            sp().edit().putString(key, value.getClass().getName() + ":" + JsonUtils.toJson(value)).commit();
        }
    }

    /** 异步读取，结果在主线程回调 */
    @SuppressWarnings("unchecked")
    public static <T> void getDataFromSpAsyn(final String key, final Callback<T> callback) {
        // A failure in the background read reaches the callback as null, the same as a missing
        // key.
        Tasks.executeInBackground(AppContext.getAppContext(), new BackgroundWork<Object>() {
            @Override
            public Object doInBackground() throws Exception {
                return getDataFromSp(key);
            }
        }, new Completion<Object>() {
            @Override
            public void onSuccess(Context context, Object result) {
                // Unchecked cast: a stored value whose class differs from T fails only when the
                // caller uses it as T.
                callback.onCallback((T) result);
            }

            @Override
            public void onError(Context context, Exception e) {
                callback.onCallback(null);
            }
        });
    }

    public static void saveDataToSpAsyn(String key, Object value) {
        saveDataToSpAsyn(key, value, null);
    }

    /** 异步保存，保存后在主线程回调（callback可为null） */
    public static void saveDataToSpAsyn(final String key, final Object value, final Callback callback) {
        // When callback is null, no completion is registered and the save runs without any notice
        // of its result.
        Tasks.executeInBackground(AppContext.getAppContext(), new BackgroundWork<Object>() {
            @Override
            public Object doInBackground() throws Exception {
                saveDataToSp(key, value);
                return value;
            }
        }, callback == null ? null : new Completion<Object>() {
            @Override
            public void onSuccess(Context context, Object result) {
                callback.onCallback(result);
            }

            @Override
            public void onError(Context context, Exception e) {
                callback.onCallback(null);
            }
        });
    }

    /** 缓存接口成功的响应（key为null时不缓存） */
    public static void saveDataToDiskAsyn(final String key, final Object response) {
        // A null key skips caching entirely.
        if (key == null) {
            return;
        }
        // The response is turned into JSON on the background thread when the task runs.
        Tasks.postAsync(new Runnable() {
            @Override
            public void run() {
                ACache.get(AppContext.getAppContext()).put(key, JsonUtils.toJson(response));
            }
        });
    }

    private static final String NETWORK_FAILURE = "网络连接失败";

    /** 请求失败时回放缓存的响应，没有缓存时回调失败 */
    @SuppressWarnings("unchecked")
    public static void getDataFromDisk(String key, ResultCallback callback) {
        if (key == null) {
            callback.onFailure(NETWORK_FAILURE);
            return;
        }
        // Reads the cache synchronously on the caller's thread, then decodes the cached JSON into
        // the callback's mType.
        String json = ACache.get(AppContext.getAppContext()).getAsString(key);
        // A missing entry and JSON that decodes to null are both reported as the same
        // network-failure message.
        Object cached = json == null ? null : JsonUtils.fromJson(json, callback.mType);
        if (cached != null) {
            callback.onSuccess(cached);
        } else {
            callback.onFailure(NETWORK_FAILURE);
        }
    }

    /** 推送别名绑定用户 */
    public static void pushAgentAddAliasTasks(String alias) {
        // Binds the alias under the alias type "userId"; the remove method below uses that type as
        // well.
        PushAgent.getInstance(AppContext.getAppContext()).addAlias(alias, ALIAS_TYPE, null);
    }

    public static void pushAgentRemoveAliasTasks(String alias) {
        PushAgent.getInstance(AppContext.getAppContext()).deleteAlias(alias, ALIAS_TYPE, null);
    }
}
