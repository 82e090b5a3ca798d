/*
 * Reuses ImageButton's touch tracking for a line of text. The bounds take the text's measured
 * size, so the text itself is the touch area. Drawing tints the text by state instead of picking a
 * frame.
 */
package com.badlogic.drop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Text button of the research tree, placed and pressed like an ImageButton. toggle is 0 when
 * locked, 1 when available and 2 when done; only an available button can be pressed.
 */
public class SimpleButton extends ImageButton {
	private static final Color[] COLOURS = { Color.GRAY, Color.WHITE, Color.GREEN };

	private String text;
	private BitmapFont font;
	private int toggle;

	public SimpleButton(String text, BitmapFont font, int toggle) {
		// No frames are passed, because draw is overridden and never reads them. The real size is
		// set from the text below.
		super(null, 0, 0, 0, 0);
		this.text = text;
		this.font = font;
		this.toggle = toggle;
		GlyphLayout layout = new GlyphLayout(font, text);
		bounds.setSize(layout.width, layout.height);
	}

	@Override
	public boolean wasPressed() {
		return toggle == 1 && super.wasPressed();
	}

	@Override
	public void draw(SpriteBatch batch) {
		// toggle indexes COLOURS directly, so it must stay 0, 1 or 2.
		font.setColor(COLOURS[toggle]);
		// The font draws downward from y, so the text starts at the top of the box.
		font.draw(batch, text, bounds.x, bounds.y + bounds.height);
		// The font comes from the caller, so its colour is set back to white for whatever is drawn
		// next.
		font.setColor(Color.WHITE);
	}
}
