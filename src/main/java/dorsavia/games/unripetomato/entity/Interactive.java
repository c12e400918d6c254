/*
 * Objects that can be activated, can block, and receive elapsed-time updates.
 */
package dorsavia.games.unripetomato.entity;

public interface Interactive {
	void update(float pSecondsElapsed);
	boolean activate();
	boolean isBlocking();
}
