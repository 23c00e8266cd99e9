/*
 * Carries the ParamInfo key and value list beside the BaseResp result fields. paramInfos stays
 * null until assigned.
 */
package app.net.vpn;

import java.util.ArrayList;

import app.net.base.BaseResp;

public class QueryConfigParamsResp extends BaseResp {

    /**
     * 参数值
     */

    public ArrayList<ParamInfo> paramInfos;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryConfigParamsResp{");
        sb.append("paramInfos=").append(paramInfos);
        sb.append('}');
        return sb.toString();
    }
}
