/*
 * An animated sprite that alternates two frame sequences: a main one of ten frames at 200 each
 * (2000 in total) and an alternate one of seven frames at 100 each (700 in total). Each sequence
 * is passed to a() with a callback whose a() starts the other sequence.
 */
package dorsavia.games.unripetomato.entity;

import dorsavia.games.unripetomato.SceneManager;

public final class FrameSequence extends org.anddev.andengine.d.e.a {
	long[] delays = {200L, 200L, 200L, 200L, 200L, 200L, 200L, 200L, 200L, 200L};
	int[] frames = {0, 1, 2, 3, 4, 5, 4, 3, 2, 1};
	long[] altDelays;
	int[] altFrames;
	a_2 toAltCallback;
	a_2 toMainCallback;

	public FrameSequence(float x, float y, org.anddev.andengine.opengl.c.d.c texture) {
		super(x, y, texture);

		altDelays = new long[] {100L, 100L, 100L, 100L, 100L, 100L, 100L};
		altFrames = new int[] {6, 7, 8, 9, 10, 11, 6};
		toAltCallback = new a_2() {
			@Override
			public void a() {
				FrameSequence.this.playAlt();				
			}
		};
		toMainCallback = new a_2() {
			@Override
			public void a() {
				FrameSequence.this.playMain();				
			}
		};
	}

	public final void start() {
		playMain();
	}

	private void playMain() {
		this.a(delays, frames, 1, toAltCallback);
	}

	protected final void playAlt() {
		this.a(altDelays, altFrames, 0, toMainCallback);
	}

	/**
	 * The four calls are wrapped in one Runnable handed to the activity's a(), rather than being
	 * made directly on the caller's thread.
	 */
	public final void resetOnRenderThread() {
		SceneManager.getInstance().getActivity().a(new Runnable() {
			@Override
			public void run() {
				FrameSequence.this.i();
				FrameSequence.this.h();
				FrameSequence.this.t();
				FrameSequence.this.l();
			}			
		});
	}
}
