package app.http;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Prefix of every request URL. It comes from the system property "api.base.url".
 */
public class ServerConfig {

    public static String baseUrl = System.getProperty("api.base.url", "http://localhost:8080");

    /**
     * Keeps the scheme, port and path of baseUrl and replaces its host with the ip.
     */
    public static void setHost(String ip) {
        try {
            URL url = new URL(baseUrl);
            baseUrl = new URL(url.getProtocol(), ip, url.getPort(), url.getFile()).toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
