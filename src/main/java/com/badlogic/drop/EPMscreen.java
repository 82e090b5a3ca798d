/*
 * Opening screen of a new game: it draws the premise over the computer background and moves to the
 * player menu on the first touch.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Screen;

/**
 * Opening of a new game. A touch goes on to the player menu, whose tutorial runs while tutor is 0.
 */
public class EPMscreen extends MessageScreen {

	public EPMscreen(final MyGame game) {
		super(game, "bgcomp.png");
	}

	@Override
	Screen next() {
		return game.playerMenu;
	}

	@Override
	void drawText() {
		font.draw(batch, "The robots are coming: hack them, shoot them, keep your people alive.", 150, 280);
		font.draw(batch, "Touch to start", 340, 220);
	}
}
