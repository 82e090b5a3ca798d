/*
 * Runs the main menu. The constructor loads a background and a sheet of button frames, places four
 * image buttons in two columns near the bottom corners, and sets the music and sound flags on the
 * game's tracker. Each render passes touch state to the buttons, switches screens for any button
 * that reports a press, then draws the background and buttons with one sprite batch. When the
 * screen is shown, it hides ads and plays or pauses the background music according to the music
 * flag.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class MainMenuScreen implements Screen {

	Skin skin;

	MyGame game;
	OrthographicCamera camera;
	SpriteBatch batch;

	/** ponto de toque para os botões */
	private Vector3 touchPoint;
	private boolean wasTouched;

	TextureRegion welcome[];
	TextureRegion MenuButtons[];

	// buttons
	private ImageButton NewButton;
	private ImageButton ContButton;
	private ImageButton CreditsButton;
	private ImageButton SettingsButton;

	public MainMenuScreen(final MyGame gam) {
		this.game = gam;

		touchPoint = new Vector3();
		welcome = game.framesplit("welcome.png", 800, 480, 1, 1);

		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);

		batch = new SpriteBatch();

		// Buttons in a column go downward from y 72 in steps of one button height (64), so the
		// lower row sits at y 8. The right column resets to 72 for its own pair.
		int ButtWhere = 72;
		MenuButtons = game.framesplit("menubuttons.png", 256, 64, 4, 2);

		// Each button takes two consecutive frame indices from the sheet: 0-1, 2-3, 4-5 and 6-7.
		NewButton = new ImageButton(MenuButtons, 0, 1, 256, 64);
		NewButton.leftOn(20);// setar a posição em um metodo..depois do ajuste
								// dos estados
		NewButton.bottomOn(ButtWhere);

		ContButton = new ImageButton(MenuButtons, 2, 3, 256, 64);
		ContButton.leftOn(20);
		ButtWhere -= 64;
		ContButton.bottomOn(ButtWhere);

		SettingsButton = new ImageButton(MenuButtons, 4, 5, 256, 64);
		SettingsButton.leftOn(530);
		ButtWhere = 72;
		SettingsButton.bottomOn(ButtWhere);

		CreditsButton = new ImageButton(MenuButtons, 6, 7, 256, 64);
		CreditsButton.leftOn(530);
		ButtWhere -= 64;
		CreditsButton.bottomOn(ButtWhere);

		// Building this screen always sets both flags to 1, and show then reads the music flag.
		game.gtrack.music = 1;
		game.gtrack.sounds = 1;

	}

	@Override
	public void render(float delta) {
		updateButtons(delta); // get input to buttons...

		// Presses are checked one after another, so if two buttons fire in the same frame, the
		// last setScreen call decides the screen.
		if (NewButton.wasPressed()) {
			game.setInfo();
			game.setScreen(game.epmScreen);
		}
		
		if (ContButton.wasPressed()) {
			game.Loadgame();
			game.setScreen(game.playerMenu);
		}
		
		 if(CreditsButton.wasPressed()){
			 game.setScreen(game.credits);
		 }
		 if(SettingsButton.wasPressed()){
		 	game.setScreen(game.settings);
		 }

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();

		batch.setProjectionMatrix(camera.combined); // recarrega o a matriz da
													// camera pra desenha
		batch.begin();
		batch.draw(welcome[0], 0, 0, 800, 480);
		NewButton.draw(batch);
		ContButton.draw(batch);
		SettingsButton.draw(batch);
		CreditsButton.draw(batch);

		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		game.myRequestHandler.showAds(false);// ads hidden
		
		// Music loops only when the flag is exactly 1. Any other value pauses it.
		if (game.gtrack.music == 1) {
			game.BGMusic.setLooping(true);
			game.BGMusic.play();// tocandPrincipal
		} else
			game.BGMusic.pause();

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
	}

	private void updateButtons(float delta) {

		// If pressed and was previously not pressed
		boolean justTouched;
		// If released after being pressed in a previous frame
		boolean wasReleased;

		touchPoint = screenToViewport(Gdx.input.getX(), Gdx.input.getY());

		justTouched = Gdx.input.justTouched();
		boolean isTouched = Gdx.input.isTouched();

		// A release is worked out from the previous frame: touched last frame and not touched now.
		// That makes wasReleased true for a single frame.
		if (wasTouched && !isTouched) {
			wasReleased = true;
		} else {
			wasReleased = false;
		}
		// Saving the current state here gives the next frame something to compare against.
		wasTouched = isTouched;

		ContButton.update(delta, justTouched, isTouched, wasReleased,
				touchPoint.x, touchPoint.y);
		CreditsButton.update(delta, justTouched, isTouched, wasReleased,
				touchPoint.x, touchPoint.y);
		SettingsButton.update(delta, justTouched, isTouched, wasReleased,
				touchPoint.x, touchPoint.y);
		NewButton.update(delta, justTouched, isTouched, wasReleased,
				touchPoint.x, touchPoint.y);

	}

	private Vector3 screenToViewport(float x, float y) {
		// Reads the pointer position from Gdx.input and unprojects it into the shared touchPoint
		// vector. This flips the top-down screen y into the bottom-up 800 by 480 world that the
		// buttons use.
		camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		return touchPoint;
	}

}
