// Stand-in for the obfuscated ad SDK's entry point (k3.t32), which makes rewarded video ads.
package k3;

import android.content.Context;

public class t32 {
    private static final t32 INSTANCE = new t32();

    /** The one instance. */
    public static t32 a() {
        return INSTANCE;
    }

    /** A new rewarded video ad. */
    public af a(Context context) {
        return new af();
    }
}
