/*
 * Request that carries a free-text feedback string on top of the BaseReq fields.
 */
package app.net.request.misc;

import app.net.base.BaseReq;

public class FeedbackReq extends BaseReq {

    public String feedback;

    @Override
    public String toString() {
        return "FeedbackReq{" +
                ", feedback='" + feedback + '\'' +
                '}';
    }
}
