/*
 * Shows one of six in-house promotion images and opens a matching store page when tapped.
 * showRandomAd sets the image and marketUrl together, so a tap opens the link for the last image
 * picked. AdManager calls it through showInhouseAd on the UI thread.
 */
package dorsavia.games.unripetomato.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.util.Random;

import dorsavia.games.unripetomato.GameConfig;
import dorsavia.games.unripetomato.R;

public final class InhouseAdView extends ImageView implements View.OnClickListener 
{
	Random random;
	Context context;
	/**
	 * Used by taps that come before the first showRandomAd.
	 */
	String marketUrl = "market://details?id=com.example.games.app6";
	
	public InhouseAdView(Context context) 
	{
		super(context);
		
		this.context = context;
		
		random = new Random();
		
		// FIT_XY stretches each image to the view's bounds and ignores its aspect ratio.
		setScaleType(ImageView.ScaleType.FIT_XY);
		
		setOnClickListener(this);
	}
	
	public void showRandomAd()
	{
		// nextInt(6) + 1 gives 1 to 6 with equal chance. In every case GameConfig.debugMode
		// switches the link from the market scheme to the other store scheme.
		switch (random.nextInt(6) + 1)
		{
			case 1:
				setImageResource(R.drawable.inhouse_rob);
				if (GameConfig.debugMode)
				{
					marketUrl = "samsungapps://ProductDetail/com.example.games.app1";
				}
				else
				{
					marketUrl = "market://details?id=com.example.games.app1";
				}
				break;
			case 2:
				setImageResource(R.drawable.inhouse_veggies);
				if (GameConfig.debugMode)
				{
					marketUrl = "samsungapps://ProductDetail/com.example.games.app2";
				}
				else
				{
					marketUrl = "market://details?id=com.example.games.app2";
				}
				break;
			case 3:
				setImageResource(R.drawable.inhouse_pdx);
				if (GameConfig.debugMode)
				{
					marketUrl = "samsungapps://ProductDetail/com.example.games.app3";
				}
				else
				{
					marketUrl = "market://details?id=com.example.games.app3";
				}
				break;
			case 4:
				setImageResource(R.drawable.inhouse_phw);
				if (GameConfig.debugMode)
				{
					marketUrl = "samsungapps://ProductDetail/com.example.games.app4";
				}
				else
				{
					marketUrl = "market://details?id=com.example.games.app4";
				}
				break;
			case 5:
				setImageResource(R.drawable.inhouse_neurons);
				if (GameConfig.debugMode)
				{
					marketUrl = "samsungapps://ProductDetail/com.example.games.app5";
				}
				else
				{
					marketUrl = "market://details?id=com.example.games.app5";
				}
				break;
			case 6:
				setImageResource(R.drawable.inhouse_runemover);
				if (GameConfig.debugMode)
				{
					marketUrl = "samsungapps://ProductDetail/com.example.games.app6";
				}
				else
				{
					marketUrl = "market://details?id=com.example.games.app6";
				}
				break;
			default:
				setImageResource(R.drawable.inhouse_runemover);
				if (GameConfig.debugMode)
				{
					marketUrl = "samsungapps://ProductDetail/com.example.games.app6";
				}
				else
				{
					marketUrl = "market://details?id=com.example.games.app6";
				}
				break;
				
		}
	}

	public void onClick(View v) 
	{
		try
		{
			// Falls back to a publisher search when no link is set.
			if (marketUrl == null || marketUrl == "")
			{
				marketUrl = "market://search?q=pub:\"Example Games\"";
			}
			
			// ACTION_VIEW with the parsed URL lets whichever installed app handles that scheme
			// open it.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(marketUrl));
			context.startActivity(intent);
		}
		catch (Exception ex)
		{
			// If no app handles the scheme, startActivity throws ActivityNotFoundException, which
			// lands here, and the tap has no effect.
			ex.printStackTrace();
		}
		
	}

}
