/*
 * Data layer of visitor login. register and checkRealNameAuth build their maps with
 * RequestParamsFactory and hand the caller's Observer to RetrofitUtils, so results arrive only
 * through that observer. saveAccount writes through AccountDao. No state is kept between calls.
 */
package com.belvenor.jqgamesdk.login.visitor;

import com.belvenor.jqgamesdk.bean.result.ResultCheckRealNameAuthBody;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultRegisterBody;
import com.belvenor.jqgamesdk.db.AccountDao;
import com.belvenor.jqgamesdk.utils.RequestParamsFactory;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;

import io.reactivex.Observer;

/**
 * 游客登录 Model：注册和实名检查走用户服务器，账号存入本地账号库
 */
public class VisitorLoginModel {

    public void register(Observer<ResultContent<ResultRegisterBody>> observer) {
        // Registration sends only the common parameters, with no uid or token.
        RetrofitUtils.getInstance(false).register(RequestParamsFactory.getInstance().generateRegisterParams(), observer);
    }

    public void checkRealNameAuth(String loginName, Observer<ResultContent<ResultCheckRealNameAuthBody>> observer) {
        // The status lookup is keyed by login name, not by uid.
        RetrofitUtils.getInstance(false).checkRealNameAuth(RequestParamsFactory.getInstance().generateCheckRealNameParams(loginName), observer);
    }

    public void saveAccount(String uid, String account, String pwd, String token, String loginType, String phone) {
        AccountDao.saveAccount(uid, account, pwd, token, loginType, phone);
    }
}
