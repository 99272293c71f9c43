/*
 * Sends a pay check for a uid and delivers the result to an RxJava Observer, so PayCheckPresenter
 * needs no network code.
 */
package com.belvenor.jqgamesdk.pay;

import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultPayCheckBody;

import io.reactivex.Observer;

/**
 * PayCheckSource
 */

public interface PayCheckSource {

    /**
     * Results and errors go only to the observer.
     */
    void payCheck(String uid, Observer<ResultContent<ResultPayCheckBody>> observer);

}
