package dorsavia.games.unripetomato.progress;

/**
 * Unlocks the bonus level of the current part of an episode once
 * all stars of that part were earned.
 *
 */
final public class LevelSelector {
	
	public static final String[] levelNames = {
		"SF1","SF2","SF3","TF1","TF2","TF3","TC1","TC2","TC3","FW1","FW2","FW3"
	};

	/**
	 * Episodes are split into three parts: levels 0-10, 11-21 (11-20 in the 21-level episode 3)
	 * and 22-32. A part's bonus is unlocked only when every level in it has 3 stars.
	 */
	public static void chooseNextLevel() {
		String theLevel="";
		// The third part keeps start 22. With end 33 that gives 11 levels, needing 33 stars.
		int start = 22;
		int end = 11;
		if(Progress.getCurrentLevel()<11) {
			switch (EpisodeUtil.getCurrentEpisode()) {
			case 0:
				theLevel = "SF1";
				start = 0;
				break;
			case 1:
				theLevel = "TF1";
				start = 0;
				break;
			case 2:
				theLevel = "TC1";
				start = 0;
				break;
			case 3:
				theLevel = "FW1";
				start = 0;
				break;
			default:
				start = 0;
				break;
			}
		} else {
			if(Progress.getCurrentLevel()<22) {
				// Levels 11 to 21 give (22 - 11) * 3 = 33 stars needed; a 21-level episode ends at 20.
				start = 11;
				end = Math.min(22, EpisodeUtil.getLevelCount(EpisodeUtil.getCurrentEpisode()));
				switch (EpisodeUtil.getCurrentEpisode()) {
				case 0:
					theLevel = "SF2";
					break;
				case 1:
					theLevel = "TF2";
					break;
				case 2:
					theLevel = "TC2";
					break;
				case 3:
					theLevel = "FW2";
					break;
				}
			} else {
				if(Progress.getCurrentLevel()<33) {
					end = 33;
					switch (EpisodeUtil.getCurrentEpisode()) {
					case 0:
						theLevel = "SF3";
						break;
					case 1:
						theLevel = "TF3";
						break;
					case 2:
						theLevel = "TC3";
						break;
					case 3:
						theLevel = "FW3";
						break;
					}
				} else {
					end = 0;
					start = 0;
				}

			}
		}
		
		//if current bonus level is not unlocked
		if(!Progress.isBonusUnlocked(theLevel)) {
			// Levels without saved stars count as 0, so an unplayed level keeps the bonus locked.
			int maxStars = (end - start) * 3;
			int count = 0;
			for(int i=start;i<end;i++) {
				count += Progress.getStars(EpisodeUtil.getCurrentEpisode(), i);
			}
			// check if all stars were earned
			if(count==maxStars) {
				Progress.unlockBonus(theLevel);
				// Besides unlocking, this marks the bonus level as the next one to play.
				LevelData.getInstance().selectedLevel = theLevel;
				LevelData.getInstance().levelSelected = true;
			}
		}
	}
}
