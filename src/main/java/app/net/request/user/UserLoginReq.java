/*
 * Login request that describes the device and client: OS type and version, manufacturer, model,
 * source and locale.
 */
package app.net.request.user;

import app.net.base.BaseReq;

public class UserLoginReq extends BaseReq {

    /**
     * osType is a primitive int, so it is 0 when unset, while the string fields are null when
     * unset.
     */
    public int osType;
    public String osVer;
    public String factory;
    public String model;
    public String source;

    public String locale;

    @Override
    public String toString() {
        return "UserLoginReq{" +
                ", osType=" + osType +
                ", osVer='" + osVer + '\'' +
                ", factory='" + factory + '\'' +
                ", model='" + model + '\'' +
                ", source='" + source + '\'' +
                ", locale='" + locale + '\'' +
                '}';
    }
}
