/*
 * Counts how long the logo has been up by summing frame deltas in shown. It switches to the main
 * menu once that passes two seconds, or on any touch. show zeroes the timer and hides ads, so
 * showing this screen again gives the logo its full time.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Shows the logo for about two seconds, or until a touch, then the main menu.
 */
public class SplashScreen implements Screen {
	MyGame game;
	OrthographicCamera camera;
	SpriteBatch batch;
	Texture logo;
	float shown;

	public SplashScreen(final MyGame game) {
		this.game = game;
		logo = new Texture(Gdx.files.internal("logo.png"));
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);
		batch = new SpriteBatch();
	}

	@Override
	public void render(float delta) {
		shown += delta;
		// The test is strictly greater than 2. With a delta of 1 per frame, shown is 1, 2, then 3,
		// so the switch happens on the third frame.
		if (shown > 2 || Gdx.input.justTouched()) {
			game.setScreen(game.mainMenuScreen);
			return;
		}
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// These numbers centre a 256x64 logo in the 800x480 camera: (800 - 256) / 2 = 272 and (480
		// - 64) / 2 = 208.
		batch.draw(logo, 272, 208, 256, 64);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		shown = 0;
		game.myRequestHandler.showAds(false);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		logo.dispose();
		batch.dispose();
	}
}
