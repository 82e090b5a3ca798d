package com.badlogic.drop;

import static com.badlogic.drop.Harness.*;
import static com.badlogic.drop.JobsTest.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.utils.TimeUtils;

/** The rules the jobs rest on: save format, tech table, player menu, battle and level end. */
public class RulesTest {

	@Test
	public void rowThreeRobotClearsTheScreen() {
		MyGame game = inPlayerMenu();
		AnotherScreen battle = battle(game);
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

	static AnotherScreen hack(MyGame game, int hackerw) {
		AnotherScreen battle = battle(game);
		game.gtrack.hackerw = hackerw;
		battle.hackbarlen = 100;
		return battle;
	}
}
