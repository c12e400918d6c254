package dorsavia.games.unripetomato.progress;

import dorsavia.games.unripetomato.entity.TomatoObject;
import dorsavia.games.unripetomato.level.BonusLevels;
import dorsavia.games.unripetomato.level.Episode0Levels;
import dorsavia.games.unripetomato.level.Episode1Levels;
import dorsavia.games.unripetomato.level.Episode2Levels;
import dorsavia.games.unripetomato.level.Episode3Levels;
import dorsavia.games.unripetomato.level.LevelSource;

/**
 * 
 * Level name and a matrix for storing level data in current game run.
 * Singleton pattern used.
 * 
 * @see Progress
 *
 */
final public class LevelData {

	/**
	 * Every grid is indexed [row][column]: 13 rows (h) by 20 columns (w).
	 */
	public static int[][] tileTypes;
	public static int[][] tileStates;
	private static TomatoObject[][] objects;
	private static TomatoObject[][] secondaryObjects;
	private static int levelTime;
	private static boolean debug = true;
	private static String TAG="LevelData";
	
	static LevelData instance = null;

	/**
	 * The name of level which is currently selected.
	 * 
	 * @see LevelSelector
	 */
	public String selectedLevel;
	
	/**
	 * true if this level is chosen by unlocking a bonus level in current episode
	 */
	public boolean levelSelected = false;

	public boolean episodeUnlocked = false;

	public int score;
	
	/**
	 * Singleton init
	 * 
	 * 20 columns and 13 rows in level
	 * @return
	 */
	public static LevelData getInstance() {
		if(instance == null) {
			instance = new LevelData();
			tileTypes = new int[13][20];
			tileStates = new int[13][20];
			objects = new TomatoObject[13][20];
			secondaryObjects = new TomatoObject[13][20];
		}
		return instance;
	}

	/**
	 * Unknown episode numbers fall back to episode 0's level data. The level must supply at least
	 * 13 x 20 cells in both tiles and layers.
	 */
	public static void loadLevel(int episode, int selectedLevel) {
		int h = 0;
		int w = 0;
		LevelSource levelSource = null;
		switch(episode) {
		case 0:
			levelSource = Episode0Levels.getInstance();
			break;
		case 1:
			levelSource = Episode1Levels.getInstance();
			break;
		case 2:
			levelSource = Episode2Levels.getInstance();
			break;
		case 3:
			levelSource = Episode3Levels.getInstance();
			break;
		case 99:
			levelSource = BonusLevels.getInstance();
			break;
		default:
			levelSource = Episode0Levels.getInstance();
			break;
		}
		for (w = 0; w < 20; w++) {
			for (h = 0; h < 13; h++) {
				// Tiles and layers are fetched again for every cell. Only the copied values are
				// kept, so later changes to the grids do not affect the source.
				tileTypes[h][w] = levelSource.getTiles(selectedLevel)[h][w];
				tileStates[h][w] = levelSource.getLayers(selectedLevel)[h][w];
			}
		}
		// The level time comes from getSize of the level source.
		levelTime = levelSource.getSize(selectedLevel);
	}
	
	public static int getLevelTime() {
		return levelTime;
	}

	public static void clearLevels() {
		// Before getInstance the grids are null and this does nothing.
		if(objects!=null) {
			for (int w = 0; w < 20; w++) {
				for (int h = 0; h < 13; h++) {
					objects[h][w] = null;
					secondaryObjects[h][w] = null;
				}
			}
		}
	}

	/**
	 * Takes (w, h) but stores at [h][w]. Callers pass the column first.
	 */
	public static void setObject(TomatoObject pItem, int w, int h) {
		objects[h][w] = pItem;
	}

	public static void setSecondaryObject(TomatoObject pItem, int w, int h) {
		secondaryObjects[h][w] = pItem;
	}

	public static TomatoObject getSecondaryObject(int w, int h) {
		return secondaryObjects[h][w];
	}
	
	public static TomatoObject getObject(int w, int h) {
		return objects[h][w];
	}
	
	/**
	 * Star count
	 */
	private int starCount;
	

	/**
	 * Set star count to zero
	 */
	public final void resetStarCount() {
		starCount = 0;
	}
	
	/**
	 * 
	 * Increase star count
	 */
	public final void incrementStarCount() {
		starCount++;
	}
	
	/**
	 * 
	 * Gets star count
	 */
	public final int getStarCount() {
		return starCount;
	}
	
}
