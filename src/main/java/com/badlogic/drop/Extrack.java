/*
 * Holds the position, size and elapsed animation time of one explosion.
 */
package com.badlogic.drop;

/**
 * Plain data holder for one explosion being played, with public fields read and written directly
 * by callers.
 */
public class Extrack {
	public float x;
	public float y;
	public float width;
	public float height;
	public float stateTime;
}
