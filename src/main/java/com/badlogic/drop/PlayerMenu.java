/*
 * Shows the main management screen: population stats, worker assignment, forecasts, the chosen
 * hacker virus and the party/farm toggles, all read from and written to game.gtrack. While
 * gtrack.tutor is 0, a tutorial runs instead: one panel is drawn at a time, a message sits at the
 * top, and each touch moves to the next panel until all six have been seen. Once tutor is 1,
 * render calls updateButtons and then CheckButtons every frame, so button state is fresh before
 * presses change gtrack or switch to the science or continue screen. The screen-button fields are
 * created once in DrawButtons, and framesplit supplies their frames.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class PlayerMenu implements Screen
{
	/**
	 * Touch state from the previous frame; updateButtons compares it with the current touch to
	 * detect a release.
	 */
	private boolean wasTouched;
	private ImageButton SciButton;
	private ImageButton ContButton; 
	private ImageButton PartyButton; 
	private ImageButton FarmsButton; 
	private ImageButton DDButton; 
	Texture GoButton;
	/**
	 * Tutorial panel index from 1 to 6; the render blocks that test tracker==N draw only panel N
	 * while tutor is 0.
	 */
	int tracker=1; //Tutorial count
	int totur=0;
	String aMess=""; //Message to be displayed top of screen for every tutorial piece
	/**
	 * 1 while the virus drop-down list is open. DDButton opens it, choosing a virus closes it, and
	 * show() resets it.
	 */
	int showmenu = 0;
	MyGame game;
	/**
	 * AllButts holds the eight worker +/- buttons in pairs, and HackButtons holds the five virus
	 * choices in sheet-row order.
	 */
	private ImageButton[] AllButts, HackButtons; 
	
	Skin skin; 
	Button Bigbutton;
	Rectangle defenderboundn, playBounds, defenderboundp;
	Actor ClickMe; 
	Texture temptext;
	
	Texture bgImage, PartyOn, logo;
	OrthographicCamera camera;
	SpriteBatch batch;
	private final BitmapFont font, fontred, fontb;
	TextureRegion[] ButtonsFrames, PartyFrames, ExpFrames, DropFrames, HackFrames;
	private Vector3 touchPoint;
	
	public PlayerMenu(final MyGame game) {
		this.game = game;  //Game is this now
		AllButts=new ImageButton[8];
		HackButtons=new ImageButton[5];

		bgImage = new Texture(Gdx.files.internal("bgcomp.png"));
		PartyOn=new Texture(Gdx.files.internal("greenon.png"));
		logo=new Texture(Gdx.files.internal("logo.png"));
		camera = new OrthographicCamera();
		// Fixed 800x480 world, so every draw position and unprojected touch below uses these units
		// whatever the window size.
		camera.setToOrtho(false, 800, 480); // Background is image size
		batch = new SpriteBatch();
		font = new BitmapFont(Gdx.files.internal("fonts/comptext.fnt"),
		Gdx.files.internal("fonts/comptext.png"), false);
		fontred = new BitmapFont(Gdx.files.internal("fonts/comptext.fnt"),
		Gdx.files.internal("fonts/comptextred.png"), false);
		fontb = new BitmapFont();
		
		// ButtonsFrames is 2 rows by 4 cols, giving frames 0..7 row by row; DrawButtons picks
		// pairs such as 6/7 for SciButton and 0/1 for the plus signs.
		ButtonsFrames = framesplit("allbuttsheet.png", 64, 64, 2, 4);
		// A width and height of 0 make framesplit divide the sheet evenly, here into two
		// side-by-side halves. The party and farm sets each load their own copy of the sheet.
		PartyFrames = framesplit("expbutt.png", 0, 0, 1,2);
		ExpFrames = framesplit("expbutt.png", 0, 0, 1,2);
		DropFrames = framesplit("dropdown.png", 0, 0, 1,2);
		HackFrames = framesplit("hacktypessheet.png", 128, 32, 5,2);//frame width, row height, 5 kinds of hacks, then two cols of each, down / right
		touchPoint = new Vector3();
		DrawButtons();
	}
	
	 @Override
     public void render(float delta) {
		 // Touch state is updated and acted on before drawing, so a press that switches screens
		 // does not draw this frame's panels. During the tutorial a touch only shows the next panel.
		 if(game.gtrack.tutor==1)
		 {
			 updateButtons(delta);
			 CheckButtons();
		 }
         Gdx.gl.glClearColor(0, 0, 0.2f, 1); //Sets colour
         Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); //Clear colour buffer bit

         camera.update(); 
         batch.setProjectionMatrix(camera.combined);

         //Allows for background image
         batch.begin();
         batch.draw(bgImage, 0,0,800,480); //DRAW OUR BACKGROUND IMAGE
         
         // Cannon power forecast: defenders times cannonpwr over 3, then divided by party+1. E.g.
         // 6 defenders, cannonpwr 2: 12/3 = 4; with party on, 4/2 = 2.
         int tempCP= Math.round((Math.round(((game.gtrack.defender)*game.gtrack.cannonpwr)/3))/(game.gtrack.party+1));
         // Growth forecast: population over popInc, doubled when party is on. E.g. population 20,
         // popInc 5 gives 4, or 8 with party.
         int tempPG=Math.round(((game.gtrack.population/game.gtrack.popInc))*(game.gtrack.party+1));
         
         if(game.gtrack.tutor==1)
         {
        	 batch.draw(logo,50, 400); 
        	 
         }

         // While tutor is 1 every block draws. Each block overwrites aMess, so in tutorial mode
         // aMess holds the message of the single panel that tracker selects.
         if(game.gtrack.tutor==1||tracker==1)
         {
        	 font.draw(batch, "Level: " + game.gtrack.whatlevel, 450, 460);
        	 font.draw(batch, "Population: "+ game.gtrack.population, 450, 430);
        	 font.draw(batch, "Food Storage: "+ game.gtrack.food +"/"+game.gtrack.foodmax, 450, 400);
        	 aMess="Track your current level, food storage and population.";
         }
         if(game.gtrack.tutor==1||tracker==2)
         {
        	 font.draw(batch, "Researching: "+game.gtrack.techtxt+" MHR: "+game.gtrack.techcount+"/"+game.gtrack.techlen, 110, 370);
        	 SciButton.draw(batch);
        	 aMess="Click the icon to access your tech tree.";
         }
         if(game.gtrack.tutor==1||tracker==3)
         {
        	 font.draw(batch, "RESEARCHER: ", 50, 310);
	         font.draw(batch, "FARMER: ", 50, 240);
	         font.draw(batch, "HACKER: ", 50, 170);
	         font.draw(batch, "DEFENDER: ", 50, 100);
	         font.draw(batch,""+game.gtrack.researcher, 200, 310); //artificially push to the right
	         font.draw(batch,""+game.gtrack.farmer, 200, 240); 
	         font.draw(batch,""+game.gtrack.hacker, 200, 170);
	         font.draw(batch,""+game.gtrack.defender, 200, 100);
	         int temptotal = game.gtrack.researcher+game.gtrack.farmer+game.gtrack.hacker+game.gtrack.defender; //Uses for next line so it won't draw out
	         font.draw(batch, "TOTAL: "+temptotal , 118, 60);  
	         // Eight buttons, indices 0..7, laid out in four rows by DrawButtons.
	         for(int i=0; i<=7; i++)
	         {
	        	 AllButts[i].draw(batch); // Draw all of the buttons we had saved as the same class
	         }
	         aMess="Select the +/- signs to assign population to tasks.";
         }
         if(game.gtrack.tutor==1||tracker==4)
         {
        	 font.draw(batch, "Hacker Job: "+ game.gtrack.hackerwtxt, 450, 300);
        	 aMess="Select what virus you would like your hackers to work on.";
         }
         if(game.gtrack.tutor==1||tracker==5)
         {
        	 font.draw(batch, "Cannon Power: "+ tempCP, 450, 270);
        	 // Research forecast: farms mode takes half the researchers' hours. E.g. 10
        	 // researchers give 10 with farms off and 10 - 5 = 5 with farms on.
        	 int tempMH =Math.round(game.gtrack.researcher-(game.gtrack.farms*(game.gtrack.researcher/2)));
        	 // Food forecast: each farmer yields foodcollect, plus 1 more when farms is on. E.g. 4
        	 // farmers, foodcollect 5, farms on: 20 + 4 = 24.
        	 int tempF = Math.round(game.gtrack.farmer*game.gtrack.foodcollect+(game.gtrack.farmer*game.gtrack.farms));
        	 // Red font warns that food per turn is below the population count.
        	 if(tempF>=game.gtrack.population)
        	 {
        		 font.draw(batch,"Food Per Turn: "+tempF, 450, 240);
        	 }else{
        		 fontred.draw(batch,"Food Per Turn: "+tempF, 450, 240);
        	 }
        	 font.draw(batch,"Est. Pop. Growth: "+tempPG, 450, 210);
        	 font.draw(batch,"Est. Research MH: "+tempMH, 450, 180);
        	 aMess="Forcasts how much food, population and man hours you will earn in the next level.";
         }
         if(game.gtrack.tutor==1||tracker==6)
         {
        	 // The green marker shows that the toggle is on; party and farms only ever hold 0 or 1
        	 // through CheckButtons.
        	 if(game.gtrack.party==1)
			 {
         	 	batch.draw(PartyOn, 470, 100, 32, 32);      
			 }
			 if(game.gtrack.farms==1)
			 {
         	 	batch.draw(PartyOn, 570, 100, 32, 32);      
			 }
         
        	 PartyButton.draw(batch);
	         FarmsButton.draw(batch);
	         fontb.draw(batch, "PARTY ", 495, 120);
	         fontb.draw(batch, "FARM ", 595, 120);
	         aMess="Turn on icons to trade off resources.";
         }

         if(game.gtrack.tutor==1)
         {
	         ContButton.draw(batch);
	         DDButton.draw(batch);
	         if(showmenu==1)
	         {
		         // Visible entries stack downward from y 235 in 32-pixel steps. A locked virus
		         // takes no slot, so there is no gap. E.g. with SciInfo[21] not done, Trojan sits
		         // at 235 instead of 203.
		         int bottomcount=235;
		         // The positions set here are also the hit areas that updateButtons tests on the
		         // next frame.
		         if(game.SciInfo[21].done==true)
	        	 {
		        	 HackButtons[0].bottomOn(bottomcount);
		        	 HackButtons[0].draw(batch);
		        	 bottomcount=bottomcount-32;
	        	 }
		         HackButtons[1].bottomOn(bottomcount);
		         HackButtons[1].draw(batch);
		         bottomcount=bottomcount-32;
		         HackButtons[2].bottomOn(bottomcount);
		         HackButtons[2].draw(batch);
		         bottomcount=bottomcount-32;
	        	 if(game.SciInfo[10].done==true)
	        	 {
	        		 HackButtons[3].bottomOn(bottomcount);
			         HackButtons[3].draw(batch);
			         bottomcount=bottomcount-32; 
	        	 }

	        	 if(game.SciInfo[20].done==true)
	        	 {
	        		 HackButtons[4].bottomOn(bottomcount);
			         HackButtons[4].draw(batch);
			         bottomcount=bottomcount-32; 
	        	 }
	         }
         }
         
         if(game.gtrack.tutor==0)
         {
         	 fontb.draw(batch, aMess, 50,420);
         }
         
       //Inside touch manager, to keep track of what the tutorial button state is	
		 	if(Gdx.input.justTouched()&&game.gtrack.tutor==0)
		 	{
		 		tracker++;
		 		if(tracker==7)
		 		{
		 			game.gtrack.tutor=1;
		 			tracker=1;
		 		}
		 	}	
         	batch.end();
	} 
	 
	 
	 /**
	  * Acts on the button states that updateButtons set this frame. Screen switches happen before
	  * any drawing in render. The party and farm flags cycle 0 -> 1 -> 0.
	  */
	 private void CheckButtons ()
	 {
		 if(SciButton.wasPressed())
		  {

			  game.setScreen(game.sciMenu);
		  }
		  if(ContButton.wasPressed())
		  {
			  game.setScreen(game.anotherScreen);
		  }
		  if(PartyButton.wasPressed())
		  {

			  game.gtrack.party++;
			  if(game.gtrack.party==2)
			  {
				  game.gtrack.party=0;
			  }
		  }
		  if(FarmsButton.wasPressed())
		  {
			  game.gtrack.farms++;
			  if(game.gtrack.farms==2)
			  {
				  game.gtrack.farms=0;
			  }
		  }
		  // This only opens the list; it stays open until a virus is picked or show() runs again.
		  if(DDButton.wasPressed())
		  {
			  showmenu=1;
			 
		  }
		  // updateButtons updates all five virus buttons every frame, drawn or not, so they only act
		  // while the list is open. The SciInfo checks stop a locked virus from being chosen.
		  if(showmenu==1&&HackButtons[0].wasPressed()&&game.SciInfo[21].done==true)
		  {
			  showmenu=0;//WWWorm
			  // Each choice sets the virus code in hackerw (1 to 5), a length of 100, a per-step
			  // rate in hackerwcount and the label shown on the Hacker Job line.
			  game.gtrack.hackerw=5;
			  game.gtrack.hackerwlen=100;
			  game.gtrack.hackerwcount=0.0005;
			  game.gtrack.hackerwtxt="WW Worm";
		  }
		  if(showmenu==1&&HackButtons[1].wasPressed())
		  {
			  showmenu=0;//TROJAN
			  game.gtrack.hackerw=1;
			  game.gtrack.hackerwlen=100;
			  game.gtrack.hackerwcount=0.005;
			  game.gtrack.hackerwtxt="Bot Trojan";
		  }
		  if(showmenu==1&&HackButtons[2].wasPressed())
		  {
			  showmenu=0;//SHOCKWAVE
			  game.gtrack.hackerw=2;
			  game.gtrack.hackerwlen=100;
			  game.gtrack.hackerwcount=0.006;
			  game.gtrack.hackerwtxt="Shockwave";
		  }
		  if(showmenu==1&&HackButtons[3].wasPressed() && game.SciInfo[10].done==true)
		  {
			  showmenu=0;
			  game.gtrack.hackerw=3;
			  game.gtrack.hackerwlen=100;
			  game.gtrack.hackerwcount=0.005;
			  game.gtrack.hackerwtxt="Shield Crush";
		  }
		  if(showmenu==1&&HackButtons[4].wasPressed() && game.SciInfo[20].done==true)
		  {
			  showmenu=0;
			  game.gtrack.hackerw=4;
			  game.gtrack.hackerwlen=100;
			  game.gtrack.hackerwcount=0.0009;
			  game.gtrack.hackerwtxt="EPM";
		  }

		  //all of the side increments/decrements for the population count
		  int temptotal = game.gtrack.researcher+game.gtrack.farmer+game.gtrack.hacker+game.gtrack.defender;
	         
	        // Even indices decrement and odd indices increment, one role per row: researcher,
	        // farmer, hacker, defender.
	        if(AllButts[0].down()&&game.gtrack.researcher>0) {
	        	game.gtrack.researcher--;
	         }
	         
	         if(AllButts[1].down()&&temptotal<game.gtrack.population) {
	        	 	game.gtrack.researcher++;
	         }
	         if(AllButts[2].down()&&game.gtrack.farmer>0) {
	        	 	game.gtrack.farmer--;
	         }
	         
	         if(AllButts[3].down()&&temptotal<game.gtrack.population) {
	        	 	game.gtrack.farmer++;
	         }
	        if(AllButts[4].down()&&game.gtrack.hacker>0) {
	        	 	game.gtrack.hacker--;
	        }
	         
	        if(AllButts[5].down()&&temptotal<game.gtrack.population) {
	        	 	game.gtrack.hacker++;
	        }
	        if(AllButts[6].down()&&game.gtrack.defender>0) {
	        	 	game.gtrack.defender--;
	        }
	        if(AllButts[7].down()&&temptotal<game.gtrack.population) {
	        	 	game.gtrack.defender++;
	        }
	 }
	 
	 @Override
	 public void resize(int width, int height) {
		 
	 }

	 @Override
	 public void show() {
		 // Reopening the screen always starts with the virus list closed.
		 showmenu=0;
		 CheckWorkers();
		 game.myRequestHandler.showAds(true);
	 }
	 
	 /**
	  * Zeros whole roles, in the order defender, hacker, researcher, farmer, until the assigned
	  * total fits the population. E.g. farmer 5, defender 3, researcher 2, hacker 1 with
	  * population 8: total 11 drops to 8 after defenders are cleared, so the other roles stay.
	  */
	 private void CheckWorkers()
	 {
		//make sure we're not over on population
		 if((game.gtrack.farmer+game.gtrack.defender+game.gtrack.researcher+game.gtrack.hacker)>game.gtrack.population)
		 {
			 game.gtrack.defender=0;  //chop down defenders first
		 }
		 if((game.gtrack.farmer+game.gtrack.defender+game.gtrack.researcher+game.gtrack.hacker)>game.gtrack.population)
		 {
			 game.gtrack.hacker=0;  //still over? take away hackers
		 }
		 if((game.gtrack.farmer+game.gtrack.defender+game.gtrack.researcher+game.gtrack.hacker)>game.gtrack.population)
		 {
			 game.gtrack.researcher=0;  //still over? take away researchers
		 }
		 if((game.gtrack.farmer+game.gtrack.defender+game.gtrack.researcher+game.gtrack.hacker)>game.gtrack.population)
		 {
			 game.gtrack.farmer=0;  //lastly, take away farmers
		 }
	 }

	 @Override
	 public void hide() {
		 
	 }
	 
	 private void updateButtons(float delta) {
		  // Must run once per frame: wasTouched is overwritten here, so a second call in the same
		  // frame would lose the release edge.
		  touchPoint = screenToViewport(Gdx.input.getX(), Gdx.input.getY());
		  boolean justTouched = Gdx.input.justTouched();
		  boolean isTouched = Gdx.input.isTouched();
		  boolean justReleased = wasTouched && !isTouched;
		  wasTouched = isTouched;

		  SciButton.update(delta, justTouched, isTouched, justReleased,
		  touchPoint.x, touchPoint.y);  //THIS ACTUALLY CHECKS THE TOUCH EVENT BOUNDS run with instance of my button class
		  ContButton.update(delta, justTouched, isTouched, justReleased,
				  touchPoint.x, touchPoint.y);
		  PartyButton.update(delta, justTouched, isTouched, justReleased,
				  touchPoint.x, touchPoint.y);
		  FarmsButton.update(delta, justTouched, isTouched, justReleased,
				  touchPoint.x, touchPoint.y);
		  DDButton.update(delta, justTouched, isTouched, justReleased,
				  touchPoint.x, touchPoint.y);
		  
		  for(int i=0; i<=7; i++)
		  {
			  AllButts[i].update(delta, justTouched, isTouched, justReleased, touchPoint.x, touchPoint.y);
		  }
		  // All five virus buttons are updated even when the list is closed or an entry is locked;
		  // CheckButtons guards them with showmenu and the SciInfo checks.
		  for(int i=0; i<=4; i++)
		  {
			  HackButtons[i].update(delta, justTouched, isTouched, justReleased, touchPoint.x, touchPoint.y);
		  }
		}
	 
	 private void DrawButtons() {
		 SciButton = new ImageButton(ButtonsFrames, 6, 7, 64, 64);
		 SciButton.leftOn(40);
		 SciButton.bottomOn(320);
		 ContButton = new ImageButton(ButtonsFrames, 4, 5, 64, 64);
		 ContButton.leftOn(736);
		 ContButton.bottomOn(0);
		 PartyButton = new ImageButton(PartyFrames, 1, 0, 128, 64);
		 FarmsButton = new ImageButton(ExpFrames, 1, 0, 128, 64);
		 PartyButton.leftOn(450);
		 PartyButton.bottomOn(80);
		 FarmsButton.leftOn(550);
		 FarmsButton.bottomOn(80);
		 // Drop-down frames 0 and 1 are passed in the opposite order from the party and farm
		 // buttons (1, 0).
		 DDButton = new ImageButton(DropFrames, 0,1, 32  , 32);
		 DDButton.leftOn(725);
		 DDButton.bottomOn(265);
		 
		 //Time to compress the 8 buttons for + and - econ tasks into a loop
		 int tempButton=260;
		 int showbutt=235;
		 // Sheet row i holds virus i, so its two frames are 2i and 2i+1. The default stack is at x
		 // 600 with y 235, 203, 171, 139 and 107.
		 for(int i=0; i<=4; i++)
		 {
			int i2=i*2;
			HackButtons[i]= new ImageButton(HackFrames, i2, i2+1, 128, 32);//Just loads in the correct frames, but stacked
			HackButtons[i].leftOn(600);
			HackButtons[i].bottomOn(showbutt);
			showbutt=showbutt-32;
		 }
		 
		 // The body increments i a second time, so the loop runs four times. Each pass places a
		 // minus at x 260 and a plus at x 324 on one row: y 260, 190, 120, then 50.
		 for(int i=0; i<=7; i++) //designed for pairs, so the body increments a second time
		 {
			 int tempLeft=260;
			 AllButts[i]= new ImageButton(ButtonsFrames, 2, 3, 64, 64);
			 AllButts[i].leftOn(tempLeft);
			 AllButts[i].bottomOn(tempButton);
			 tempLeft=tempLeft+64;
			 i++;
			 AllButts[i]= new ImageButton(ButtonsFrames, 0, 1, 64, 64);
			 AllButts[i].leftOn(tempLeft);
			 AllButts[i].bottomOn(tempButton);
			 tempButton=tempButton-70;
		 }
	 }
	 
	 private TextureRegion[] framesplit(String filename, int fwidth, int fheight, int rows, int cols) {
		 Texture tempSheet = new Texture(Gdx.files.internal(filename));
		 // A width of 0 means sheet width / cols, and a height of 0 means sheet height / rows.
		 // E.g. a 256-pixel-wide sheet with 2 cols gives 128-wide frames.
		 TextureRegion[][] tempR = TextureRegion.split(tempSheet, ((fwidth==0) ? (tempSheet.getWidth()/(cols)): fwidth), ((fheight==0) ? (tempSheet.getHeight()/(rows)): fheight)); 
		 TextureRegion[] tempFrames= new TextureRegion[(cols * rows)]; //One frame per cell of the sheet
		 int index = 0;
		 for(int i = 0; i<rows; i++){
			 for(int j=0; j<cols; j++){
				 // Row-major flattening, so frame index = row * cols + col.
				 tempFrames[index++] = tempR[i][j]; //Adds the cell to frame array, then increments to next cell
			 }
		 }
		return tempFrames;
	 }
	 
	 /**
	  * Reads the input position directly; the x and y parameters are not used. The shared
	  * touchPoint is reused and returned. unproject turns y-down screen pixels into y-up 800x480
	  * world units.
	  */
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
	 public void dispose() { //always make sure we dispose batches of textures so no glitches in memory
	         bgImage.dispose(); //background
	         batch.dispose();
	         PartyOn.dispose();
	         logo.dispose();
	         font.dispose();
	         fontred.dispose();
	         fontb.dispose();
	         // Each framesplit call loaded its own sheet texture.
	         for(TextureRegion[] frames : new TextureRegion[][] {ButtonsFrames, PartyFrames, ExpFrames, DropFrames, HackFrames})
	         {
	        	 // Every region in a set comes from one sheet, so disposing the first region's
	        	 // texture frees that sheet. The party and farm sets each free their own copy.
	        	 frames[0].getTexture().dispose();
	         }
	 }

}
