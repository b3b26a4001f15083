/*
 * Drives payment through the game page in several states. The states are: nobody signed in, signed
 * in without a reported role, with payment details in `ext`, and with a bad `ext` after a role
 * report. Each case is told apart by the toast the page shows. The stub pay result is switched to
 * 0 for the last case and put back afterwards.
 */
package com.example.h5sdk;

import static com.privino.gongchengzhan.GamePages.idle;
import static com.privino.gongchengzhan.GamePages.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltevio.sdk.access.GPApiFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GamePayTest {

    /**
     * Builds the order JSON the page's `pay` takes; only `ext` varies between calls.
     */
    private static String order(String ext) throws Exception {
        return new JSONObject().put("cpOrderId", "cp-1").put("ext", ext).put("productCount", "1")
                .put("productDesc", "60 gems").put("productName", "gems").put("productPrice", "600")
                .put("productId", "p1").toString();
    }

    @Test
    public void payGoesThroughGuopanByExtOrByTheKeptRole() throws Exception {
        // `ext` as JSON, with player, server and item fields, used when the order carries its own
        // payment details.
        String ext = new JSONObject().put("mPlayerId", "r1").put("mPlayerNickName", "hero").put("mServerId", "s1")
                .put("mServerName", "one").put("mItemName", "gems").put("mPaymentDes", "60 gems")
                .put("mItemPrice", "6").put("mItemOrigPrice", "6").put("mItemCount", "1").put("mSerialNumber", "cp-1")
                .put("mItemId", "p1").put("mReserved", "").put("mRate", "1").toString();
        IWH5SdkWebViewActivity game = startGame();
        game.pay(order(ext));
        idle();
        // Paying before login shows the "无登陆" toast.
        assertTrue("no one signed in", ShadowToast.showedToast("无登陆"));

        game.login();
        idle();
        // An empty `ext` with no role reported yet fails with "支付失败".
        game.pay(order(""));
        idle();
        assertEquals("no role for the old pay", "支付失败", ShadowToast.getTextOfLatestToast());
        // With a full `ext`, the stub's current pay result ends in the "用户取消" toast.
        game.pay(order(ext));
        idle();
        assertEquals("unpaid", "用户取消", ShadowToast.getTextOfLatestToast());

        game.submitRoleEvent("{\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":9,\"roleVip\":\"2\","
                + "\"serverId\":\"s1\",\"serverName\":\"one\",\"event\":\"3\"}");
        // Result 0 makes the stub report success. The finally block puts 4 back, so later tests
        // see the same stub behaviour as before.
        GPApiFactory.setPayResult(0);
        try {
            // An `ext` that is not JSON falls back to the role kept from `submitRoleEvent`, and
            // the order goes through.
            game.pay(order("not json"));
            idle();
            assertEquals("订单成功生成", ShadowToast.getTextOfLatestToast());
        } finally {
            GPApiFactory.setPayResult(4);
        }
    }
}
