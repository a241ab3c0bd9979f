/*
 * Generic single-method callback that hands one value of type T to whoever is listening.
 */
package com.valrivio.app.listener;

/**
 * 通用回调
 */
public interface Callback<T> {
    void onCallback(T object);
}
