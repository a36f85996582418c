// Stand-in for the Audience Network SDK, which is not served here: there is no ad network, so every load fails with no fill.
package com.facebook.ads;

public interface Ad {
}
