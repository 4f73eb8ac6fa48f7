// Stand-in for the obfuscated ad SDK's rewarded video ad type (r2.b_2); k3.af implements it.
package r2;

public interface b_2 {
}
