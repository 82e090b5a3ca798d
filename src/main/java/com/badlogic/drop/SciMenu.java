/*
 * Shows the research tree and lets the player pick the next technology. Each time the screen is
 * shown, show() rebuilds one button per SciInfo entry from 1 to techcount with its current lock
 * state, then setTechs recomputes upgrades in gtrack from completed techs. render updates the
 * buttons first. A press stores that tech's index, name and cost in gtrack and returns to
 * playerMenu, and then every button is drawn.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class SciMenu implements Screen
{
	private boolean wasTouched;
	MyGame game;
	
	Texture bgImage;
	OrthographicCamera camera;
	SpriteBatch batch;
	private Vector3 touchPoint;
	private SimpleButton[] Button;
	private final BitmapFont font, fontB;
	
	public SciMenu(final MyGame game) {
		this.game = game;  //Game is this now
		
		bgImage = new Texture(Gdx.files.internal("bgcomp.png"));
		font = new BitmapFont();
		fontB = new BitmapFont(Gdx.files.internal("fonts/comptext.fnt"),
		Gdx.files.internal("fonts/comptext.png"), false);
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480); // Background is image size
		batch = new SpriteBatch();
		touchPoint = new Vector3();
		// Index 0 is left unused so button i matches SciInfo[i]; every loop runs from 1 to
		// techcount.
		Button= new SimpleButton[game.techcount+1];
		
		
	}
	
	/**
	 * Runs each time the screen is shown and rebuilds cannonpwr from 1, so repeated visits do not
	 * stack bonuses. For foodmax, foodcollect, popInc and bothack, a later completed tech
	 * overwrites an earlier one. E.g. techs 1, 7 and 12 all done leave foodmax at 21000.
	 */
	private void setTechs()
	{
		int tempcpwr = 1; //appended to by certain techs
		
		//first check, foodmax
		if(game.SciInfo[1].done==true)
		{
			game.gtrack.foodmax=1000;
		}
		if(game.SciInfo[2].done==true)
		{
			game.gtrack.foodcollect=5;
		}
		if(game.SciInfo[4].done==true)
		{
			game.gtrack.cannonspd=2;
		}
		if(game.SciInfo[5].done==true)
		{
			game.gtrack.bothack=64;
		}
		if(game.SciInfo[6].done==true)
		{
			tempcpwr++;
		}
		if(game.SciInfo[7].done==true)
		{
			game.gtrack.foodmax=6000;
		}
		if(game.SciInfo[8].done==true)
		{
			game.gtrack.foodcollect=6;
		}
		if(game.SciInfo[11].done==true)
		{
			game.gtrack.robotspd=90;
		}
		if(game.SciInfo[12].done==true)
		{
			game.gtrack.foodmax=21000;
		}
		if(game.SciInfo[13].done==true)
		{
			game.gtrack.popInc=5;
		}
		if(game.SciInfo[14].done==true)
		{
			tempcpwr=tempcpwr+2;
		}
		if(game.SciInfo[15].done==true)
		{
			game.gtrack.bothack=128;
		}
		if(game.SciInfo[16].done==true)
		{
			tempcpwr=tempcpwr+3;
		}
		if(game.SciInfo[17].done==true)
		{
			game.gtrack.foodcollect=7;
		}
		if(game.SciInfo[18].done==true)
		{
			game.gtrack.popInc=3;
		}
		if(game.SciInfo[19].done==true)
		{
			game.gtrack.botheal=0.75;
		}
		if(game.SciInfo[22].done==true)
		{
			tempcpwr=tempcpwr+5;
		}
		// With techs 6, 14, 16 and 22 all done, cannonpwr = 1 + 1 + 2 + 3 + 5 = 12.
		game.gtrack.cannonpwr=tempcpwr;
	}
	
	private void drawButtons() {
		// The first column starts at y 350. Each change of round starts a new column at y 320, and
		// each button steps 64 lower. A column only stacks consecutive entries of the same round.
		int tempy=350;
		int tempround = 1; //Rounds correspond to column numbers
		for(int i=1; i<=game.techcount; i++) //Skipping the dummys
		{
			if(game.SciInfo[i].round!=tempround)
			{
				tempy=320; //Move row back to the top
			}
			// Column x is 142 pixels per round: round 1 -> 37, round 2 -> 179, round 3 -> 321.
			int tempx=(game.SciInfo[i].round-1)*142+37; //37, 179, 321
			// Toggle states passed to SimpleButton: 0 locked, 1 available, 2 already done.
			int temptoggle=1; //When off
			String temptext;
			
			if(game.SciInfo[i].CanStart()==true)
			{
				//Case can start means the research can be done right now;
				temptext=game.SciInfo[i].Txt+"\n"+game.SciInfo[i].Ability+"\nReq MH:"+game.SciInfo[i].cost;
				if(game.SciInfo[i].done==true)
				{
					temptoggle=2;
				}
			}else{
				//And if they don't have the prerequisite research done, they can't start this now
				temptoggle=0;
				// A second prerequisite whose text is "No" is left out of the label.
				if(game.SciInfo[i].needsB.Txt=="No")
				{
					temptext="Prerequisites: \n"+game.SciInfo[i].needsA.Txt;
				}else
				{
					temptext="Prerequisites: \n"+game.SciInfo[i].needsA.Txt+" \n"+game.SciInfo[i].needsB.Txt;
				}	
				
			}
			
			Button[i] = new SimpleButton(
			        temptext, font, temptoggle
			    );  
			Button[i].leftOn(tempx);
			Button[i].bottomOn(tempy);	
			tempy=tempy-64;
			tempround=game.SciInfo[i].round;
		}
	}
	 
	 @Override
     public void render(float delta) {
		 updateButtons(delta);
		 for(int i=1; i<=game.techcount; i++) 
		 {
			 // Choosing any button, including a locked or done one, sets it as current research
			 // and leaves for playerMenu.
			 if(Button[i].wasPressed())
			 {
				 game.gtrack.techtxt=game.SciInfo[i].Txt;
				 game.gtrack.tech=i;
				 game.gtrack.techlen=game.SciInfo[i].cost;
				 game.setScreen(game.playerMenu);
			 }
		 }
         Gdx.gl.glClearColor(0, 0, 0.2f, 1); //Sets colour
         Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); //Clear colour buffer bit

         camera.update(); 
         batch.setProjectionMatrix(camera.combined);

         //Allows for background image
         batch.begin();
         batch.draw(bgImage, 0,0,800,480); //DRAW OUR BACKGROUND IMAGE
         fontB.draw(batch, "Research Tree", 40, 460); 
         font.draw(batch, "Select One (MH=Man Hour Researcher):", 40, 430); 
         for(int i=1; i<=game.techcount; i++)
         {
        	 Button[i].draw(batch);
         }
        
         batch.end();
	 } 

	 @Override
	 public void resize(int width, int height) {
		 
	 }

	 @Override
	 public void show() {
		 // Buttons are rebuilt on every show, so labels and lock states reflect the current done
		 // flags.
		 drawButtons();
		 setTechs();  //each start of this menu, check for any techs that allow upgrades
		 game.myRequestHandler.showAds(true);
	 }
	 

	 @Override
	 public void hide() {
		 
	 }
	 
	 private void updateButtons(float delta) {
		  touchPoint = screenToViewport(Gdx.input.getX(), Gdx.input.getY());
		  boolean justTouched = Gdx.input.justTouched();
		  boolean isTouched = Gdx.input.isTouched();
		  boolean justReleased = wasTouched && !isTouched;
		  wasTouched = isTouched;

		  for(int i=1; i<=game.techcount; i++)
		  {
			  Button[i].update(delta, justTouched, isTouched, justReleased, touchPoint.x, touchPoint.y);
		  }
		}
	 
	 private Vector3 screenToViewport(float x, float y) {
		  camera.unproject(touchPoint.set(Gdx.input.getX(),
		  Gdx.input.getY(), 0));
		  return touchPoint;
		} 
	 
	 
	 @Override
	 public void pause() {
	 
	 }
	 
	 @Override
	 public void resume() {
	 
	 }
	 
	 @Override
	 public void dispose() {
	         bgImage.dispose();
	         font.dispose();
	         fontB.dispose();
	         batch.dispose();
	 }

}
