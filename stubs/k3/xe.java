// Stand-in for the obfuscated ad SDK's reward item (k3.xe), handed to r2.c_2.a(xe).
package k3;

public class xe {
}
