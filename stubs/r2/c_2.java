// Stand-in for the obfuscated ad SDK's rewarded video listener (r2.c_2).
package r2;

import k3.xe;

public interface c_2 {
    /** The user earned the reward. */
    void a(xe reward);

    void J();

    void E();

    void F();

    void l();

    /** The load failed with this error code. */
    void c(int errorCode);

    void onRewardedVideoCompleted();

    /** The ad was closed. */
    void C();
}
