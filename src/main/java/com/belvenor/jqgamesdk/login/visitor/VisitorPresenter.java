package com.belvenor.jqgamesdk.login.visitor;

/**
 * 游客登录 Presenter
 */
public interface VisitorPresenter {

    /**
     * 注册游客账号
     */
    void register();

    /**
     * 检查账号的实名认证状态
     */
    void checkRealNameAuth(String loginName);
}
