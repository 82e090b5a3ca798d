/*
 * Sets the libGDX globals so MyGame can be built and rendered in a plain test. It uses headless
 * files and audio, and an 800x480 mock graphics whose delta the test sets. A proxy GL and a proxy
 * Application answer every call with a fixed default, and a mock input reads static fields. Tests
 * set x, y, touched and justTouched, then call frames, which renders and clears justTouched, so
 * each touch begins in exactly one frame. start deletes the save file first, so every test begins
 * with no saved game.
 */
package com.badlogic.drop;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.garvanix.hackerdefense.DesktopLauncher;

/**
 * Runs MyGame on the test thread without a window: mock graphics, audio and files, a GL that
 * answers success, and a scripted pointer given in the 800x480 camera space.
 */
class Harness {
	static float x, y, delta;
	static boolean touched, justTouched;

	static MyGame start() {
		GdxNativesLoader.load();
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 800; }
			public int getHeight() { return 480; }
			public float getDeltaTime() { return delta; }
		};
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					// The first slot of every IntBuffer argument gets 1, which reads as a passing
					// status for query calls such as shader compile and link checks.
					if (args != null)
						for (Object arg : args)
							if (arg instanceof IntBuffer) ((IntBuffer) arg).put(0, 1);
					Class<?> type = method.getReturnType();
					// Calls returning int get 1, so created handles are never 0. Other return
					// types get a neutral default, or null for objects and void.
					return type == int.class ? (Object) 1 : type == String.class ? "" : type == boolean.class ? false : type == float.class ? 0f : null;
				});
		// hashCode and equals are answered by identity so the proxy behaves like an ordinary
		// object. log and every other call do nothing.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] { Application.class },
				(proxy, method, args) -> method.getName().equals("hashCode") ? System.identityHashCode(proxy)
						: method.getName().equals("equals") ? (Object) (proxy == args[0]) : null);
		Gdx.input = new MockInput() {
			public int getX() { return (int) x; }
			// Points are given in camera space with y up, and screen y grows downward, so y is
			// flipped. For example, 440 becomes screen y 40.
			public int getY() { return (int) (480 - y); }
			public boolean isTouched() { return touched; }
			public boolean justTouched() { return justTouched; }
		};
		Gdx.files.local("PlayerData.dat").delete();
		touched = justTouched = false;
		delta = 0;
		MyGame game = new MyGame(new DesktopLauncher());
		game.create();
		return game;
	}

	static void frames(MyGame game, int count) {
		for (int i = 0; i < count; i++) {
			game.render();
			// Like the real flag, justTouched stays true for only one rendered frame.
			justTouched = false;
		}
	}

	/** Touch down at (px, py), hold for held frames, then release. */
	static void hold(MyGame game, float px, float py, int held) {
		x = px;
		y = py;
		touched = justTouched = true;
		frames(game, held);
		// The extra untouched frame lets screens see the release that completes a button press.
		touched = false;
		frames(game, 1);
	}

	static void tap(MyGame game, float px, float py) {
		hold(game, px, py, 1);
	}

	/** A new game taken past the opening screen and the tutorial, in the player menu. */
	static MyGame inPlayerMenu() {
		MyGame game = start();
		game.setScreen(game.mainMenuScreen);
		// The main menu's new-game button at (148,104), then a touch on the opening screen.
		tap(game, 148, 104);
		tap(game, 400, 440);
		// Each tap shows the next of the six tutorial panels without acting on what lies under it,
		// so afterwards the tutorial is over.
		for (int i = 0; i < 6; i++) tap(game, 400, 440);
		return game;
	}
}
