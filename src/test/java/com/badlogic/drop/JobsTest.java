/*
 * Plays whole jobs through the real screens with Harness. Each test starts a game, taps the points
 * where buttons sit, and checks which screen is current and what Gametrack and the screens hold
 * afterwards. The robot, laser and battle helpers set battle state directly. This lets a test
 * place one robot or beam exactly instead of waiting for spawns. RulesTest reuses these helpers.
 */
package com.badlogic.drop;

import static com.badlogic.drop.Harness.*;
import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.TimeUtils;

/** One test for each job, driven through MyGame and its screens as the player would. */
public class JobsTest {

	/**
	 * Puts a 64x64 robot at height 200 in the given row, adds it to the list and raises brobot and
	 * irobot with it. howmanydie 2 is the number of people it costs if it gets past, which
	 * populationGoneIsGameOver relies on.
	 */
	static Robottrack robot(AnotherScreen battle, int row, float health, float x) {
		Robottrack bot = new Robottrack();
		bot.rrobot = new Rectangle(x, 200, 64, 64);
		bot.whatrow = row;
		bot.health = health;
		bot.ratio = health / 32.0;
		bot.howmanydie = 2;
		battle.arobot.add(bot);
		battle.brobot++;
		battle.irobot++;
		return bot;
	}

	/**
	 * A 16x16 beam at the robots' height. At x 410 it already overlaps a robot at x 400 (400 to
	 * 464), so one frame is enough for a hit even though delta 0 keeps it still.
	 */
	static lasertrack laser(AnotherScreen battle, float x) {
		lasertrack beam = new lasertrack();
		beam.rlaser = new Rectangle(x, 200, 16, 16);
		beam.speedx = 200;
		battle.beam.add(beam);
		return beam;
	}

	/** The player menu's Continue, then a battle already past its intro with nothing left to build. */
	static AnotherScreen battle(MyGame game) {
		tap(game, 768, 32);
		AnotherScreen battle = game.anotherScreen;
		assertSame(battle, game.getScreen());
		// ready 1 skips the intro that ready 0 plays, and lrobot 0 leaves nothing to spawn, so
		// only robots the test adds are on the field.
		battle.ready = 1;
		battle.lrobot = 0;
		return battle;
	}

	@Test
	public void startShowsSplashThenMainMenu() {
		MyGame game = start();
		assertSame(game.splashscreen, game.getScreen());
		// At a delta of 1 per frame, the splash's two-second limit passes on the third frame.
		delta = 1;
		frames(game, 3);
		assertSame(game.mainMenuScreen, game.getScreen());
		// A new game starts with music on and a 24-entry tech table. The tests use entries 1 to
		// 23.
		assertEquals(1, game.gtrack.music);
		assertEquals(24, game.SciInfo.length);
	}

	@Test
	public void newGameGoesThroughOpeningToTutorial() {
		MyGame game = start();
		game.setScreen(game.mainMenuScreen);
		// Values set before a new game must be reset by it: population goes back to 100 and tech 1
		// is undone.
		game.gtrack.population = 7;
		game.SciInfo[1].done = true;
		tap(game, 148, 104);
		assertSame(game.epmScreen, game.getScreen());
		assertEquals(100, game.gtrack.population);
		assertFalse(game.SciInfo[1].done);
		tap(game, 400, 440);
		assertSame(game.playerMenu, game.getScreen());
		assertEquals(0, game.gtrack.tutor);
	}

	@Test
	public void tutorialShowsSixPanelsThenAll() {
		MyGame game = start();
		game.setScreen(game.mainMenuScreen);
		tap(game, 148, 104);
		tap(game, 400, 440);
		Set<String> hints = new HashSet<String>();
		// each touch lands where a button sits, shown or hidden, and only shows the next panel
		float[][] touches = { { 768, 32 }, { 72, 352 }, { 356, 292 }, { 741, 281 }, { 480, 112 }, { 768, 32 } };
		for (int panel = 1; panel <= 6; panel++) {
			// Each panel is read after a frame so the menu has drawn it. Six distinct messages
			// prove that each tap moved to a new panel.
			frames(game, 1);
			assertEquals(panel, game.playerMenu.tracker);
			hints.add(game.playerMenu.aMess);
			tap(game, touches[panel - 1][0], touches[panel - 1][1]);
		}
		assertEquals(6, hints.size());
		// After the sixth panel, tutor is 1 and the panel counter is back at 1. None of the taps
		// turned on party, added researchers or opened the virus list.
		assertEquals(1, game.gtrack.tutor);
		assertEquals(1, game.playerMenu.tracker);
		assertSame(game.playerMenu, game.getScreen());
		assertEquals(0, game.gtrack.party);
		assertEquals(0, game.gtrack.researcher);
		assertEquals(0, game.playerMenu.showmenu);
	}

	@Test
	public void continueLoadsTheSave() {
		MyGame game = start();
		// Calling setInfo before and after saving means level 4, 150 people and tech 3 can only
		// come from the file.
		game.setInfo();
		game.gtrack.whatlevel = 4;
		game.gtrack.population = 150;
		game.SciInfo[3].done = true;
		game.Savegame();
		game.setInfo();
		game.setScreen(game.mainMenuScreen);
		// The main menu's Continue sits at (148,40). It loads the save and goes straight to the
		// player menu with the tutorial off.
		tap(game, 148, 40);
		assertSame(game.playerMenu, game.getScreen());
		assertEquals(4, game.gtrack.whatlevel);
		assertEquals(150, game.gtrack.population);
		assertTrue(game.SciInfo[3].done);
		assertEquals(1, game.gtrack.tutor);
	}

	@Test
	public void creditsAndBack() {
		MyGame game = start();
		game.setScreen(game.mainMenuScreen);
		// (658,40) opens Credits, and any touch there leads back.
		tap(game, 658, 40);
		assertSame(game.credits, game.getScreen());
		tap(game, 400, 240);
		assertSame(game.mainMenuScreen, game.getScreen());
	}

	@Test
	public void settingsTogglesMusicAndSound() {
		MyGame game = start();
		game.setScreen(game.mainMenuScreen);
		// (658,104) opens Settings. There (464,112) flips music and (314,112) flips sounds between
		// 1 and 0, and (768,32) leaves.
		tap(game, 658, 104);
		assertSame(game.settings, game.getScreen());
		tap(game, 464, 112);
		assertEquals(0, game.gtrack.music);
		tap(game, 464, 112);
		assertEquals(1, game.gtrack.music);
		tap(game, 314, 112);
		assertEquals(0, game.gtrack.sounds);
		tap(game, 314, 112);
		assertEquals(1, game.gtrack.sounds);
		tap(game, 768, 32);
		assertSame(game.mainMenuScreen, game.getScreen());
	}

	@Test
	public void workersStayWithinPopulation() {
		MyGame game = inPlayerMenu();
		// The counts add up to 25 + 65 + 10 + 0 = 100, the new game's population. So twenty frames
		// held on hackers stop at 10, and five frames down on farmers leave them at 0.
		hold(game, 356, 292, 50);
		assertEquals(25, game.gtrack.researcher);
		hold(game, 292, 82, 10);
		assertEquals(65, game.gtrack.defender);
		hold(game, 356, 152, 20);
		assertEquals(10, game.gtrack.hacker);
		hold(game, 292, 222, 5);
		assertEquals(0, game.gtrack.farmer);
	}

	@Test
	public void partyAndFarmsToggle() {
		MyGame game = inPlayerMenu();
		// (480,112) toggles party and (640,90) toggles farms, each between 0 and 1.
		tap(game, 480, 112);
		assertEquals(1, game.gtrack.party);
		tap(game, 640, 90);
		assertEquals(1, game.gtrack.farms);
		// party on halves the cannon power of the forecast, which the battle uses
		assertEquals(12, battle(game).CannonPower);
		game.setScreen(game.playerMenu);
		tap(game, 480, 112);
		tap(game, 640, 90);
		assertEquals(0, game.gtrack.party);
		assertEquals(0, game.gtrack.farms);
		// With both off, the battle gets the full power of 25.
		assertEquals(25, battle(game).CannonPower);
	}

	@Test
	public void virusChoiceFollowsTechs() {
		MyGame game = inPlayerMenu();
		// the closed list's buttons do nothing
		tap(game, 664, 187);
		assertEquals("Bot Trojan", game.gtrack.hackerwtxt);
		// (741,281) opens the virus list (showmenu 1). The pick at (664,219) closes it and sets
		// virus 2, Shockwave, with its gain of 0.006 per hacker per frame.
		tap(game, 741, 281);
		assertEquals(1, game.playerMenu.showmenu);
		tap(game, 664, 219);
		assertEquals(0, game.playerMenu.showmenu);
		assertEquals(2, game.gtrack.hackerw);
		assertEquals(0.006, game.gtrack.hackerwcount, 0);
		assertEquals("Shockwave", game.gtrack.hackerwtxt);
		// WW Worm's place is shared with Bot Trojan while its tech is not done
		tap(game, 741, 281);
		tap(game, 664, 250);
		assertEquals("Bot Trojan", game.gtrack.hackerwtxt);
		// Once tech 21 is done, the same spot picks virus 5 instead.
		game.SciInfo[21].done = true;
		tap(game, 741, 281);
		tap(game, 664, 250);
		assertEquals(5, game.gtrack.hackerw);
		assertEquals("WW Worm", game.gtrack.hackerwtxt);
	}

	@Test
	public void researchPickReturnsToPlayerMenu() {
		MyGame game = inPlayerMenu();
		// (72,352) opens the research tree, and (40,353) is Canning's button, available in a new
		// game. Picking it sets tech 1 with 20 man hours and goes back to the player menu.
		tap(game, 72, 352);
		assertSame(game.sciMenu, game.getScreen());
		tap(game, 40, 353);
		assertSame(game.playerMenu, game.getScreen());
		assertEquals("Canning", game.gtrack.techtxt);
		assertEquals(1, game.gtrack.tech);
		assertEquals(20, game.gtrack.techlen);
	}

	@Test
	public void battleRunsToComplete() {
		MyGame game = inPlayerMenu();
		tap(game, 768, 32);
		AnotherScreen battle = game.anotherScreen;
		// A new game's first battle has 10 robots to build.
		assertEquals(10, battle.lrobot);
		// The intro holds ready at 0 for 124 frames and sets it to 1 on the 125th.
		frames(game, 124);
		assertEquals(0, battle.ready);
		frames(game, 1);
		assertEquals(1, battle.ready);
		// The spawn counters and list are cleared so the single test robot is the only one on the
		// field.
		battle.lrobot = 0;
		battle.brobot = battle.krobot = battle.irobot = 0;
		battle.arobot.clear();
		Robottrack bot = robot(battle, 1, 20, 400);
		// a touch turns the cannon and fires a laser
		hold(game, 500, 300, 1);
		assertEquals(1, battle.beam.size);
		assertNotEquals(0, battle.CannonSprite.getRotation(), 0);
		battle.beam.clear();
		laser(battle, 410);
		// With cannon power 25, one hit kills the 20-health robot, which leaves the list and is
		// counted in krobot.
		frames(game, 1);
		assertEquals(0, battle.arobot.size);
		assertEquals(1, battle.krobot);
		assertTrue(bot.health <= 0);
		// Moving endgameTime two seconds back makes the wait after the last kill count as over, so
		// the next frame finishes the battle.
		battle.endgameTime = TimeUtils.nanoTime() - 2000000000L;
		frames(game, 1);
		assertEquals(2, battle.ready);
		// the intro plays again at the next battle
		game.setScreen(game.playerMenu);
		// Leaving and showing the battle again resets ready to 0, so the intro starts over.
		game.setScreen(battle);
		frames(game, 1);
		assertEquals(0, battle.ready);
	}

	@Test
	public void levelEndSettlesSavesAndReturns() {
		MyGame game = inPlayerMenu();
		// With 25 farmers, the harvest exactly feeds the 100 people, so food ends at 0 with no
		// starvation and growth adds 10.
		game.gtrack.farmer = 25;
		AnotherScreen battle = battle(game);
		// ready 2 is a finished battle, whose touch goes to the level end.
		battle.ready = 2;
		tap(game, 400, 240);
		assertSame(game.doneLvl, game.getScreen());
		assertEquals(2, game.gtrack.whatlevel);
		assertEquals(0, game.gtrack.food);
		assertEquals(110, game.gtrack.population);
		// A save exists because people remained when the turn was settled.
		assertTrue(Gdx.files.local("PlayerData.dat").exists());
		tap(game, 400, 240);
		assertSame(game.playerMenu, game.getScreen());
	}

	@Test
	public void populationGoneIsGameOver() {
		MyGame game = inPlayerMenu();
		AnotherScreen battle = battle(game);
		// Two people and a robot at x 50, already past the defences, costing two people: one frame
		// leaves nobody and goes straight to game over.
		game.gtrack.population = 2;
		robot(battle, 1, 20, 50);
		frames(game, 1);
		assertSame(game.endGame, game.getScreen());
		tap(game, 400, 240);
		assertSame(game.mainMenuScreen, game.getScreen());
	}

	@Test
	public void lastTechWins() {
		MyGame game = inPlayerMenu();
		// 10 researchers with farms off give 10 man hours, taking tech 23 from 995 to 1005 of
		// 1000, so it finishes. The 25 farmers keep everyone fed so the game does not end first.
		game.gtrack.researcher = 10;
		game.gtrack.farmer = 25;
		game.gtrack.tech = 23;
		game.gtrack.techlen = 1000;
		game.gtrack.techcount = 995;
		battle(game).ready = 2;
		tap(game, 400, 240);
		assertTrue(game.SciInfo[23].done);
		// The level end's touch now leads to the win screen, and the win screen's touch leads to
		// the main menu.
		tap(game, 400, 240);
		assertSame(game.winScreen, game.getScreen());
		tap(game, 400, 240);
		assertSame(game.mainMenuScreen, game.getScreen());
	}
}
