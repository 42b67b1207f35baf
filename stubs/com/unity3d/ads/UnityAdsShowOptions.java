/*
 * Stand-in for Unity's ad SDK: the options of UnityAds.show; the app sets none.
 */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
