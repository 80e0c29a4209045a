/*
 * Connects the game's YQIAP interface to the Android services it uses: Google Play billing through
 * IabHelper, Google Play Games leaderboards through GameHelper, interstitial ads that rotate
 * between Amazon, AdMob, AppLovin and Chartboost, an Amazon banner, SponsorPay offer-wall coins,
 * Flurry events and a Facebook login. The activity forwards its lifecycle calls here (onCreate,
 * init, onStart, onResume, onActivityResult, onBackPressed, onStop, onDestroy), and each one is
 * passed on to the matching SDKs. Billing and ad callbacks arrive asynchronously and report back
 * through the YQIAPListener given to setIAPListener, while UI work is posted through the shared
 * Handler. Nearly every ad path checks hasPay(0) first, so a no-ads purchase, whether from the
 * store or set locally, stops all ads.
 */
package com.belrinix.weldavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.badlogic.gdx.Gdx;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.sponsorpay.SponsorPay;
import com.sponsorpay.publisher.SponsorPayPublisher;
import com.sponsorpay.publisher.currency.SPCurrencyServerErrorResponse;
import com.sponsorpay.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.publisher.currency.SPCurrencyServerSuccesfulResponse;
import com.belrinix.iap.YQIAP;
import com.belrinix.iap.YQIAPListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import weldavex.GameData;

import st.GSPlay;

public class OverSeasIAP implements YQIAP,GameHelper.GameHelperListener
{
	/**
	 * Log tag shared by the log calls in this class and handed to the Chartboost delegate.
	 */
	private static final String TAG = "YQIAPGoogle";

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	/**
	 * Dialog ids carried in arg1 of the MSG_SHOW_DIALOG messages that showDialog sends; the
	 * Handler's owner decides what each id displays.
	 */
	public static final int DIALOG_PAY = 0;
	public static final int DIALOG_PAYCONFIRM = 1;
	public static final int DIALOG_NOPAYMENT = 2;
	public static final int DIALOG_PAYMENTSUCCESS = 3;
	public static final int DIALOG_PAYMENTFAILED = 5;
	public static final int DIALOG_SELECTREGION = 6;
	public static final int DIALOG_SELECTOPERATOR = 7;

	/**
	 * Message codes that dismissWaitDialog and showDialog send to the Handler.
	 */
	public static final int MSG_DISS_WAIT_DIALOG = 100;
	public static final int MSG_SHOW_DIALOG = 101;

	/**
	 * Request code used when the offer wall activity starts, so onActivityResult can recognise its
	 * result and then ask SponsorPay for new coins.
	 */
	private static final int OFFERWALL_REQUEST_CODE = 879510;
	
	// The helper object
	IabHelper mIABHelper;

	/**
	 * Two no-ads flags: hasPayNoAdds comes from the store (inventory query or premium purchase)
	 * and hasPayNoAdsLocal comes from setPay; hasPay(0) is true if either is set.
	 */
	private boolean hasPayNoAdds = false;
	private boolean hasPayNoAdsLocal = false;
	/**
	 * Set only when IabHelper setup succeeds; pay refuses to start a purchase while it is false,
	 * which includes the time before the asynchronous setup has finished.
	 */
	private boolean iabHelperEnable;

	/**
	 * Read through showWait(); pay sets it and whichever billing callback ends the flow clears it.
	 */
	private boolean showWait = false;
	/**
	 * When true, onCreate creates mHelper, and onStart, onStop and onActivityResult pass calls to
	 * it.
	 */
	private boolean useGameService = true;
	private boolean useAdmob = true;

	private int AdsDelay;
	private int payIndex;
	BroadcastReceiver sentBR;

	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;

	/**
	 * Client bit mask passed to GameHelper only when the helper is first created, so changing it
	 * with setRequestedClients after getGameHelper has run does not affect the existing helper.
	 */
	protected int mRequestedClients = CLIENT_GAMES;
	protected GameHelper mHelper;
	protected boolean mDebugLog = false;

	/** Constant for the games client. */
	public static final int CLIENT_GAMES = 1;

	/**
	 * The client constants are bit flags: CLIENT_ALL is 7 because 1 | 2 | 4 combines games, plus
	 * and appstate.
	 */
	public static final int CLIENT_PLUS = 2;

	/** Constant for the appstate client. */
	public static final int CLIENT_APPSTATE = 4;

	/** Constant for all clients (games, plus, and appstate). */
	public static final int CLIENT_ALL = 7;

	//添加sponsorpay代码
	private boolean useOfferWall = true;
	/**
	 * Credentials passed to SponsorPay.start on every onResume.
	 */
	private final String OFFER_WALL_APP_ID = "YOUR_OFFER_WALL_APP_ID";
	private final String OFFER_WALL_SECURITY = "YOUR_OFFER_WALL_SECURITY_TOKEN";

	private final boolean useAppLovin = false;
	/**
	 * useFlurry gates every Flurry session, event and error call below.
	 */
	private final boolean useFlurry = true;
	private final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

	//广告
	private final int AD_Amazon = 0;
	/**
	 * Network ids stored in curAds; they must stay 0 to 3 in this order because loadNextAds wraps
	 * from 3 back to 0 and isAdsShowing and showAds switch on them.
	 */
	private final int AD_Admob = 1;
	private final int AD_AppLovin = 2;
	private final int AD_Chartboost = 3;
	
	/**
	 * A false flag skips that network's setup in onCreate or init, but the rotation in loadNextAds
	 * still steps through all four ids.
	 */
	private final boolean USE_APPLOVIN_ADS = true;
	private final boolean USE_Chartboost_ADS = true;
	private final boolean USE_AMAZON_ADS = true;
	private final boolean USE_AMAZON_BANNER = true;
	
	/**
	 * Returned by getVersionName until setVersionName supplies a value.
	 */
	private String version = "unkown";
	MainActivity activity;
	private Handler handler;

	public static GraphUser user;//FB signed user
	private UiLifecycleHelper uiHelper;
	
	//over seas -start--------------------------------------------------------------------------------
	public OverSeasIAP(MainActivity activity,Handler handler)
	{
		// The handler is used both to post UI work and to receive dialog messages; setHandler can
		// replace it later.
		this.activity = activity; 
		this.handler = handler;
	}

	//SponsorPay -start---------------------------------------------------------------------------------
	SPCurrencyServerListener requestListener = new SPCurrencyServerListener() {

		/**
         * Called when there was an error with the request or the response
         */
		@Override
		public void onSPCurrencyServerError(SPCurrencyServerErrorResponse response) {
			// Error types defined at SPCurrencyServerErrorTypes
			Log.d("SPCurrencyServerListener", "Request or Response Error: " + response.getErrorType());
		}

		/**
		 * Called upon receiving a delta of coins response
		 */
		@Override
		public void onSPCurrencyDeltaReceived(SPCurrencyServerSuccesfulResponse response) {

			// Extract the information from the response object
			double deltaOfCoins = response.getDeltaOfCoins();
			String latestTransactionId = response.getLatestTransactionId();

			Log.d("SPCurrencyServerListener", "Response From Currency Server. Delta of Coins: " + String.valueOf(deltaOfCoins) + ", Latest Transaction Id: " + latestTransactionId);

			// Notify your users
			int coin = (int)deltaOfCoins;
			// The delta is truncated to an int, so 12.7 becomes 12 and 0.5 becomes 0; only a
			// positive whole delta reaches rewardCoinsFromOfferWall, and a zero or negative delta
			// is only logged.
			if(coin>0)
			{
				listener.rewardCoinsFromOfferWall(coin);
			}
			
		}
	};
	//SponsorPay -end---------------------------------------------------------------------------------
	
	//GooglePlay -start---------------------------------------------------------------------------------
	
	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Runs after billing setup succeeds. It records whether premium is owned, then consumes at
		// most one leftover coin purchase per query: coin_50 is checked first, and coins_150 only
		// when coin_50 is absent.
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// onDestroy sets mIABHelper to null, so a callback that arrives after disposal stops
			// here.
			if (mIABHelper == null)
				return;
			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyDeveloperPayload().
			 */

			// Do we have the premium upgrade?
			Purchase premiumPurchase = inventory.getPurchase("premium");
			// This sets only the store flag, to true or false; hasPayNoAdsLocal keeps whatever
			// setPay last gave it.
			hasPayNoAdds = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
			Log.w(TAG, "User is " + (hasPayNoAdds ? "PREMIUM" : "NOT PREMIUM"));

			// Consume any owned coin purchase
			boolean iapSucess = false;
			Purchase IAPpurchase = inventory.getPurchase("coin_50");
			if (IAPpurchase != null && verifyDeveloperPayload(IAPpurchase)) {
				Log.d(TAG, "We have coin 50. Consuming it.");
				mIABHelper.consumeAsync(inventory.getPurchase("coin_50"),mConsumeFinishedListener);
				iapSucess = true;
			} else {
				IAPpurchase = inventory.getPurchase("coins_150");
				if (IAPpurchase != null && verifyDeveloperPayload(IAPpurchase)) {
					Log.d(TAG, "We have coin 150. Consuming it.");
					mIABHelper.consumeAsync(inventory.getPurchase("coins_150"),mConsumeFinishedListener);
					iapSucess = true;
				}
			}
			
			// If a consumption was started, mConsumeFinishedListener clears the wait flag instead,
			// so the flag stays set until the coins are provisioned.
			if (!iapSucess) {
				setWaitScreen(false);
				Log.d(TAG, "Initial inventory query finished; enabling main UI.");
			}

		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Finishes a purchase started by pay. Failures and rejected payloads clear the wait flag
		// and stop; coin SKUs go to consumption, whose listener provisions them and clears the
		// flag; the premium SKU is applied here directly.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);
			if (mIABHelper == null)
				return;
			if (result.isFailure()) {

				// This response code gets no error dialog; the wait flag is still cleared below.
				if (result.getResponse() == -1005)//user cancelled
				{
				} else {
					complain("Error purchasing: " + result);
				}
				setWaitScreen(false);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				setWaitScreen(false);
				return;
			}

			int index = getIAPIndex(purchase.getSku());
			// An unknown SKU is only logged, and the flow goes on with -1; none of the SKU
			// branches below matches such a purchase.
			if(index==-1)
			{
				Log.e(TAG,"IAP index is -1,please check.");
			}
			
			Log.d(TAG, "Purchase successful.");

			if (purchase.getSku().equals("coin_50")) {
				
				Log.d(TAG, "Purchase is coin. Starting coin consumption.");
				mIABHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
			else if (purchase.getSku().equals("coins_150")) {
				
				Log.d(TAG, "Purchase is coin. Starting coin consumption.");
				mIABHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
			else if (purchase.getSku().equals("premium")) {
				// bought the premium upgrade!
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				// Both the in-memory flag and GameData.fb_noads are set before the shop is
				// refreshed and the listener is told, then the banner is torn down because
				// hasPay(0) now holds.
				hasPayNoAdds = true;
				GameData.fb_noads = true;
				GSPlay.shop.updateShopItem();
				setWaitScreen(false);
				listener.onIAPSuccess(index);
				removeBanner();
			} 
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Coins are granted only here, after the store confirms consumption: the listener gets the
		// SKU's index (1 for coin_50, 2 for coins_150). On failure nothing is granted and an error
		// dialog is queued.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);
			if (mIABHelper == null)
			{				
				return;
			}
			if (result.isSuccess()) {
				// successfully consumed, so we apply the effects of the item in our game
				Log.d(TAG, "Consumption successful. Provisioning.");
				listener.onConsumeFinished(getIAPIndex(purchase.getSku()));
			} else {
				complain("Error while consuming: " + result);
			}
			// Cleared after both success and failure, which ends the wait started by pay or left
			// set by the inventory query.
			setWaitScreen(false);
			Log.d(TAG, "End consumption flow.");
		}
	};

	/**
	 * Maps a SKU to the index used by pay and the listener: premium gives 0, coin_50 gives 1,
	 * coins_150 gives 2, and anything else gives -1. It is the inverse of getSKU.
	 */
	public static int getIAPIndex(String sku)
	{
		int index = -1;
		if(sku.equals("premium"))
		{
			index = 0;
		}
		else if(sku.equals("coin_50"))
		{
			index = 1;
		}
		else if(sku.equals("coins_150"))
		{
			index = 2;
		}
		return index;
	}
	public static String getSKU(int index)
	{
		String sku = "";
		// An index other than 0, 1 or 2 matches no case, so the initial value is returned
		// unchanged.
		switch(index)
		{
		case 0:
			sku = "premium";
			break;
		case 1:
			sku = "coin_50";
			break;
		case 2:
			sku = "coins_150";
			break;
		}
		return sku;
	}
	
	// Enables or disables the "please wait" screen.
	private void setWaitScreen(boolean set) {
		// Only a flag read through showWait(); no view is changed here.
		showWait = set;
	}
	
	//GooglePlay -end---------------------------------------------------------------------------------
	
	
	//admob -start---------------------------------------------------------------------------------
	private void initAds(Activity activity)
	{
		// The AdMob interstitial is built only when AdMob is enabled and no-ads is not owned.
		// loadInterstitial and showAdmob use mInterstitial without a null check, so they depend on
		// this having run.
		if(useAdmob && !hasPay(0))
		{
			isAdmobAdsShowing = false;
			mInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
			mInterstitial.setAdUnitId(activity.getResources().getString(com.telvazo.puzzlecap.R.string.ad_unit_id));

			mInterstitial.setAdListener(new ToastAdListener(activity)
			{

				@Override
				public void onAdLoaded()
				{
					super.onAdLoaded();
				}

				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					super.onAdFailedToLoad(errorCode);
					// A failed load moves the rotation to the next network instead of retrying
					// AdMob.
					loadNextAds();
				}

				@Override
				public void onAdOpened()
				{
					super.onAdOpened();
				}

				@Override
				public void onAdClosed()
				{
					super.onAdClosed();
					isAdmobAdsShowing = false;
					// After the user closes the ad, the current network (curAds) is loaded again
					// for the next show.
					loadAds(curAds);
				}

			});
		}
	}
	
	private com.google.android.gms.ads.InterstitialAd mInterstitial;
	
	public void loadInterstitial()
	{
		if(useAdmob && !hasPay(0))
		{
			isAdmobAdsShowing = false;
			Gdx.app.log(TAG, "Load interstitial..................");
			// The request is built and loaded inside a Runnable posted to the handler, not on the
			// caller's thread.
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					// Create ad request.
					AdRequest.Builder builder = new AdRequest.Builder();
					// Registers the emulator as a test device, so runs on an emulator receive test
					// ads.
					builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
					mInterstitial.loadAd(builder.build());
				}
			});
		}
	}
	
	private boolean isAdmobAdsShowing;
	
	private void showAdmob()
	{
		if(!hasPay(0))
		{
			// Shows only an ad that has already loaded; if none is loaded, nothing is shown and no
			// new load is requested here.
			if (mInterstitial.isLoaded())
			{
				mInterstitial.show();
				isAdmobAdsShowing = true;
			}
			else
			{
				isAdmobAdsShowing = false;
			}
		}
	}
	//admob -end---------------------------------------------------------------------------------
	
	//Applovin -start---------------------------------------------------------------------------------
	AppLovinIncentivizedInterstitial myIncentInter;
	private AppLovinAd cachedAd;
	private AppLovinSdk applovinSdk;
	private void initAppLovinAds()
	{
		if(!hasPay(0))
		{
			// Initialises the SDK and keeps its instance for loadAppLovinAds and
			// showApplovinInterstitialAd; applovinSdk stays null if no-ads was owned when init
			// ran.
			AppLovinSdk.initializeSdk(activity);
			applovinSdk = AppLovinSdk.getInstance(activity);
		}
	}
	private boolean isAppLovinAdsShowing;
	private void loadAppLovinAds()
	{
		if(!hasPay(0))
		{
			isAppLovinAdsShowing = false;
			Gdx.app.error("YQIAPGoogle", "loadAppLovinAds....");
			// The received ad is kept in cachedAd for showApplovinInterstitialAd; a failure moves
			// the rotation on through loadNextAds.
			applovinSdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
			{
				
				@Override
				public void adReceived(AppLovinAd ad)
				{
					cachedAd = ad;
					Gdx.app.error("YQIAPGoogle", "loadAppLovinAds : adReceived.");
				}

				@Override
				public void failedToReceiveAd(int errorCode)
				{
					Gdx.app.error("YQIAPGoogle", "failedToReceiveAd : errorCode = "+errorCode);
					loadNextAds();
				}
			});
		}
	}
	
 public void showApplovinInterstitialAd()
 {
	 if(!hasPay(0))
	 {
		 // With nothing cached, the show request becomes a load of the current network, so a later
		 // viewAds can show it.
		 if (cachedAd == null)
		 {
			 Gdx.app.error("YQIAPGoogle", "showApplovinInterstitialAd : cachedAd = null");
			 loadAds(curAds);
		 }
		 else
		 {
			 // A new dialog is created for each show; adHidden clears the showing flag and reloads
			 // the current network.
			 AppLovinInterstitialAdDialog adDialog = AppLovinInterstitialAd.create(applovinSdk, activity);
			 adDialog.setAdDisplayListener(new AppLovinAdDisplayListener()
			 {
				 
				 @Override
				 public void adHidden(AppLovinAd ad)
				 {
					 isAppLovinAdsShowing = false;
					 loadAds(curAds);

				 }
				 
				 @Override
				 public void adDisplayed(AppLovinAd ad)
				 {
				 }
			 });
			 // Show the ad and render it
			 adDialog.showAndRender(cachedAd);
			 isAppLovinAdsShowing =true;
		 }
	 }
 }
	
	//Applovin -end---------------------------------------------------------------------------------
 
	//Chartboost -start---------------------------------------------------------------------------------
 	private Chartboost cb;
 	private ChartboostDelegate chartBoostDelegate;
 	private boolean isChartboostAdsShowing;
 	private void initChartboostAds()
 	{ 
 		if(!hasPay(0))
 		{
 	 		// The delegate logs every event, and it passes load failures and closes back into the
 	 		// ad rotation.
 	 		isChartboostAdsShowing=false;
 			// Configure Chartboost
 			chartBoostDelegate = new LoggingChartboostDelegate(activity, TAG);
 			
 			cb = Chartboost.sharedChartboost();
 			
			String appId = "YOUR_CHARTBOOST_APP_ID";
			String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
			  
			// Registers the app with Chartboost; onStart_Chartboost, onStop_Chartboost and
			// onBackPressed_Chartboost reach the SDK only after this has set cb.
			cb.onCreate(activity, appId, appSignature, chartBoostDelegate);
 		}
	}
	
	public void showChartboostAds()
	{
		if(!hasPay(0))
		{
			String toastStr = "Loading Interstitial";
			// The cache check changes only the log text; showInterstitial is called either way
			// when cb exists.
			if (cb!=null && cb.hasCachedInterstitial())
			{
				toastStr = "Loading Interstitial From Cache";
			}
			Log.i(TAG, toastStr);
			if (cb!=null)
			{
				cb.showInterstitial();
				// Set as soon as the show is requested; the delegate's close and dismiss callbacks
				// clear it.
				isChartboostAdsShowing = true;
			}
		}
	}
	public void preloadChartboostAds()
	{
		if(!hasPay(0))
		{
			Log.i(TAG, "Preloading Interstitial Ad");
			isChartboostAdsShowing = false;
			if (cb!=null)
			{
				cb.cacheInterstitial();
			}
		}
	}
	public void clearChartboostAds(View v)
	{
		if(!hasPay(0))
		{
			Log.i(TAG, "Clearing preload ad data");
			if (cb!=null)
			{
				cb.clearCache();
			}
		}
	}
	private void onStart_Chartboost()
	{
		if(!hasPay(0) && cb!=null)
		{
			cb.onStart(activity);
		}
	}
	private void onStop_Chartboost()
	{
		if(!hasPay(0) && cb!=null)
		{
			cb.onStop(activity);
		}
	}
	private void onDestroy_Chartboost()
	{
		// Unlike the other Chartboost lifecycle helpers, this one does not check hasPay(0), so the
		// SDK is torn down even after no-ads has been bought.
		if (cb!=null)
		{
			cb.onDestroy(activity);
		}
	}
	private boolean onBackPressed_Chartboost()
	{
		// Returns true only when Chartboost reports that it handled the back press; with no-ads
		// owned or no cb it returns false, so the activity handles back itself.
		if(!hasPay(0) && cb!=null)
		{
			// If an interstitial is on screen, close it.
			if (cb.onBackPressed())
				return true;
			else
				return false;
		}
		return false;
	}
	/**
	 * Chartboost callback handler. It allows every request and display and logs each event; a
	 * failed interstitial load advances the rotation, and a closed or dismissed interstitial
	 * reloads the current network.
	 */
	public class LoggingChartboostDelegate implements ChartboostDelegate {
		private String TAG;
		private Context ctx;

		public LoggingChartboostDelegate(Context cx, String tag) {
			// Log for debug
			TAG = tag;

			ctx = cx;
		}

		/*
		 * Chartboost delegate methods
		 * 
		 * Implement the delegate methods below to finely control Chartboost's
		 * behavior in your app
		 */

		// Called before requesting an interstitial via the Chartboost showInterstitial/loadInterstitial API.
		// Return YES to allow the interstitial request to succeed
		// Return NO to disallow the interstitial request
		@Override
		public boolean shouldRequestInterstitial(String location) {
			Log.i(TAG, "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
			return true;
		}

		// Called before displaying the interstitial on screen. 
		// Return YES to allow the interstitial to be shown
		// Return NO to not show the interstitial
		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
			return true;
		}

		// Called after an interstitial has been cached.
		@Override
		public void didCacheInterstitial(String location) 
		{
			Log.i(TAG, "INTERSTITIAL '" + location + "' CACHED");
		}

		// Called after an interstitial has failed to load; try the next ad network.
		@Override
		public void didFailToLoadInterstitial(String location,CBError.CBImpressionError error) 
		{
			Log.i(TAG, "INTERSTITIAL '" + location + "' REQUEST FAILED - " + error.name());
			loadNextAds();
		}

		// Called after an interstitial has been dismissed. 
		@Override
		public void didDismissInterstitial(String location) 
		{
			Log.i(TAG, "INTERSTITIAL '" + location + "' DISMISSED");
			isChartboostAdsShowing = false;
			loadAds(curAds);
		}

		// Called after an interstitial has been closed.
		@Override
		public void didCloseInterstitial(String location) 
		{
			Log.i(TAG, "INSTERSTITIAL '" + location + "' CLOSED");
			// The interstitial is no longer on screen. 
			isChartboostAdsShowing = false;
			loadAds(curAds);
		}

		// Called after an interstitial has been clicked. 
		@Override
		public void didClickInterstitial(String location) {

			Log.i(TAG, "DID CLICK INTERSTITIAL '" + location + "'");
		}

		// Called after an Interstitial has been displayed on the screen.
		@Override
		public void didShowInterstitial(String location) {

			Log.i(TAG, "INTERSTITIAL '" + location + "' SHOWED");
		}


		// Whether to show a loading view while more apps are loading.
		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() 
		{
			return true;
		}

		// Called before getting more apps via the Chartboost showMoreApps/
		// loadMoreApps API.
		// Return YES to allow the request to succeed
		// Return NO to disallow the request
		@Override
		public boolean shouldRequestMoreApps() 
		{
			Log.i(TAG, "SHOULD REQUEST MORE APPS?");
			return true;
		}

		// Called before displaying more apps activity via the Chartboost 
		// showMoreApps API.
		// Return YES to allow the more apps activity to be shown
		// Return NO to not show the more apps activity
		@Override
		public boolean shouldDisplayMoreApps() 
		{
			Log.i(TAG, "SHOULD DISPLAY MORE APPS?");
			return true;
		}

		// Called after a request for more apps has failed
		@Override
		public void didFailToLoadMoreApps(CBError.CBImpressionError error) 
		{
			Log.i(TAG, "MORE APPS REQUEST FAILED - " + error.name());
		}

		// Called after more apps are cached
		@Override
		public void didCacheMoreApps() 
		{
			Log.i(TAG, "MORE APPS CACHED");
		}

		// Called after a more apps has been dismissed. 
		@Override
		public void didDismissMoreApps() 
		{
			Log.i(TAG, "MORE APPS DISMISSED");
		}

		// Called after a more apps has been closed.
		@Override
		public void didCloseMoreApps() 
		{
			Log.i(TAG, "MORE APPS CLOSED");
		}

		// Called after a more apps has been clicked. 
		@Override
		public void didClickMoreApps() 
		{
			Log.i(TAG, "MORE APPS CLICKED");
		}

		// Called after an more apps has been displayed on the screen.
		@Override
		public void didShowMoreApps() 
		{
			Log.i(TAG, "MORE APPS SHOWED");
		}

		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			return true;
		}

		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError error) 
		{
			// uri can be null 
			Log.i(TAG, "FAILED TO RECORD CLICK " + (uri == null ? "null" : uri) + ", error: " + error.name());
		}

		@Override
		public boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation callback) {
			// Returning false lets clicks go ahead without pausing for an age-gate confirmation.
			return false;
		}
	}
	
	//Chartboost -end---------------------------------------------------------------------------------
	
	private boolean isBannerOK;
	
	/**
	 * The Amazon banner view; layoutAdView creates it and hideBannerAds replaces it after each
	 * destroy.
	 */
	private AdLayout adView;

	/**
	 * This class implements the {@link AdListener} interface. The callback
	 * methods are called in the same fashion whether ads are loaded directly
	 * from the application or mediated by the mediation SDK.
	 */
	class SampleAdListener extends DefaultAdListener {
		@Override
		public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
			Log.i(TAG,adProperties.getAdType().toString()+ " ad loaded successfully.");
			// The same listener class serves both the banner and the interstitial, so
			// equals(adView) picks out banner loads. Only banner loads set isBannerOK and record
			// the banner height.
			if(ad.equals(adView))
			{
				isBannerOK = true;
				bannerH = adView.getHeight();
				Gdx.app.error("YQIAPGoogle", "bannerH = "+bannerH);
			}
			Gdx.app.error("YQIAPGoogle", "Amazon : onAdLoaded success");
			
		}

		@Override
		public void onAdFailedToLoad(final Ad view, final AdError error) {
			Log.w(TAG,"Ad failed to load. Code: " + error.getCode() + ", Message: " + error.getMessage());
			Gdx.app.error("YQIAPGoogle", "Amazon : onAdFailedToLoad : "+ error.getMessage());

			// Only interstitial failures advance the rotation; a failed banner load leaves
			// isBannerOK unchanged.
			if(view.equals(interstitialAd))
			{
				loadNextAds();
			}
		}

		@Override
		public void onAdExpanded(final Ad ad) {
			Log.i(TAG,"Ad expanded.");
		}

		@Override
		public void onAdCollapsed(final Ad ad) {
			Log.i(TAG,"Ad collapsed.");
		}

		@Override
		public void onAdDismissed(final Ad ad) {
			Log.i(TAG,"Ad has been dismissed by the user.");
			// Clears the interstitial's showing flag and reloads the current network.
			isAmazonAdsShowing=false;
			loadAds(curAds);
		}
	}

	public void layoutAdView() {
		if(!hasPay(0))
		{
			// The banner is added across the full width at the bottom of the parent that holds
			// activity.grap's view.
			adView = new AdLayout(activity);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);
			((ViewGroup) (activity.grap.getView().getParent())).addView(adView,lp);
			
			adView.setListener(new SampleAdListener());
		}
	}
	
	private int bannerH;
	
	/**
	 * Loads whenever the banner view exists, while refreshBannerAds also needs an earlier
	 * successful load. Both skip the load while one is already in progress, and both make the view
	 * visible after starting one.
	 */
	@Override
	public void loadBannerAds() {
		
		if(!hasPay(0))
		{
			if(adView!=null)
			{
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						
						if(adView.isLoading())
						{
							Gdx.app.error("YQIAPGoogle", "adView isLoading ....");
						}
						else
						{
							adView.loadAd();
							if(adView.getVisibility()!= AdLayout.VISIBLE)
							{
								adView.setVisibility(AdLayout.VISIBLE);
							}
							Gdx.app.error("YQIAPGoogle", "loadBannerAds.................................");
						}
					}
				});
			}
		}
	}
	@Override
	public void refreshBannerAds() {
		if(!hasPay(0))
		{
			if(adView!=null)
			{
				if(isBannerOK)
				{
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							if(adView.isLoading())
							{
								Gdx.app.error("YQIAPGoogle", "adView isLoading ....");
							}
							else
							{
								adView.loadAd();
								if(adView.getVisibility()!= AdLayout.VISIBLE)
								{
									adView.setVisibility(AdLayout.VISIBLE);
								}
								Gdx.app.error("YQIAPGoogle", "refreshBannerAds.................................");
							}
						}
					});
				}
			}
		}
	}
	@Override
	public void hideBannerAds() {
		if(!hasPay(0))
		{
			if(adView!=null)
			{
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						// While a load is in progress the banner is only hidden. Otherwise it is
						// destroyed, detached and replaced by a fresh AdLayout from layoutAdView,
						// so the next loadBannerAds works on the new view.
						if(adView.isLoading())
						{
							adView.setVisibility(AdLayout.INVISIBLE);
							Gdx.app.error("YQIAPGoogle", "hideBanner : adView.setVisibility(View.INVISIBLE)");
						}
						else
						{
							adView.destroy();
							((ViewGroup) adView.getParent()).removeView(adView);
							layoutAdView();
							Gdx.app.error("YQIAPGoogle", "hideBanner : adView.destroy()");
						}
						// Both branches reset the banner state, so refreshBannerAds does nothing
						// and getBannerAdsHeight returns 0 until a new banner load succeeds.
						isBannerOK = false;
						bannerH = 0;
						Gdx.app.error("YQIAPGoogle", "hideBannerAds.................................");
					}
				});
			}
		}
	}
	/**
	 * Called after the premium purchase; it destroys the banner and clears its state without
	 * checking hasPay(0).
	 */
	public void removeBanner() {
			if(adView!=null)
			{
				adView.destroy();
				isBannerOK = false;
				bannerH = 0;
			}
	}

	@Override
	public boolean isBannerAdsShown() {
		return hasPay(0)?false:isBannerOK;
	}
	@Override
	public int getBannerAdsHeight() {
		// The height is 0 when no-ads is owned or no banner has loaded; otherwise it is the height
		// captured in onAdLoaded.
		return hasPay(0)||!isBannerOK?0:bannerH;
	}

	private void onDestroy_Amazon() {
		/*
		 * Destroy the AdLayout.
		 */
		if (adView != null) {
			adView.destroy();
		}
	}

	/**
	 * Registers the Amazon app key; if the key is rejected, the method returns before logging and
	 * testing are configured.
	 */
	private void onCreateAmazon()
	{
		if(!hasPay(0))
		{
			// Configure AdRegistration with your application AppKey.
			try {
				AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "IllegalArgumentException thrown: "+e.toString());
				return;
			}
			AdRegistration.enableLogging(true);
			AdRegistration.enableTesting(false);
		}
	}

	private InterstitialAd interstitialAd;
	private boolean isAmazonAdsShowing;
	private void initAmazonAds() {
		if(!hasPay(0))
		{
			isAmazonAdsShowing = false;
			
			// The interstitial shares the SampleAdListener class with the banner.
			interstitialAd = new InterstitialAd(activity);
			// Set the Interstitial Ad Listener.
			interstitialAd.setListener(new SampleAdListener());
		}
	}

	private void loadAmazonAds() {
		if(!hasPay(0))
		{
			isAmazonAdsShowing = false;
			// A false return is only logged; it does not advance the rotation the way a
			// failed-load callback does.
			if (!interstitialAd.loadAd()) {
				Log.w(TAG, "The ad could not be loaded. Check the logcat for more information.");
			}
		}
	}

	private void showAmazonAds(){
		if(!hasPay(0))
		{
					// isAmazonAdsShowing mirrors the return value of showAd.
					if (!interstitialAd.showAd()) {
						//	This could happen if the ad is not ready. An ad must be loaded before it can be shown.
						Log.w(TAG, "The ad was not shown. Check the logcat for more information.");
						isAmazonAdsShowing=false;
					}
					else
					{
						isAmazonAdsShowing=true;
					}
		}
	}
	
	//over seas -end---------------------------------------------------------------------------------

	
	@Override
	public void setVersionName(String version) {
		this.version = version;
	}

	@Override
	public String getVersionName() {
		return version;
	}
	@Override
	public boolean isSignInGoogle()
	{
		return isSignedIn();
	}
	@Override
	public void showOfferWall()
	{
		// Launches the offer wall; coins are requested later, in onActivityResult, when this
		// request code comes back.
		if(useOfferWall)
		{
			Intent offerWallIntent = SponsorPayPublisher
					.getIntentForOfferWallActivity(activity, true);
			activity
					.startActivityForResult(offerWallIntent, OFFERWALL_REQUEST_CODE);
		}
	}



	@Override
	public boolean useIAP() {
		return true;
	}
	@Override
	public void onCreate()
	{
		// Sets up game services, Chartboost and Amazon registration here; billing and the
		// remaining ad objects are set up in init.
		if(useGameService)
		{
			initGameService(activity);
		}
		if(USE_Chartboost_ADS)initChartboostAds();
		
		if(USE_AMAZON_ADS)onCreateAmazon();
	}
	@Override
	public void init()
	{
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		Log.d(TAG, "Creating IAB helper.");
		mIABHelper = new IabHelper(activity, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		mIABHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		// Setup is asynchronous: iabHelperEnable becomes true and the inventory query starts only
		// in this callback, so pay refuses calls made before it arrives.
		mIABHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					// Oh no, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					iabHelperEnable = false;
					return;
				}
				
				// Covers the case where onDestroy disposed of the helper before setup finished.
				if (mIABHelper != null)
				{
					iabHelperEnable = true;
					// Hooray, IAB is fully set up. Now, let's get an inventory
					// of stuff we own.
					Log.d(TAG, "Setup successful. Querying inventory.");
					mIABHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});
		
		// The ad objects are created next, then the rotation starts at network 0 (Amazon) with a
		// first load.
		if(USE_APPLOVIN_ADS)initAppLovinAds();
		if(USE_AMAZON_ADS)initAmazonAds();
		
		initAds(activity);
		
		initAppLovinVideo();
		
		curAds = 0;
		loadAds(curAds);
	}
	@Override
	public void pay(int payIndex)
	{
		// Without a successful setup no purchase flow starts, and the wait flag is not set on this
		// path.
		if (!iabHelperEnable) {
			complain("Error checking for billing v3 support.");
			return;
		}

		// Request google play to load an item.

		setWaitScreen(true);
		Log.d(TAG, "Launching purchase flow for payIndex:" + payIndex);

		/*
		 * TODO: for security, generate your payload here for verification. See
		 * the comments on verifyDeveloperPayload() for more info. Since this is
		 * a SAMPLE, we just use an empty string, but on a production app you
		 * should carefully generate this.
		 */
		String payload = "";

		// The purchase result arrives through onActivityResult, which passes RC_REQUEST to
		// mIABHelper.handleActivityResult, and from there reaches mPurchaseFinishedListener.
		mIABHelper.launchPurchaseFlow(MainActivity.activity, getSKU(payIndex), RC_REQUEST,
				mPurchaseFinishedListener, payload);
	}

	/**
	 * Every result goes to both the game helper and the billing helper, and each one decides
	 * whether the request code is its own; the offer-wall code also triggers a coin request that
	 * requestListener answers.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		onActivityResultGameService(requestCode,resultCode,data);
		onActivityResultIABilling(requestCode,resultCode,data);
		
		if (requestCode == OFFERWALL_REQUEST_CODE) {

			Gdx.app.log("YQIAPGoogle", "onActivityResult : "+resultCode);
			
			// Request the coins earned in the offer wall
			if (useOfferWall)
			{
				SponsorPayPublisher.requestNewCoins(activity, requestListener);
			}
		}
	}
	
	private void onActivityResultIABilling(int requestCode, int resultCode, Intent data)
	{
		//google billing-start----------------------------------------
		// Pass on the activity result to the helper for handling
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		if (mIABHelper == null)
			return;
		// The return value of handleActivityResult is only logged.
		if (mIABHelper.handleActivityResult(requestCode, resultCode, data)) {
			Log.d(TAG, "onActivityResult handled by IABUtil.");	
		}
		// google billing-end----------------------------------------
	}

	// We're being destroyed. It's important to dispose of the helper here!
	@Override
	public void onDestroy()
	{
		// very important:
		Log.d(TAG, "Destroying helper.");
		// The helper is disposed and set to null so that billing callbacks still in flight see
		// null and return early.
		if (mIABHelper != null)
		{
			mIABHelper.dispose();
			mIABHelper = null;
		}
		onDestroy_Chartboost();
		onDestroy_Amazon();
	}
	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {
		// SponsorPay is started on every resume; a RuntimeException from it is logged and not
		// passed on.
		if (useOfferWall)
		{
			try
			{
				// Start the SponsorPay SDK on resume
				SponsorPay.start(OFFER_WALL_APP_ID, null, OFFER_WALL_SECURITY,activity);

				// Notification display enabled to show users valuable feedback after a coin difference has been reported.
				SponsorPayPublisher.displayNotificationForSuccessfullCoinRequest(true);
			}
			catch (RuntimeException re)
			{
				Log.d(TAG, re.toString());
			}
		}
	}

	@Override
	public boolean onBackPressed() {
		/*
		 * Inform Chartboost SDK to Backpress,
		 * is required for all back presses.
		 */
		return onBackPressed_Chartboost();
	}

	/**
	 * Logs at once, then posts the dialog through the handler so it is built on the handler's
	 * thread rather than in the billing callback.
	 */
	private void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		handler.post(new Runnable() {
			@Override
			public void run() {
				alert("Error: " + message);
			}
		});
	}

	private void alert(String message) {
		// The dialog's context is MainActivity.activity, not the activity field.
		AlertDialog.Builder bld = new AlertDialog.Builder(MainActivity.activity);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	/** Verifies the developer payload of a purchase. */
	boolean verifyDeveloperPayload(Purchase p) {
		
		// The payload is read but never compared; the method returns true for every purchase, so
		// every verifyDeveloperPayload check in this class passes.
		String payload = p.getDeveloperPayload();

		/*
		 * TODO: verify that the developer payload of the purchase is correct.
		 * It will be the same one that you sent when initiating the purchase.
		 * 
		 * WARNING: Locally generating a random string when starting a purchase
		 * and verifying it here might seem like a good approach, but this will
		 * fail in the case where the user purchases an item on one device and
		 * then uses your app on a different device, because on the other device
		 * you will not have access to the random string you originally
		 * generated.
		 * 
		 * So a good developer payload has these characteristics:
		 * 
		 * 1. If two different users purchase an item, the payload is different
		 * between them, so that one user's purchase can't be replayed to
		 * another user.
		 * 
		 * 2. The payload must be such that you can verify it even when the app
		 * wasn't the one who initiated the purchase flow (so that items
		 * purchased by the user on one device work on other devices owned by
		 * the user).
		 * 
		 * Using your own server to store and verify developer payloads across
		 * app installations is recommended.
		 */

		return true;
	}

	@Override
	public boolean hasPay(int index)
	{
		boolean paid = false;
		// Only index 0 (no-ads) is tracked; any other index returns false, so hasPay(1), for
		// example, is always false.
		switch(index)
		{
		case 0:
			paid = hasPayNoAdds || hasPayNoAdsLocal;
			break;
		}
		return paid;
	}

	@Override
	public void setPay(int index, boolean pay)
	{
		// Only index 0 is stored and other indices are ignored. Setting it to false does not
		// cancel a store purchase, because hasPay(0) also checks hasPayNoAdds.
		switch(index)
		{
		case 0:
			hasPayNoAdsLocal = pay;
			break;
		}
	}

	@Override
	public void onStart()
	{
		if(useGameService)
		{
			// mHelper is created only by initGameService in onCreate, so onStart, onStop and the
			// sign-in helpers depend on onCreate having run first.
			mHelper.onStart(activity);
		}
		// 此处调用是告知Flurry为此程序启动会话。
		if(useFlurry)
		{
			// Exceptions from Flurry are caught and ignored, here and in onStop and the onEvent
			// and onError methods.
			try
			{
				FlurryAgent.onStartSession(activity, FLURRY_API_KEY);
			}catch(Exception e)
			{
				
			}
		}
		
		onStart_Chartboost();
	}

	@Override
	public void onStop()
	{
		if(useGameService)
		{
			mHelper.onStop();
		}
		// 此处调用是告知Flurry可不用再为此程序维护会话。
		if(useFlurry)
		{
			try
			{
				FlurryAgent.onEndSession(activity);
			}catch(Exception e)
			{
			}
		}
		onStop_Chartboost();
	}
	
	private void onActivityResultGameService(int request, int response, Intent data) {
		if(useGameService)
		{
			mHelper.onActivityResult(request, response, data);
		}
	}

	protected void setRequestedClients(int requestedClients) {
		mRequestedClients = requestedClients;
	}

	/**
	 * Creates the helper lazily with the current client mask and debug flag; later calls return
	 * the same instance.
	 */
	public GameHelper getGameHelper(Activity act) {
		if (mHelper == null) {
			mHelper = new GameHelper(act, mRequestedClients);
			mHelper.enableDebugLog(mDebugLog);
		}
		return mHelper;
	}

	protected void initGameService(Activity act)
	{
		if (mHelper == null) {
			getGameHelper(act);
		}
		// Registers this object as the GameHelper listener, so sign-in results come back to
		// onSignInSucceeded and onSignInFailed.
		mHelper.setup(this);
	}
	
	protected GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}

	protected boolean isSignedIn() {
		return mHelper.isSignedIn();
	}

	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	protected void signOut() {
		mHelper.signOut();
	}
	
	protected void showAlert(final String message)
	{
		handler.post(new Runnable() {
            @Override
            public void run() {
                mHelper.makeSimpleDialog(message).show();
            }
        });
	}
	protected void showAlert(final String title, final String message)
	{
		handler.post(new Runnable() {
            @Override
            public void run() {
                mHelper.makeSimpleDialog(title, message).show();
            }
        });
	}
	protected void enableDebugLog(boolean enabled) {
		// Stored so that a helper created later by getGameHelper gets the same setting.
		mDebugLog = enabled;
		if (mHelper != null) {
			mHelper.enableDebugLog(enabled);
		}
	}

	@Deprecated
	protected void enableDebugLog(boolean enabled, String tag) {
		Log.w(TAG, "BaseGameActivity.enabledDebugLog(bool,String) is deprecated. "
						+ "Use enableDebugLog(boolean)");
		enableDebugLog(enabled);
	}

	protected String getInvitationId() {
		return mHelper.getInvitationId();
	}

	protected void reconnectClient() {
		mHelper.reconnectClient();
	}

	protected boolean hasSignInError() {
		return mHelper.hasSignInError();
	}

	protected GameHelper.SignInFailureReason getSignInError() {
		return mHelper.getSignInError();
	}

	public void onSignInFailed() {
		Log.e(TAG, "onSignInFailed");
		// Clears any pending post-sign-in action, so a later successful sign-in does not reopen
		// the leaderboard.
		signInSuccessTo = 0;
	}

	public void onSignInSucceeded() {

		// A null player only changes the logged name to a fallback.
		Player p = Games.Players.getCurrentPlayer(getApiClient());

		String name ="";
		if (p == null) {
			Log.w(TAG, "mGamesClient.getCurrentPlayer() is NULL!");
			name = "???";
		}
		else
		{
			name = p.getDisplayName();
		}
		Log.d(TAG, "onSignInSucceeded : name = " + name);
		// Runs the action that was waiting for sign-in and then clears it: SIGNIN_TO_LEADERBORD
		// calls viewRank again, SIGNIN_TO_SUBMIT_SCORE resubmits the last stored score, and 0
		// means nothing is pending.
		switch(signInSuccessTo)
		{
		case SIGNIN_TO_LEADERBORD:
			viewRank();
			break;
		case SIGNIN_TO_SUBMIT_SCORE:
			submitScore(submitScore);
			break;
		}
		signInSuccessTo = 0;
	}
	private final int SIGNIN_TO_LEADERBORD = 1;
	private final int SIGNIN_TO_SUBMIT_SCORE = 2;
	
	private int signInSuccessTo;
	
	@Override
	public void viewRank() {
		onEvent(EVENT_ID_VIEW_RANK);
		// When the player is not signed in, the leaderboard request is remembered and a
		// user-initiated sign-in starts; onSignInSucceeded then calls viewRank again.
		if (isSignedIn())
		{
			activity.startActivityForResult(Games.Leaderboards
					.getLeaderboardIntent(getApiClient(), activity.getString(com.telvazo.puzzlecap.R.string.leaderboard_ranking)), RC_UNUSED);
		}
		else
		{
			signInSuccessTo = SIGNIN_TO_LEADERBORD;
			beginUserInitiatedSignIn();
		}
	}
	
	private int submitScore;
	@Override
	public void submitScore(int score) {
		// Scores of 0 or less are ignored. A positive score is remembered for a later
		// resubmission, even when it cannot be sent now because the player is not signed in.
		if(score>0)
		{
			submitScore = score;
			if(isSignedIn())
			{
				Games.Leaderboards.submitScore(getApiClient(), activity.getString(com.telvazo.puzzlecap.R.string.leaderboard_ranking), score);
			}
		}
	}

	private long playerRank;
	@Override
	public void loadPlayerRank()
	{
		// Retrieve the score for just the current player
		if(!isSignedIn())
		{
			Log.e(TAG, "LoadPlayerRank error : user not sign in.");
		}
		else
		{
			// The result arrives asynchronously, so getPlayerRank returns the previous value until
			// onResult runs; that value is 0 before any successful load.
			PendingResult<Leaderboards.LoadPlayerScoreResult> result = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getApiClient(),activity.getString(com.telvazo.puzzlecap.R.string.leaderboard_ranking),0,0);
			result.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>()
			{
				@Override
				public void onResult(Leaderboards.LoadPlayerScoreResult loaded) {
					if (loaded.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK)
					{
						LeaderboardScore leaderboardScore = loaded.getScore();
						// A successful status with no score leaves playerRank unchanged; an error
						// status resets it to 0.
						if (leaderboardScore != null)
						{
							long rank = leaderboardScore.getRank();
							final long rawScore = leaderboardScore.getRawScore();
							Log.d(TAG, "loadPlayerRank : "+rank+" rawScore : "+rawScore);
							playerRank = rank;
						}
					}
					else
					{
						playerRank = 0;
						Log.e(TAG, "loadPlayerRank Error : "+loaded.getStatus());
					}
				}
			});
		}
	}

	@Override
	public long getPlayerRank()
	{
		return playerRank;
	}

	@Override
	public void viewAds(int second) {
		if(!hasPay(0))
		{
			// The show is posted to the handler and goes to whichever network curAds points to at
			// that moment.
			handler.post(new Runnable()
			{

				@Override
				public void run()
				{
					showAds(curAds);
				}
			});

			AdsDelay = 0;
			cntAds = 0;
		}
	}

	@Override
	public boolean isAdsShowing()
	{
		boolean isShowing = false;
		// Reports only the current network's flag, so a network still showing after curAds has
		// moved on is not seen.
		switch (curAds)
		{
			case AD_Amazon:
				isShowing = isAmazonAdsShowing;
				break;
			case AD_Admob:
				isShowing = isAdmobAdsShowing;
				break;
			case AD_Chartboost:
				isShowing = isChartboostAdsShowing;
				break;
			case AD_AppLovin:
				isShowing = isAppLovinAdsShowing;
				break;
		}
		Gdx.app.error("YQIAPGoogle", "curAds = "+curAds+ " ,isShowing = "+isShowing);
		return isShowing;
	}

	@Override
	public void logicViewAds() {
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}


	private YQIAPListener listener;
	/**
	 * Interface definition for a callback to handle the IAP result.
	 */
	@Override
	public void setIAPListener(YQIAPListener listener) {
		this.listener = listener;
		
	}

	//flurry -start---------------------------------------------------------------------------------
	/**
	 * Log Event with no information for Flurry
	 * @param eventID index of the event name in YQIAP.EVENT
	 */
	@Override
	public void onEvent(final int eventID)
	{
		// Out-of-range ids are ignored entirely: with five event names, ids 0 to 4 are logged,
		// while 5 or -1 does nothing.
		if(eventID>=0 && eventID <= YQIAP.EVENT.length-1)
		{
			Gdx.app.log(TAG, "onEvent : "+YQIAP.EVENT[eventID]);
			if(useFlurry)
			{
				try
				{
					//Report an event which has occurred in the application.
					FlurryAgent.onEvent(YQIAP.EVENT[eventID]);
				} catch (Exception e)
				{
				}
			}
		}
	}
	
	/**
	 * Log event with 1 parameter for Flurry
	 * @param eventID index of the event name in YQIAP.EVENT
	 * @param data Infomation you want to log along with the event
	 */
	@Override
	public void onEvent(final int eventID,String data)
	{
		if(eventID>=0 && eventID <= YQIAP.EVENT.length-1)
		{
			// The single string is wrapped in a one-entry map under the key "value".
			Map<String, String> para = new HashMap<String, String>();
			para.put("value",data);
			if(useFlurry)
			{
				try
				{
					FlurryAgent.onEvent(YQIAP.EVENT[eventID],para);
				} catch (Exception e)
				{
				}
			}
		}
	}
	
	/**
	 * Log Event with more than 1 parameters for Flurry
	 * @param eventID index of the event name in YQIAP.EVENT
	 * @param data parameters to log along with the event
	 */
	@Override
	public void onEvent(final int eventID,Map<String, String> data)
	{
		if(eventID>=0 && eventID <= YQIAP.EVENT.length-1)
		{
			Gdx.app.log(TAG, "onEvent : "+YQIAP.EVENT[eventID]+",data:"+data.toString());
			//Report an event which has occurred in the application along with any event parameters.
			if(useFlurry)
			{
				try
				{
					FlurryAgent.onEvent(YQIAP.EVENT[eventID],data);
				} catch (Exception e)
				{
				}
			}
		}
	}
	
	/**记录异常中的错误
	 * @param errorID 错误名称
	 * @param message 错误信息
	 * @param exception 异常
	 */
	@Override
	public void onError(final int errorID,String message,Throwable exception)
	{
		// Error names come from the same YQIAP.EVENT table and pass the same range check as
		// onEvent.
		if(errorID>=0 && errorID <= YQIAP.EVENT.length-1)
		{
			Gdx.app.log(TAG, "onError : "+YQIAP.EVENT[errorID]+",message : "+message);
			if(useFlurry)
			{
				try
				{
					FlurryAgent.onError(YQIAP.EVENT[errorID], message, exception);
				} catch(Exception e)
				{
				}
			}
		}
	}
	
	@Override
	public boolean isMusicEnabled() {
		return true;
	}
	
	//flurry -end---------------------------------------------------------------------------------

	@Override
	public void viewMoreGames() {
		
	}
	
	@Override
	public void exit() {
		
	}
	
	/**
	 * Dismiss Result Dialog
	 */
	private void dismissWaitDialog() {
		// Asks the Handler's owner to close its wait dialog; sendMessage queues the message and
		// does not run it here.
		Message msg = new Message();
		msg.what = MSG_DISS_WAIT_DIALOG;
		handler.sendMessage(msg);
	}
	
	public void showDialog(int id)
	{
		// The dialog id, one of the DIALOG_ constants, travels in arg1.
		Message msg = new Message();
		msg.what = MSG_SHOW_DIALOG;
		msg.arg1 = id;
		handler.sendMessage(msg);
	}

	@Override
	public void loginFB() {
		
		// Opens or reuses the active session with login UI allowed. Once it is open, two
		// asynchronous requests follow: the small profile picture, downloaded on a new thread into
		// imgData, and the /me user, whose name replaces userName.
		Session.openActiveSession(MainActivity.activity, true, new Session.StatusCallback() {

			// callback when session changes state
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				System.out.println("session.isOpened ======================================================="+session.isOpened());
				if (session.isOpened()) {

					 
					Bundle params = new Bundle();
					params.putString("type", "small");
					
                    new Request(session,"/me/picture",params,HttpMethod.GET,new Request.Callback() {
                            public void onCompleted(Response response) {
                            	// The picture is fetched from the URL of the response's
                            	// connection, and the download runs on a separate thread because
                            	// loadImageData does blocking network I/O.
                            	String head = response.getConnection().getURL().toString();
                            	new Thread(new Runnable() {
									public void run() {
										loadImageData(head);
									}
								}).start();
                            }
                    }).executeAsync();
					
					// make request to the /me API
					Request.newMeRequest(session, new Request.GraphUserCallback() {

						@Override
						public void onCompleted(GraphUser user,Response response) {
							// A null user leaves userName at its previous value and shows no
							// toast.
							if(user==null){
								return;
							}
							System.out.println("user info: ==================================================================");
							System.out.println("id :" + user.getId());
							System.out.println("name : " +user.getFirstName()+user.getMiddleName()+user.getLastName());
							System.out.println("Name: " + user.getName()); 
							System.out.println("getUsername: " + user.getUsername());
							System.out.println("birthday : " + user.getBirthday());
							System.out.println("user.getLink():"+user.getLink());
							try {
								System.out.println("user.getContent: " + response.getConnection().getContent().toString());
							} catch (IOException e) {
								e.printStackTrace();
							}
							userName = user.getName();
							MainActivity.activity.showToast("login success");
						}
					}).executeAsync();
				}
			}
		});
	}

	@Override
	public void logoutFB() {
		Session session = Session.getActiveSession();	
		// The active session is closed and its token cleared; the toast is posted to the handler.
		session.closeAndClearTokenInformation();
		handler.post(new Runnable() {
            @Override
            public void run() {
            	MainActivity.activity.showToast("logout success");
            }
        });
	}


	private byte[] imgData;
	/**
	 * Downloads the image at src, decodes it and re-encodes it as PNG into imgData; a failed
	 * decode or any I/O error leaves imgData null.
	 */
	private void loadImageData(String src) {
		URL url = null;
		HttpURLConnection con = null;
		ByteArrayOutputStream outStream = null;
		try {
			url = new URL(src);
			con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.connect();
			InputStream in = con.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(in);
			if (myBitmap == null) {
				imgData = null;
				return;
			}
			// The first buffer holds two bytes per pixel, so 50 by 50 gives 5000; each failed
			// compress retries with 1.5 times the capacity, giving 7500 and then 11250.
			int size = myBitmap.getWidth() * myBitmap.getHeight() * 2;
			while (true) {
				outStream = new ByteArrayOutputStream(size);
				if (myBitmap.compress(Bitmap.CompressFormat.PNG, 0, outStream)) {
					imgData = outStream.toByteArray();
					return;
				}
				size = size * 3 / 2;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			imgData = null;
		} catch (IOException e) {
			e.printStackTrace();
			imgData = null;
		} finally {
			// The stream and the connection are released whether the method returned normally or
			// caught an exception.
			try {
				if (outStream != null) {
					outStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (con != null) {
				con.disconnect();
			}
		}
	}
	
	@Override
	public byte[] getHeadImageData() {
		// Null until a picture has been downloaded, and null again after a failed download.
		return imgData;
	}
	
	/**
	 * Default name until setUserName or a Facebook login replaces it; userNameLen caps the length
	 * that getUserName returns.
	 */
	private final String userNameDef = "Player0";
	private String userName = userNameDef;
	private final int userNameLen = 10;
	
	@Override
	public String getUserName() {
		// Names longer than 10 characters keep their first 9 and gain a "~", so the result is
		// exactly 10 characters: "ABCDEFGHIJKL" becomes "ABCDEFGHI~".
		return userName.length()>userNameLen?(userName.substring(0, userNameLen-1)+"~"):userName;
	}

	@Override
	public void viewScore() {
		MainActivity.activity.viewMarket();
	}

	@Override
	public void viewShareFB() {
		MainActivity.activity.viewShare();
	}

	@Override
	public void viewLike() {
		MainActivity.activity.viewLike();
	}

	@Override
	public boolean isFBLogin() {
		// True only when the active session's state is exactly OPENED.
		return Session.getActiveSession().getState()==SessionState.OPENED;
	}

	@Override
	public void setUserName(String name) {
		userName = name;
	}

	@Override
	public void viewInvite() {
		// When not logged in, no invite is sent; only the login starts, and viewInvite must be
		// called again afterwards.
		if(!isFBLogin())
		{
			loginFB();
		}
		else
		{
			MainActivity.activity.viewInvite();
		}
	}
	
	/**
	 * Index of the ad network currently in the rotation, 0 to 3 as in the AD_ constants; init
	 * starts it at 0.
	 */
	private int curAds;
	private int cntAds = -1;
	

	private void loadAds(int ads)
	{
		Gdx.app.error("YQIAPGoogle", "loadAds : "+ads);
		// AppLovin and Amazon loads run directly on the caller's thread; AdMob and Chartboost
		// loads are posted to the handler, whose switch also covers the first two cases.
		if(ads==AD_AppLovin)
			loadAppLovinAds();
		else if(ads==AD_Amazon)
			loadAmazonAds();
		else
		{
			handler.post(new Runnable()
			{	
				@Override
				public void run()
				{
					switch (ads)
					{
						case AD_Amazon:
							loadAmazonAds();
							break;
						case AD_Admob:
							loadInterstitial();
							break;
						case AD_AppLovin:
							loadAppLovinAds();
							break;
						case AD_Chartboost:
							preloadChartboostAds();
							break;
					}
				}
			});

		}
	}
	/**
	 * Shows the interstitial of the given ad network.
	 * @param ads one of AD_Amazon, AD_Admob, AD_AppLovin, AD_Chartboost
	 */
	private void showAds(int ads)
	{
		Gdx.app.error("YQIAPGoogle", "showAds : "+ads);
		// Ids outside 0 to 3 match no case and show nothing.
		switch (ads)
		{
			case AD_Amazon:
				showAmazonAds();
				break;
			case AD_Admob:
				showAdmob();
				break;
			case AD_AppLovin:
				showApplovinInterstitialAd();
				break;
			case AD_Chartboost:
				showChartboostAds();
				break;
		}
	}
	// Switches to the next ad network in turn
	private void loadNextAds()
	{
		// Advances in the order Amazon, AdMob, AppLovin, Chartboost and wraps, so after 3
		// (Chartboost) comes 0 (Amazon). Every failed-load callback ends up here, so repeated
		// failures cycle through all four networks.
		curAds++;
		if (curAds > 3) {
			curAds = 0;
		}
		loadAds(curAds);
	}
	
	@Override
	public boolean showWait() {
		return showWait;
	}
	
	
	//video -start---------------------------------------------------------------------------------
	private void initAppLovinVideo()
	{
	}
	
	AppLovinAdRewardListener applovinAdRewardListener = new AppLovinAdRewardListener()
	{
		@Override
		public void userOverQuota(AppLovinAd ad, Map response)
		{
			Log.e(TAG, "userOverQuota");
		}
		
		@Override
		public void userDeclinedToViewAd(AppLovinAd ad)
		{
			Log.e(TAG, "userDeclinedToViewAd");
		}
		
		@Override
		public void userRewardVerified(AppLovinAd ad, Map response)
		{
			// The amount arrives as a string and is parsed as a double, then truncated, so "2.0"
			// gives 2 and "2.9" also gives 2.
			final String currency = (String)response.get( "currency" );
			final String amountGiven = (String)response.get( "amount" );
		    Log.d(TAG, "userRewardVerified : amount : "+amountGiven);
			
			int giftCoins = (int)Double.parseDouble(amountGiven);
			listener.rewardCoinsFromVideo(giftCoins);
		}
		
		@Override
		public void userRewardRejected(AppLovinAd ad, Map response)
		{
			Log.e(TAG, "userRewardRejected");
		}

		@Override
		public void validationRequestFailed(AppLovinAd ad, final int errorCode) {
			Log.e(TAG, "validationRequestFailed : errorCode = "+errorCode );
			// The toast is posted to the handler, not shown from the callback's thread.
			handler.post(new Runnable()
			{
				@Override
				public void run() {
					activity.showToast("validationRequestFailed : errorCode = "+errorCode);
				}
			});
		}
	};
	/**
	 * loading and isVideoLoadOver are package-visible so that VideoPreloadListener and
	 * VideoShowTask can update them.
	 */
	boolean loading = false;
	@Override
	public boolean isVideoLoading() {
		return loading;
	}
	boolean isVideoLoadOver = false;
	@Override
	public void preloadVideo()
	{
	}
	
	@Override
	public void showVideo() {
	}
	//video -end---------------------------------------------------------------------------------

	@Override
	public void showToastMessage(String message) {
		activity.showToast(message);
	}
	
}
