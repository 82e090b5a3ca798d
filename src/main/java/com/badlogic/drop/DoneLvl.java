/*
 * Settles one turn when shown. It adds the harvest and subtracts what people eat, then grows,
 * starves or caps the population, advances research and moves the level counter on. show must run
 * before any frame is drawn, because drawText reads the settled values and donetech. next picks
 * the following screen from the settled state. It checks population first, so a wiped-out game
 * goes to game over even when the last tech is done.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Screen;

/**
 * Level end. show settles the turn with the formulas of the player menu's forecast, advances the
 * level and saves; a touch goes on to the player menu, or to the end or win screen.
 */
public class DoneLvl extends MessageScreen {
	String donetech = ""; //tech finished this turn, if any

	public DoneLvl(final MyGame game) {
		super(game, "bgcomp.png");
	}

	@Override
	Screen next() {
		if (game.gtrack.population <= 0) {
			return game.endGame;
		} else if (game.SciInfo[game.techcount].done) {
			return game.winScreen;
		}
		return game.playerMenu;
	}

	@Override
	void drawText() {
		// whatlevel was already incremented in show, so subtracting one names the level just
		// played.
		font.draw(batch, "Level " + (game.gtrack.whatlevel - 1) + " Done", 300, 400);
		font.draw(batch, "Food: " + game.gtrack.food + "/" + game.gtrack.foodmax, 300, 340);
		font.draw(batch, "Population: " + game.gtrack.population, 300, 310);
		font.draw(batch, "Researching: " + game.gtrack.techtxt + " MHR: " + game.gtrack.techcount + "/" + game.gtrack.techlen, 300, 280);
		font.draw(batch, donetech, 300, 250);
		font.draw(batch, "Touch to continue", 300, 160);
	}

	@Override
	public void show() {
		Gametrack gt = game.gtrack;
		// The same formulas as the forecast panel of the player menu.
		int foodturn = gt.farmer * gt.foodcollect + gt.farmer * gt.farms;
		// Integer division makes growth 0 while population is below popInc. With 30 people, popInc
		// 10 and party on, growth is (30 / 10) * 2 = 6.
		int growth = (gt.population / gt.popInc) * (gt.party + 1);
		// Farms take half the researchers' hours, rounded down. With 9 researchers and farms on, 9
		// - 1 * (9 / 2) = 5 man hours.
		int manhours = gt.researcher - gt.farms * (gt.researcher / 2);

		// Each person eats one food; a shortfall starves as many people.
		gt.food = gt.food + foodturn - gt.population;
		// A negative balance is the number of unfed people, and adding it removes them. For
		// example, food 30, no harvest and 50 people gives -20, which leaves 30 people and food 0.
		if (gt.food < 0) {
			gt.population = gt.population + gt.food;
			gt.food = 0;
		} else {
			gt.population = gt.population + growth;
		}
		// Both caps apply after growth or starvation, so a turn can never end above populationmax
		// or foodmax.
		if (gt.population > gt.populationmax) {
			gt.population = gt.populationmax;
		}
		if (gt.food > gt.foodmax) {
			gt.food = gt.foodmax;
		}

		donetech = "";
		if (gt.tech > 0) {
			gt.techcount = gt.techcount + manhours;
			// With >= an overshoot still finishes the tech, and the extra hours are lost when
			// techcount resets to 0.
			if (gt.techcount >= gt.techlen) {
				game.SciInfo[gt.tech].done = true;
				donetech = "Research done: " + gt.techtxt;
				gt.techtxt = "None";
				gt.tech = 0;
				gt.techlen = 0;
				gt.techcount = 0;
			}
		}

		gt.whatlevel++;
		// A turn that ends with nobody left writes no save.
		if (gt.population > 0) {
			game.Savegame();
		}
		// Called last so that the ad banner is requested only after the turn is settled.
		super.show();
	}
}
