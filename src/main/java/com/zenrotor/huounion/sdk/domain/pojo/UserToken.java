/*
 * Public-field holder for a user token and member id, plus nested real-name data with an
 * authentication flag.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

public class UserToken {
    public String cp_user_token;
    public String cp_mem_id;
    /**
     * 实名认证信息
     */
    public AuthInfo authInfo;

    public static class AuthInfo {
        public boolean isAuthentication;
        public String realname;
        public String idNumber;
    }
}
