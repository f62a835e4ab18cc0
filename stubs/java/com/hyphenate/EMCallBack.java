// Stand-in for the Hyphenate chat SDK's com.hyphenate.EMCallBack (its native core cannot load in
// the JVM): the result of login and logout.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
