/*
 * Per-episode level data, namely the tile grid, layers and size, supplied by subclasses.
 */
package dorsavia.games.unripetomato.level;

public abstract class LevelSource {
	public abstract int[][] getTiles(int episode);

	public abstract int getSize(int episode);

	public abstract int[][] getLayers(int episode);
}
