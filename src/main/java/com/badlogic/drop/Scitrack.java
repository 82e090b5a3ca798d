package com.badlogic.drop;

public class Scitrack {
	public Scitrack needsA; //Unlock root
	public Scitrack needsB; //Unlock branch with roots
	public int cost;
	public String Txt;
	public String Ability;
	public boolean done;
	public int round;  //1 starts, 2 are result of 1 etc
	
	/**
	 * Both prerequisites must be done. Neither needsA nor needsB may be null.
	 */
	public boolean CanStart() {
		if (needsA.done==true&&needsB.done==true)
		{
			return true; //passed both, so now science is available
		} else return false; //at least one prerequisite isn't done yet
	}
}
