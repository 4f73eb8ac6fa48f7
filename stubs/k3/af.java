// Stand-in for the obfuscated ad SDK's rewarded video ad (k3.af). It answers as the SDK does on a
// device with no ad network: every load fails and is reported to the listener, nothing is ever
// loaded, so nothing is shown and no reward is given.
package k3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import h2.d_2;
import r2.b_2;
import r2.c_2;

public class af implements b_2 {
    /** AdRequest.ERROR_CODE_NETWORK_ERROR: the request could not reach the ad server. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private c_2 listener;

    /** Sets the listener. */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad; the failure reaches the listener on the main thread. */
    public void a(String adUnitId, d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /** Whether an ad is loaded: never, with no ad network. */
    public boolean a() {
        return false;
    }

    /** Shows a loaded ad; with none loaded, it only says so. */
    public void b() {
        Log.w("Ads", "The rewarded video wasn't loaded yet.");
    }

    /** Pause: no ad is playing. */
    public void b(Context context) {
    }

    /** Resume: no ad is playing. */
    public void c(Context context) {
    }

    /** Destroy: no callback reaches the listener any more. */
    public void a(Context context) {
        listener = null;
    }
}
