/*
 * Parallel per-level arrays of display names and unlock flags; only the fourth level starts
 * locked.
 */
package dorsavia.games.unripetomato;

public final class LevelInfo {
   public static final String[] levelNames = new String[]{"1. SUNNY FIELDS", "2. FALL", "3. THE CITY", "4. FROZEN WORLD"};
   public static final boolean[] levelUnlocked = new boolean[]{true, true, true, false};
}
