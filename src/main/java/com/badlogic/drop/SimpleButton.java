package com.badlogic.drop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 * Text button of the research tree. toggle is 0 when locked, 1 when available and 2 when done;
 * only an available button can be pressed.
 */
public class SimpleButton {
	private static final Color[] COLOURS = { Color.GRAY, Color.WHITE, Color.GREEN };

	private String text;
	private BitmapFont font;
	private int toggle;
	private Rectangle bounds;
	private boolean touchedOn, pressed;

	public SimpleButton(String text, BitmapFont font, int toggle) {
		this.text = text;
		this.font = font;
		this.toggle = toggle;
		GlyphLayout layout = new GlyphLayout(font, text);
		bounds = new Rectangle(0, 0, layout.width, layout.height);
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
			touchedOn = inside;
		}
		pressed = toggle == 1 && justReleased && touchedOn && inside;
		if (!isTouched) {
			touchedOn = false;
		}
	}

	public boolean wasPressed() {
		return pressed;
	}

	public void draw(SpriteBatch batch) {
		font.setColor(COLOURS[toggle]);
		// The font draws downward from y, so the text starts at the top of the box.
		font.draw(batch, text, bounds.x, bounds.y + bounds.height);
		font.setColor(Color.WHITE);
	}
}
