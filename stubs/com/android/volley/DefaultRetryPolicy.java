/*
 * Stand-in for the Volley library's DefaultRetryPolicy: a timeout per attempt, how many retries
 * after a timeout, and by how much the timeout grows on each retry. HttpRequestThread sets
 * (90000 ms, 0 retries, 1.0).
 */
package com.android.volley;

public class DefaultRetryPolicy {
    private int currentTimeoutMs;
    private int currentRetryCount;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    /** Counts one more attempt and grows the timeout; throws the error when no retry is left. */
    public void retry(ae error) throws ae {
        currentRetryCount++;
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        if (currentRetryCount > maxNumRetries) {
            throw error;
        }
    }
}
