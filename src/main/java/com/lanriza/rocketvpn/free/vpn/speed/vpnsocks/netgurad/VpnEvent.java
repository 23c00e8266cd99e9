/*
 * Pairs a ResultCode with a message string; both can be replaced through setters after
 * construction.
 */
package com.lanriza.rocketvpn.free.vpn.speed.vpnsocks.netgurad;

public class VpnEvent {

    public ResultCode mCode;
    public String result;

    public VpnEvent(ResultCode resultCode, String msg) {
        mCode = resultCode;
        result = msg;
    }

    public ResultCode getCode() {
        return mCode;
    }

    public String getResult() {
        return result;
    }

    public void setCode(ResultCode code) {
        this.mCode = code;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * The five outcomes an event can carry; the constructor accepts null for either field.
     */
    public enum ResultCode {
        success,
        stop,
        native_error,
        fail,
        revoke
    }
}
