package app.net.http;

import app.http.BaseServerTask;

public interface HttpRequest {

    /**
     * Sends the JSON body and calls the handler on the calling thread.
     */
    void send(HttpMethod method, String body, BaseServerTask handler);
}
