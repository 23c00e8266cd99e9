package app.net;

/**
 * Posted on EventBus by the server lists when a server is picked (code 1001); HomeActivity
 * connects, or closes the running session first. 1002 makes Home show a warning. msg is not kept.
 */
public class SwitchServerEvent {

    public int code;

    public SwitchServerEvent(int code, String msg) {
        this.code = code;
    }
}
