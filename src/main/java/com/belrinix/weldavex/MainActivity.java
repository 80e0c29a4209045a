/*
 * Hosts the libGDX game on Android and wires it to payment, sharing and Facebook services.
 * onCreate builds the share and IAP objects first, hands both to GCanvas and registers the canvas
 * as listener of each, then starts the game and the Facebook lifecycle helper. Lifecycle events
 * and activity results are forwarded to the IAP object and the helper, while handleMessage, on the
 * main thread, turns OverSeasIAP and YQShare message codes into dialogs and toasts. The Facebook
 * like, share and invite actions each add a one-time gold bonus guarded by a GameData flag and
 * then refresh the shop.
 */
package com.belrinix.weldavex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.telvazo.puzzlecap.R;
import com.belrinix.iap.YQIAP;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Info;
import com.belrinix.share.YQShare;

import weldavex.GameData;

import st.GSPlay;

public class MainActivity extends AndroidApplication implements Handler.Callback {
	private final String TAG = "MainActivity";
	public AndroidGraphics grap;
	public Handler handler = new Handler(this);
	/**
	 * Set in onCreate and read by the dialog builders and Facebook WebDialogs below, so those must
	 * not run before onCreate.
	 */
	public static MainActivity activity;
	private UiLifecycleHelper fbUiLifecycleHelper;
	private YQIAP iap;
	private YQShare share;
	/**
	 * Facebook session and dialog helper; it receives onCreate, onResume, onSaveInstanceState and
	 * onActivityResult from this activity, and tracks the share dialog so its result reaches the
	 * callback in onActivityResult.
	 */
	private UiLifecycleHelper uiHelper;
	private static final String FILE_NAME = "/share.jpg";
	public static String TEST_IMAGE;
	/**
	 * Each bonus is paid once per GameData flag: the first completed share adds 100 to
	 * GameData.Gold and saves it, later shares add nothing.
	 */
	private final int Bonus_FB_Like = 50;// 分享奖励
	private final int Bonus_FB_Share = 100;// 分享奖励
	private final int Bonus_FB_Invite = 150;// 分享奖励

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		activity = this;

		// Turns off GLES 2.0 and the accelerometer and compass sensors for the libGDX app.
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		// The share and IAP objects must exist before GCanvas, whose constructor takes both, and
		// the canvas is registered as their listener before initialize starts the game.
		share = new YQShareAndroid();
		share.init();
		iap = new OverSeasIAP(this, handler);
		iap.onCreate();

		GCanvas canvas = new GCanvas(share, iap);
		share.setShareListener(canvas);
		iap.setIAPListener(canvas);
		((YQShareAndroid) share).setHandler(handler);
		initialize(canvas, cfg);

		Gdx.app.log(TAG, "onCreate");

		// The session status callback is empty, so session changes reach no code here; the helper
		// still needs onCreate before the other forwarded calls.
		uiHelper = new UiLifecycleHelper(this,
				new Session.StatusCallback() {
					@Override
					public void call(Session session, SessionState state,
							Exception exception) {

					}
				});
		uiHelper.onCreate(savedInstanceState);
		// If the package lookup fails the exception is only logged and setVersionName is never
		// called.
		try {

			String versionName = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
			Gdx.app.log(TAG, "version : " + versionName);
			iap.setVersionName(versionName);

		} catch (PackageManager.NameNotFoundException e) {
			Gdx.app.log(TAG, "get app version name error:");
			e.printStackTrace();
		}
		// graphics is filled in by initialize, so this copy must come after it.
		grap = graphics;
		System.out.println("grap = " + grap);
		((OverSeasIAP)iap).layoutAdView();
	}

	public UiLifecycleHelper getFbUiLifecycleHelper() {
		return fbUiLifecycleHelper;
	}

	@Override
	public void onActivityResult(final int requestCode,
			final int resultCode, Intent data) {
		// Results go first to OverSeasIAP, then to the active Facebook session, then to uiHelper,
		// which calls onError or onComplete below for a tracked share dialog.
		super.onActivityResult(requestCode, resultCode, data);
		((OverSeasIAP) iap).onActivityResult(requestCode, resultCode, data);
		// 获取申请状态对象并调用他的请求回调方法
		Session session = Session.getActiveSession();
		session.onActivityResult(this, requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data,
				new FacebookDialog.Callback() {
					@Override
					public void onError(FacebookDialog.PendingCall pendingCall,
							Exception error, Bundle data) {
						// Only logs; a failed share grants no gold.
						System.out
								.println("FB share ====================================== error!!!");
						FacebookDialog.getNativeDialogDidComplete(data);
						String nativeDialogCompletionGesture = FacebookDialog
								.getNativeDialogCompletionGesture(data);
						String nativeDialogPostId = FacebookDialog
								.getNativeDialogPostId(data);
						System.out.println("completionGesture ================== "
								+ nativeDialogCompletionGesture + " postId ======================= "
								+ nativeDialogPostId);
					}

					@Override
					public void onComplete(FacebookDialog.PendingCall pendingCall,
							Bundle data) {
						System.out
								.println("FB share ====================================== success!!!");
						FacebookDialog.getNativeDialogDidComplete(data);
						String nativeDialogCompletionGesture = FacebookDialog
								.getNativeDialogCompletionGesture(data);
						String nativeDialogPostId = FacebookDialog
								.getNativeDialogPostId(data);
						System.out.println("completionGesture ================== "
								+ nativeDialogCompletionGesture + " postId ======================= "
								+ nativeDialogPostId);
						// The gold and message happen only on the first completed share; the shop
						// is refreshed every time.
						if (!GameData.fb_shared) {
							GameData.fb_shared = true;
							GameData.Gold += Bonus_FB_Share;
							GameData.saveGold();
							String resultStr = String.format(
									GSPlay.getString("Tip_FB_Result"),
									Bonus_FB_Share);
							Info.setCustom_1Info(
									6,
									resultStr);
						}
						GSPlay.shop.updateShopItem();
					}

				});
	}

	// ///////////////////FaceBook Share End////////////////////

	@Override
	protected void onStart() {
		super.onStart();
		iap.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
		iap.onStop();

	}

	@Override
	protected void onPause() {
		Gdx.app.log(TAG, "onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		Gdx.app.log(TAG, "onResume");
		super.onResume();
		uiHelper.onResume();
		iap.onResume();
	}

	@Override
	protected void onRestart() {
		Gdx.app.log(TAG, "onRestart");
		super.onRestart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		Gdx.app.log(TAG, "onDestroy");
		super.onDestroy();
		// After IAP and share shut down the whole process is killed, so static state such as
		// activity and the GameData fields starts fresh on the next launch.
		iap.onDestroy();
		share.stop();
		/**
		 * 全部杀死
		 */
		android.os.Process
				.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onBackPressed() {
		Gdx.app.log(TAG, "onBackPressed");
		// The IAP object gets the first chance at back; only when it returns false does the
		// default behavior, finishing the activity, run.
		if (!iap.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key-down is consumed here without reaching super; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Gdx.app.log(TAG, "onKeyDown");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The handler was created with this callback on the thread that built the activity, the
		// main thread, so dialogs and toasts here run where the UI requires.
		switch (msg.what) {
		case OverSeasIAP.MSG_SHOW_DIALOG:
			// arg1 carries the dialog id; showDialog creates it through onCreateDialog the first
			// time and reuses the cached dialog for later calls with the same id.
			showDialog(msg.arg1);
			break;
		case OverSeasIAP.MSG_DISS_WAIT_DIALOG:
			showWaitDialog(false);
			break;
		case YQShare.MSG_SHARE_SUCCESS:
		case YQShare.MSG_SHARE_ERROR:
		case YQShare.MSG_SHARE_CANCEL:
			showToast((String) msg.obj);
			break;

		default:
			break;
		}
		// Returning false lets the Handler run its own handleMessage afterwards, which for a plain
		// Handler does nothing.
		return false;
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	private void initImagePath() {
	}

	/**
	 * Left empty, so a reused dialog is shown again unchanged.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids without a case return null; the default label placed first does not stop the later
		// cases from matching. All three dialogs are non-cancelable and close only through OK.
		Dialog dialog = null;
		switch (id) {
		default:
			break;
		case OverSeasIAP.DIALOG_NOPAYMENT:
			AlertDialog.Builder buildercannotpay = new AlertDialog.Builder(activity);
			buildercannotpay
					.setMessage(R.string.dialog_nopayment)
					.setCancelable(false)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							}).setTitle(R.string.title_trial);
			dialog = buildercannotpay.create();
			break;
		case OverSeasIAP.DIALOG_PAYMENTSUCCESS:
			AlertDialog.Builder builderpaymentsuccess = new AlertDialog.Builder(activity);
			builderpaymentsuccess
					.setMessage(R.string.dialog_paymentsuccess)
					.setCancelable(false)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							}).setTitle(R.string.title_trial);
			dialog = builderpaymentsuccess.create();
			break;
		case OverSeasIAP.DIALOG_PAYMENTFAILED:
			AlertDialog.Builder builderpaymentfailed = new AlertDialog.Builder(activity);
			builderpaymentfailed
					.setMessage(R.string.payment_error)
					.setCancelable(false)
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							}).setTitle(R.string.payment_error_title);
			dialog = builderpaymentfailed.create();
			break;
		}
		return dialog;
	}

	private ProgressDialog waitDialog;

	private void showWaitDialog(boolean visible) {
		if (visible) {
			waitDialog = new ProgressDialog(activity, 0);
			waitDialog.setCancelable(false);
			waitDialog.setMessage(activity.getResources().getString(
					R.string.payment_wait));
			waitDialog.setTitle(activity.getResources().getString(
					R.string.payment_wait_title));
			waitDialog.show();
		} else {
			// Hiding before any wait dialog was shown does nothing because of the null check.
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
		}
	}

	// / <summary>
	// / 调转到Facebook粉丝页
	// / </summary>
	// /

	public void viewLike() {
		// The bonus is granted as soon as the page's activity starts, not when a like is
		// confirmed; if no app can open the URI the catch shows a toast and grants nothing.
		Uri uri = Uri
				.parse("https://www.facebook.com/pages/Sample-Game/100000000000000?ref=hl");
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
			if (!GameData.fb_liked) {
				GameData.fb_liked = true;
				GameData.Gold += Bonus_FB_Like;
				GameData.saveGold();
				String resultStr = String.format(
						GSPlay.getString("Tip_FB_Result"), this.Bonus_FB_Like);
				Info.setCustom_1Info(6,
						resultStr);
			}
			GSPlay.shop.updateShopItem();
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app",
					Toast.LENGTH_LONG).show();
		}
	}

	// / <summary>
	// / 调转到google play
	// / </summary>
	// /
	public void viewMarket() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
			// Only the flag is set; opening the store grants no gold.
			if (!GameData.fb_mark) {
				GameData.fb_mark = true;
			}
			GSPlay.shop.updateShopItem();
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Facebook Share
	 */
	public void viewShare() {
		// When the native share dialog is unavailable nothing happens, so no share bonus can
		// follow.
		if (FacebookDialog.canPresentShareDialog(
				getApplicationContext(),
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
					this)
					.setLink(
							"https://www.facebook.com/pages/Sample-Game/100000000000000?ref=hl")
					.setDescription(GSPlay.getString("Share_Text"))
					.setName(getString(R.string.app_name))
					.setApplicationName("Puzzle Capsule").build();
			// present returns a pending call; tracking it lets uiHelper match the result that
			// arrives in onActivityResult.
			uiHelper.trackPendingDialogCall(shareDialog.present());
		}
	}

	// ///////////////////////FaceBook Invite//////////////////////////////

	public void viewInvite() {
		Bundle params = new Bundle();
		// 发出请求的文字
		params.putString("message", "I just smashed  friends! Can you beat it?");
		// 打开相对应的对话框
		showDialogWithoutNotificationBar("apprequests", params);
	}

	// 弹出一个对话框让用户填写请求内容，请求中的参数将会发送给请求接收者
	private void showDialogWithoutNotificationBar(final String action,
			final Bundle params) {


		// Posting moves dialog creation onto the handler's main thread, so viewInvite can be
		// called from another thread such as the game's render thread.
		handler.post(new Runnable() {

			@Override
			public void run() {

				// 创建一个新的“Request Dialog”对象，
				// 并对它设置相关属性
				WebDialog dialog = new WebDialog.Builder(activity,
						Session.getActiveSession(), action, params)
						.setOnCompleteListener(new WebDialog.OnCompleteListener() {
							@Override
							public void onComplete(Bundle values,
									FacebookException error) {
								// 当对话框关闭后运行此方法
								if (error != null
										&& !(error instanceof FacebookOperationCanceledException)
										&& values != null) {
									String requestId = values.getString("request");
									if (requestId != null) {
										Toast.makeText(
												activity.getApplicationContext(),
												"Request sent",
												Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(
												activity.getApplicationContext(),
												"Request cancelled",
												Toast.LENGTH_SHORT).show();
									}
								}
								
								// This runs for every completion whatever error and values hold,
								// so the first time the dialog closes, sent or not, 150 gold is
								// added.
								if (!GameData.fb_invited) {
									GameData.fb_invited = true;
									GameData.Gold += Bonus_FB_Invite;
									GameData.saveGold();
									String resultStr = String.format(
											GSPlay.getString("Tip_FB_Result"),
											Bonus_FB_Invite);
									Info.setCustom_1Info(
											6,
											resultStr);
								} 
								GSPlay.shop.updateShopItem();
							}
						}).build();

				// Fullscreen on the dialog window keeps the status bar hidden while the dialog is
				// over the game.
				Window dialog_window = dialog.getWindow();
				dialog_window
						.setFlags(
								WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);

				// 显示分享框Facebook
				dialog.show();
			}

		});
	}

	/**
	 * 发送一个邀请
	 */
	private void sendRequestDialog() {
		handler.post(new Runnable() {

			@Override
			public void run() {

				Bundle params = new Bundle();
				params.putString("message",
						"Learn how to make your Android apps social");

				WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(
						activity, Session.getActiveSession(), params))
						.setOnCompleteListener(new WebDialog.OnCompleteListener() {

							@Override
							public void onComplete(Bundle values,
									FacebookException error) {
								String requestId = values.getString("request");
								if (requestId != null) {
									// 邀请发送成功
									Toast.makeText(
											activity.getApplicationContext(),
											"Request sent",
											Toast.LENGTH_SHORT).show();
								} else {
									// 邀请取消
									Toast.makeText(
											activity.getApplicationContext(),
											"Request cancelled",
											Toast.LENGTH_SHORT).show();
								}
							}

						}).build();

				requestsDialog.show();
			}
		});
	}

}
