package com.zenrotor.huounion.xiaomi;

import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;

/**
 * The channel's pay plugin (the SDK params name it): the server's channel order data goes to
 * {@link ChannelSDK#pay} with the logged-in account.
 */
public class ChannelPay implements IPay {

    @Override
    public void pay(PayInfoWrapper payInfoWrapper, String sdkToken) {
        ChannelSDK.getInstance().pay(payInfoWrapper, sdkToken, HuoUnionUserFetcher.getUserToken());
    }

    @Override
    public boolean isSupportMethod(String method) {
        return "pay".equals(method);
    }
}
