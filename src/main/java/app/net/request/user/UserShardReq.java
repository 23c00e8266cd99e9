/*
 * Request that carries a single type string on top of the BaseReq fields.
 */
package app.net.request.user;

import app.net.base.BaseReq;

public class UserShardReq extends BaseReq {

    public String type;


    @Override
    public String toString() {
        return "UserShardReq{" +
                "type='" + type + '\'' +
                '}';
    }
}
