package com.badlogic.drop;

import com.badlogic.gdx.math.Rectangle;

/**
 * Plain mutable record for a robot, with public fields and no behaviour of its own.
 */
public class Robottrack {
	public float x; // X coordinate
	public float y; // Y coordinate
	public float health; // Health
	public int botspd; // speed
	public int howmanydie; //how many the designated row will release
	public int whatrow; //what bot to spawn, which row
	public int dead;
	public double record;
	public double ratio;
	
	public Rectangle rrobot;
}
