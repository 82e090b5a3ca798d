/*
 * Base for screens made of a fixed background and a few text lines. Subclasses supply next and
 * drawText, and render does everything else. On a frame with a new touch, render switches to
 * next() without drawing. Otherwise it clears the screen and draws the background, then the text,
 * inside one batch. show requests ads, so subclasses that override show call super.show.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A background with a few lines of text; a touch goes on to the screen next() names. Credits,
 * the opening, the level end, game over and win are built on it.
 */
public abstract class MessageScreen implements Screen {
	MyGame game;
	OrthographicCamera camera;
	SpriteBatch batch;
	TextureRegion background[];
	BitmapFont font;

	public MessageScreen(final MyGame game, String backgroundFile) {
		this.game = game;
		// Only background[0] is ever drawn or disposed.
		background = game.framesplit(backgroundFile, 800, 480, 1, 1);
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);
		batch = new SpriteBatch();
		font = new BitmapFont();
	}

	abstract Screen next();

	abstract void drawText();

	@Override
	public void render(float delta) {
		if (Gdx.input.justTouched()) {
			// Returning right after setScreen stops this screen from drawing a frame after it has
			// been left.
			game.setScreen(next());
			return;
		}
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(background[0], 0, 0, 800, 480);
		drawText();
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		game.myRequestHandler.showAds(true);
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
		batch.dispose();
		font.dispose();
		// The texture is freed through the region, because the region is the only reference kept
		// to it.
		background[0].getTexture().dispose();
	}
}
