/*
 * Holds the common response fields, a result code and message, extended by the query responses.
 * resultCode defaults to 0 and resultMsg to null.
 */
package app.net.base;

public class BaseResp {

    public String resultMsg;

    public long resultCode = 0;

    @Override
    public String toString() {
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("BaseResp:{");
        stringBuilder.append("resultCode:").append(resultCode);
        stringBuilder.append("|resultMsg:").append(resultMsg);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
