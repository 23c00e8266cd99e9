package app.http;

/**
 * Listener of one request sent by RequestTask: onSuccess gets the reply body of an HTTP 200,
 * onError the HTTP status code or the exception message.
 */
public abstract class BaseServerTask {

    public abstract void onSuccess(String body);

    public abstract void onError(String error);
}
