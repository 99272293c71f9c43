/*
 * Activity that runs one payment. It reads a PaymentInfo from its intent and checks the required
 * fields. It then wires a PayModel to a PayPresenter, whose start sends the pay check right away.
 * The presenter calls back into payFail, showWebPayFragment or fusionPay, and the fail and fusion
 * paths close the activity. The back key is consumed, so it cannot close the screen.
 */
package com.belvenor.jqgamesdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.belvenor.jqgamesdk.base.BaseActivity;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.fusion.FusionSdk;
import com.belvenor.jqgamesdk.pay.local.WechatWebPayFragment;
import com.belvenor.jqgamesdk.utils.AndroidBug5497Workaround;
import com.belvenor.jqgamesdk.utils.FragmentUtils;
import com.belvenor.jqgamesdk.utils.ToastUtils;
import com.belvenor.jqgamesdk.utils.Utils;

/**
 * PayActivity
 */

public class PayActivity extends BaseActivity implements Pay.View {

    /**
     * One key serves newIntent, onCreate and the web-payment fragment's arguments, so the same
     * PaymentInfo reaches each of them.
     */
    public static final String EXTRA_PAYMENT_INFO = "paymentInfo";

    private Pay.Presenter mPresenter;
    private PaymentInfo mPaymentInfo;

    public static Intent newIntent(Activity activity, PaymentInfo data) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.EXTRA_PAYMENT_INFO, data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getIdentifier("activity_pay", "layout"));

        // Validation runs before the presenter exists because start reads the uid from this
        // object.
        mPaymentInfo = getIntent().getParcelableExtra(EXTRA_PAYMENT_INFO);
        checkPaymentInfoComplete();
        // On missing fields checkPaymentInfoComplete calls finish, so isFinishing is true and no
        // pay check is sent.
        if (isFinishing()) {
            return;
        }

        Pay.Model model = new PayModel();
        // The PayPresenter constructor calls setPresenter on this activity, and start immediately
        // requests the pay check using getUid.
        new PayPresenter(this, model).start();

        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public void setPresenter(Pay.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void payFail(String errorMsg) {
        ToastUtils.showShort(errorMsg);
        // The game's pay callback is optional; without one the failure is only shown as a toast.
        if (JqGameHandler.sICallbackPay != null) {
            JqGameHandler.sICallbackPay.onFail(errorMsg);
        }
        finish();
    }

    @Override
    public String getUid() {
        // Returns an empty string when no PaymentInfo was received.
        if(mPaymentInfo != null){
            return mPaymentInfo.getUid();
        } else {
            return "";
        }


    }

    @Override
    public void showWebPayFragment(String payUrl) {
        WechatWebPayFragment webPayFragment = WechatWebPayFragment.newInstance();

        Bundle args = new Bundle();
        // Marks the page as a non-bank-card web payment and passes the URL and PaymentInfo under
        // keys read from string resources.
        args.putBoolean(Utils.getString(Utils.getIdentifier("key_is_bank_card_web_pay", "string")), false);
        args.putString(Utils.getString(Utils.getIdentifier("key_pay_url", "string")), payUrl);
        args.putParcelable(EXTRA_PAYMENT_INFO, mPaymentInfo);
        webPayFragment.setArguments(args);

        // Shows the fragment inside the content_fl container of this activity's layout.
        FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), webPayFragment,
                Utils.getIdentifier("content_fl", "id"));
    }

    @Override
    public void fusionPay() {
        FusionSdk.getInstance().pay(mPaymentInfo);
        // Closes this activity once the payment has been handed to FusionSdk.
        finish();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void checkPaymentInfoComplete() {
        // Fails if any of bill number, amount or uid is null or empty.
        if (TextUtils.isEmpty(mPaymentInfo.getCpBillNo())
                || TextUtils.isEmpty(mPaymentInfo.getOrderAmount())
                || TextUtils.isEmpty(mPaymentInfo.getUid())) {
            showMsg(Utils.getString(Utils.getIdentifier("fill_in_completely", "string")));
            // payFail shows the message again, notifies the pay callback and finishes the
            // activity.
            payFail(Utils.getString(Utils.getIdentifier("fill_in_completely", "string")));
            finish();
        }
    }
}
