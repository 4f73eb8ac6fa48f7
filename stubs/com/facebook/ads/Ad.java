// Stand-in for the Facebook Audience Network SDK's Ad: any ad, as its listeners receive it.
package com.facebook.ads;

public interface Ad {
}
