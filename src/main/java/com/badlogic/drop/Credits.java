/*
 * Menu screen that draws two text lines over the welcome background and, on any touch, hands
 * control back to the main menu.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Screen;

/**
 * Credits, reached from the main menu. A touch returns to the main menu.
 */
public class Credits extends MessageScreen {

	public Credits(final MyGame game) {
		super(game, "welcome.png");
	}

	@Override
	Screen next() {
		return game.mainMenuScreen;
	}

	@Override
	void drawText() {
		font.draw(batch, "Made with libGDX and LWJGL", 300, 300);
		font.draw(batch, "Touch to return", 300, 260);
	}
}
