/*
 * Hands a payment request from the HuoUnion SDK to the channel SDK. Failures are reported through
 * HuoUnionPayFetcher with code -1, both when no activity is available and when the channel call
 * throws.
 */
package com.zenrotor.huounion.guopan;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;

public class PayImpl implements IPay {

    //占位
    public PayImpl(Activity context) {

    }

    /**
     * Always returns true, so no payment method is rejected at this layer.
     */
    @Override
    public boolean isSupportMethod(String paymethod) {
        //此渠道支持所有支付方式
        return true;
    }

    @Override
    public void pay(PayInfoWrapper payInfoWrapper, UserToken userToken) {

        Activity context = HuoUnionSDK.getInstance().getContext();
        // Without a current activity the channel call is skipped and failure is reported right
        // away.
        if (context == null) {
            HuoUnionPayFetcher.onChannelPayResult(-1,"支付失败，关闭游戏重启试试");
            return;
        }
        try {
            //调用渠道的支付方法
            ChannelSDK.getInstance().pay(payInfoWrapper);
        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionPayFetcher.onChannelPayResult(-1,"支付失败");

        }
    }
}
