package app.net;

/**
 * An API host from /dns and its signal level from the last ping (-1 unknown, 0 best to 3).
 */
public class IpServerInfo {

    public String ip;

    public int signal;
}
