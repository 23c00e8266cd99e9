/*
 * Response that holds a user's id, vip value, vip expiry date and balance.
 */
package app.net.request.user;

import app.net.base.BaseResp;

import java.sql.Date;

public class QueryUserInfoResp extends BaseResp {

    public String userId;
    public Integer vip;
    /**
     * java.sql.Date holds only a date, which toString prints as yyyy-mm-dd.
     */
    public Date vipExpireDate;
    public Long balance;

    @Override
    public String toString() {
        return "QueryUserInfoResp{" +
                "userId='" + userId + '\'' +
                ", vip=" + vip +
                ", vipExpireDate=" + vipExpireDate +
                ", balance=" + balance +
                '}';
    }
}
