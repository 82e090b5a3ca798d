/*
 * Mutable data holder for position, health, row number, a Rectangle and a record.
 */
package com.badlogic.drop;

import com.badlogic.gdx.math.Rectangle;

public class Shieldtrack { 
	public float x;
	public float y;
	public float health;
	public int whatrow;
	
	public Rectangle rrobot;
	
	public double record;

}
