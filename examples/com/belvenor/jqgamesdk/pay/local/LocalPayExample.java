/*
 * Shows how a game reaches the local pay screen: onCreate sets the layout, passes the activity to
 * JqGame.onCreate and init, then logs in. Only a successful login builds the order and adds the
 * fragment; a failure toasts the reason. The order travels to LocalPayFragment as the parcelable
 * argument "paymentInfo", and a PayPresenter is built on a PayRemoteDataSource with that fragment
 * before the fragment is added to the content_fl container.
 */
package com.belvenor.jqgamesdk.pay.local;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.utils.FragmentUtils;
import com.belvenor.jqgamesdk.utils.ResourceUtils;

/**
 * Example: a game activity that offers the SDK's local pay screen. It logs in with JqGame, then
 * adds LocalPayFragment for one order, with its presenter on the pay server's data source.
 */
public class LocalPayExample extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layouts and ids are looked up by name through ResourceUtils, so activity_pay and
        // content_fl must exist among the app's resources.
        setContentView(ResourceUtils.getIdentifier("activity_pay", "layout"));
        JqGame.onCreate(this);
        JqGame.init(this, null);
        JqGame.login(this, new IResult<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                showLocalPay(loginInfo.getUid());
            }

            @Override
            public void onFail(String reason) {
                Toast.makeText(LocalPayExample.this, reason, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showLocalPay(String uid) {
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setUid(uid);
        // Appends the current time in milliseconds so repeated runs send distinct bill numbers.
        paymentInfo.setCpBillNo("example" + System.currentTimeMillis());
        // Amount and subject are passed as strings, as PaymentInfo takes them.
        paymentInfo.setOrderAmount("6");
        paymentInfo.setSubject("60元宝");
        paymentInfo.setProductId("1");

        LocalPayFragment fragment = LocalPayFragment.newInstance();
        Bundle args = new Bundle();
        args.putParcelable("paymentInfo", paymentInfo);
        fragment.setArguments(args);
        // The presenter is not kept in a variable here; it is built with the fragment before the
        // transaction adds that fragment.
        new PayPresenter(new PayRemoteDataSource(), fragment);
        FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, ResourceUtils.getIdentifier("content_fl", "id"));
    }
}
