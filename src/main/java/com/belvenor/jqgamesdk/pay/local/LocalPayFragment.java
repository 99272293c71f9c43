/*
 * Shows the order's account, balances and amount, and starts one of three payments: Alipay, a
 * WeChat web page, or platform currency. A PayPresenterContract must be set through setPresenter
 * before onActivityCreated, because fillPaymentDetails calls it at once. The presenter answers
 * through the PayView methods. Both success and failure notify the game callback in JqGameHandler,
 * dismiss the dialog, show a message and finish the host activity. Alipay runs PayTask on a worker
 * thread and posts its result map to resultHandler on the main looper.
 */
package com.belvenor.jqgamesdk.pay.local;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belvenor.jqgamesdk.base.BaseFragment;
import com.belvenor.jqgamesdk.bean.PayResult;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.config.AppConfig;
import com.belvenor.jqgamesdk.result.ICallBack;
import com.belvenor.jqgamesdk.utils.FragmentUtils;
import com.belvenor.jqgamesdk.utils.LogUtils;
import com.belvenor.jqgamesdk.utils.MessageHelper;
import com.belvenor.jqgamesdk.utils.ResourceUtils;

import java.util.Map;

/**
 * 本地支付界面
 */
public class LocalPayFragment extends BaseFragment implements View.OnClickListener, PayView {

    /**
     * Created on the first platform-currency payment and reused after that. It is not cancelable,
     * so the user cannot dismiss it while the delayed deduction is pending.
     */
    private ProgressDialog payingDialog;
    // 防止重复点击
    private boolean paying = false;

    /**
     * Read from the "paymentInfo" parcelable argument in onCreate, and stays null when no
     * arguments were set. fillPaymentDetails and every pay method read it without a null check.
     */
    private PaymentInfo paymentInfo;
    /**
     * Assigned by the PayPresenter constructor through setPresenter.
     */
    private PayPresenterContract presenter;

    // 玩家账号
    private TextView playerAccountTv;
    // 平台币余额
    private TextView platformBalanceTv;
    // 赠送币余额
    private TextView presentBalanceTv;
    // 商品名称
    private TextView productNameTv;
    // 商品金额
    private TextView productAmountTv;
    // 支付金额
    private TextView payAmountTv;
    // 客服电话
    private TextView customerServicePhoneTv;
    // 客服QQ
    private TextView customerServiceQqTv;
    // 支付宝布局
    private LinearLayout alipayLayout;
    // 微信布局
    private LinearLayout wechatLayout;
    // 平台币布局
    private LinearLayout platformCurrencyLayout;
    // 关闭支付图标
    private ImageView closePayIcon;

    /**
     * 标记支付开始，防止重复点击
     */
    private void markPaying() {
        // Nothing in this class sets the flag back to false. Success and failure both finish the
        // activity instead.
        paying = true;
    }

    public static LocalPayFragment newInstance() {
        return new LocalPayFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments come from whoever creates the fragment through newInstance, under the key
        // "paymentInfo".
        Bundle bundle = getArguments();
        if (bundle != null) {
            paymentInfo = bundle.getParcelable("paymentInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResId("fragment_local_pay", "layout"), container, false);
        view.setOnTouchListener(this);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView has bound the views and the activity exists. It also starts the
        // asynchronous balance request.
        fillPaymentDetails();
    }

    /**
     * 使用平台币支付
     */
    private void payWithPlatformCurrency() {
        // A second tap on any pay option returns here once one payment has begun.
        if (paying) {
            return;
        }
        markPaying();
        // Only the platform-currency path shows the progress dialog. The Alipay and WeChat paths
        // open their own screens.
        showPayingDialog();

        // The deduction request waits for a delay in milliseconds read from an integer resource,
        // while the dialog is already visible.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                presenter.deductPlatformCurrency(paymentInfo);
            }

        }, ResourceUtils.getInteger(ResourceUtils.getResId("delayed_use_platform_currency_pay_duration", "integer")));
    }

    /**
     * 显示进度提示框
     */
    private void showPayingDialog() {
        if (payingDialog == null) {
            payingDialog = new ProgressDialog(activity);

            payingDialog.setMessage(ResourceUtils.getString(ResourceUtils.getResId("paying_dialog_msg", "string")));

            payingDialog.setCancelable(false);
        }

        payingDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Ids are looked up by name at runtime rather than through R constants, so these strings
        // must match the layout's ids exactly as written.
        if (v.getId() == ResourceUtils.getResId("alipay_ll", "id")) {
            payWithAlipay();
        } else if (v.getId() == ResourceUtils.getResId("wechat_ll", "id")) {
            payWithWechat();
        } else if (v.getId() == ResourceUtils.getResId("platfrom_currency_ll", "id")) {
            payWithPlatformCurrency();
        } else if (v.getId() == ResourceUtils.getResId("close_pay_iv", "id")) {
            closePay();
        }
    }

    /**
     * 使用微信支付
     */
    private void payWithWechat() {
        if (paying) {
            return;
        }
        markPaying();

        // No dialog is shown here. The presenter calls openWechatPayPage once the server returns a
        // URL.
        presenter.payWithWechat(paymentInfo);
    }

    private void initViews(View view) {
        playerAccountTv = view.findViewById(ResourceUtils.getResId("player_account_tv", "id"));
        platformBalanceTv = view.findViewById(ResourceUtils.getResId("platform_balance_tv", "id"));
        presentBalanceTv = view.findViewById(ResourceUtils.getResId("present_balance_tv", "id"));
        productNameTv = view.findViewById(ResourceUtils.getResId("product_name_tv", "id"));
        productAmountTv = view.findViewById(ResourceUtils.getResId("product_amount_tv", "id"));
        payAmountTv = view.findViewById(ResourceUtils.getResId("pay_amount_tv", "id"));
        customerServicePhoneTv = view.findViewById(ResourceUtils.getResId("customer_service_phone_tv", "id"));
        customerServiceQqTv = view.findViewById(ResourceUtils.getResId("customer_service_qq_tv", "id"));
        alipayLayout = view.findViewById(ResourceUtils.getResId("alipay_ll", "id"));
        wechatLayout = view.findViewById(ResourceUtils.getResId("wechat_ll", "id"));
        platformCurrencyLayout = view.findViewById(ResourceUtils.getResId("platfrom_currency_ll", "id"));
        closePayIcon = view.findViewById(ResourceUtils.getResId("close_pay_iv", "id"));

        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        platformCurrencyLayout.setOnClickListener(this);
        closePayIcon.setOnClickListener(this);
    }

    /**
     * 使用支付宝支付
     */
    private void payWithAlipay() {
        if (paying) {
            return;
        }
        markPaying();

        presenter.payWithAlipay(paymentInfo);
    }

    /**
     * 关闭支付页
     */
    private void closePay() {
        // Once a payment has started, the close icon is ignored. The page then ends only through
        // showPaySuccess or showPayFailure.
        if (paying) {
            return;
        }
        dismissPayingDialog();
        MessageHelper.showMessageById(ResourceUtils.getResId("close_pay", "string"));
        finishPage();
    }

    private void dismissPayingDialog() {
        if (payingDialog != null && payingDialog.isShowing()) {
            payingDialog.dismiss();
        }
    }

    /**
     * 填充支付详情
     */
    private void fillPaymentDetails() {
        // The account text comes from the global AppConfig field, not from paymentInfo.
        playerAccountTv.setText(AppConfig.sCurrentAccount);

        // The reply is asynchronous. showBalance fills the two balance views later, and only when
        // the server answers "00000".
        presenter.fetchPlatformBalance(paymentInfo.getUid());

        productNameTv.setText(paymentInfo.getSubject());

        // The order amount is formatted into the amount_of_money resource as its single argument,
        // and the same text goes to both amount views.
        String amount = ResourceUtils.getFormattedString(ResourceUtils.getResId("amount_of_money", "string"), new Object[]{paymentInfo.getOrderAmount()});
        productAmountTv.setText(amount);
        payAmountTv.setText(amount);

        // Only this view is null-checked, so a layout without that id skips this step instead of
        // throwing.
        if (customerServicePhoneTv != null) {
            customerServicePhoneTv.setText(AppConfig.userName);
        }
    }

    public void finishPage() {
        // This ends the whole host activity, so any fragment added on top of it, such as the
        // WeChat page, closes as well.
        getActivity().finish();
    }

    @Override
    public void setPresenter(PayPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBalance(String platformBalance, String presentBalance) {
        platformBalanceTv.setText(platformBalance);
        presentBalanceTv.setText(presentBalance);
    }

    @Override
    public void showPayFailure(String message, String errorCode) {

        // The game callback gets the message as passed in, before the code-specific replacement
        // below. So the game can receive different text from what the user sees.
        ICallBack callBack = JqGameHandler.sICallbackPay;
        if (callBack != null) {
            callBack.onFail(message);
        }

        dismissPayingDialog();

        // A null code becomes "" because switching on a null String throws. For example, "30503"
        // loads resource pay_fail_30503, while "30064" falls to default and keeps the given
        // message.
        switch (errorCode == null ? "" : errorCode) {
            case "30501":
            case "30502":
            case "30503":
            case "30504":
            case "30505":
            case "30506":
                message = ResourceUtils.getString(ResourceUtils.getResId("pay_fail_" + errorCode, "string"));
                break;
            default:
                break;
        }

        MessageHelper.showMessage(message);

        finishPage();
    }

    @Override
    public void showPaySuccess() {
        // The same resource text goes to the game callback and to the on-screen message.
        String message = ResourceUtils.getString(ResourceUtils.getResId("pay_success", "string"));

        ICallBack callBack = JqGameHandler.sICallbackPay;
        if (callBack != null) {
            callBack.onSuccess(message);
        }

        dismissPayingDialog();

        MessageHelper.showMessage(message);

        finishPage();
    }

    @Override
    public void openWechatPayPage(String url) {
        // The URL is stored under a key that is itself a string resource, the same key
        // WechatWebPayFragment reads. The page is then added into the content_fl container.
        Fragment fragment = WechatWebPayFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(ResourceUtils.getString(ResourceUtils.getResId("key_pay_url", "string")), url);
        fragment.setArguments(bundle);
        FragmentUtils.addFragmentToActivity(getFragmentManager(), fragment, ResourceUtils.getResId("content_fl", "id"));
    }

    @Override
    public void startAlipayPay(final String paramStr) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread. The true
        // argument asks the SDK to show its loading view.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(paramStr, true);

                LogUtils.log("msp", result.toString());

                // what = 1 is the only value resultHandler acts on.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Bound to the main looper, so the success and failure handling touches views on the UI thread
     * even though the message comes from the pay thread.
     */
    private Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // This unchecked cast relies on msg.obj being the map that startAlipayPay
                    // posted.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // 同步返回需要验证的信息
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.log("$payResult", "支付宝官方支付成功 " + resultStatus);
                        showPaySuccess();
                    } else {
                        LogUtils.log("$payResult", "支付宝官方支付失败" + resultStatus);

                        // The raw status is passed as errorCode. Unless it is one of 30501 to
                        // 30506, the generic pay_fail text given here is what the user sees.
                        showPayFailure(ResourceUtils.getString(ResourceUtils.getResId("pay_fail", "string")), resultStatus);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
