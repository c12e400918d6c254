/*
 * Derives per-episode totals from the per-level star and score records in Progress and the episode
 * finish flags in Preferences, and holds the current episode number. A fixed table gives each
 * episode's level count, and getMaxStars, getTotalStars and getTotalScore all use it, so changing
 * that table moves every sum.
 */
package dorsavia.games.unripetomato.progress;

/**
 * 
 * Do calculations with episode data. 
 * 
 * @see Progress
 * @see Preferences
 *
 */
final public class EpisodeUtil {

	private static int currentEpisode;
	private static boolean cheatMode = false;
	
	/**
	 * Three stars per level, so an episode of 33 levels caps at 99.
	 */
	public static int getMaxStars(int episode) {
		return getLevelCount(episode)*3;
	}
	
	public static int getTotalStars(int episode) {
		int count = 0;
		int levelCount = getLevelCount(episode); 
		for(int i=0;i<levelCount;i++) {
			count += Progress.getStars(episode,i);
		}
		return count;
	}
	
	public static long getTotalScore(int episode) {
		long score = 0;
		int levelCount = getLevelCount(episode); 
		for(int i=0;i<levelCount;i++) {
			score += Progress.getScore(episode,i);
		}
		return score;
	}
	
	/**
	 * Episodes 0 and 99 are open from the start; any other episode needs the finished flag of the
	 * episode before it, so episode 2 checks key EPISODE:1:FINISHED.
	 */
	public static boolean isEpisodeUnlocked(int episode) {
		if(cheatMode) {
			return true;
		} else {
			if(episode==0||episode==99) {
				return true;
			} else {
				return Preferences.getInstance().getBoolean("EPISODE:"+(episode-1)+":FINISHED");
			}
		}
		
	}

	public static void markEpisodeFinished(int episode) {
		Preferences.getInstance().setBoolean("EPISODE:"+episode+":FINISHED", true);
	}

	/**
	 * Unknown episodes fall back to 20 levels.
	 */
	public static int getLevelCount(int episode) {
		int levelCount = 0; 
		switch (episode) {
		case 0:
			levelCount = 33;
			break;
		case 1:
			levelCount = 33;
			break;
		case 2:
			levelCount = 33;
			break;
		case 3:
			levelCount = 21;
			break;
		case 99:
			levelCount = 10;
			break;
		default:
			levelCount = 20;
			break;
		}
		return levelCount;
	}

	public static void setCurrentEpisode(int episode) {
		currentEpisode = episode;
	}
	
	public static int getCurrentEpisode(){
		return currentEpisode;
	}

	/**
	 * Channels given as 0-255 are scaled to the 0-1 floats the color takes, so 96 becomes about
	 * 0.376.
	 */
	public static org.anddev.andengine.d.c.a.b getEpisodeColor(int pEpisode) {
		int r=255;
		int g=255;
		int b=255;
		switch (pEpisode) {
			case 0:
				r = 96;
				g = 245;
				b = 185;
				break;
			case 1:
				r = 186;
				g = 133;
				b = 32;
				break;
			case 2:
				r = 207;
				g = 228;
				b = 235;
				break;
			case 3:
				r = 55;
				g = 189;
				b = 235;
				break;
			case 99:
				r = 39;
				g = 39;
				b = 192;
				break;
			default:
				r = 96;
				g = 245;
				b = 185;
		}
		return new org.anddev.andengine.d.c.a.b((float)r/(float)255,(float)g/(float)255,(float)b/(float)255);
	}

	/**
	 * Episodes 0-3 and 99 are summed; any other episode number is left out.
	 */
	public static long getOverallScore() {
		long count = 0;
		for (int i = 0; i < 4; i++) {
			count += getTotalScore(i);
		}
		count += getTotalScore(99);
		return count;
	}

}
