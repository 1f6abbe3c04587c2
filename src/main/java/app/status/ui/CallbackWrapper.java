package app.status.ui;

public class CallbackWrapper implements d.a.b.p.a {
    /**
     * The fragment argument is ignored, and no state is kept.
     */
    public CallbackWrapper(final CategoryFragment fragment) {
    }
}
