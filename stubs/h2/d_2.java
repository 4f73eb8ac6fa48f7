// Stand-in for the obfuscated ad SDK's ad request (h2.d_2) and its builder d_2.a_2.
package h2;

import android.os.Bundle;

public class d_2 {
    /** The request's parameters, as the load calls take them. */
    public final Bundle a;

    private d_2(Bundle parameters) {
        a = parameters;
    }

    public static class a_2 {
        private final Bundle parameters = new Bundle();

        /** Builds the request. */
        public d_2 a() {
            return new d_2(parameters);
        }
    }
}
