package app.net.http;

/**
 * Both are sent as HTTP POST; only POST carries the stored user token in a "token" header.
 */
public enum HttpMethod {
    POST,
    POSTTOTOKEN
}
