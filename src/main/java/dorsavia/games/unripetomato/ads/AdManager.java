/*
 * Runs a rotating banner slot and a timed interstitial for one activity through a single shared
 * instance. init starts SetupTask, whose background thread reads remote type switches and then
 * posts the view work to the UI thread. There it measures the screen, builds the in-house view and
 * walks handleAdType from 3 to 1 to 4 to 6, which creates BannerAd and InterstitialAd, starts the
 * first banner refresh and notifies the InitListener. Banners refresh every 60 seconds through
 * refreshRunnable posted on adLayoutMain, and fall back to InhouseAdView when loads fail; BannerAd
 * reports back through showBanner and onBannerFailed. Interstitials are loaded after setup, marked
 * ready by onInterstitialLoaded, and shown by tryShowInterstitial no sooner than five minutes
 * after the last close.
 */
package dorsavia.games.unripetomato.ads;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import dorsavia.games.unripetomato.R;

/**
 * Implements both callback interfaces so BannerAd and InterstitialAd report straight into the
 * fields below.
 */
public final class AdManager implements AdCallback, InterstitialCallback {
	private static boolean debug = false;
    private static String tag = "AdManager";

    /**
     * getInstance creates this lazily and without synchronization.
     */
    private static AdManager instance;
    Activity activity;
    private InitListener readyListener;
    
    /*** STATE ***/
    private FrameLayout adLayoutMain = null;
    /**
     * Cleared by the MP remote token or by a screen under 480x320 pixels; while it is false,
     * refreshBanner returns at once, so no banner refresh cycle runs.
     */
    private boolean bannerEnabled = true;
    /**
     * Set in setup on API level 8 or higher; loadInterstitial, tryShowInterstitial and the
     * interstitial creation in handleAdType all stop early while it is false.
     */
    boolean sdkSupported = false;
    /**
     * Set by hideBanner and cleared by placeBanner and resumeBanner; while it is true,
     * refreshBanner, showBanner and onBannerFailed return early.
     */
    private boolean bannerHidden = false;
    /**
     * Counts consecutive banner failures; showBanner resets it to 0, and onBannerFailed switches
     * straight to the in-house ad when it reaches 3.
     */
    private int bannerFailCount = 0;
    private int interstitialFailCount = 0;
    private boolean initialized = false;
    private int bannerFailState = -1; // 1 = last banner load failed, -1 otherwise
    private int lastBannerType = -1;
    public boolean active = false;
    /**
     * Time of the last layout switch in showBanner; resumeBanner compares it against 60 seconds.
     */
    private long bannerShownAt = System.currentTimeMillis();

    /*** SERVERS + BANNERS ***/
    HashMap<Integer, Boolean> enabledAdTypes = new HashMap<Integer, Boolean>();
    /**
     * Banner types refreshBanner can pick from, and also the lock for banner selection; it holds 1
     * once handleAdType(3) has run.
     */
    ArrayList<Integer> loadedAdTypes = new ArrayList<Integer>();
    /**
     * Interstitial types loadInterstitial can pick from; it holds 4 once handleAdType(1) has
     * created the interstitial.
     */
    ArrayList<Integer> interstitialTypes = new ArrayList<Integer>();
    
    BannerAd bannerAd;
    InterstitialAd interstitialAd;
    
    /*** INTERSTITIAL TIMING ***/
    // the first interstitial becomes eligible four minutes after start
    private long interstitialClosedAt = System.currentTimeMillis() - (1000 * 60 * 5) + (1000 * 60 * 4);
    /**
     * Times of the last tryShowInterstitial and loadInterstitial passes, each limiting its method
     * to one pass per 5 seconds; starting at 0 lets the first call through.
     */
    private long lastInterstitialCheck = 0;
    private long lastInterstitialLoad = 0;

    /*** BANNER SELECTOR ***/
	private String bannerSlotId;
	private int bannerWidth;
	private int bannerHeight;
    /**
     * Interstitial type known to be loaded: 4 after onInterstitialLoaded, and -1 again after a
     * failure. tryShowInterstitial calls showAd only when it is 4.
     */
    private int pendingAdType = -1;
    private int lastShownType = -1;
    /**
     * Per-type failure counters; onBannerFailed increments index 1.
     */
    private int[] failureCounts = new int[4];
    /**
     * Posted on adLayoutMain, so refreshBanner runs on the UI thread. It is created in setup's UI
     * runnable and is null until that has run.
     */
    private Runnable refreshRunnable;
    private Random random;
    
    /*** OTHER ***/
    FrameLayout admobLayout;
    FrameLayout inhouseLayout;
    InhouseAdView inhouseAdView;
    
    /*** AD SIZES ***/
    c_2 adSize;

    public AdManager() {
        if(debug) Log.i(tag, "instantiated");
        initialized = false;
        for (int i=0; i<failureCounts.length; i++) {
    	   failureCounts[i] = 0;
        }
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * activity must be set before SetupTask starts, because setup reads it on the background
     * thread.
     */
    public void init(Activity _activity, InitListener readyListener) {
        if(debug) Log.i(tag, "init");
        this.activity = _activity;
        this.readyListener = readyListener;
        new SetupTask().execute();
    }
    public void setup() {
    	if(debug) Log.i(tag, "setup begin");
    	// FROYO is API level 8. Below it sdkSupported stays false, and no interstitial is created
    	// or loaded.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
    		sdkSupported = true;
    	}
    	/*** SETUP ENABLED TYPES ***/
        enabledAdTypes.put(4, true);
        enabledAdTypes.put(5, true);
        enabledAdTypes.put(2, true);
        enabledAdTypes.put(6, true);
        enabledAdTypes.put(7, true);
        
        // remote settings may disable single ad types
        String intSettings = com.appbrain.c_2.b().a("intSettings");
        // A null setting leaves every type enabled.
        if(intSettings != null) {
            // Tokens are split on '|', which is escaped because split takes a regex. For example
            // "AM|MP" disables types 4 and 2 and turns banners off; unknown tokens are ignored.
            String[] srvIds = intSettings.split("\\|");
            for(int i=0; i<srvIds.length; i++) {
            	if(srvIds[i].equals("AM")) {
            		enabledAdTypes.put(4, false);
            	}
            	else if(srvIds[i].equals("MC")) {
            		enabledAdTypes.put(5, false);
            	}
            	else if(srvIds[i].equals("MP")) {
            		enabledAdTypes.put(2, false);
            		bannerEnabled = false;
            	}
            	else if(srvIds[i].equals("SA")) {
            		enabledAdTypes.put(6, false);
            	}
            	else if(srvIds[i].equals("VU")) {
            		enabledAdTypes.put(7, false);
            	}
            }                
        }
        
    	// Views can only be looked up and changed on the UI thread, so the rest of setup is posted
    	// there while this thread returns to SetupTask.
    	activity.runOnUiThread(new Runnable() 
    	{
            public void run()
            {
            	adLayoutMain = (FrameLayout)activity.findViewById(R.id.adLayoutMain);
            	admobLayout = (FrameLayout)activity.findViewById(R.id.admob_layout);
            	inhouseLayout = (FrameLayout)activity.findViewById(R.id.inhouse_layout);
                
            	// Switches admobLayout and adLayoutMain to software rendering where the platform
            	// supports it.
            	ViewLayerUtil.useSoftwareLayer(admobLayout);
            	ViewLayerUtil.useSoftwareLayer(adLayoutMain);
            	
            	/*
                 * BANNER SIZES
                 */
            	DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                float widthPixels = dm.widthPixels;
                float heightPixels = dm.heightPixels;

            	// Slot and size follow the raw pixel width. For example, a 1080-pixel screen is at
            	// least 728 and gets the 728x90 slot; a 500-pixel screen gets the third slot at
            	// 320x50.
            	if(widthPixels >= 728) {
            		bannerSlotId = "YOUR_SLOT_ID_1";
            		bannerWidth = 728;
            		bannerHeight = 90;
            	}
            	else if(widthPixels >= 640) {
            		bannerSlotId = "YOUR_SLOT_ID_2";
            		bannerWidth = 640;
            		bannerHeight = 100;
            	}
            	else if(widthPixels >= 468) {
            		bannerSlotId = "YOUR_SLOT_ID_3";
            		bannerWidth = 320;
            		bannerHeight = 50;
            	}
            	else {
            		bannerSlotId = "YOUR_SLOT_ID_4";
            		bannerWidth = 320;
            		bannerHeight = 50;
            	}
            	
        		/*
            	 * DIFFERENT SIZES FOR TABLETS AND PHONES
        		 */

            	if(widthPixels >= 728 * density) {
            		// These thresholds are scaled by density. A 1080-pixel phone at density 2.75
            		// falls below 468 * 2.75 = 1287, so it gets c_2.a_4 even though it took the
            		// 728 slot above.
            		if(isTablet()) adSize = c_2.d;
            		else adSize = c_2.a_4;
            	}
            	else if(widthPixels >= 640 * density) {
            		if(isTablet()) adSize = c_2.b;
            		else adSize = c_2.a_4;
            	}
            	else if(widthPixels >= 468 * density) {
            		if(isTablet()) adSize = c_2.b;
            		else adSize = c_2.a_4;
            	}
            	else {
            		adSize = c_2.a_4;
            	}
            	
            	// A screen narrower than 480 or shorter than 320 pixels turns banners off for
            	// good, since nothing sets bannerEnabled back to true.
            	if(widthPixels < 480 || heightPixels < 320) bannerEnabled = false;
            	
            	// Replaces the shared AdConfig app id on screens taller than 480 pixels.
            	if(heightPixels > 480) {
            		AdConfig.appId = "YOUR_APP_ID_2";
            	}
            	
            	// Both must exist before handleAdType reaches refreshBanner, which picks with
            	// random and queues this runnable through scheduleRefresh.
            	refreshRunnable = new Runnable() { public void run() { refreshBanner(); } };
            	random = new Random();
            	
                // This code is already on the UI thread, so runOnUiThread runs the runnable at
                // once instead of queuing it, and the whole handleAdType chain completes inside
                // this call.
                activity.runOnUiThread(new Runnable() 
	    	    {
	                public void run()
	                {
	                    inhouseAdView = new InhouseAdView(activity);
	                    inhouseLayout.addView(inhouseAdView);
	                    // Stays hidden until showBanner(3) makes it visible.
	                    inhouseLayout.setVisibility(View.INVISIBLE);
	                    
	                    // starts the banner and interstitial setup chain
	                    handleAdType(3, false);
	                }
	    	    });    
            }
    	});
    }
    /**
     * Picks a random loaded type and handles only type 1. If the last load failed (bannerFailState
     * 1), the in-house ad is shown instead of reloading. A refresh is rescheduled 60 seconds out
     * in every case, unless the banner is hidden or disabled (remote settings, small screen).
     */
    final void refreshBanner() {
    	if(bannerHidden || !bannerEnabled) return;
    	synchronized (loadedAdTypes) {
    		try {
    			// An empty list throws, because nextInt(0) rejects a zero bound; the catch then
    			// shows the in-house ad. Only type 1 is ever added, so the pick is 1.
    			int type = loadedAdTypes.get(random.nextInt(loadedAdTypes.size()));
    			boolean adShown = false;
    			switch(type) {
    				/*
	    			 * BANNERS
	    			 */
    				case 1:
    					if(debug) Log.i(tag, "refresh admob");
                        if(bannerFailState == 1)
                        {
                            showInhouseAd();
                            scheduleRefresh();
                            adShown = true;
                        }
    					if(!adShown) bannerAd.loadAd();
    					break;
    			}
    		}
    		catch(Exception e) {
    			e.printStackTrace();

                showInhouseAd();
    		}
    		// scheduleRefresh removes any pending refresh before posting, so the extra call in the
    		// failure branch still leaves a single refresh queued.
    		scheduleRefresh();
    	}
    }
    /*******************************************************/
	private boolean isTablet() {
		return activity.getResources().getBoolean(R.bool.isTablet);
	}
    private void showInhouseAd() {
        activity.runOnUiThread(new Runnable() 
        {
            public void run()
            {
                // Picks a new image and store link, then showBanner(3) makes the in-house layout
                // visible and sets admobLayout to GONE.
                inhouseAdView.showRandomAd();
                showBanner(3);
            }
        });
    }
    /**
     * Called by BannerAd on a load error. A first failure posts refreshRunnable, which sees
     * bannerFailState 1 and shows the in-house ad. That path calls showBanner(3), which resets
     * bannerFailCount to 0 and bannerFailState to -1.
     */
    @Override
	public void onBannerFailed() {
        if(adLayoutMain == null) return;
        if(bannerHidden) return;
        bannerFailCount++;
        bannerFailState = 1;
        if(debug) Log.i(tag, "Banner Failed - banner state:  " + bannerFailState);

		try {
			// Index 1 matches banner type 1, the one type that BannerAd reports.
			synchronized(loadedAdTypes) {
                int idx = 1;
				failureCounts[idx]++;
				if(debug) Log.i(tag, "Banner Failed (" + idx + "):  total banner failures " + failureCounts[idx]);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}        

        activity.runOnUiThread(new Runnable() 
        {
            public void run()
            {

                // The third failure in a row without a showBanner in between shows the in-house ad
                // directly and waits a full minute.
                if(bannerFailCount >= 3)
                {
                    showInhouseAd();
                    scheduleRefresh();
                    bannerFailCount = 0;

                }
                else
                {
                    adLayoutMain.post(refreshRunnable);
                }
            }
        });             
	}
    /**
     * Called with 1 by BannerAd after a successful load, and with 3 by showInhouseAd. The matching
     * layout becomes visible and the other is set to GONE, so any other type hides both.
     * bannerFailCount resets even when the banner is hidden or the views are missing.
     */
    @Override
	public void showBanner(final int type) {
    	bannerFailCount = 0;
        if(adLayoutMain == null) return;
        if(bannerHidden) return;
        bannerFailState = -1;
        lastBannerType = type;
        if(debug) Log.i(tag, "showing banner " + type);
        activity.runOnUiThread(new Runnable() 
        {
            public void run()
            {
                try
                {
                    if(type == 1)
                    {
                        admobLayout.setVisibility(View.VISIBLE);
                        if(debug) Log.i(tag, "admob ad width = " + admobLayout.getWidth() + "  height = " + admobLayout.getHeight());
                    }
                    else
                        admobLayout.setVisibility(View.GONE);
                        
                    if(type == 3)
                    {
                        inhouseLayout.setVisibility(View.VISIBLE);
                    }
                    else
                        inhouseLayout.setVisibility(View.GONE);
                    
                    // resumeBanner uses this to choose between an immediate refresh and a new
                    // 60-second wait.
                    bannerShownAt = System.currentTimeMillis();
                }
                catch(Exception e)
                {
                	e.printStackTrace();
                }
            }
        });
    }
    /**
     * horizontal and vertical are gravity flags combined with OR, for example CENTER_HORIZONTAL |
     * BOTTOM. The main layout wraps its content at that spot, and refreshing then resumes.
     */
    public void placeBanner(final int horizontal, final int vertical) {
    	if(adLayoutMain == null) return;
        
        bannerHidden = false;
        activity.runOnUiThread(new Runnable() 
        {
            public void run()
            {
                adLayoutMain.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, horizontal | vertical));
            	resumeBanner();
            }
        });        
    }
    public void resumeBanner() {
        if(adLayoutMain == null) return;
        bannerHidden = false;
        activity.runOnUiThread(new Runnable() 
        {
            public void run()
            {
            	try {
            		adLayoutMain.setVisibility(View.VISIBLE);
                    
            		// If the last show is more than a minute old, the banner refreshes now.
            		// Otherwise the wait restarts at a full 60 seconds rather than the remainder,
            		// so resuming 30 seconds after a show refreshes 90 seconds after that show.
            		if(System.currentTimeMillis() - bannerShownAt > 1000 * 60) {
                    	adLayoutMain.removeCallbacks(refreshRunnable);
                    	refreshBanner();
                    }
                    else {
                    	adLayoutMain.removeCallbacks(refreshRunnable);
                        scheduleRefresh();
                    }
            	}
            	catch(Exception e) {
            		e.printStackTrace();
            	}
            }
        });        
	}
    public void hideBanner() {
        if(adLayoutMain == null) return;
        // Set before posting, so refreshes and callbacks that arrive in the meantime already
        // return early.
        bannerHidden = true;
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
            	try {
                    adLayoutMain.setVisibility(View.GONE);
                    // Dropping the queued refresh stops the 60-second cycle until resumeBanner or
                    // placeBanner starts it again.
                    adLayoutMain.removeCallbacks(refreshRunnable);
                    pauseBanners();
            	}
            	catch(Exception e) {
                    e.printStackTrace();
            	}
            }
        });
	}
    protected void pauseBanners() {
    	synchronized (loadedAdTypes) {
    		try {
				for(int i=0; i<loadedAdTypes.size(); i++) {
						switch(loadedAdTypes.get(i)) {
							case 1:
								bannerAd.showAd();
								break;
						}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }
    public void destroyBanners() {
    	synchronized (loadedAdTypes) {
    		try {
    			// If handleAdType(3) never created bannerAd, this throws and the exception is
    			// caught and printed.
    			bannerAd.destroyAd();
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }
    /**
     * Removing first keeps at most one refresh queued on adLayoutMain, however often this runs.
     */
    private void scheduleRefresh() {
    	if(adLayoutMain == null) return;
		adLayoutMain.removeCallbacks(refreshRunnable);
		adLayoutMain.postDelayed(refreshRunnable, 1000 * 60);
    }

    public static boolean isAdFree() {
        return false;
    }

    //****************************************************
    /***** INTERSTITIALS ***/
    //****************************************************
    private final class SetupTask extends AsyncTask<Object, Integer, Void>
    {
        @Override
        protected Void doInBackground(Object... args)
        {
            if(debug) Log.i(tag, "Task:  setup thread");
            // In Android thread priorities a positive value like 9 runs below the default 0, so
            // setup runs at lower priority than default threads.
            android.os.Process.setThreadPriority(9);
    
            setup();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) 
        {
            if(debug) Log.i(tag, "Task:  setup thread post");
            super.onPostExecute(result);
            
            // Runs on the UI thread after setup has returned. By then the handleAdType chain
            // posted from setup has run, so interstitialTypes holds 4 if the interstitial was
            // enabled and created.
            loadInterstitial();
        }   
    }
    /**
     * Only starts a load; showing happens in tryShowInterstitial. Runs at most once per 5 seconds
     * via lastInterstitialLoad, and the timestamp updates even when no type is allowed.
     */
    public void loadInterstitial() {
        if(!sdkSupported) {
            return;
        }    	
        //MINIMUM CHECK TIME
        if(System.currentTimeMillis() - lastInterstitialLoad < 1000 * 5) {
            return; 
        }
        lastInterstitialLoad = System.currentTimeMillis();
        
        // make sure at least one ad is allowed and exit if not
        if(interstitialTypes.size() == 0) {
            return;
        }
        // random is created in setup's UI runnable before the chain adds 4, so it is set whenever
        // this list is non-empty.
        int type = interstitialTypes.get(random.nextInt(interstitialTypes.size()));
        switch(type) {
            case 4:
            {
            	// This only starts a load; onInterstitialLoaded later sets pendingAdType to 4.
            	interstitialAd.loadAd();
                lastShownType = 4;
            }
            break;
        }
    }
    public void updateInterstitials() {
    	if(!sdkSupported) {
            return;
        }
    }
    /**
     * Returns false while any gate fails: no SDK support, a check within the last 5 seconds, no
     * interstitial type, or less than 5 minutes since the last close. interstitialClosedAt starts
     * at construction time minus 5 minutes plus 4, so the last gate first opens four minutes in.
     * Once every gate passes it returns true whether or not pendingAdType was 4, and it requests
     * the next interstitial.
     */
    public boolean tryShowInterstitial() {
        if(!sdkSupported) {
            return false;
        }
        //MINIMUM CHECK TIME
        if(System.currentTimeMillis() - lastInterstitialCheck < 1000 * 5) {
            return false; 
        }
        // Updated before the remaining gates, so even a rejected check blocks the next one for 5
        // seconds.
        lastInterstitialCheck = System.currentTimeMillis();
        
        // make sure at least one ad is allowed and exit if not        
        if(interstitialTypes.size() == 0) {
            return false;
        }
        
        // make sure the interstitial period has elapsed
        if(System.currentTimeMillis() - interstitialClosedAt < 1000 * 60 * 5) {
            return false;
        }

        switch(pendingAdType) {
            case 4: {
                // pendingAdType is not cleared here; it stays 4 after a show until a failure
                // resets it.
                interstitialAd.showAd();
            }
            break;
    	}
        if(debug) Log.i(tag, "returning TRUE. Pending: " + pendingAdType);
        // loadInterstitial applies its own 5-second limit, so this reload is skipped when a load
        // ran in the last 5 seconds.
        loadInterstitial();
        return true;
    }

    @Override 
    public void onInterstitialFailed() {
        if(debug) Log.i(tag, "Interstitial failed");
        // Clearing the ready type stops tryShowInterstitial from calling showAd.
        pendingAdType = -1;
    	interstitialFailCount++;
    	if(interstitialFailCount > 0) interstitialFailCount = 0;
    	else {
    		if(debug) Log.i(tag, "reloading interstitial, pending: " + pendingAdType);
    		loadInterstitial();
    	}
	}
    @Override
	public void onInterstitialLoaded() {
        if(debug) Log.i(tag, "Interstitial loaded");
        // ready to be shown
        interstitialFailCount = 0;
        // 4 is the only interstitial type, created in handleAdType(1).
        pendingAdType = 4;
    }
    @Override
    public void onInterstitialOpened() {
    	if(debug) Log.i(tag, "Interstitial opened");
    }
    @Override 
    public void onInterstitialClosed() {
        // Starts the five-minute wait that tryShowInterstitial enforces before the next show.
        interstitialClosedAt = System.currentTimeMillis();
    }    

    /**
     * Walks setup in a fixed order. Type 3 creates BannerAd on the UI thread, and type 1 creates
     * InterstitialAd when type 4 is enabled. With loadAll true, type 4 forwards to 6, which starts
     * the first banner refresh and calls the InitListener. Any other type does nothing.
     */
    public void handleAdType(int type, boolean loadAll) {
        if(loadAll) {
            switch(type) {
                case 4:
                    handleAdType(6, true);
                    break;
                case 6:
                    refreshBanner();
                    if(readyListener != null) {
                        readyListener.onInitialized();
                    }
                    break;
            }
            return;
        }
        switch(type) {
    		case 3:
                activity.runOnUiThread(new Runnable() 
	    	    {
	                public void run()
	                {
	                	// The banner view is placed in admobLayout, and this manager receives its
	                	// load results.
	                	bannerAd = new BannerAd(activity, adSize, admobLayout, AdManager.this);
	                	loadedAdTypes.add(1);
	                	
	                	handleAdType(1, false);
	                }
	    	    });
            break;
    		
    		case 1:
    			activity.runOnUiThread(new Runnable() 
    	        {
    	            public void run()
    	            {
                        // The value is compared to true, so a missing key or false skips creation.
                        // A creation error is printed, and the chain still continues below.
                        if(sdkSupported && enabledAdTypes.get(4) != null && enabledAdTypes.get(4) == true) {
	                        try {
	                        	interstitialAd = new InterstitialAd(activity, AdManager.this);
	                        	interstitialTypes.add(4);
	    		            } catch (Exception e) {
	    		            	e.printStackTrace();
	    		            }
                        }
	                	handleAdType(4, true);
    	            }
    	        });
        	break;
        }
    }    
}
