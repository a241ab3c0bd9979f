/*
 * Stand-in for the Umeng push SDK's registration callback (the SDK is not served). It carries the
 * callbacks of both API generations the app uses, none of them abstract.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    default void onSuccess(String deviceToken) {
    }

    default void onFailure(String code, String message) {
    }

    default void onRegistered(String deviceToken) {
    }
}
