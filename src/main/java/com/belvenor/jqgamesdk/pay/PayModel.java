/*
 * Network-backed Pay.Model: builds the pay-check parameters from the uid with ParamsUtils and
 * sends them through RetrofitUtils.
 */
package com.belvenor.jqgamesdk.pay;

import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultPayCheckBody;
import com.belvenor.jqgamesdk.utils.ParamsUtils;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;

import io.reactivex.Observer;

/**
 * PayModel
 */

public class PayModel implements Pay.Model {

    @Override
    public void payCheck(String uid, Observer<ResultContent<ResultPayCheckBody>> observer) {
        // Uses getInstance(true), unlike RemotePayCheckSource's no-argument call, and passes the
        // caller's observer straight through.
        RetrofitUtils.getInstance(true)
                .payCheck(ParamsUtils.getInstance().generatePayCheckParams(uid), observer);
    }
}
