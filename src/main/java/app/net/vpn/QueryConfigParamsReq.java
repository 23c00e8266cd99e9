/*
 * Config-parameter request that adds nothing to the BaseReq fields.
 */
package app.net.vpn;

import app.net.base.BaseReq;

public class QueryConfigParamsReq extends BaseReq {
}
