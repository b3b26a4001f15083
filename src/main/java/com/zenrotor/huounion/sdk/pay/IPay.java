/*
 * Channel pay plugin contract: report which pay methods are handled, then pay a wrapped order for
 * a user.
 */
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public interface IPay {

    boolean isSupportMethod(String paymethod);

    void pay(PayInfoWrapper payInfoWrapper, UserToken userToken);
}
