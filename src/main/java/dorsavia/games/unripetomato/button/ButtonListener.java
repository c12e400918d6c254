/*
 * Callbacks a touch button fires on press and release inside it.
 */
package dorsavia.games.unripetomato.button;

/**
 * 
 * Button listener
 *
 */
public interface ButtonListener {

	public abstract boolean onToggled();

	public abstract boolean onSelected(TouchButton pButtonSprite);
}
