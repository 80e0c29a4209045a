// Stand-in for the AppLovin SDK (ad service, not available here): a loaded ad.
package com.applovin.sdk;

public interface AppLovinAd {
}
