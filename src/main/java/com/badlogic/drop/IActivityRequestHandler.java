/*
 * Single callback through which the game asks its host to show or hide the ad banner.
 */
package com.badlogic.drop;

/**
 * Handed to MyGame by the platform launcher, which shows or hides the ad banner.
 */
public interface IActivityRequestHandler {
	public void showAds(boolean show);
}
