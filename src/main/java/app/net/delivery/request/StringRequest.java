package app.net.delivery.request;

import com.android.volley.Response;

/**
 * Volley's StringRequest that keeps its success listener where the app's ExecutorDelivery can
 * read it, under its lock.
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {
    public final Object lock = new Object();
    public Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.listener = listener;
    }
}
