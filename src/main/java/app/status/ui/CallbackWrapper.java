package app.status.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CallbackWrapper implements Response.ErrorListener {
    /**
     * The fragment argument is ignored, and no state is kept.
     */
    public CallbackWrapper(final CategoryFragment fragment) {
    }

    /**
     * ExecutorDelivery only logs the error; nothing is done here.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
