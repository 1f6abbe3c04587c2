/*
 * Callback with a boolean result plus an int value, and a separate completion signal.
 */
package app.callback;

public interface StatusListener
{
    void onResult(boolean result, int value);

    void onComplete();
}
