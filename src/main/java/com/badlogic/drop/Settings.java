/*
 * Settings screen that lets the player toggle music and sound and return to the main menu. Each
 * render first calls updateButtons, which unprojects the pointer into the 800x480 camera space,
 * works out press and release edges and feeds them to all three ImageButtons. render then acts on
 * wasPressed: it flips game.gtrack.music (pausing or playing game.BGMusic) or game.gtrack.sounds,
 * or switches to game.mainMenuScreen. It then draws the background, a green marker for each
 * enabled option, the buttons and their labels. framesplit cuts image sheets into the frame arrays
 * the buttons use.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Settings implements Screen {
	MyGame game;
	  TextureRegion welcome[];
	  
	OrthographicCamera camera;
	 SpriteBatch batch;
	  
	  Skin skin;
	/**
	 * Touch state from the previous frame, kept so updateButtons can detect the frame where the
	 * finger lifts.
	 */
	private boolean  wasTouched;
	 private BitmapFont font;
	 Texture PartyOn;
	 TextureRegion PartyFrames[];
	 private final BitmapFont fontb;
	 private Vector3 touchPoint;
	 private ImageButton MusicButton;
	 Music BGMusic;
	private ImageButton SoundButton;
	 TextureRegion ButtonsFrames[];
	 private ImageButton ContButton;
	 
	public Settings (final MyGame game) {
		this.game = game;
		welcome =framesplit("welcome.png",800,480,1,1);
		
		 camera = new OrthographicCamera();
		camera.setToOrtho(false,800,480);
		
		
		
		batch = new SpriteBatch();

//load FONT
		  font= new BitmapFont();
		  PartyOn= new Texture(Gdx.files.internal("greenon.png"));
		   // Zero width and height let framesplit derive the frame size, so the sheet is cut into
		   // one row of two equal halves.
		   PartyFrames=framesplit("expbutt.png",0,0,1,2);
		 
			  fontb = new BitmapFont();
			  touchPoint = new Vector3();
			  MusicButton = new ImageButton(PartyFrames, 1, 0, 128, 64);
			  MusicButton.leftOn(400);
			  MusicButton.bottomOn(80);
			  // The music and sound buttons share the same frame pair.
			  SoundButton = new ImageButton(PartyFrames, 1, 0, 128, 64);
			  SoundButton.leftOn(250);
			  SoundButton.bottomOn(80);
	
			// These frames come from the game's framesplit, not the private one below.
			ButtonsFrames= game.framesplit("contbutt.png",0,0,1,2);
			ContButton = new ImageButton(ButtonsFrames, 0, 1, 64, 64);
			ContButton.leftOn(736);
			ContButton.bottomOn(0);
		}
	@Override
	public void render (float delta) {
		  updateButtons(delta);	
		  if (ContButton.wasPressed()) {
			  game.setScreen(game.mainMenuScreen);
		  }
		  if (MusicButton.wasPressed()) {
			  //cycle music
			  game.gtrack.music=game.gtrack.music+1;
			  if (game.gtrack.music==2) {
				  game.gtrack.music=0;
				  game.BGMusic.pause();
				  
			  }else{
				  game.gtrack.music=1;
				  game.BGMusic.play();
			  }
			  
			  
		  }
		  
		  if (SoundButton.wasPressed()) {
			  //cycle sounds
			  game.gtrack.sounds=game.gtrack.sounds+1;
			  if (game.gtrack.sounds==2) {
				  game.gtrack.sounds=0;

			  }else{
				  game.gtrack.sounds=1;
			  }
			  
			  
		  }
	
		  Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();	
			batch.draw(welcome[0], 0, 0, 800,480);

	       font.getData().setScale(3);    
		        // Just some on and off xcrosses
		      
		        if (game.gtrack.music==1) {
		        batch.draw(PartyOn, 420, 100, 32, 32);
		        }
		        if (game.gtrack.sounds==1) {
		        batch.draw(PartyOn, 270, 100, 32, 32);
		        }
		        
		        MusicButton.draw(batch);
		        SoundButton.draw(batch);
		       

		        fontb.draw(batch,"MUSIC ", 445, 120);
		        fontb.draw(batch,"SOUND ", 295, 120);
			  	     
				
			    ContButton.draw(batch);
				 
		batch.end();

		

	}
	
	  private void updateButtons(float delta) {
		  // touchPoint is reused in place, so each call overwrites the previous frame's
		  // coordinates.
		  touchPoint = screenToViewport(Gdx.input.getX(), Gdx.input.getY());
		  final boolean justTouched = Gdx.input.justTouched();
		  final boolean isTouched = Gdx.input.isTouched();
		  // released must be computed before wasTouched is overwritten; it is true only on the
		  // first untouched frame after a touch.
		  final boolean released = wasTouched && !isTouched; 
		  wasTouched = isTouched;
		  
		  
		  MusicButton.update(delta, justTouched, isTouched, released, touchPoint.x, touchPoint.y);
		  SoundButton.update(delta, justTouched, isTouched, released, touchPoint.x, touchPoint.y); 
		ContButton.update(delta, justTouched, isTouched, released, touchPoint.x, touchPoint.y); //returntomain button
		
		  
		}
		private Vector3 screenToViewport(float x, float y) {
		    camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		    return touchPoint;
		}
	  @Override
	public void resize (int width, int height) {
	}

	@Override
	public void show () {
		// Ads are turned on each time this screen becomes active.
		game.myRequestHandler.showAds(true);
	}

	@Override
	public void hide () {
		

	}

	@Override
	public void pause () {
	
	}

	@Override
	public void resume () {
	}

	@Override
	public void dispose () {
	}
	
	/**
	 * A zero fwidth or fheight means the sheet is divided evenly; for example, a 256-wide sheet
	 * with cols 2 gives 128-wide frames.
	 */
	private TextureRegion[] framesplit(String filename,int fwidth,int fheight, int rows,int cols) {
  		  Texture tempSheet = new Texture(Gdx.files.internal(filename));
  		  TextureRegion tempR[][]=TextureRegion.split(tempSheet,
				  (fwidth==0) ? tempSheet.getWidth()/cols : fwidth,
						  (fheight==0) ? tempSheet.getHeight()/rows :  fheight

				  );			  

  			  // The grid is flattened row by row, so frame (i, j) lands at index i*cols + j.
  			  TextureRegion tempFrames[]= new TextureRegion[cols*rows];
  			  int index =0;
  			  for (int i=0;i<rows;i++) {
  				  for (int j =0;j<cols;j++) {
  				  tempFrames[index++]=tempR[i][j];
  				  }
  			  }
  		  return tempFrames;
  	  }
}
