/*
 * Game-over screen that shows a large title and the level reached, and returns to the main menu on
 * a touch.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Screen;

/**
 * Shown when the population reaches 0. A touch returns to the main menu.
 */
public class EndGame extends MessageScreen {

	public EndGame(final MyGame game) {
		super(game, "bgcomp.png");
	}

	@Override
	Screen next() {
		return game.mainMenuScreen;
	}

	@Override
	void drawText() {
		// The scale goes back to 1 right after the title, so the level line and the next frame's
		// title start from normal size.
		font.getData().setScale(3);
		font.draw(batch, "Game Over", 280, 300);
		font.getData().setScale(1);
		font.draw(batch, "Level reached: " + game.gtrack.whatlevel, 340, 220);
	}
}
