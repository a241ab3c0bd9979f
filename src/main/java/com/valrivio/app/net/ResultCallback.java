package com.valrivio.app.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 接口回调: callers subclass it anonymously, and the response JSON is parsed into its type argument.
 */
public abstract class ResultCallback<T> {

    // 响应类型, from the subclass's type argument
    public Type mType;

    public ResultCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType ? ( (ParameterizedType) superclass ).getActualTypeArguments()[0] : Object.class;
    }

    /**
     * 缓存Key: the disk cache of the last success; null caches nothing.
     */
    public String getCacheKey() {
        return mType.toString();
    }

    public abstract void onSuccess( T response );

    public abstract void onFailure( String msg );
}
