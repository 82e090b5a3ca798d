/*
 * Mutable data holder for x and y speed, an int dead marker, a Rectangle and a record.
 */
package com.badlogic.drop;

import com.badlogic.gdx.math.Rectangle;

public class lasertrack {
	public float speedx;
	public float speedy;
	public int dead;
	public Rectangle rlaser;
	public int record;

}
