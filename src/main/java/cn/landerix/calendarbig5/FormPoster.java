/*
 * Sends string parameters as a URL-encoded POST body and reports the HTTP status code. post builds
 * the body from the map, writes it to a new HttpURLConnection and reads the response code.
 * Encoding and network errors reach the caller as exceptions.
 */
package cn.landerix.calendarbig5;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts a form, url-encoded as UTF-8, and returns the HTTP status code.
 */
final class FormPoster
{
    final String url;
    final HashMap<String, String> parameters;

    FormPoster(Context context, String url, HashMap<String, String> parameters)
    {
        this.url = url;
        this.parameters = parameters;
    }

    /**
     * A null value is sent empty.
     */
    final int post() throws Exception
    {
        StringBuilder body = new StringBuilder();
        // Pairs follow HashMap iteration order, which is unspecified. For example, {a=1, b=x y}
        // gives a=1&b=x+y or b=x+y&a=1.
        for (Map.Entry<String, String> entry : parameters.entrySet())
        {
            if (body.length() > 0)
            {
                body.append("&");
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8"));
        }
        byte[] bytes = body.toString().getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Only the connect step has a five-second bound here; reading the response uses the
        // connection's default read timeout.
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream output = connection.getOutputStream();
        output.write(bytes);
        output.close();

        // Reading the status code completes the request; the response body is never read.
        int code = connection.getResponseCode();
        connection.disconnect();
        return code;
    }
}
