/*
 * Request that describes one ad event by its source, type and result, all as strings.
 */
package app.net.request.user;

import app.net.base.BaseReq;

public class UserAdReq extends BaseReq {

    public String adSource;

    public String adType;
    public String result;

    @Override
    public String toString() {
        return "UserAdReq{" +
                "adSource='" + adSource + '\'' +
                ", adType='" + adType + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
