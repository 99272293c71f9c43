/*
 * PayCheckSource that sends the pay check over the network through RetrofitUtils.
 */
package com.belvenor.jqgamesdk.pay;

import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultPayCheckBody;
import com.belvenor.jqgamesdk.utils.RequestParamsFactory;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;

import io.reactivex.Observer;

/**
 * RemotePayCheckSource
 */

public class RemotePayCheckSource implements PayCheckSource {


    @Override
    public void payCheck(String uid, Observer<ResultContent<ResultPayCheckBody>> observer) {

        // Builds its parameters with RequestParamsFactory and calls the no-argument getInstance,
        // unlike PayModel, which uses ParamsUtils and getInstance(true).
        RetrofitUtils.getInstance().payCheck(RequestParamsFactory
                .getInstance()
                .generatePayCheckParams(uid), observer);
    }
}
