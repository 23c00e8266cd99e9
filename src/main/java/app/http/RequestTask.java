package app.http;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.net.AppContext;
import app.net.http.HttpMethod;
import app.net.http.HttpRequest;
import service.connection.ipc.ServerPrefs;

/**
 * POSTs a JSON body to one URL and blocks until the reply is read, so it must run on a worker
 * thread. The handler is called on that same thread.
 */
public class RequestTask implements HttpRequest {

    public final String url;

    public RequestTask(String url) {
        this.url = url;
    }

    @Override
    public void send(HttpMethod method, String body, BaseServerTask handler) {
        String reply = null;
        String error = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // /token is the only call made before a token exists.
            if (method != HttpMethod.POSTTOTOKEN) {
                connection.setRequestProperty("token", ServerPrefs.getStringPref(AppContext.context, "ROCKET_KEY_USER_TOKEN", ""));
            }
            OutputStream os = connection.getOutputStream();
            os.write(body.getBytes(StandardCharsets.UTF_8));
            os.close();
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                reply = sb.toString();
            } else {
                error = String.valueOf(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = String.valueOf(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The handler runs outside the try, so an exception it throws is not reported as a
        // request error.
        if (reply != null) {
            handler.onSuccess(reply);
        } else {
            handler.onError(error);
        }
    }
}
