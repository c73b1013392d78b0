/*
 * Checks two things about the app's request queue against a local bank server. A raw request's
 * reply must arrive through the app's listeners on the main thread. The requests that activation
 * sends must all share one queue.
 */
package com.vellanix.banking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.vellanix.bankstub.BankServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's request queue (VolleyRequestManager over Volley's RequestQueue): a reply from the server reaches the app on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {

    @After
    public void stopBank() {
        BankTestSupport.stopBank();
    }

    @Test
    public void replyIsDeliveredOnTheMainLooper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BankServer bank = BankTestSupport.startBank();
        // The connection setup is given the local bank's address and port before the queue is
        // first used.
        new SslSetup().init(new String[] {"127.0.0.1:" + bank.port()}, app);
        AppState.appContext = app;
        // A lambda cannot assign locals, so the reply text and the name of the thread that ran the
        // callback go into this array.
        String[] reply = new String[2];
        StringCallback callback = text -> {
            reply[0] = text;
            reply[1] = Thread.currentThread().getName();
        };

        VolleyRequestManager.getInstance(app).add(new Utf8StringRequest(AppState.serverUrl + AppState.servletPath,
                new StringResponseListener(callback), new ErrorIgnoringListener(callback), "unsigned"));
        // Volley hands replies to the main looper, which Robolectric keeps paused; idling it every
        // 50 ms, for at most 10 s, lets the callback run.
        for (long end = System.currentTimeMillis() + 10000; reply[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("HMAC_ERROR", reply[0]); // the bank's answer to a request it cannot check
        assertEquals(Looper.getMainLooper().getThread().getName(), reply[1]);
    }

    /** Activation sends a request for each form; they all go through the one queue and its four network threads. */
    @Test
    public void requestsShareOneQueue() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.steps("tap ok", "type Mobile No. 9876543210", "tap Submit", "type OTP {otp}", "tap Submit");

        assertEquals(GridScreenViewActivation.class, app.current().getClass());
        // Volley starts four network dispatcher threads for each queue by default, so a count of
        // exactly four means no second queue was made.
        assertEquals(4, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }
}
