/*
 * Asynchronous result sink: onSuccess receives the text, while onFail is optional and by default
 * does nothing.
 */
package com.jallaro.topic.book.util.baidu;

public interface Callback {
    void onSuccess(String result);

    default void onFail(String errorMessage){
    }

}
