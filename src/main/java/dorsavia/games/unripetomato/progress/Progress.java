/*
 * Stores and reads each level's best stars, best score, finished flag and bonus unlock flag as
 * Preferences entries keyed by episode and level, and holds the current level index. Levels unlock
 * through the finished flags: each level opens once the one before it is finished.
 */
package dorsavia.games.unripetomato.progress;

/**
 * 
 * Progress tracking
 *
 */
final public class Progress {

	private static int currentLevel;
	private static boolean cheatMode = false;

	public static int getCurrentLevel() {
		return currentLevel;
	}
	
	public static boolean isBonusUnlocked(String selectedLevel) {
		return Preferences.getInstance().getBoolean("EPISODE:"+99+":LEVEL:"+selectedLevel+":UNLOCKED");
	}

	public static void setCurrentLevel(int currentLevel) {
		Progress.currentLevel = currentLevel;
	}

	public static int getStars(int pEpisode, int pLevel) {
		return Preferences.getInstance().getInt("EPISODE:"+pEpisode+":LEVEL:"+pLevel+":STARS");
	}

	/**
	 * Only a higher count is saved, so the stored value is the best so far; an unplayed level
	 * reads 0.
	 */
	public static void setStars(int pEpisode, int pLevel, int pStars) {
		if(pStars>getStars(pEpisode, pLevel)) {
			Preferences.getInstance().setInt("EPISODE:"+pEpisode+":LEVEL:"+pLevel+":STARS", pStars);
		}
	}

	/**
	 * Only level 0 of episodes 0, 1 and 2 has an intro.
	 */
	public static boolean hasIntroMovie() {
		switch (EpisodeUtil.getCurrentEpisode()) {
		case 0:
			switch (currentLevel) {
			case 0:
				return true;
			}
			break;
		case 1:
			switch (currentLevel) {
			case 0:
				return true;
			}
			break;
		case 2:
			switch (currentLevel) {
			case 0:
				return true;
			}
			break;
		}
		return false;
	}
	
	public static void unlockBonus(String levelName) {
		Preferences.getInstance().setBoolean("EPISODE:"+99+":LEVEL:"+levelName+":UNLOCKED", true);
	}

	/**
	 * Bonus episode 99 is checked by name, so pLevel indexes LevelSelector.levelNames, and its
	 * level 0 is not open by default; other episodes open level 0 and otherwise need the previous
	 * level's finished flag.
	 */
	public static boolean isLevelUnlocked(int pEpisode, int pLevel) {
		if(cheatMode) {
			return true;
		} else {
			if(pLevel==0&&pEpisode!=99) {
				return true;
			} else {
				if(pEpisode!=99) {
					return Preferences.getInstance().getBoolean("EPISODE:"+pEpisode+":LEVEL:"+(pLevel-1)+":FINISHED");
				} else {
					return Preferences.getInstance().getBoolean("EPISODE:"+pEpisode+":LEVEL:"+LevelSelector.levelNames[pLevel]+":UNLOCKED");
				}
			}
		}
	}

	public static void setScore(int pEpisode, int pLevel, int pScore) {
		if(pScore>getScore(pEpisode,pLevel)) {
			Preferences.getInstance().setInt("EPISODE:"+pEpisode+":LEVEL:"+pLevel+":SCORE", pScore);
		}
	}

	public static void finishLevel(int pEpisode, int pLevel) {
		Preferences.getInstance().setBoolean("EPISODE:"+pEpisode+":LEVEL:"+pLevel+":FINISHED",true);
	}
	
	public static int getScore(int pEpisode, int pLevel) {
		return Preferences.getInstance().getInt("EPISODE:"+pEpisode+":LEVEL:"+pLevel+":SCORE");
	}
}
