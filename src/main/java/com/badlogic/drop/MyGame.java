/*
 * Holds the game's shared state and its screens, and saves and loads progress. create builds the
 * Gametrack, the background music and each screen with a reference back to this game. It then
 * sizes SciInfo to techcount + 1, fills the tech tree with loadSci and shows the splash screen
 * first. Savegame and Loadgame store the tech flags and Gametrack values in one comma-separated
 * local file, so the two must agree on field order. setInfo resets Gametrack to new-game values
 * and rebuilds the tree, and framesplit cuts a sprite sheet into a flat frame array.
 */
package com.badlogic.drop;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.google.ads.AdView;

public class MyGame extends Game {
	public Gametrack gtrack;
	/**
	 * Number of real techs. SciInfo gets one extra slot because index 0 is a placeholder, and the
	 * save file begins with exactly this many flags, so loadSci and the save format both depend on
	 * this value.
	 */
	public int techcount = 23;
	/**
	 * Slots 1..techcount hold real techs and slot 0 holds the done placeholder used for unused
	 * prerequisites. The array is null until create runs.
	 */
	public Scitrack[] SciInfo;
	/**
	 * Set from the constructor argument and only stored here.
	 */
	public IActivityRequestHandler myRequestHandler;
	
	Music BGMusic;
	/**
	 * Each screen is built once in create and constructed with this game.
	 */
	MainMenuScreen mainMenuScreen;
	AnotherScreen anotherScreen;
	PlayerMenu playerMenu;
	Credits credits;
	Settings settings;
	WinScreen winScreen;
	SciMenu sciMenu;
	DoneLvl doneLvl;
	EndGame endGame;
	EPMscreen epmScreen;
	SplashScreen splashscreen;
	private AdView adView;

    

	public MyGame(IActivityRequestHandler handler) {
        myRequestHandler = handler;
    }
	 
	
	@Override
	public void create () {
		
		
		gtrack = new Gametrack();
		BGMusic = Gdx.audio.newMusic(Gdx.files.internal("alliance.mp3"));
		mainMenuScreen = new MainMenuScreen(this);
		anotherScreen = new AnotherScreen(this);
		playerMenu = new PlayerMenu(this);
		credits = new Credits(this);
		settings = new Settings(this);
		winScreen = new WinScreen(this);
		sciMenu = new SciMenu(this);
		doneLvl = new DoneLvl(this);
		endGame = new EndGame(this);
		epmScreen = new EPMscreen(this);
		splashscreen = new SplashScreen(this);
		// SciInfo must be allocated before loadSci fills it, and setScreen comes last so the
		// splash screen starts with the tree already built.
		SciInfo = new Scitrack[techcount + 1];
		loadSci();
		setScreen(splashscreen);
	}
	
	// Save file: one 0/1 flag per tech, followed by the Gametrack values in the order written by Savegame
	public void Loadgame() {
		
		// tempcount starts at techcount because the first techcount fields are the tech flags.
		// After that it advances after every read, so fields are consumed in the exact order
		// Savegame wrote them.
		int tempcount=techcount;
		// readString throws if the file is absent and parseInt throws on a malformed field, so
		// this assumes a save already exists. SciInfo must already be filled, because only the
		// done flags of existing entries are changed.
		FileHandle file = Gdx.files.local("PlayerData.dat");
		String[] pickone = file.readString().split(",");
		
		// File field i holds the flag for SciInfo[i + 1], and slot 0 is not stored. With techcount
		// 23, fields 0..22 are flags.
		for (int i=0; i <= techcount-1; i++) {
			if (Integer.parseInt(pickone[i]) == 1) {
				SciInfo[i + 1].done = true;
			} else {
				SciInfo[i + 1].done = false;
			}
		}
		// Field 23 is whatlevel. The 25 Gametrack values run through field 47, matching Savegame's
		// 23 + 25 = 48 fields.
		gtrack.whatlevel = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.population = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.populationmax = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.food = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.foodmax = Integer.parseInt(pickone[tempcount]);tempcount++;
		
		gtrack.hackerw = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.hackerwlen = Integer.parseInt(pickone[tempcount]);tempcount++;
		// hackerwcount is a double written with Java's default formatting, such as 0.005 from
		// setInfo, which parseDouble reads back.
		gtrack.hackerwcount = Double.parseDouble(pickone[tempcount]);tempcount++;
		gtrack.hackerwtxt = pickone[tempcount];tempcount++;
		gtrack.techtxt = pickone[tempcount];tempcount++;
		gtrack.tech = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.techlen = Integer.parseInt(pickone[tempcount]);tempcount++;
		
		gtrack.techcount = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.hacker = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.farmer = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.researcher = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.defender = Integer.parseInt(pickone[tempcount]);tempcount++; 
		gtrack.bothack = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.populationstart = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.foodcollect = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.popInc = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.cannonpwr = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.cannonspd = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.robotspd = Integer.parseInt(pickone[tempcount]);tempcount++;
		gtrack.botheal = Double.parseDouble(pickone[tempcount]);
		// tutor is not in the file, so any loaded game gets tutor 1, while setInfo gives a new
		// game 0. party and farms are not saved either, so they keep whatever values they held
		// before loading.
		gtrack.tutor=1;
		
	
		
	}

	public void Savegame() {
		// Builds one comma-separated line: techcount flags for SciInfo[1..techcount], '1' when
		// done and '0' otherwise, then the Gametrack values in the order Loadgame reads them.
		String techtree = "";
		// acoma is empty for the first flag and a comma after it, so the line has no leading
		// comma. For example, three techs with only the second done give 0,1,0.
		String acoma="";
		for (int i = 1; i <= techcount; i++) {
			String onoff = "0";
			if (SciInfo[i].done) {
				onoff = "1";
			}
			techtree = techtree + (acoma+onoff);
			acoma = ",";
		}
		// Every value after the flags carries its own leading comma, which joins it to the last
		// flag.
		techtree = techtree + ("," + gtrack.whatlevel);
		techtree = techtree + ("," + gtrack.population);
		techtree = techtree + ("," + gtrack.populationmax);
		techtree = techtree + ("," + gtrack.food);
		techtree = techtree + ("," + gtrack.foodmax);
		techtree = techtree + ("," + gtrack.hackerw);
		techtree = techtree + ("," + gtrack.hackerwlen);
		techtree = techtree + ("," + gtrack.hackerwcount);
		techtree = techtree + ("," + gtrack.hackerwtxt);
		techtree = techtree + ("," + gtrack.techtxt);
		techtree = techtree + ("," + gtrack.tech);
		techtree = techtree + ("," + gtrack.techlen);
		techtree = techtree + ("," + gtrack.techcount);
		techtree = techtree + ("," + gtrack.hacker);
		techtree = techtree + ("," + gtrack.farmer);
		techtree = techtree + ("," + gtrack.researcher);
		techtree = techtree + ("," + gtrack.defender);
		techtree = techtree + ("," + gtrack.bothack);
		techtree = techtree + ("," + gtrack.populationstart);
		techtree = techtree + ("," + gtrack.foodcollect);
		techtree = techtree + ("," + gtrack.popInc);
		techtree = techtree + ("," + gtrack.cannonpwr);
		techtree = techtree + ("," + gtrack.cannonspd);
		techtree = techtree + ("," + gtrack.robotspd);
		techtree = techtree + ("," + gtrack.botheal);
		// With append false, writeString replaces the whole file on each save.
		FileHandle file = Gdx.files.local("PlayerData.dat");
		file.writeString(techtree, false);
	}
	
	/**
	 * Loads filename as a texture and returns its frames in row-major order: row 0 left to right,
	 * then row 1, and so on. A zero fwidth or fheight means the frame size comes from dividing the
	 * sheet by cols or rows. For example, a 512x256 sheet with fwidth 0, fheight 0, rows 2 and
	 * cols 4 gives 128x128 frames and an 8-entry array.
	 */
	public TextureRegion[] framesplit(String filename,int fwidth,int fheight,int rows,int cols ) {
		Texture tempSheet = new Texture(Gdx.files.internal(filename));
		TextureRegion[][] tempR = TextureRegion.split(tempSheet,fwidth == 0?tempSheet.getWidth()/cols:fwidth, 
				fheight == 0?tempSheet.getHeight()/rows:fheight);
		TextureRegion[] tempFrames = new TextureRegion[cols*rows ];
		int index=0;
		for (int i=0; i<rows;i++){
			for (int j=0; j<cols; j++){
				// Only the first rows x cols regions are copied. If an explicit frame size yields
				// fewer regions than that, tempR[i][j] goes out of bounds.
				tempFrames[index++]=tempR[i][j];
				
			}
		}
		return tempFrames;
	}
	
	/**
	 * Resets Gametrack to new-game values and rebuilds the tech tree with every tech undone.
	 * Unlike Loadgame, it also zeroes party and farms and sets tutor to 0.
	 */
	public void setInfo() {
		gtrack.whatlevel=1;  
		gtrack.population=100;
		gtrack.populationmax=500;
		gtrack.food=0;
		gtrack.foodmax=100;
		gtrack.hackerw=1;
		gtrack.hackerwlen=100;
		gtrack.hackerwcount=0.005;
		gtrack.hackerwtxt="Bot Trojan";
		gtrack.techtxt="None";
		gtrack.tech=0;
		gtrack.techlen=0;
		gtrack.techcount=0;
		gtrack.hacker=0;
		gtrack.farmer=0;
		gtrack.researcher=0;
		gtrack.defender=75;
		gtrack.bothack=16;
		gtrack.populationstart=100;
		gtrack.foodcollect=4;
		gtrack.popInc=10;
		gtrack.cannonpwr=1;
		gtrack.cannonspd=1;
		gtrack.robotspd=100;
		gtrack.botheal=1.0;
		gtrack.party=0;
		gtrack.farms=0;
		gtrack.tutor=0;
		
		// loadSci creates new Scitrack objects, so this clears all done flags by replacing the old
		// entries rather than editing them.
		loadSci();
	}
	
	/**
	 * Builds the fixed tech tree in SciInfo, putting a new Scitrack in each slot. Each entry gets
	 * a cost, two prerequisites needsA and needsB, a display name in Txt, an effect text in
	 * Ability and a round that groups it into a tier.
	 */
	private void loadSci() {
		// Slot 0 is a placeholder marked done whose prerequisites point at itself. Entries with
		// one or no real prerequisite use it for their unused needs slots.
		SciInfo[0] = new Scitrack();
		SciInfo[0].cost=0;
		SciInfo[0].done=true;
		SciInfo[0].needsA=SciInfo[0];
		SciInfo[0].needsB=SciInfo[0];
		SciInfo[0].Txt="No";
		SciInfo[0].Ability="None";
		
		// Slots 1 to 6 are round 1 and need only the placeholder.
		SciInfo[1] = new Scitrack();
		SciInfo[1].cost=20;
		SciInfo[1].done=false;
		SciInfo[1].needsA=SciInfo[0];
		SciInfo[1].needsB=SciInfo[0];
		SciInfo[1].Txt="Canning";
		SciInfo[1].Ability="Max Food 1000";		
		SciInfo[1].round=1;
		
		SciInfo[2] = new Scitrack();
		SciInfo[2].cost=30;
		SciInfo[2].done=false;
		SciInfo[2].needsA=SciInfo[0];
		SciInfo[2].needsB=SciInfo[0];
		SciInfo[2].Txt="Plowwing";
		SciInfo[2].Ability="+1 Food Per Farmer";		
		SciInfo[2].round=1;
		
		SciInfo[3] = new Scitrack();
		SciInfo[3].cost=15;
		SciInfo[3].done=false;
		SciInfo[3].needsA=SciInfo[0];
		SciInfo[3].needsB=SciInfo[0];
		SciInfo[3].Txt="Re-Engineering";
		SciInfo[3].Ability="";		
		SciInfo[3].round=1;
		
		SciInfo[4] = new Scitrack();
		SciInfo[4].cost=20;
		SciInfo[4].done=false;
		SciInfo[4].needsA=SciInfo[0];
		SciInfo[4].needsB=SciInfo[0];
		SciInfo[4].Txt="Upgrade Trigger";
		SciInfo[4].Ability="+ Cannon Fire Spd";		
		SciInfo[4].round=1;
		
		SciInfo[5] = new Scitrack();
		SciInfo[5].cost=25;
		SciInfo[5].done=false;
		SciInfo[5].needsA=SciInfo[0];
		SciInfo[5].needsB=SciInfo[0];
		SciInfo[5].Txt="Rewrite Bot Trojan";
		SciInfo[5].Ability="+ Bot Trojan Dmg";
		SciInfo[5].round=1;
		
		SciInfo[6] = new Scitrack();
		SciInfo[6].cost=20;
		SciInfo[6].done=false;
		SciInfo[6].needsA=SciInfo[0];
		SciInfo[6].needsB=SciInfo[0];
		SciInfo[6].Txt="ReDesign Cannon";
		SciInfo[6].Ability="+1 Cannon Dmg";		
		SciInfo[6].round=1;
		
		// From here each entry increments temparraycount first, so the next slot is 7. Theround is
		// raised after the last entry of each tier, giving slots 7-11 round 2, 12-16 round 3,
		// 17-19 round 4 and 20-23 round 5.
		int temparraycount = 6;
		int Theround = 2;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=120;
		SciInfo[temparraycount].needsA=SciInfo[1];
		SciInfo[temparraycount].needsB=SciInfo[0];
		SciInfo[temparraycount].Txt="Jerking";
		SciInfo[temparraycount].Ability="+5000 Food Bank";		
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
				
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=100;
		SciInfo[temparraycount].needsA=SciInfo[2];
		SciInfo[temparraycount].needsB=SciInfo[0];
		SciInfo[temparraycount].Txt="Upgrade Plow";
		SciInfo[temparraycount].Ability="+2 Food Per Farmer";		
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=100;
		SciInfo[temparraycount].needsA=SciInfo[3];
		SciInfo[temparraycount].needsB=SciInfo[0];
		SciInfo[temparraycount].Txt="Farm Analysis";
		SciInfo[temparraycount].Ability="";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=70;
		SciInfo[temparraycount].needsA=SciInfo[3];
		SciInfo[temparraycount].needsB=SciInfo[0];
		SciInfo[temparraycount].Txt="Shield Crush";
		SciInfo[temparraycount].Ability="Kills All Shields";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=100;
		SciInfo[temparraycount].needsA=SciInfo[4];
		SciInfo[temparraycount].needsB=SciInfo[5];
		SciInfo[temparraycount].Txt="Slow Robot";
		SciInfo[temparraycount].Ability="Passive";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		Theround++;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=230;
		// Granary (slot 12) needs Jerking (7) and Upgrade Plow (8). Prerequisites are taken from
		// slots already filled in this call, so entries must be added in dependency order for the
		// references to point at the new objects.
		SciInfo[temparraycount].needsA=SciInfo[7];
		SciInfo[temparraycount].needsB=SciInfo[8];
		SciInfo[temparraycount].Txt="Granary";
		SciInfo[temparraycount].Ability="+15000 Food Bank";	
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
				
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=200;
		SciInfo[temparraycount].needsA=SciInfo[9];
		SciInfo[temparraycount].needsB=SciInfo[0];
		SciInfo[temparraycount].Txt="Fertilization Drug";
		SciInfo[temparraycount].Ability="+25% Pop Growth";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=245;
		SciInfo[temparraycount].needsA=SciInfo[10];
		SciInfo[temparraycount].needsB=SciInfo[0];
		SciInfo[temparraycount].Txt="Fine Tune Cannon";
		SciInfo[temparraycount].Ability="+ Cannon Dmg";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=275;
		SciInfo[temparraycount].needsA=SciInfo[11];
		SciInfo[temparraycount].needsB=SciInfo[0];
		SciInfo[temparraycount].Txt="Improve Bot Trojan";
		SciInfo[temparraycount].Ability="+ Bot Trojan Dmg";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=200;
		SciInfo[temparraycount].needsA=SciInfo[6];
		SciInfo[temparraycount].needsB=SciInfo[0];
		SciInfo[temparraycount].Txt="Rage";
		SciInfo[temparraycount].Ability="+ Dmg Defenders";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		Theround++;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=350;
		SciInfo[temparraycount].needsA=SciInfo[9];
		SciInfo[temparraycount].needsB=SciInfo[12];
		SciInfo[temparraycount].Txt="Soil Upgrade";
		SciInfo[temparraycount].Ability="+3 Food Farmers";	
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=400;
		SciInfo[temparraycount].needsA=SciInfo[13];
		SciInfo[temparraycount].needsB=SciInfo[0];
		SciInfo[temparraycount].Txt="Test Tube Babies";
		SciInfo[temparraycount].Ability="+35% Pop Growth";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=325;
		SciInfo[temparraycount].needsA=SciInfo[14];
		SciInfo[temparraycount].needsB=SciInfo[15];
		SciInfo[temparraycount].Txt="Weakens Robots";
		SciInfo[temparraycount].Ability="Passive";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		Theround++;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=200;
		SciInfo[temparraycount].needsA=SciInfo[10];
		SciInfo[temparraycount].needsB=SciInfo[0];
		SciInfo[temparraycount].Txt="EPM Virus";
		SciInfo[temparraycount].Ability="Clears Screen";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=400;
		SciInfo[temparraycount].needsA=SciInfo[19];
		SciInfo[temparraycount].needsB=SciInfo[0];
		SciInfo[temparraycount].Txt="Warehouse Virus";
		SciInfo[temparraycount].Ability="Kills Unbuilt Bots";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=350;
		SciInfo[temparraycount].needsA=SciInfo[16];
		SciInfo[temparraycount].needsB=SciInfo[0];
		SciInfo[temparraycount].Txt="Killer Cannon";
		SciInfo[temparraycount].Ability="+5 Cannon Dmg";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
		
		// Killer Virus is slot 23, the last of the techcount entries, and needs Warehouse Virus
		// (21) and EPM Virus (20). A tech added after it would also need techcount raised, or the
		// write would go past the end of the array.
		temparraycount++;
		SciInfo[temparraycount] = new Scitrack();
		SciInfo[temparraycount].cost=1000;
		SciInfo[temparraycount].needsA=SciInfo[21];
		SciInfo[temparraycount].needsB=SciInfo[20];
		SciInfo[temparraycount].Txt="Killer Virus";
		SciInfo[temparraycount].Ability="Win The War";
		SciInfo[temparraycount].round=Theround;
		SciInfo[temparraycount].done=false;
	}
	
}
