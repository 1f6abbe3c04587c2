package app.status.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorCallback implements Response.ErrorListener {
    public final CategoryFragment owner;

    public ErrorCallback(final CategoryFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Called by ExecutorDelivery when the request fails: the loading ends and the fragment shows
     * its notice, as when offline.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        owner.noInternetLayout.setVisibility(View.VISIBLE);
        owner.progressIndicator.setVisibility(View.GONE);
    }
}
