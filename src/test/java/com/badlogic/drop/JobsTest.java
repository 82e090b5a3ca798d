package com.badlogic.drop;

import static com.badlogic.drop.Harness.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** One test for each job, driven through MyGame and its screens as the player would. */
public class JobsTest {

	@Test
	public void startShowsSplashThenMainMenu() {
		MyGame game = start();
		assertSame(game.splashscreen, game.getScreen());
		delta = 1;
		frames(game, 3);
		assertSame(game.mainMenuScreen, game.getScreen());
		assertEquals(1, game.gtrack.music);
		assertEquals(24, game.SciInfo.length);
	}
}
