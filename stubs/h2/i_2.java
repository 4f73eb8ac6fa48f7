// Stand-in for the obfuscated ad SDK's interstitial ad (h2.i_2). It answers as the SDK does on a
// device with no ad network: every load fails and is reported to the listener, nothing is ever
// loaded, so nothing is shown.
package h2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class i_2 {
    /** AdRequest.ERROR_CODE_NETWORK_ERROR: the request could not reach the ad server. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** Loads and shows the ad. */
    public final Loader a = new Loader();

    private String adUnitId;
    private b_2 listener;

    public i_2(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never, with no ad network. */
    public boolean a() {
        return false;
    }

    public class Loader {
        /** Loads an ad; the failure reaches the listener on the main thread. */
        public void a(Bundle request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a(ERROR_CODE_NETWORK_ERROR);
                    }
                }
            });
        }

        /** Shows a loaded ad; with none loaded, it only says so. */
        public void c() {
            Log.w("Ads", "The interstitial " + adUnitId + " wasn't loaded yet.");
        }
    }
}
