package app.net;

/**
 * One order entry on the purchase screen: the product id and the token sent with it to /order.
 */
public class ServerDetail {

    public String address;

    public String label;

    public ServerDetail() {
    }
}
