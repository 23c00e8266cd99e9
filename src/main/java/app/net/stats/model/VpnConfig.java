package app.net.stats.model;

/**
 * The credentials from /service/open that LocalVPNService connects with.
 */
public class VpnConfig {

    public String server;
    public Integer port;
    public String userName;
    public String password;
}
