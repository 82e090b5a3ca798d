/*
 * Holds every value of a running game as bare public fields with no checks of their own. The four
 * worker counts share the population, and the level end reads them to settle food, growth and
 * research.
 */
package com.badlogic.drop;

/**
 * Plain record of the running game's values, with public fields read and written directly by
 * MyGame and the screens. MyGame.setInfo gives the new-game values; Savegame and Loadgame store
 * them.
 */
public class Gametrack {
	public int whatlevel;
	public int population;
	public int populationmax;
	public int food;
	public int foodmax;
	public int hackerw; //virus the hackers work on
	public int hackerwlen;
	public double hackerwcount; //hack bar gain per hacker per frame
	public String hackerwtxt;
	public String techtxt; //tech being researched
	public int tech;
	/**
	 * Man hours the current tech needs. The level end finishes the tech once techcount reaches
	 * this value.
	 */
	public int techlen;
	public int techcount; //man hours put into the current tech
	public int hacker;
	public int farmer;
	public int researcher;
	public int defender;
	public int bothack;
	public int populationstart;
	public int foodcollect;
	public int popInc;
	public int cannonpwr;
	public int cannonspd;
	public int robotspd;
	public double botheal;
	public int party;
	public int farms;
	/**
	 * 0 while the player menu's tutorial runs. A loaded game always comes back with 1.
	 */
	public int tutor;
	public int music;
	public int sounds;
}
