/*
 * Checks the rules underneath the jobs using values set up by the test: every Gametrack field
 * through save and load, and tech prerequisites and effects. It also covers worker trimming,
 * lasers, shields, hacks and pause in battle, and the level end's food, growth, cap and research
 * arithmetic. Most tests start from Harness.inPlayerMenu and JobsTest's battle, robot and laser
 * helpers. They read the state after one or a few frames, with delta 0 unless set.
 */
package com.badlogic.drop;

import static com.badlogic.drop.Harness.*;
import static com.badlogic.drop.JobsTest.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

/** The rules the jobs rest on: save format, tech table, player menu, battle and level end. */
public class RulesTest {

	@Test
	public void saveThenLoadGivesBackEveryValue() throws Exception {
		MyGame game = start();
		game.setInfo();
		Field[] fields = Gametrack.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			Class<?> type = fields[i].getType();
			// Each field gets a value tied to its index: ints i + 2, doubles i + 0.25 and strings
			// "T" + i. A field written to or read from the wrong place fails the comparison.
			fields[i].set(game.gtrack, type == int.class ? (Object) (i + 2) : type == double.class ? (Object) (i + 0.25) : "T" + i);
		}
		// Every third tech is marked done, a pattern that a dropped or shifted flag would break.
		for (int i = 1; i <= 23; i++) game.SciInfo[i].done = i % 3 == 0;
		game.Savegame();
		// setInfo between save and load resets memory, so every checked value must come from the
		// file.
		game.setInfo();
		game.Loadgame();
		for (int i = 1; i <= 23; i++) assertEquals("tech " + i, i % 3 == 0, game.SciInfo[i].done);
		for (int i = 0; i < fields.length; i++) {
			String name = fields[i].getName();
			// tutor comes back as 1 whatever was saved. party, farms, music and sounds are left
			// out of the comparison, and every other field must match exactly.
			if (name.equals("tutor")) assertEquals(1, game.gtrack.tutor);
			else if (!name.matches("party|farms|music|sounds")) {
				Class<?> type = fields[i].getType();
				assertEquals(name, type == int.class ? (Object) (i + 2) : type == double.class ? (Object) (i + 0.25) : "T" + i, fields[i].get(game.gtrack));
			}
		}
	}

	@Test
	public void techTableRules() {
		MyGame game = inPlayerMenu();
		// Tech 11 can start only once both 4 and 5 are done.
		Scitrack slow = game.SciInfo[11];
		game.SciInfo[4].done = true;
		assertFalse(slow.CanStart());
		game.SciInfo[5].done = true;
		assertTrue(slow.CanStart());

		// Plowwing done, Jerking locked: neither can be picked
		game.SciInfo[2].done = true;
		// The tree opens, then both taps land on the buttons of those two techs. Neither sets a
		// tech, and the tree stays open.
		tap(game, 72, 352);
		tap(game, 40, 289);
		tap(game, 182, 323);
		assertSame(game.sciMenu, game.getScreen());
		assertEquals(0, game.gtrack.tech);

		// After all 23 are marked done, showing the tree again leaves Gametrack with these
		// combined values.
		for (int i = 1; i <= 23; i++) game.SciInfo[i].done = true;
		game.setScreen(game.playerMenu);
		game.setScreen(game.sciMenu);
		assertEquals(21000, game.gtrack.foodmax);
		assertEquals(7, game.gtrack.foodcollect);
		assertEquals(12, game.gtrack.cannonpwr);
		assertEquals(2, game.gtrack.cannonspd);
		assertEquals(128, game.gtrack.bothack);
		assertEquals(90, game.gtrack.robotspd);
		assertEquals(3, game.gtrack.popInc);
		assertEquals(0.75, game.gtrack.botheal, 0);
	}

	@Test
	public void checkWorkersTrimsDefendersHackersResearchersThenFarmers() {
		MyGame game = inPlayerMenu();
		// Eight workers for five people. After the player menu is shown again, defenders, hackers
		// and researchers are all 0 and the three farmers stay.
		game.gtrack.population = 5;
		game.gtrack.farmer = 3;
		game.gtrack.researcher = 3;
		game.gtrack.hacker = 1;
		game.gtrack.defender = 1;
		// Passing through the tree and back shows the player menu again, and the check runs there.
		game.setScreen(game.sciMenu);
		game.setScreen(game.playerMenu);
		assertEquals(0, game.gtrack.defender);
		assertEquals(0, game.gtrack.hacker);
		assertEquals(0, game.gtrack.researcher);
		assertEquals(3, game.gtrack.farmer);
	}

	@Test
	public void laserHitTakesCannonPowerAndPassingRobotCostsPopulation() {
		MyGame game = inPlayerMenu();
		AnotherScreen battle = battle(game);
		// The hit robot loses cannon power 25, so 30 - 25 = 5. The robot at x 50 is already past,
		// costs its howmanydie of 5 people (100 to 95) and leaves the list, so only the hit robot
		// remains.
		Robottrack hit = robot(battle, 1, 30, 400);
		Robottrack passing = robot(battle, 2, 30, 50);
		passing.howmanydie = 5;
		laser(battle, 410);
		frames(game, 1);
		assertEquals(5, hit.health, 0);
		assertEquals(0, battle.beam.size);
		assertEquals(95, game.gtrack.population);
		assertEquals(1, battle.arobot.size);
	}

	@Test
	public void shieldStopsLasers() {
		MyGame game = inPlayerMenu();
		AnotherScreen battle = battle(game);
		// The row-5 robot with 1 health dies to the first laser and leaves a shield. Lasers do not
		// move at delta 0, so the second beam at 390 can only be removed by that shield, not by
		// the robot at 600.
		robot(battle, 5, 1, 400);
		robot(battle, 1, 100, 600);
		laser(battle, 410);
		frames(game, 1);
		assertEquals(1, battle.ashield.size);
		laser(battle, 390);
		frames(game, 1);
		assertEquals(0, battle.beam.size);
	}

	@Test
	public void rowThreeRobotClearsTheScreen() {
		MyGame game = inPlayerMenu();
		AnotherScreen battle = battle(game);
		// Killing the row-3 robot also destroys the other two, each with an explosion. No shield
		// is left, even though a row-5 robot died.
		robot(battle, 1, 100, 300);
		robot(battle, 3, 1, 400);
		robot(battle, 5, 100, 500);
		laser(battle, 410);
		frames(game, 1);
		assertEquals(0, battle.arobot.size);
		assertEquals(3, battle.krobot);
		assertEquals(3, battle.ExtrackArray.size);
		assertEquals(0, battle.ashield.size);
		battle.endgameTime = TimeUtils.nanoTime() - 2000000000L;
		frames(game, 1);
		assertEquals(2, battle.ready);
	}

	/**
	 * Sets the virus and fills the hack bar to 100, the level at which a tap at (32,32) launches
	 * it.
	 */
	static AnotherScreen hack(MyGame game, int hackerw) {
		AnotherScreen battle = battle(game);
		game.gtrack.hackerw = hackerw;
		battle.hackbarlen = 100;
		return battle;
	}

	@Test
	public void eachHackDoesWhatLaunchHackSays() {
		MyGame game = inPlayerMenu();
		AnotherScreen battle = hack(game, 1);
		Robottrack strong = robot(battle, 1, 100, 400);
		robot(battle, 1, 10, 500);
		// Virus 1 deals 16 to every robot: the 100-health one drops to 84 and the 10-health one
		// dies. The launch empties the bar.
		tap(game, 32, 32);
		assertEquals(84, strong.health, 0);
		assertEquals(1, battle.arobot.size);
		assertEquals(0, battle.hackbarlen, 0);
		// Bot Trojan killing a row-3 robot sets off the EMP
		battle.hackbarlen = 100;
		robot(battle, 3, 10, 600);
		tap(game, 32, 32);
		assertEquals(0, battle.arobot.size);

		game.setScreen(game.playerMenu);
		// Virus 2 starts the wave.
		battle = hack(game, 2);
		tap(game, 32, 32);
		assertEquals(1, battle.waveon);

		game.setScreen(game.playerMenu);
		battle = hack(game, 3);
		// A row-5 kill leaves a shield, and virus 3 removes it.
		robot(battle, 5, 1, 400);
		robot(battle, 1, 100, 600);
		laser(battle, 410);
		frames(game, 1);
		tap(game, 32, 32);
		assertEquals(0, battle.ashield.size);

		game.setScreen(game.playerMenu);
		// Virus 4 removes both the row-6 robot and the row-2 robot, each counted as a kill.
		battle = hack(game, 4);
		robot(battle, 6, 100, 400);
		robot(battle, 2, 100, 500);
		tap(game, 32, 32);
		assertEquals(0, battle.arobot.size);
		assertEquals(2, battle.krobot);

		game.setScreen(game.playerMenu);
		battle = hack(game, 5);
		// Virus 5 cancels the 9 robots still to be built, and it too empties the bar.
		battle.lrobot = 9;
		tap(game, 32, 32);
		assertEquals(0, battle.lrobot);
		assertEquals(0, battle.hackbarlen, 0);
	}

	@Test
	public void hackBarFillsWithHackers() {
		MyGame game = inPlayerMenu();
		// 20 hackers over 10 frames bring the bar to exactly 1.0, so the starting virus adds 1.0 /
		// (20 * 10) = 0.005 per hacker per frame, whatever delta is. That is far short of 100, so
		// the tap launches nothing.
		game.gtrack.hacker = 20;
		AnotherScreen battle = battle(game);
		robot(battle, 1, 100, 600);
		frames(game, 10);
		assertEquals(1.0, battle.hackbarlen, 1e-9);
		tap(game, 32, 32);
		assertEquals(1, battle.arobot.size);
	}

	@Test
	public void pauseAndResume() {
		MyGame game = inPlayerMenu();
		AnotherScreen battle = battle(game);
		Robottrack bot = robot(battle, 1, 100, 400);
		bot.botspd = 100;
		// (16,463) pauses and sets ready 3. Three one-second frames then leave the robot at 400.
		tap(game, 16, 463);
		assertEquals(3, battle.ready);
		delta = 1;
		frames(game, 3);
		assertEquals(400, bot.rrobot.x, 0);
		// every built robot is on screen and more are to be built when play resumes
		battle.lrobot = 5;
		battle.lastSpawnTime = 0;
		tap(game, 400, 240);
		assertEquals(1, battle.ready);
		// During the two frames of the resuming tap, the robot moves once: 100 at botspd 100 and
		// delta 1, from 400 to 300.
		assertEquals(300, bot.rrobot.x, 0);
	}

	@Test
	public void levelEndFoodGrowthAndCaps() {
		MyGame game = inPlayerMenu();
		Gametrack gt = game.gtrack;
		gt.farmer = 10;
		gt.farms = 1;
		gt.party = 1;
		gt.population = 30;
		// Showing the level end settles a turn directly. With 30 people and party on, (30 /
		// popInc) * 2 = 6 gives 36 people.
		game.setScreen(game.doneLvl);
		assertEquals(20, gt.food);
		assertEquals(36, gt.population);

		game.setScreen(game.playerMenu);
		gt.farmer = 200;
		gt.farms = 0;
		gt.population = 480;
		// A large harvest and 480 people growing both overshoot, so food and population stop at
		// their caps of 100 and 500.
		game.setScreen(game.doneLvl);
		assertEquals(100, gt.food);
		assertEquals(500, gt.population);

		game.setScreen(game.playerMenu);
		gt.farmer = 0;
		gt.food = 30;
		gt.population = 50;
		// With no farmers, 30 - 50 = -20, so 20 people starve and food stays at 0. Three turns
		// shown so far make the level 4.
		game.setScreen(game.doneLvl);
		assertEquals(0, gt.food);
		assertEquals(30, gt.population);
		assertEquals(4, gt.whatlevel);
	}

	@Test
	public void levelEndResearch() {
		MyGame game = inPlayerMenu();
		Gametrack gt = game.gtrack;
		gt.farmer = 25;
		gt.researcher = 9;
		gt.farms = 1;
		gt.tech = 2;
		gt.techtxt = "Plowwing";
		gt.techlen = 30;
		gt.techcount = 20;
		// 9 researchers with farms on give 9 - 9 / 2 = 5 hours, taking the count from 20 to 25,
		// still short of 30.
		game.setScreen(game.doneLvl);
		assertEquals(25, gt.techcount);
		assertFalse(game.SciInfo[2].done);
		game.setScreen(game.playerMenu);
		// The second turn reaches 30, finishes Plowwing and clears the research slot.
		game.setScreen(game.doneLvl);
		assertTrue(game.SciInfo[2].done);
		assertEquals("None", gt.techtxt);
		assertEquals(0, gt.tech);
		assertEquals(0, gt.techlen);
		assertEquals(0, gt.techcount);
		// The save written at that turn end holds the done flag and level 3.
		game.setInfo();
		game.Loadgame();
		assertTrue(game.SciInfo[2].done);
		assertEquals(3, gt.whatlevel);
	}

	@Test
	public void starvedPopulationIsGameOverWithoutSave() {
		MyGame game = inPlayerMenu();
		// A new game's first turn with no farmers starves all 100 people, writes no save, and the
		// next touch is game over.
		game.setScreen(game.doneLvl);
		assertEquals(0, game.gtrack.population);
		assertFalse(Gdx.files.local("PlayerData.dat").exists());
		tap(game, 400, 240);
		assertSame(game.endGame, game.getScreen());
	}
}
