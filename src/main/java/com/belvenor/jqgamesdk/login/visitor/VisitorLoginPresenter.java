/*
 * Handles visitor registration and the real-name and age check for the visitor login view, calling
 * the model asynchronously and reporting each result back through the view. register sends a
 * registration request, and on response code "00000" loginAfterRegister stores the session and
 * account and fills the view's credential fields. checkRealNameAuth looks up a login name and
 * writes the global AppConfig.realNameAuthed and AppConfig.adult flags before it lets the view
 * continue. The view and model are fixed at construction.
 */
package com.belvenor.jqgamesdk.login.visitor;

import android.util.Log;

import com.google.gson.Gson;
import com.belvenor.jqgamesdk.bean.result.ResultCheckRealNameAuthBody;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultRegisterBody;
import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.config.AppConfig;
import com.belvenor.jqgamesdk.utils.CacheUtils;
import com.belvenor.jqgamesdk.utils.FileLogUtils;
import com.belvenor.jqgamesdk.utils.MessageHelper;
import com.belvenor.jqgamesdk.utils.ResourceUtils;
import com.belvenor.jqgamesdk.utils.SessionUtils;
import com.belvenor.jqgamesdk.utils.UserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * VisitorLoginPresenter
 * 游客登录
 */

public class VisitorLoginPresenter implements VisitorPresenter {
    private VisitorLoginView view;
    private VisitorLoginModel model;

    public VisitorLoginPresenter(VisitorLoginView view, VisitorLoginModel model) {
        this.view = view;
        this.model = model;
        // Hands the view a back-reference so its UI events can call register and checkRealNameAuth
        // on this presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void register() {
        model.register(new Observer<ResultContent<ResultRegisterBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultRegisterBody> resultContent) {
                // Only these four codes are handled; any other code falls out of the switch, so
                // nothing is shown and the view gets no callback.
                switch (resultContent.getHead().getResponseCode()) {
                    case "00000":
                        ResultRegisterBody body = resultContent.getBody();

                        loginAfterRegister(body);

                        break;
                    case "30022":
                        // Each failure code maps to its own string resource, looked up by name at
                        // runtime and shown through the view.
                        view.showMsg(ResourceUtils.getString(ResourceUtils.getIdentifier("register_exception", "string")));
                        break;
                    case "30005":
                        view.showMsg(ResourceUtils.getString(ResourceUtils.getIdentifier("account_exist", "string")));
                        break;
                    case "30010":
                        view.showMsg(ResourceUtils.getString(ResourceUtils.getIdentifier("request_params_error", "string")));
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport or parsing failure goes to the global MessageHelper instead of the
                // view, with one generic login-failure message.
                MessageHelper.show(ResourceUtils.getString(ResourceUtils.getIdentifier("login_fail", "string")));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void checkRealNameAuth(String loginName) {
        model.checkRealNameAuth(loginName, new Observer<ResultContent<ResultCheckRealNameAuthBody>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultContent<ResultCheckRealNameAuthBody> result) {

                Log.i("****", "checkAuthentication6: " + new Gson().toJson(result));

                // A response code other than "00000" updates no flags and drops through to
                // onRealNameAuthChecked, so login continues with whatever AppConfig values were
                // already set.
                if ("00000".equals(result.getHead().getResponseCode())) {

                    ResultCheckRealNameAuthBody body = result.getBody();

                    // In debug mode both flags are left unchanged and the flow goes straight to
                    // onRealNameAuthChecked below.
                    if (!AppConfig.debugMode) {
                        // An unverified player gets the auth screen, and the return keeps
                        // onRealNameAuthChecked from being called.
                        if (!body.isPlayerRealNameStatus()) {
                            AppConfig.realNameAuthed = false;
                            view.showRealNameAuth();
                            return;
                        }

                        JqGameHandler.onRealNameAuthPassed();

                        AppConfig.realNameAuthed = true;

                        // Only an age status of exactly 3 counts as adult; for example, 2 takes
                        // this branch. The view is notified here before adult is set to false.
                        if (body.getPlayerAgeStatus() != 3) {
                            view.onRealNameAuthChecked();
                            AppConfig.adult = false;
                            return;
                        }

                        // The adult case falls through to the shared onRealNameAuthChecked call
                        // below.
                        AppConfig.adult = true;
                    }

                }

                view.onRealNameAuthChecked();
            }

            @Override
            public void onError(Throwable e) {
                // An error does not block login: the view proceeds and both flags keep their
                // previous values.
                e.printStackTrace();
                view.onRealNameAuthChecked();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Runs only for a "00000" registration; the view is notified last, after the session, cache,
     * login type and account have been stored.
     */
    private void loginAfterRegister(ResultRegisterBody body) {

        SessionUtils.saveSession();

        FileLogUtils.write(ResourceUtils.getString(ResourceUtils.getIdentifier("byte_dance_type_visitor", "string")));

        CacheUtils.clear();

        UserInfoUtils.saveLoginType(ResourceUtils.getString(ResourceUtils.getIdentifier("byte_dance_type_visitor", "string")));

        // AppConfig.loginType and the saved account use the login_type_visitor string, while the
        // file log and UserInfoUtils get byte_dance_type_visitor.
        AppConfig.loginType = ResourceUtils.getString(ResourceUtils.getIdentifier("login_type_visitor", "string"));
        //填充账户名
        String userName = body.getUserName();
        String pwd = body.getPwd();

        view.setUserName(userName);
        // Puts the server-issued user name and password into the view's fields.
        view.setPwd(pwd);

        // Saves the account under the uid and token from the response, with an empty string as the
        // last argument.
        model.saveAccount(
                body.getUid(),
                userName,
                pwd,
                body.getToken(),
                ResourceUtils.getString(ResourceUtils.getIdentifier("login_type_visitor", "string")),
                ""
        );

        view.onRegisterSuccess(body);
    }
}
