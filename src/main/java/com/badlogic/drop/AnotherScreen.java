/*
 * Runs one level of a side-view shooter: robots enter at the right edge and walk left, and
 * touching the screen turns a cannon on the left and fires lasers toward the touch. render drives
 * a state machine held in ready, moving from an intro countdown to play, then to a completion or
 * pause message. In play, each frame draws everything, reads the buttons and touch, spawns and
 * builds robots on nanosecond timers, and moves robots and lasers. Hits only set dead flags, and a
 * second pass removes the flagged robots. show loads per-level values from game.gtrack through
 * setlvl, hide clears the level's lists and resets the intro, and population reaching zero
 * switches to game.endGame.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Iterator;

public class AnotherScreen implements Screen {
	

	
	/**
	 * Nanotime of the moment all robots were gone; 0 means not yet stamped, and show resets it so
	 * each level gets its own one-second wait before the completion message.
	 */
	long endgameTime=0;
	
	
	/**
	 * Offset used in the robot edge and shockwave checks; it is not the drawn robot size, which is
	 * robotwidth.
	 */
	int sizedrop=32;
	int sizelaser=16;
	int totalscore=0;
	int spawncount=0;
	int level=1;
	int starttracker=0; //counts frames of the "Ready/Set/Hack" intro
	int ready=0; // 0=start; 1=play; 2=ended; 3=paused
	
	/**
	 * Nanoseconds between spawn waves; render compares it against half the elapsed time, so with
	 * the 1e9 that setlvl sets, waves are at least two seconds apart.
	 */
	int speed=1000000000;
	int buildspeed=333333333;
	int laserspeed=(1000000000);
	/**
	 * 1 when the laser cooldown has passed; spawnLasers sets it to 0 and render sets it back once
	 * laserspeed nanoseconds have passed.
	 */
	int shootlaser=1;
	int missedrobot=0;
	int WhatCannon=0;
	/**
	 * Health removed from a robot per laser hit, computed in setlvl.
	 */
	int CannonPower=1;
	
	int xstart=62; //where the laser displays from on the cannon
	int ystart=236;
	
	/**
	 * 1 while the shockwave is drawn and moving; LaunchHack sets it and render clears it after 300
	 * renders.
	 */
	int waveon=0; //shockwave being drawn
	
	/**
	 * Frames per row of the robot sheet, used in render to turn a row and column into a frame
	 * index.
	 */
	private static final int Robot_COLS = 4, Robot_ROWS = 1;
	
	MyGame game;
	TextureRegion[] laserFrames; //regionmap for file, indiviual textureregions
	int robotwidth,robotheight;
	TextureRegion[] robotFrames;
	TextureRegion[] exFrames;
	TextureRegion[] HbuttonFrames;
	TextureRegion[] PbuttonFrames;
	TextureRegion[] barFrames;
	TextureRegion[] bgFrames;
	
	Animation<TextureRegion> exAnimation;
	Array<Animation<TextureRegion>> exAnim;
	TextureRegion exFrame;
	Array<TextureRegion> exFrameArray;
	TextureRegion exFrameb;
    float stateTime;
    Texture WaveImage;
    
	Sound explosionSound;
	Sound laserSound;
	OrthographicCamera camera;
	SpriteBatch batch;
	SpriteBatch batch2;

	Rectangle cannon;
	private Vector3 touchPoint;
	

	Texture Cannontexture;
	Sprite CannonSprite;
	private BitmapFont font;
	
	/**
	 * Robots on screen; ashield holds shields left by row-5 robots, beam the lasers in flight, and
	 * ExtrackArray explosions, which are only cleared by hide, EndGame and dispose.
	 */
	Array<Robottrack> arobot;
	Array<Shieldtrack> ashield;
	Array<lasertrack> beam;
	Array<Extrack> ExtrackArray;
	
	private ImageButton HackButton;
	private ImageButton PauseButton;
	private boolean wasTouched;
	int wherewave=0;
	
	/**
	 * Fill of the hack bar; the hack button is usable once this reaches 100, and LaunchHack
	 * empties it.
	 */
	double hackbarlen=1;
	double hackinc=0;
	
	/**
	 * 1 lets touches fire lasers; it is set to 0 once the level is won and back to 1 in show.
	 */
	int noInput=1;
	
	long lastSpawnTime,lastBuild,lastLaserTime; 
	Rectangle HackRect;
	float tempangle,tempposx,tempposy;
	/**
	 * Robots pass through these counters in order: lrobot still to build, brobot built, irobot on
	 * screen, krobot removed (shot or through). brobot minus irobot minus krobot is the number
	 * built but not yet spawned.
	 */
	int krobot,irobot,brobot,lrobot;
	int[] testA;
	int robothealth=16;
	int endgame=0;
	
	
	
	/**
	 * Loads the sheets, sounds and font once; values that change per level are set in show through
	 * setlvl.
	 */
	public AnotherScreen(final MyGame game) {
		this.game=game;
		
		laserFrames = game.framesplit("lasermap.png",sizelaser,sizelaser,1,4);
		robotwidth=64;
		robotheight=64;
		// render indexes these regions as row * 4 + column, with robot rows 1 to 6 and the shield
		// on the fourth row at index 12.
		robotFrames = game.framesplit("robotsheet.png",robotwidth,robotheight,6,Robot_COLS);
		exFrames = game.framesplit("explosion.png",64,64,4,4);
		HbuttonFrames = game.framesplit("hackerbuttonsheet.png",64,64,1,3);
		PbuttonFrames = game.framesplit("pausesheet.png",32,32,1,2);
		barFrames = game.framesplit("bars.png",0,0,1,4);
		bgFrames = game.framesplit("bgtest2.png",800,480,1,1);
		
		
		// 0.025 s per frame; played without looping, so after its last frame an explosion keeps
		// showing that frame.
		exAnimation = new Animation<TextureRegion>(0.025f, exFrames);
	    stateTime = 0f;
		
		WaveImage = new Texture(Gdx.files.internal("shockwave.png"));
		explosionSound = Gdx.audio.newSound(Gdx.files.internal("explosion.mp3"));
		laserSound = Gdx.audio.newSound(Gdx.files.internal("lasershot.mp3"));
		
		
		camera = new OrthographicCamera();
		// An 800 by 480 world; every coordinate in this screen is in these units.
		camera.setToOrtho(false, 800, 480);
		batch = new SpriteBatch();
		batch2 = new SpriteBatch();

		//cannon
		int cannonsize=64;

		cannon = new Rectangle();
		cannon.y = 208; 
		cannon.x = 0; 
		cannon.width = 64;
		cannon.height = cannonsize;

		touchPoint = new Vector3();

		
		Cannontexture = new Texture(Gdx.files.internal("lasercannonb.png"));
		CannonSprite= new Sprite(Cannontexture, 0,0,128,64);
		// The sprite's default origin is its center, so with x -54 and y 208 the cannon turns
		// about (10, 240), the y that render and spawnLasers measure angles from.
		CannonSprite.setPosition(-54,208);
		CannonSprite.setRotation(0);

		font = new BitmapFont(Gdx.files.internal("fonts/gamefont.fnt"),
				Gdx.files.internal("fonts/gamefont_0.png"), false);
		
		
		arobot = new Array<Robottrack>();
		ashield = new Array<Shieldtrack>();
		beam = new Array<lasertrack>();
		ExtrackArray = new Array<Extrack>();
		
		
		HackButton = new ImageButton(HbuttonFrames,0,1,64,64);
		PauseButton = new ImageButton(PbuttonFrames,0,1,32,32);
		// 447 plus the 32-unit height puts the pause button flush with the top of the 480-high
		// view.
		PauseButton.leftOn(0);
		PauseButton.bottomOn(447);

		
	}
    


	 	
	@Override
	public void render(float delta) {
		// Buttons are updated before anything else so that wasPressed later in this frame sees
		// this frame's touch.
		updateButtons(delta);
		
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix(camera.combined);  //set batch to camera projection
		
		stateTime += Gdx.graphics.getDeltaTime();   
		exFrame = exAnimation.getKeyFrame(stateTime, false); 
		

		
		batch.begin();
		
		// The background is drawn in every state, so the state messages below are drawn over it.
		batch.draw(bgFrames[0], 0, 0,800,480);
		
		if(ready == 1){
			
			

			// Explosions are drawn first so lasers, shields, the cannon and robots cover them.
			for(Extrack extemp: ExtrackArray){
				
				drawExplosion(extemp);
			}						
			
			for(lasertrack thebeam: beam){
				Rectangle laser = thebeam.rlaser;
				batch.draw(laserFrames[thebeam.record], laser.x, laser.y);  //draw laser
				// The laser frame steps once per render through the 4 laser regions, 0 to 3.
				thebeam.record++;
				if(thebeam.record > 3){
					thebeam.record=0;
				}
				
				
			}
			
			for(Shieldtrack tempshield: ashield){
				Rectangle thebot=tempshield.rrobot;
				
				// Frames 12 to 15 are the fourth sheet row; record grows 0.2 per render, so each
				// frame shows for about 5 renders.
				batch.draw(robotFrames[((int) Math.floor(tempshield.record))+12],thebot.x-20,thebot.y); //draw shield
				tempshield.record  = tempshield.record+.20;
				if(tempshield.record  > 4){
					tempshield.record  = 0;
				}
			}
			
			CannonSprite.draw(batch);  //draw cannon
			
			for(Robottrack tempbot: arobot){
				Rectangle thebot=tempbot.rrobot;
				// The frame index is row * 4 + column. whatrow is 1-based, and record advances 0.1
				// per frame, so one frame shows for about 10 renders.
				batch.draw(robotFrames[((int) Math.floor(tempbot.record))+((tempbot.whatrow-1)*Robot_COLS)],thebot.x-20,thebot.y); //draw robot
				tempbot.record  = tempbot.record+.10;
				if(tempbot.record  > 4){
					tempbot.record  = 0;
				}
				
				float temph=4;
				// ratio is starting health over 32, so a full bar is 32 wide: health 40 gives
				// ratio 1.25, and after 10 damage the bar is 30 / 1.25 = 24.
				float temphealth=Math.round(tempbot.health/tempbot.ratio);
				batch.draw(barFrames[0],thebot.x,thebot.y+60,temphealth,temph);
				
			}
			
			if(waveon == 1){
				// The wave moves one unit per render and stops after reaching x 300.
				batch.draw(WaveImage, wherewave, 0, 32, 480);
				wherewave++;
				if(wherewave == 300){
					wherewave=0;
					waveon=0;
				}
			}

			font.draw(batch,"  Level: " + level, 32, 475);
			font.draw(batch, "  Population: " + game.gtrack.population,
					32, 460);
			
			
		    font.draw(batch, "  Robots - Killed:" + krobot +" Built:"+brobot+" Left:"+lrobot, 450, 475);

		   	    
		    hackbar(); //draw hackbar
		    PauseButton.draw(batch);
		    batch.end();
		    		    
		    // Pause is read after batch.end; setting ready to 3 shows the pause message from the
		    // next render.
		    if(PauseButton.wasPressed()){
		    	ready=3;
		    	
		    }
		  		    
		    // The else-if means a touch used on a full hack button does not also fire a laser.
		    if(HackButton.wasPressed()&&hackbarlen>=100){
		    	
				LaunchHack();
				
			} else if (Gdx.input.isTouched() && noInput ==1) {  //fire lasers when touching screen
				Vector3 touchPos = new Vector3();
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				camera.unproject(touchPos);
				
				
				// The angle is taken from the vertical through the cannon's pivot at y 240: a
				// touch at (400, 640) gives atan(400 / 400) = 0.785, and one at (400, 40) gives
				// atan(-2) = -1.107.
				double rada = Math.atan(touchPos.x / (touchPos.y - 240));
				
				// Scaling by 57.32 and rounding turns 0.785 into 45 and -1.107 into -63, the units
				// setRotation works in.
				tempangle = Math.round(57.324840764331206*rada);
				tempposx=touchPos.x;
				tempposy=touchPos.y;
				
				
				// Positive angles (touch above 240) rotate by 90 - angle, 45 for the first
				// example; negative ones give (90 - 63) * -1 = -27, turning the barrel downward.
				if(tempangle >= 0){
					CannonSprite.setRotation(90 - tempangle);
				} else {
					CannonSprite.setRotation( (90 + tempangle)*-1);
				}
				
				if (shootlaser==1){
				    // Subtracting half the laser size aims the laser's center at the touch; at
				    // most one shot fires per cooldown.
				    spawnLasers(touchPos.x, touchPos.y-sizelaser/2,xstart,ystart,rada);

					}

				
			}
			

			if (cannon.y < 0)
				cannon.y = 0;
			if (cannon.y > 800 - sizedrop)
				cannon.y = 480 - sizedrop;

			int bufftimer=2;
			//**********spawn new robots*****
			
			if ((TimeUtils.nanoTime() - lastSpawnTime)/bufftimer > speed
					&& brobot > (irobot+krobot) && brobot >0) {
			
							
				// Spawns 1 to the number of pending robots: with brobot 5, krobot 1 and irobot 2
				// there are 2 pending, so 1 or 2 spawn.
				int howmany=MathUtils.random(0, (brobot-krobot-irobot-1))+1;
				for(int i=0;i<howmany;i=i+1){
				// typebot is 1 to 21: 12 to 17 give type 2, 18 and 19 type 5, 11 type 6, 20 type
				// 3, and the other 11 values type 1.
				int typebot = MathUtils.random(0,20)+1; //robot type
				
				if (typebot >=12 && typebot <=17){
					spawnRobot(2);
				} else if (typebot ==18 || typebot ==19){
					spawnRobot(5);
				} else if (typebot ==11){
					spawnRobot(6);
				} else if (typebot ==20){
					spawnRobot(3);
				} else {
				
					spawnRobot(1);
				}
				
				}
			}
			//build robots
			if (TimeUtils.nanoTime() - lastBuild > buildspeed  && lrobot > 0) {
				
				// Moves one robot from lrobot to brobot per buildspeed interval.
				buildrobot();
				
			}
			
			//shoot lasers
			if (TimeUtils.nanoTime() - lastLaserTime > laserspeed) {
				shootlaser=1;
			}
			
			// krobot also counts robots that got through, so this holds once every robot of the
			// level has been built and removed.
			if(lrobot == 0 && brobot == krobot){
			
				// The first such frame stamps the time and disables firing; one second later the
				// level is marked complete.
				if(endgameTime == 0){
					endgameTime = TimeUtils.nanoTime();
					noInput=0;
				}
				
				if(TimeUtils.nanoTime() - endgameTime > 1000000000){
					ready=2;
				}
			}
			
			

			
			
			
			// First pass: robots only get dead flags here, so removing lasers while nested inside
			// this loop is fine.
			Iterator<Robottrack> trackrobot = arobot.iterator();
			while (trackrobot.hasNext()) {
				Robottrack grabrobot = trackrobot.next();
				Rectangle temprobot = grabrobot.rrobot;
				// botspd is in units per second, scaled by the frame time.
				temprobot.x -= grabrobot.botspd * Gdx.graphics.getDeltaTime();
				// Past x 120 the robot got through; dead 2 makes the second pass take population
				// from the player.
				if (temprobot.x + sizedrop < 120) {
					missedrobot += 1;
					grabrobot.dead=2;
				}
				
				//shockwave defense
				if (temprobot.x + sizedrop < wherewave+20) {
					grabrobot.dead=1;
				}
				
				Iterator<lasertrack> tracklaser = beam.iterator();
				while (tracklaser.hasNext()) {
					lasertrack grabtrack = tracklaser.next();
					Rectangle laser = grabtrack.rlaser;

					// The laser is removed on its first hit, so each laser damages at most one
					// robot.
					if (temprobot.overlaps(laser)) {
						totalscore++;
						tracklaser.remove();
						grabrobot.health=grabrobot.health-CannonPower;
						if(grabrobot.health <=0){
							grabrobot.dead=1;
						}
					}
				}

			}

			// Second pass: killrobot removes each flagged robot through this iterator.
			Iterator<Robottrack> trackrobotb = arobot.iterator();
			while (trackrobotb.hasNext()) {
				Robottrack deadrobot = trackrobotb.next();
					Rectangle temprobot = deadrobot.rrobot;			
					
					if (deadrobot.dead==2) {
						killrobot(trackrobotb,1,temprobot.x,temprobot.y,deadrobot.howmanydie,deadrobot.whatrow);
					}
					
					if (deadrobot.dead==1) {
						killrobot(trackrobotb,0,temprobot.x,temprobot.y,deadrobot.howmanydie,deadrobot.whatrow);

					}
			}
			
			//find dead laser

			Iterator<lasertrack> iterB = beam.iterator();
			while (iterB.hasNext()) {
				lasertrack grabtrack = iterB.next();
				Rectangle laser = grabtrack.rlaser;

				// Lasers move after the hit tests, so hits are checked against last frame's
				// positions.
				laser.x += grabtrack.speedx * Gdx.graphics.getDeltaTime();
				laser.y += grabtrack.speedy * Gdx.graphics.getDeltaTime();
				
				//shield check
				Iterator<Shieldtrack> tshield = ashield.iterator();
				// Any laser overlapping any shield is absorbed.
				while (tshield.hasNext()) {
					Shieldtrack shieldr = tshield.next();
					Rectangle temprobot = shieldr.rrobot;
					if (laser.overlaps(temprobot)) {
						grabtrack.dead = 1;
					}
				}
				
				// Lasers leaving the right, bottom or top edge are dropped.
				if (laser.x + sizelaser > 800 || laser.y + sizelaser < 0 || laser.y + sizelaser > 480 ) {
			
					grabtrack.dead = 1;
				}

				if (grabtrack.dead == 1) {
					iterB.remove();
				}

			}

			// batch already ended above
			return;
		} else if (ready == 0){
			// Counts renders: 0 to 49 show Ready, 50 to 99 Set, 100 to 124 Hack, and play starts
			// at 125.
			starttracker++;
			if (starttracker < 50){
				 // The font is shared with the HUD, so each enlarged message restores scale 1
				 // right after.
				 font.getData().setScale(3f);
				 font.draw(batch, "Ready", 270, 270);
				 font.getData().setScale(1f);
			} else if (starttracker < 100){
				 font.getData().setScale(3f);
				 font.draw(batch, "Set", 290, 270);
				 font.getData().setScale(1f);
			} else if (starttracker < 125){
				 font.getData().setScale(3f);
				 font.draw(batch, "Hack", 280, 270);
				 font.getData().setScale(1f);
			} else {
				ready=1;
				
			}
			//new level hasn't started, initialize screen only.
	
		//level over, ready for next level
		} else if (ready == 2){

			 font.getData().setScale(3f);
			 font.draw(batch, "Complete", 240, 270);
			 font.getData().setScale(1f);
			 
			 if(Gdx.input.justTouched()){
				 spawncount=0;
				 level++;
				 game.setScreen(game.doneLvl);	 
			 }
			
		//pause the screen and wait for the user to touch it
		} else if (ready == 3){

			 font.getData().setScale(2f);
			 font.draw(batch, "Press Screen to Resume", 140, 260);
			 font.getData().setScale(1f);
			 
			 if(Gdx.input.justTouched()){
				 ready=1;
			 }
			
		}
		
		
		// Ends the batch for the intro, complete and pause states; the play branch ended it itself
		// and returned.
		batch.end();

		

		
	}

	/**
	 * Shows a greyed button frame until the bar is full and fills the bar by hackinc per render.
	 */
	private void hackbar() {
		
		
		if (hackbarlen < 100){
			batch.draw(HbuttonFrames[2],0,0);
		} else {
			HackButton.draw(batch);
		}
		
		if (hackbarlen < 100){
			hackbarlen=hackbarlen+hackinc;
		} 
		
		batch.draw(barFrames[1],60,30,100,4);
		// The fill grows leftward from x 160: at hackbarlen 40 it spans 120 to 160.
		batch.draw(barFrames[2],100 - ((int) hackbarlen)+60,30,((int) hackbarlen),4);
		
	}
	
	
	  /**
	   * Applies the hack chosen by game.gtrack.hackerw: 1 damages every robot by bothack, 2 starts
	   * the shockwave, 3 destroys all shields, 4 destroys all robots, and 5 stops further robots
	   * from being built.
	   */
	  private void LaunchHack() {

			if (game.gtrack.hackerw ==1){
				Iterator<Robottrack> trackrobot = arobot.iterator();
				while (trackrobot.hasNext()) {
					Robottrack grabrobot = trackrobot.next();
					Rectangle temprobot = grabrobot.rrobot;
					grabrobot.health=grabrobot.health-game.gtrack.bothack;
					if(grabrobot.health <=0){
						// Robots killed here count as shot (passed 0), so they cost no population,
						// and row-3 or row-5 robots still trigger their effects.
						killrobot(trackrobot,0,temprobot.x,temprobot.y,0,grabrobot.whatrow);
					}				
					
				}
			} else if (game.gtrack.hackerw ==2){
				waveon=1;
			} else if (game.gtrack.hackerw ==3){
				Iterator<Shieldtrack> trackshield = ashield.iterator();
				while (trackshield.hasNext()) {
					Shieldtrack grabshield = trackshield.next();
					Rectangle temprobot = grabshield.rrobot;
					
					killshield(trackshield,0,temprobot.x,temprobot.y, 0,grabshield.whatrow);					
					
				}
				
			} else if (game.gtrack.hackerw ==4){
				Iterator<Robottrack> trackrobot = arobot.iterator();
				while (trackrobot.hasNext()) {
					Robottrack grabrobot = trackrobot.next();
					Rectangle temprobot = grabrobot.rrobot;
					
					killrobot(trackrobot,0,temprobot.x,temprobot.y,0,grabrobot.whatrow);					
					
				}
			} else if (game.gtrack.hackerw ==5){
				lrobot=0;
			}
			// The bar empties whichever hack ran.
			hackbarlen=0;
	 	
			
		}
	  
	  /**
	   * Destroys every robot on screen; it passes row 1 to killrobot so these kills set off no
	   * further EMP and leave no shield.
	   */
	  private void EMP() {
		
			// Its own iterator: the caller is still walking arobot with one of the two shared ones.
			Iterator<Robottrack> trackrobot = new Array.ArrayIterator<Robottrack>(arobot);
			while (trackrobot.hasNext()) {
				Robottrack grabrobot = trackrobot.next();
				Rectangle temprobot = grabrobot.rrobot;
					killrobot(trackrobot,0,temprobot.x,temprobot.y,0,1);					
				
			}
	 	
		
		}
	  
	  /**
	   * Plays the explosion sound when sounds are on, adds an explosion at the shield and removes
	   * it through the caller's iterator.
	   */
	  private void killshield(Iterator<Shieldtrack> trackshield,int passed, float robotX,float y,int howd,int temprow){
			
			if(game.gtrack.sounds == 1){
				explosionSound.play();
			}
			addexplosions(robotX,y);
			trackshield.remove();
			
		}
	  
/**
 * passed=1 means the robot got through and costs howd population. Otherwise a row-3 robot sets off an
 * EMP and a row-5 robot leaves a shield where it died. irobot tracks robots on screen, so it drops
 * with every kill.
 */
private void killrobot(Iterator<Robottrack> trackrobot,int passed, float robotX,float y,int howd,int temprow) {
		
		if(game.gtrack.sounds == 1){
			explosionSound.play();
		}
		
		addexplosions(robotX,y);
		
		// Removal goes through the iterator the caller is walking, so callers must pass the
		// iterator of their current loop over arobot.
		trackrobot.remove();
		krobot++;
		irobot=irobot-1;
		
		if (passed==1){
			game.gtrack.population=game.gtrack.population-howd;
		} else {
			if (temprow == 3){
				EMP();
			} 
			if (temprow == 5){
				addshield(robotX,y);
			} 
			
		}
		
		
		// Checked after every kill, so the game can end in the middle of a pass over the robots.
		if(game.gtrack.population <= 0)
		{
			
			EndGame();
		}
			
	}
	
    /**
     * Empties the laser, explosion and robot lists before switching to the game-over screen.
     */
    private void EndGame() {
    	beam.clear();
		ExtrackArray.clear();
		arobot.clear();
		game.setScreen(game.endGame);
	}

    
    
	@Override
	public void resize(int width, int height) {
		
	}
	
	@Override
	public void show() {
		// Ads are hidden, then level values are loaded; the end timer and input flag are reset so
		// a won level does not carry over.
		game.myRequestHandler.showAds(false);
		setlvl();
		endgameTime = 0;
		noInput = 1;
	}

	
	private void setlvl(){

		// Points added to the hack bar each render.
		hackinc=game.gtrack.hackerwcount * game.gtrack.hacker; //upgraded hackers fill the bar faster
		
		CannonPower=Math.round(Math.round( game.gtrack.defender * game.gtrack.cannonpwr /3) / (game.gtrack.party+1));
		
		// Cooldown of 0.6 s minus 1 ms per point of defender times cannonspd: a product of 100
		// gives 500,000,000 ns, and it never falls below 10 ms.
		laserspeed=(600000000-(1000000 * game.gtrack.defender*game.gtrack.cannonspd));
		
		if(laserspeed < 10000000){
			laserspeed=10000000;
		}
		level = game.gtrack.whatlevel;
		// Ten robots per level, all still to build; the other counters start at zero.
		lrobot = level * 10;
		krobot=0;
		brobot=0;
		irobot=0;
		hackbarlen=0;
		speed = 1000000000;
		// One second minus 20 ms per level above 1: level 5 builds every 920 ms, with a 10 ms
		// floor.
		buildspeed = 1000000000-(20000000 * (level-1));
		if(buildspeed < 10000000){
			buildspeed=10000000;
		}
		// The multiplier steps up every four levels: with botheal 1, level 4 gives 20 * 1 = 20 and
		// level 5 gives 25 * 2 = 50.
		robothealth=((int) (Math.round(level * 5)* game.gtrack.botheal)) * ((int) (Math.floor((level-1)/4)+1));

	}

	@Override
	public void hide() {
		// Clears the level's objects and resets the shockwave and intro so the next show starts
		// with the Ready countdown.
		beam.clear();
		ExtrackArray.clear();
		ashield.clear();
		arobot.clear();
		wherewave=0;
		waveon=0;
		ready = 0; //for the getready set hack
		starttracker = 0;
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Frees the sounds, batches, shockwave texture, font and cannon texture.
		beam.clear();
		ExtrackArray.clear();
		
		explosionSound.dispose();
		laserSound.dispose();
		
		batch.dispose();
		batch2.dispose();
		WaveImage.dispose();
		font.dispose();

		Cannontexture.dispose();
		
		
		
	}

	
	private void updateButtons(float delta){
		// update the button states
				touchPoint = screenToViewport(Gdx.input.getX(), Gdx.input.getY());
				
				boolean justTouched = Gdx.input.justTouched();	
				boolean isTouched = Gdx.input.isTouched();
				// released is true only on the render after a touch ends, because wasTouched holds
				// the previous render's state.
				boolean released  = wasTouched && !isTouched;
				wasTouched = isTouched; //you must set a boolean out 1 step to accurately test for release, otherwise its always true
				
				HackButton.update(delta, justTouched,isTouched,released,touchPoint.x, touchPoint.y);
			
				PauseButton.update(delta, justTouched,isTouched,released,touchPoint.x, touchPoint.y);
				
		
	
	}
	
	/**
	 * Unprojects the current pointer position into world units, writing into the shared touchPoint
	 * and returning it.
	 */
	private Vector3 screenToViewport (float x, float y) {
		camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		return touchPoint;
	}

	/**
	 * The shield takes the dead robot's place and size, so lasers crossing that spot are absorbed.
	 */
	private void addshield(float tempx, float tempy) {
		
		Shieldtrack tempshield = new Shieldtrack();
		Rectangle tempsh = new Rectangle();
		tempsh.x=tempx; //set to robot
		tempsh.y=tempy;
		tempsh.width=robotwidth;
		tempsh.height=robotheight;
		tempshield.rrobot=tempsh;
		tempshield.x=tempx;
		tempshield.y=tempy;
		tempshield.record=0;

		ashield.add(tempshield);

		
		
	}
	
	/**
	 * Each explosion is 32 by 32 at the given spot and is advanced by its own stateTime in
	 * drawExplosion.
	 */
	private void addexplosions(float tempexx, float tempexy) {
		
		Extrack testex = new Extrack();
		
		testex.height=32;
		testex.width=32;
		testex.x=tempexx;
		testex.y=tempexy;
		ExtrackArray.add(testex);
		
	}
	
	 private void spawnRobot(int bottype) {
		 spawncount++;
			Rectangle botrect = new Rectangle();
			// y runs from 0 to 381, keeping robots below the HUD text.
			botrect.y = MathUtils.random(0, 445 - robotheight); // band width
																// minus height
			botrect.x = 800;
			botrect.width = robotwidth;
			botrect.height = robotheight;

			Robottrack temprobot = new Robottrack();
			temprobot.rrobot = botrect;
			temprobot.x = 200;
			temprobot.y = 200;
			temprobot.record=0;
			temprobot.dead=0;
			
			// Type 2 has double health and moves slower, costing 5 population if it gets through;
			// type 3 has half health, moves faster and costs 10; type 6 has five times health and
			// costs 10; the other types cost 2.
			if(bottype == 2){
				temprobot.health=robothealth*2;
				temprobot.whatrow=2;
				temprobot.botspd=game.gtrack.robotspd-35;
				temprobot.howmanydie=5;
			} else if(bottype == 3){
				temprobot.health=Math.round(robothealth/2);
				temprobot.whatrow=3;
				temprobot.botspd=game.gtrack.robotspd+30;
				temprobot.howmanydie=10;
			} else if(bottype == 5){
				temprobot.health=Math.round(robothealth);
				temprobot.whatrow=5;
				temprobot.botspd=game.gtrack.robotspd-10;
				temprobot.howmanydie=2;
			} else if(bottype == 6){
				temprobot.health=Math.round(robothealth)*5;
				temprobot.whatrow=6;
				temprobot.botspd=game.gtrack.robotspd-10;
				temprobot.howmanydie=10;
			} else {
				temprobot.health=robothealth;
				temprobot.whatrow=1;
				temprobot.botspd=game.gtrack.robotspd-10;
				temprobot.howmanydie=2;
			}
			
			temprobot.ratio=temprobot.health/32.0f;
			
			arobot.add(temprobot);

			// lastSpawnTime is stamped per robot, so the last robot of a wave sets the next wave's
			// timer.
			irobot++;
			lastSpawnTime = TimeUtils.nanoTime();
		}
 
	private void buildrobot() {
		lrobot=lrobot-1;
		brobot=brobot+1;

		lastBuild = TimeUtils.nanoTime();
	}

	/**
	 * Places the muzzle on a circle of radius 55 around (0, 238), turned by the angle plus a small
	 * offset, then sends the laser toward the touch.
	 */
	private void spawnLasers(float tempx, float tempy, int startx,int starty,double angle) {
		
		double divide = 57.324840764331206;
		double temp = 0.05233333333333334;
		double temp2 = angle+temp;
		
		double hypo=55;
		double testx = Math.sin(temp2)*hypo;
		double testy = Math.cos(temp2)*hypo;
		
		Rectangle laser = new Rectangle();
		
		 // The sign of temp2 picks the side: negative angles keep x positive and subtract the y
		 // offset, so the muzzle sits below 238 for downward shots.
		 if(divide * temp2 < 0){
			 laser.y =238-(int)Math.round(testy);
			 laser.x =(int)Math.abs(Math.round(testx));
			 
		 } else {
			 laser.y =(int)Math.round(testy)+238;
			 laser.x =(int)Math.round(testx);
			 
		 }
		
		
		laser.width = sizelaser;
		laser.height = sizelaser;

		shootlaser=0;
		lasertrack templaser= new lasertrack();
		
		
		templaser.rlaser = laser;
		templaser.speedx=200;
		// Keeps the touch line's slope: a touch at (400, 440) gives (200) / (400 / 200) = 100,
		// half of speedx, matching 200 / 400.
		templaser.speedy=(tempy-240)/(tempx/200);
		templaser.record=0;
		templaser.dead=0;
		
		beam.add(templaser);
		// Starts the cooldown that render checks against laserspeed.
		lastLaserTime = TimeUtils.nanoTime();
	
		
		if(game.gtrack.sounds == 1){
			laserSound.play();

		}
		
	}
	
	private void draw(Extrack go, TextureRegion region){
		batch.draw(region, go.x, go.y, go.width, go.height);
		
	}
	
	/**
	 * Each explosion runs on its own clock, so explosions started at different times play
	 * independently.
	 */
	private void drawExplosion(Extrack extemp){
		extemp.stateTime+=Gdx.graphics.getDeltaTime();
		draw(extemp,exAnimation.getKeyFrame(extemp.stateTime,false));
				
	}
	
	
}
