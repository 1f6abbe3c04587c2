package app.status.ui;

/**
 * Keeps the owning fragment. No behaviour of its own is defined here.
 */
public class StringCallback implements d.a.b.p.b_2<String> {
    public final CategoryFragment owner;

    public StringCallback(final CategoryFragment fragment) {
        this.owner = fragment;
    }
}
