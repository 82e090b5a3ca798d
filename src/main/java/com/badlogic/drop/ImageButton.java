/*
 * Turns one frame's raw touch flags into two states for a rectangle. down means held over the
 * button now. pressed means released over it by a touch that also began on it. draw picks the up
 * or down frame from down. Because pressed needs the touch to start inside, dragging onto the
 * button from elsewhere and letting go never presses it.
 */
package com.badlogic.drop;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Button drawn from two frames of a sheet, placed in the 800x480 camera space. The screen calls
 * update every frame before it checks down or wasPressed.
 */
public class ImageButton {
	private TextureRegion[] frames;
	private int upFrame, downFrame;
	Rectangle bounds;
	private boolean touchedOn; //the current touch began on this button
	private boolean down, pressed;

	public ImageButton(TextureRegion[] frames, int upFrame, int downFrame, int width, int height) {
		this.frames = frames;
		this.upFrame = upFrame;
		this.downFrame = downFrame;
		bounds = new Rectangle(0, 0, width, height);
	}

	public void leftOn(float x) {
		bounds.x = x;
	}

	public void bottomOn(float y) {
		bounds.y = y;
	}

	public void update(float delta, boolean justTouched, boolean isTouched, boolean justReleased, float x, float y) {
		boolean inside = bounds.contains(x, y);
		if (justTouched) {
			// The start point is recorded only when a touch begins, so sliding onto the button
			// later does not arm it.
			touchedOn = inside;
		}
		down = isTouched && inside;
		// Pressed only on the frame a touch that began here is released here.
		pressed = justReleased && touchedOn && inside;
		// Clearing this once the pointer is up means every press needs a fresh touch that starts
		// over the button.
		if (!isTouched) {
			touchedOn = false;
		}
	}

	public boolean down() {
		return down;
	}

	public boolean wasPressed() {
		return pressed;
	}

	public void draw(SpriteBatch batch) {
		batch.draw(frames[down ? downFrame : upFrame], bounds.x, bounds.y, bounds.width, bounds.height);
	}
}
