/*
 * Starts the game on the desktop through the LWJGL3 backend in an 800x480 window, and passes
 * itself to MyGame as the ad handler. An ad request only writes a log line under the Ads tag, so
 * screens can call showAds on this platform with no visible effect.
 */
package com.garvanix.hackerdefense;

import com.badlogic.drop.IActivityRequestHandler;
import com.badlogic.drop.MyGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: opens an 800x480 window running MyGame. It is also the request handler that
 * MyGame calls to show or hide ads; ads are a stand-in here, so no ad is served and the request
 * is only logged.
 */
public class DesktopLauncher implements IActivityRequestHandler {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new MyGame(new DesktopLauncher()), config);
	}

	@Override
	public void showAds(boolean show) {
		Gdx.app.log("Ads", "showAds(" + show + ")");
	}
}
