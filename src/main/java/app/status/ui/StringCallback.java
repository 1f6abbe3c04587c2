/*
 * Volley success listener for a CategoryFragment string request; it takes no action on the
 * response.
 */
package app.status.ui;

import com.android.volley.Response;

public class StringCallback implements Response.Listener<String> {
    public final CategoryFragment owner;

    public StringCallback(final CategoryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResponse(String response) {
    }
}
