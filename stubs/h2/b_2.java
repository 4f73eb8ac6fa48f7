// Stand-in for the obfuscated ad SDK's interstitial listener (h2.b_2). Every callback is empty;
// an app overrides the ones it needs.
package h2;

public abstract class b_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The load failed with this error code. */
    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void k() {
    }
}
