/*
 * Screen callbacks for visitor login: filling in the generated user name and password, reporting
 * registration success, and opening or finishing the real-name step.
 */
package com.belvenor.jqgamesdk.login.visitor;

import com.belvenor.jqgamesdk.base.BaseView;
import com.belvenor.jqgamesdk.bean.result.ResultRegisterBody;

/**
 * 游客登录界面
 */
public interface VisitorLoginView extends BaseView<VisitorPresenter> {

    void showMsg(String msg);

    void setUserName(String userName);

    void setPwd(String pwd);

    void onRegisterSuccess(ResultRegisterBody body);

    /**
     * 未实名：显示实名认证界面
     */
    void showRealNameAuth();

    /**
     * 实名检查结束
     */
    void onRealNameAuthChecked();
}
