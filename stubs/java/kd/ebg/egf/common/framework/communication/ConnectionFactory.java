// Stand-in for the host framework: posts a packed request to the bank front end over HTTP.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConnectionFactory {
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String uri = "/";
    private String host;
    private int port;
    private String charset;
    private int timeout;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setHttpHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    /** Seconds, for connecting and for reading the answer. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String send(String request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http", host, port, uri).openConnection();
            connection.setConnectTimeout(timeout * 1000);
            connection.setReadTimeout(timeout * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            headers.forEach(connection::setRequestProperty);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBytes(charset));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), charset);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("bank front end " + host + ":" + port + " failed", e);
        }
    }
}
