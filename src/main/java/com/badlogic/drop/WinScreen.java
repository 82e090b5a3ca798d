/*
 * Victory screen that draws a large title over the welcome background and returns to the main menu
 * on a touch.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Screen;

/**
 * Shown once the Killer Virus tech is done. A touch returns to the main menu.
 */
public class WinScreen extends MessageScreen {

	public WinScreen(final MyGame game) {
		super(game, "welcome.png");
	}

	@Override
	Screen next() {
		return game.mainMenuScreen;
	}

	@Override
	void drawText() {
		font.getData().setScale(3);
		font.draw(batch, "You Win The War", 220, 300);
		font.getData().setScale(1);
	}
}
