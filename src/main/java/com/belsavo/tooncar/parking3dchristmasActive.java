/*
 * Hosts the Unity game in a landscape activity that keeps the screen on. It offers public methods
 * that Unity reaches through the static getObject instance, and it calls back into Unity with
 * UnityPlayer.UnitySendMessage. Calls that touch views or SDK screens start a short thread whose
 * only job is to post a message to a Handler built with the activity, so the real work runs on the
 * thread that created the activity. onCreate sets up Parse push, an AdsMogo interstitial and
 * banner, a close button laid over the banner, and a Umeng online-config listener. Shared fields
 * such as nIsShow, wbTxt and wbType carry state from the public entry points to the handlers that
 * later read them.
 */
package com.belsavo.tooncar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.adsmogo.interstitial.AdsMogoInterstitial;
import com.adsmogo.interstitial.AdsMogoInterstitialListener;
import com.adsmogo.util.L;
import com.parse.Parse;
import com.parse.ParseAnalytics;
import com.parse.ParseInstallation;
import com.parse.PushService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.db.OauthHelper;
import com.umeng.socialize.exception.SocializeException;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the banner's AdsMogoListener, so onReceiveAd, onFailedReceiveAd and the related
 * callbacks below come from the AdsMogoLayout created in onCreate.
 */
public class parking3dchristmasActive extends UnityPlayerActivity implements AdsMogoListener {
	/**
	 * Set in onCreate and returned by getObject; it stays null until an instance has run onCreate.
	 */
	private static parking3dchristmasActive myActivity;
	private final String mogoID = "YOUR_ADSMOGO_APP_ID";// AppId,广告ID
	AdsMogoLayout adsMogoLayoutCode;// 代码实现广告条
	/**
	 * Decides whether the banner and close button are visible. setCloseAd, the close button and
	 * the interstitial success and failure callbacks write it; nShowBanner and setCloseAdAnimation
	 * read it.
	 */
	public boolean nIsShow;
	ImageButton nCloseAd;
	/**
	 * Becomes true once the banner has received an ad; until then setCloseAd only stores nIsShow
	 * and posts nothing.
	 */
	public boolean nIsShowBanner = false;
	Context mContext = null;
	String nSerialId;
	SHARE_MEDIA nShowType;
	public int setOauthType;
	/**
	 * Platform code understood by OauthType. wb_Handler reads it when it runs, so the value in
	 * place at that moment is the one used.
	 */
	int wbType;// 要分享的平台
	String wbTxt;
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	
	Timer mTimer = null;
	TimerTask mTimerTask = null;
	/**
	 * True until the first setCloseAd call. Any call to setCloseAd, even before an ad arrives,
	 * clears it, and after that onReceiveAd no longer hides the banner by itself.
	 */
	public boolean nNumShow = true;
	public String nOtherSerialId;
	// 插屏
	private AdsMogoInterstitial adsmogoFull;// 插屏广告
	/**
	 * Interstitial callbacks. Success and failure set the shared nIsShow flag, which also drives
	 * whether the banner is shown.
	 */
	AdsMogoInterstitialListener adsmogoFullListener = new AdsMogoInterstitialListener() {
		@Override
		public void onInterstitialClickAd(String arg0) {
			L.v("AdsMoGo", "=====onInterstitialClickAd=====:" + arg0);

		}

		@Override
		public void onInterstitialRealClickAd(String arg0) {
			L.v("AdsMoGo", "=====onInterstitialRealClickAd=====:" + arg0);
		}

		@Override
		public int onInterstitialFailed() {
			nIsShow = false;
			L.v("AdsMoGo", "=====onInterstitialFailed=====");

			return 15;
		}

		@Override
		public int onInterstitialSucceed(String arg0) {
			L.v("AdsMoGo", "=====onInterstitialSucceed=====:" + arg0);

			nIsShow = true;
			return 15;
		}

		@Override
		public View onInterstitialGetView() {
			L.v("AdsMoGo", "=====onInterstitialGetView=====");

			return null;
		}

		@Override
		public void onInterstitialStartReady(String arg0) {
			L.v("AdsMoGo", "=====onInterstitialStartReady=====:" + arg0);
		}

		// Closing the interstitial notifies Unity in the same way as the no-ad path in cHandler.
		public boolean onInterstitialCloseAd() {
			L.v("AdsMoGo", "=====onInterstitialCloseAd=====");
			closeCallAndroid();
			return false;
		}

		@Override
		public void onInterstitialReadyed(String arg0) {

		}

		@Override
		public boolean onInterstitialClickCloseButtonAd() {
			return false;
		}

		@Override
		public void onInterstitialCloseAd(boolean arg0) {

		}

		@Override
		public Class getCustomEvemtPlatformAdapterClass(
				AdsMogoCustomEventPlatformEnum arg0) {
			return null;
		}
	};
	/**
	 * setCloseAd runs this on a fresh thread. It only posts message 0, so the visibility change
	 * happens in nShowBanner on the activity's thread.
	 */
	Runnable nBanner = new Runnable() {
		
		@Override
		public void run() {
			nShowBanner.obtainMessage(0).sendToTarget();
		}
	};
	Handler nShowBanner = new Handler() {

		@Override
		public void handleMessage(Message msg) {


			System.out.println("~~~~~~~~~come on~~~~~~~~~~~0~~~");
			// The banner and the close button are shown or hidden together from this one flag.
			if (nIsShow) {
				System.out.println("~~~~~~~~~come on~~~~~~~1~~~~~~~");
				adsMogoLayoutCode.setVisibility(AdsMogoLayout.VISIBLE);
				nCloseAd.setVisibility(ImageButton.VISIBLE);
			} else {
				adsMogoLayoutCode.setVisibility(AdsMogoLayout.GONE);
				nCloseAd.setVisibility(ImageButton.GONE);		}
		}
		
	};
	/**
	 * Counts visible-to-gone flips in the current blink run; 0 means no run is active.
	 */
	public int nNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		myActivity = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The SIM serial number becomes part of the push channel name, so each device subscribes
		// to "user" followed by that serial.
		TelephonyManager phoneMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		nSerialId = phoneMgr.getSimSerialNumber();
		System.out.println("~~~~~~~~~~~~~~~" + nSerialId);
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID",
				"YOUR_PARSE_CLIENT_KEY");
		System.out.println("~~~~~~~~~~~a~~~~");
		PushService.subscribe(mContext, "user" + nSerialId, parking3dchristmasActive.class);
		ParseInstallation.getCurrentInstallation().saveInBackground();
		ParseAnalytics.trackAppOpened(getIntent());
		// 添加插屏
		adsmogoFull = new AdsMogoInterstitial(this, mogoID, true);
		adsmogoFull.setAdsMogoInterstitialListener(adsmogoFullListener);
		// 代码实现广告条
		adsMogoLayoutCode = new AdsMogoLayout(this, mogoID);
		adsMogoLayoutCode.setAdsMogoListener(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The banner is stretched to full width and laid over the content the base activity has
		// already added.
		addContentView(adsMogoLayoutCode, params);

		// close ad
		DisplayMetrics metric = new DisplayMetrics();
		// The banner width is taken as 320 density-independent pixels; for example, at density 2.0
		// nFixWidth is 640 pixels.
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// 广告条宽度
		int nFixWidth = (int) (320 * metric.density);
		nCloseAd = new ImageButton(this);

		// The bitmap is scaled to 80 percent, so a 50 pixel icon becomes 40 pixels.
		Bitmap mBitmap = getImageFromAssetFile("close.png");
		Matrix matrix = new Matrix();
		matrix.postScale(0.8f, 0.8f);
		Bitmap newbm = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
				mBitmap.getHeight(), matrix, true);
		nCloseAd.setImageBitmap(newbm);

		// The button's side is the scaled icon width plus 5 dp of padding; a 40 pixel icon at
		// density 2.0 gives px = 50.
		int px = (int) (newbm.getWidth() + (5.0f * metric.density));

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// A full-screen LinearLayout is overlaid as its own content view only to carry the close
		// button at an absolute left margin.
		LinearLayout nLayout = new LinearLayout(this);
		LinearLayout.LayoutParams nPar = new LinearLayout.LayoutParams(wm
				.getDefaultDisplay().getWidth(), wm.getDefaultDisplay()
				.getHeight());
		this.addContentView(nLayout, nPar);
		LinearLayout.LayoutParams nCloseAdParams = new LinearLayout.LayoutParams(px,px);
		// 关闭按钮放在居中广告条的右上角
		int nBannerLeft = (wm.getDefaultDisplay().getWidth() - nFixWidth) / 2;
		// The left margin puts the button's right edge on the right edge of a horizontally centred
		// banner. On a 1920 pixel display with nFixWidth 640 and px 50, nBannerLeft is 640 and the
		// margin is 640 + 640 - 50 = 1230.
		nCloseAdParams.setMargins(nBannerLeft + nFixWidth - px, 0, 0, 0);
		// The int literal resolves to ImageView.setAlpha(int), which takes 0 to 255, so 100 draws
		// the icon at about 39 percent opacity.
		nCloseAd.setAlpha(100);
		nCloseAd.setBackgroundColor(android.R.color.transparent);
		nLayout.addView(nCloseAd, nCloseAdParams);
		// The button stays hidden until nShowBanner or the blink handler makes it visible.
		nCloseAd.setVisibility(View.GONE);

		nCloseAd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clearing nIsShow also makes later nShowBanner messages hide the banner and makes
				// setCloseAdAnimation do nothing, until something sets the flag true again.
				nIsShow = false;
				nCloseAd.setVisibility(View.GONE);
				adsMogoLayoutCode.setVisibility(AdsMogoLayout.GONE);
			}
		});
		// 设置 友盟 设置OnlineConfig监听
		MobclickAgent.updateOnlineConfig(mContext);
		// When the online config arrives, its values go to Unity only if verifyVersion differs
		// from this install's versionName; a matching version sends nothing.
		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
					@Override
					public void onDataReceived(JSONObject data) {
						System.out.println("~~~~~~~~~~~~~~~~~``3");
						if (data != null) {
							try {
								String nConfig = data.getString("verifyVersion");
								System.out.println("~~~~~~~~~sssss~~" + nConfig
										+ "~~~~~~~~~~~~" + getVersion());
								if (!nConfig.equals(getVersion())) {
									// Each setting is sent as "key|value" to SetConfigParams on
									// the Unity object UMeng. A missing key makes getString throw
									// JSONException, which stops the remaining sends, so a missing
									// verifyVersion or adsmogoInsert means none are sent.
									UnityPlayer.UnitySendMessage("UMeng",
											"SetConfigParams", "adsmogoInsert|"
													+ data.getString("adsmogoInsert"));
                                    UnityPlayer.UnitySendMessage("UMeng", "SetConfigParams", "verifyVersion|" + nConfig);
                                    UnityPlayer.UnitySendMessage("UMeng",
											"SetConfigParams", "adsmogoBanner|"
													+ data.getString("adsmogoBanner"));
                                    UnityPlayer.UnitySendMessage("UMeng",
											"SetConfigParams", "adwoWebCPA|"
													+ data.getString("adwoWebCPA"));
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
				});

		System.out.println("~~~~~~~~~~~~~~~~~``4");

	}

	/**
	 * Forwards the text unchanged to the Playerexist method of the Unity object AndroidCall;
	 * beginGame below does the same for beginGame.
	 */
	public void Playerexist(String txt) {
		UnityPlayer.UnitySendMessage("AndroidCall", "Playerexist", txt);
	}

	public void beginGame(String txt) {
		UnityPlayer.UnitySendMessage("AndroidCall", "beginGame", txt);
	}

	/**
	 * Returns null when the asset cannot be opened or decoded, because every exception is
	 * swallowed.
	 */
	private Bitmap getImageFromAssetFile(String fileName) {
		Bitmap image = null;
		try {
			InputStream is = mContext.getAssets().open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			// 读取失败时返回 null
		}
		return image;

	}

	// 调用网页
	public void StartWebView(int openPlatformType, String url) {
		// 参数为：platformtype、 url
		Intent intent = new Intent(mContext, WebViewActivity.class);
		// Opens WebViewActivity with the platform type and url as extras named platformtype and
		// url.
		intent.putExtra("platformtype", openPlatformType);
		intent.putExtra("url", url);
		startActivity(intent);

	}

	/**
	 * Entry point for callers that hold no activity reference, such as Unity; it returns the
	 * instance that last ran onCreate.
	 */
	public static parking3dchristmasActive getObject() {
		return myActivity;
	}

	/** 接管左下角按钮图标点击事件 **/
	public void onClickAd(String arg0) {

	}

	/** 接管关闭按钮的显示 **/
	public boolean onCloseAd() {
		return false;
	}

	/** 自定义平台适配器类 **/
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum arg0) {
		return null;
	}

	/** 接收转发回馈广告错误消息 **/
	public void onFailedReceiveAd() {
		// A failed banner request only logs; nIsShowBanner keeps its value.
		System.out.println("~~~~~~~~~nIsShowBanner=false~~~~~~~~");
	}

	/** 接收转发回馈广告消息 **/
	public void onReceiveAd(ViewGroup arg0, String arg1) {
		// Only the first received ad hides the banner and the close button, through
		// setCloseAd(false), because nNumShow is false afterwards.
		System.out.println("~~~~~~~~~nIsShowBanner=true~~~~~~~~");
		nIsShowBanner = true;
		if (nNumShow)
		{
			setCloseAd(false);
		}
	}

	/** 真实点击回馈方法 **/
	public void onRealClickAd() {

	}

	/** 开屏关闭回馈方法 **/
	public void onCloseMogoDialog() {

	}

	public void onRequestAd(String arg0) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports resume to MobclickAgent so Umeng can time the session; onPause makes the
		// matching call.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	public void callUnity(String txt) {
		// Sends the text to parseCall on the Unity object AndroidACall.
		UnityPlayer.UnitySendMessage("AndroidACall", "parseCall", txt);
	}
	/**
	 * Stores the requested visibility. Once a banner ad has arrived, it also posts that visibility
	 * to nShowBanner through a helper thread.
	 */
	public void setCloseAd(boolean nClose) {
		nNumShow = false;
		System.out.println("~~~~~~~~~~nClose~~~~~"+nClose);
		nIsShow = nClose;

		if (nIsShowBanner) {
			new Thread(nBanner).start();
		}
	}

	/**
	 * Blinks the close button only while the banner is meant to show and has an ad. The timer
	 * first fires after 1 ms and then every 200 ms, and each tick posts message 1 to mHandler on
	 * the activity's thread.
	 */
	public void setCloseAdAnimation() {
		if (nIsShow && nIsShowBanner) {
			System.out.println("~~~~~~~~~~~~" + nNum);
			// Blinking is started only from a rest state of nNum 0 with no task scheduled, so
			// repeated calls, even before the first tick, do not schedule the task twice.
			if (nNum == 0 && mTimerTask == null) {
				if (mTimer == null) {
					mTimer = new Timer();
				}

				if (mTimerTask == null) {
					mTimerTask = new TimerTask() {

						@Override
						public void run() {
							System.out.println("~~~~~~~~~~~~~~~");
							mHandler.obtainMessage(1).sendToTarget();
						}
					};
				}

				if (mTimer != null && mTimerTask != null)
					mTimer.schedule(mTimerTask, 1, 200);

			}
		}
	}

	// 关闭按钮闪烁，闪烁数次后停止计时器
	Handler mHandler = new Handler() {
		// Each tick toggles the button, and each visible-to-gone flip counts in nNum. Starting
		// visible, ticks 1, 3, 5 and 7 hide it and raise nNum to 4, while ticks 2, 4 and 6 show
		// it. Tick 8 sees nNum > 3, cancels the timer and task, resets nNum and shows the button,
		// so a run ends visible after about 1.4 seconds. Nulling both fields lets
		// setCloseAdAnimation start a new run.
		@Override
		public void handleMessage(Message msg) {
			if (nNum > 3) {
				nNum = 0;
				if (mTimer != null) {
					mTimer.cancel();
					mTimer = null;
				}
				if (mTimerTask != null) {
					mTimerTask.cancel();
					mTimerTask = null;
				}
			}
			
			if (nCloseAd.getVisibility() == View.VISIBLE)
			{
				nNum++;
				nCloseAd.setVisibility(View.GONE);
			}
			else
			{
				nCloseAd.setVisibility(View.VISIBLE);
			}

		}
	};

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down event of the back key is taken, so holding the key does not open
		// several dialogs. Returning true stops the base activity from handling back.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			// Cancel only dismisses the dialog. Confirm sends the user to the home screen without
			// calling finish on this activity.
			new AlertDialog.Builder(this)
					.setTitle("是否退出程序？")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									Intent mHomeIntent = new Intent(
											Intent.ACTION_MAIN);
									mHomeIntent
											.addCategory(Intent.CATEGORY_HOME);
									mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
									mContext.startActivity(mHomeIntent);
								}
							}).show();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	// 插屏

	public void showChaPin() {
		// The check and the show run in cHandler on the activity's thread.
		System.out.println("~~~~~~~~~~~~~~cha ping 2~");
		new Thread(chaPing).start();
	}

	Runnable chaPing = new Runnable() {

		@Override
		public void run() {
			cHandler.obtainMessage(0).sendToTarget();
		}
	};

	Handler cHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// When no interstitial is ready, Unity is told at once through closeCallAndroid, the
			// same message it gets when a shown interstitial closes, so the game continues either
			// way.
			if (adsmogoFull.getInterstitialAdStart()) {
				System.out.println("~~~~~~~~~~~~~~~~0");
				adsmogoFull.showInterstitialAD();
			} else {
				System.out.println("~~~~~~~~~~~~~~~~1");
				closeCallAndroid();
			}

		}
	};

	/**
	 * Chooses between the full share panel and a direct share to one platform. UMShar and
	 * OpenAllWB set it, and showWB reads it.
	 */
	boolean nIsOpenAll = false;

	public void closeCallAndroid() {
		System.out.println("~~~~~~~~~~~~~插屏关闭时回调!~~~~");
		// Sends an empty message to CollcloseInsert on the Unity object Adsmogo.
		UnityPlayer.UnitySendMessage("Adsmogo", "CollcloseInsert", "");
	}

	// 微博
	public void UMShar(int nType,String nMessage) {
		System.out.println("~~~~~~~~~~~"+nType);
		wbType = nType;	
		wbTxt = nMessage;
		nIsOpenAll = false;
		new Thread(wb_Run).start();

	}

	/**
	 * Leaves wbType as last set; in the panel branch of showWB that platform only ends up in
	 * nShowType.
	 */
	public void OpenAllWB(String nMessage) {
		nIsOpenAll = true;
		wbTxt = nMessage;
		new Thread(wb_Run).start();
	}

	Runnable wb_Run = new Runnable() {

		@Override
		public void run() {
			wb_Handler.obtainMessage(0).sendToTarget();
		}
	};

	Handler wb_Handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			showWB(OauthType(wbType));
		}
	};

	/**
	 * Maps codes 1 to 8 to share platforms; any other code gives null.
	 */
	public SHARE_MEDIA OauthType(int wbType) {
		SHARE_MEDIA nType = null;
		switch (wbType) {
		case 1: // 新浪
			nType = SHARE_MEDIA.SINA;
			break;
		case 2:// 腾讯
			nType = SHARE_MEDIA.TENCENT;
			break;
		case 3: // QQ空间
			nType = SHARE_MEDIA.QZONE;
			break;
		case 4: // 人人
			nType = SHARE_MEDIA.RENREN;
			break;
		case 5: // facebook
			nType = SHARE_MEDIA.FACEBOOK;
			break;
		case 6: // Twitter
			nType = SHARE_MEDIA.TWITTER;
			break;
		case 7: // Short Message
			nType = SHARE_MEDIA.SMS;
			break;
		case 8: // Email
			nType = SHARE_MEDIA.EMAIL;
			break;
		}

		return nType;
	}

	/**
	 * Reports whether Umeng already holds authorisation for the platform with that code.
	 */
	public boolean getOauth(int nType) {
		System.out.println("~~~~~~~~~java~~~~~~~"+nType);
		return OauthHelper.isAuthenticated(mContext,
				OauthType(nType));
	}

	/**
	 * Both branches first register Facebook and Twitter and set the share text from wbTxt.
	 */
	public void showWB(SHARE_MEDIA nType) {// 分享
		nShowType = nType;
		System.out.println("~~~~~~~~~~~~~~~~~aa~~~~"+nType);  
		
		
		// 添加Facebook平台
		mController.getConfig().supportAppPlatform( this, SHARE_MEDIA.FACEBOOK, "com.umeng.share", true);
		// 添加Twitter平台
		mController.getConfig().supportAppPlatform(this,SHARE_MEDIA.TWITTER, "com.umeng.share", true);
		mController.setShareContent(wbTxt);
		if (nIsOpenAll) {

			mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,
					SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE,
					SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.FACEBOOK,
					SHARE_MEDIA.TWITTER);
			mController.openShare(this, false);

		} else {
			// Only eCode 200 counts as success: it shows a toast and sends the platform name to
			// Unity's setBindScucess, using nShowType as it stands when the share completes. Any
			// other code only shows a toast.
			mController.directShare(mContext, nType, new SocializeListeners.SnsPostListener() {

				@Override
				public void onComplete(SHARE_MEDIA platform, int eCode,
						SocializeEntity entity) {
					if (eCode == 200) {
						Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
						UnityPlayer.UnitySendMessage("UMeng", "setBindScucess",
								nShowType.toString());// unity
					} else {
						Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT)
								.show();
					}
				}

				@Override
				public void onStart() {
					Toast.makeText(mContext, "分享开始", Toast.LENGTH_SHORT).show();
				}
			});

		}
	}

	/**
	 * Stores the code and runs setOauth on the activity's thread through wb_Oauth and
	 * wbOauth_Handler.
	 */
	public void WBOauth(int nType) {// 授权
		setOauthType = nType;
		new Thread(wb_Oauth).start();
	}

	Runnable wb_Oauth = new Runnable() {

		@Override
		public void run() {
			wbOauth_Handler.obtainMessage(0).sendToTarget();
		}
	};

	Handler wbOauth_Handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			setOauth();

		}
	};

	/**
	 * Starts Umeng authorisation only when the platform is not yet authorised; an authorised
	 * platform gets no toast and no Unity message.
	 */
	public void setOauth() {

		SHARE_MEDIA nWBType = OauthType(setOauthType);
		if (!OauthHelper.isAuthenticated(mContext,
				nWBType)) {
			System.out
					.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + (nWBType));
			mController.doOauthVerify(mContext, nWBType,
					new SocializeListeners.UMAuthListener() {

						@Override
						public void onStart(SHARE_MEDIA arg0) {
							System.out
									.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~222222");
							Toast.makeText(mContext, "授权开始",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onError(SocializeException arg0,
								SHARE_MEDIA arg1) {
							Toast.makeText(mContext, "授权错误",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onComplete(Bundle arg0, SHARE_MEDIA arg1) {
							Toast.makeText(mContext, "授权完成",
									Toast.LENGTH_SHORT).show();
							// Unity receives the numeric code as text, for example "1", where
							// showWB sends the platform name instead.
							UnityPlayer.UnitySendMessage("UMeng",
									"setBindScucess", setOauthType + "");
						}

						@Override
						public void onCancel(SHARE_MEDIA arg0) {
							Toast.makeText(mContext, "授权取消",
									Toast.LENGTH_SHORT).show();

						}

					});

		}

	}

	// 友盟统计
	public void UMTongjiID(String id) {
		// Counts a Umeng event by id; UMTongji below also sends a label text.
		MobclickAgent.onEvent(this, id);
	}

	/**
	 * Returns the installed versionName, or an empty string if the package lookup fails;
	 * onDataReceived compares this with verifyVersion.
	 */
	public String getVersion() {
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;

	}
	/**
	 * Returns the Umeng online parameter stored under id.
	 */
	public String UMconfig(String id) {
		// 友盟在线参数
		return MobclickAgent.getConfigParams(mContext, id);
	}

	public void UMTongji(String id, String text) {
		System.out.println("~~~~~~~~~~id:" + id + "~~~~~~~~~~~text:" + text);
		MobclickAgent.onEvent(this, id, text);
	}

	/**
	 * Opens Umeng feedback through UM_Anger and UMAngerHandler on the activity's thread.
	 */
	public void UmAnger() { // 应用内反馈
		new Thread(UM_Anger).start();
	}

	Runnable UM_Anger = new Runnable() {

		@Override
		public void run() {
			UMAngerHandler.obtainMessage(0).sendToTarget();
		}
	};

	Handler UMAngerHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The feedback screen opens only when getInterstitialAdStart reports true; otherwise
			// the request is dropped and Unity is not told.
			if (adsmogoFull.getInterstitialAdStart()) {
				FeedbackAgent agent = new FeedbackAgent(mContext);
				agent.startFeedbackActivity();
			}
		}
	};

}
