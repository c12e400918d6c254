/*
 * Base for game pieces that wrap one engine sprite and can forward touches to an Interactive
 * listener. Constructors taking a static region build shape, and those taking a tiled region build
 * animSprite. sprite always points at whichever one was built, and the other stays null. The
 * scene-taking constructors also attach a touch area sized from the sprite's a() and e() and
 * register it with the scene. That area's handler calls the listener's activate or isBlocking.
 * Objects can be chained with linkTo, and subclasses use getLinked to pass their state on.
 */
package dorsavia.games.unripetomato.entity;

import java.util.ArrayList;

import dorsavia.games.unripetomato.menu.GameScene;

public class TomatoObject {
	protected org.anddev.andengine.d.e.c shape;
	public org.anddev.andengine.d.d.c sprite;
	protected org.anddev.andengine.d.e.a animSprite;
	private Interactive listener;
	protected GameScene world;
	/**
	 * Created lazily by linkTo, so it is null before the first link and never empty afterwards;
	 * getLinked relies on this.
	 */
	private ArrayList<TomatoObject> links  = null;
	protected long lastTime = 0;
	protected int state, savedState;
	private int index;

	private static boolean debug = false;
	private static String tag = "TomatoObject";

	public TomatoObject(float x, float y, org.anddev.andengine.opengl.c.d.b texture) {
		shape = new org.anddev.andengine.d.e.c(x, y, texture);
		shape.p();
		sprite = shape;
	}

	public final TomatoObject withIndex(int index) {
		this.index = index;
		return this;
	}

	public TomatoObject(float x, float y, org.anddev.andengine.opengl.c.d.b texture, org.anddev.andengine.d.c.b scene) {
		shape = new org.anddev.andengine.d.e.c(x, y, texture);
		org.anddev.andengine.d.b.b touchArea = new org.anddev.andengine.d.b.b(0, 0, 
				shape.a(), shape.e()) {
                @Override
                public final boolean a(final org.anddev.andengine.f.a.a_2 event) {
                        // With no listener set, the touch is reported as unprocessed. When
                        // event.g() is true, dragging is cleared before activate so that the
                        // dragging checks in the listeners pass. This constructor never sets
                        // world, so the null check covers objects whose subclass did not assign
                        // it. When event.f() is true, isBlocking decides the result instead.
                        boolean processed = false;
                        if (listener != null) {
                                if (event.g()) {
                                        if (TomatoObject.this.world != null) TomatoObject.this.world.dragging = false;
                        				processed = listener.activate();
                                } else if (event.f()) {
                                	processed = listener.isBlocking();
                                }
                        }
                        return processed;
                }
        };
        touchArea.c(1.4f);
        touchArea.d(0.0f);
        shape.b(touchArea);
        shape.p();
        sprite = shape;
        scene.a((org.anddev.andengine.d.c.b.c) touchArea);
	}

	public TomatoObject(float x, float y, org.anddev.andengine.opengl.c.d.c texture) {
		animSprite = new org.anddev.andengine.d.e.a(x, y, texture);
		animSprite.p();
		sprite = animSprite;
	}

	public TomatoObject(float x, float y, org.anddev.andengine.opengl.c.d.c texture, org.anddev.andengine.d.c.b scene) {
		animSprite = new org.anddev.andengine.d.e.a(x, y, texture) {
			@Override
			protected final void e(final float delta) {
				super.e(delta);
				if (listener != null)
					listener.update(delta);
			}
		};
		org.anddev.andengine.d.b.b touchArea = new org.anddev.andengine.d.b.b(0, 0, 
				animSprite.a(), animSprite.e()) {
                @Override
                public final boolean a(final org.anddev.andengine.f.a.a_2 event) {
                        boolean processed = false;
                        if (listener != null) {
                                if (event.g()) {
                                        if (TomatoObject.this.world != null) TomatoObject.this.world.dragging = false;
                        				processed = listener.activate();
                                } else if (event.f()) {
                                	processed = listener.isBlocking();
                                }
                        }
                        return processed;
                }
        };
        touchArea.c(1.4f);
        touchArea.d(0.0f);
        animSprite.b(touchArea);
        animSprite.p();
        sprite = animSprite;
        scene.a((org.anddev.andengine.d.c.b.c) touchArea);
	}

	public final void setListener(Interactive listener) {
		this.listener = listener;
	}

	/**
	 * Static-shape objects only record the number. DirectionPod2 overrides this so that the tile
	 * grid is written as well.
	 */
	public void setState(int state) {
		this.state = state;
		if (animSprite != null)
			animSprite.c(state);
	}

	public final void attachTo(GameScene parent) {
		parent.b(sprite);
	}

	public final int getIndex() {
		return index;
	}

	public void onEnter() {
	}

	public final void saveState() {
		savedState = state;
	}

	public final void show() {
		if (shape != null)
			shape.b(true);
	}

	public final void applyTint() {
		sprite.a(0.5f, 0.8f, 1);
	}

	public void onPause() {
	}

	public void onRelease() {
	}

	/**
	 * Duplicates are kept, and getLinked returns only the first entry.
	 */
	public final void linkTo(TomatoObject m) {
		if (links == null) links = new ArrayList<TomatoObject>();
		links.add(m);
	}

	public final TomatoObject getLinked() {
		return links == null ? null : links.get(0);
	}

	/**
	 * Returns the live list, not a copy, or null if nothing was ever linked.
	 */
	public final ArrayList<TomatoObject> getLinks() {
		return links;
	}
}
