package com.google.ads;

/**
 * Stand-in for the ad SDK's banner view, which is not rebuilt here. MyGame only declares a field
 * of this type; no ads are served.
 */
public class AdView {
}
