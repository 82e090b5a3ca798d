package com.badlogic.drop;

import static com.badlogic.drop.Harness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;

/** One test for each job, driven through MyGame and its screens as the player would. */
public class JobsTest {

	static Robottrack robot(AnotherScreen battle, int row, float health, float x) {
		Robottrack bot = new Robottrack();
		bot.rrobot = new Rectangle(x, 200, 64, 64);
		bot.whawrow = row;
		bot.health = health;
		bot.ratio = health / 32.0;
		bot.howmanydie = 2;
		battle.arobot.add(bot);
		battle.brobot++;
		battle.irobot++;
		return bot;
	}

	static lasertrack laser(AnotherScreen battle, float x) {
		lasertrack beam = new lasertrack();
		beam.rlaser = new Rectangle(x, 200, 16, 16);
		beam.x = 200;
		battle.beam.add(beam);
		return beam;
	}

	/** The player menu's Continue, then a battle already past its intro with nothing left to build. */
	static AnotherScreen battle(MyGame game) {
		tap(game, 768, 32);
		AnotherScreen battle = game.anotherScreen;
		assertSame(battle, game.getScreen());
		battle.ready = 1;
		battle.lrobot = 0;
		return battle;
	}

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
