/*
 * Request that adds no fields and sends only what BaseReq carries.
 */
package app.net.request.user;

import app.net.base.BaseReq;

public class UserDeviceReq extends BaseReq {
}
