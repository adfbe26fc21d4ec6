/*
 * Drives parking3dchristmasActive under Robolectric and checks what each of its entry points
 * leaves behind: messages logged under the tags "Unity", "Parse" and "MobclickAgent", dialogs and
 * toasts seen through Robolectric's shadows, started intents and SharedPreferences files. Most
 * tests launch a fresh activity, call one method the way the game would, and call hop() so that
 * work from background threads, and what it posted to the main looper, has finished before
 * asserting. Online parameters are seeded by writing the "umeng_online_config" preferences before
 * launch, and authorisation by recording a platform through OauthHelper.
 */
package com.belsavo.tooncar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.db.OauthHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParkingActivityTest {

	/**
	 * setup() runs the activity through create, start and resume. The online-parameter test reads
	 * its results straight after this returns, so it relies on what onCreate posts to the main
	 * looper having already run.
	 */
	private static parking3dchristmasActive launch() {
		return Robolectric.buildActivity(parking3dchristmasActive.class).setup().get();
	}

	/** Joins the threads that the activity's Unity calls start, then runs what they sent to the main looper. */
	private static void hop() throws InterruptedException {
		// Every live thread is checked, and only those with Java's default "Thread-N" name are
		// joined, so a worker started with its own name is not waited for, and one that never ends
		// hangs the test.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Thread-")) {
				thread.join();
			}
		}
		// This runs after the joins so that everything the finished workers posted is already
		// queued and runs now.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Gives the message text of every entry logged under the tag, in logging order, or an empty
	 * list if there is none.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Each entry reads "object.method message", the form the assertions below compare against.
	 */
	private static List<String> unity() {
		return logs("Unity");
	}

	/**
	 * Throws ClassCastException if the latest dialog is a plain Dialog such as the interstitial.
	 */
	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * The dialog hands a button click to its listener through a message on the main looper, so the
	 * idle is what actually runs the listener.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Asserts effects from each stage of onCreate up to the last. The Parse check expects the
	 * app-open entry to be the second message under that tag, so exactly one Parse message must
	 * come before it.
	 */
	@Test
	public void launchRunsOnCreateToItsEnd() {
		parking3dchristmasActive activity = launch();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// A non-zero masked value means the keep-screen-on flag is set on the window.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertNotNull(activity.adsMogoLayoutCode.getParent());
		assertNotNull(activity.nCloseAd.getParent());
		assertEquals(32, ((BitmapDrawable) activity.nCloseAd.getDrawable()).getBitmap().getWidth());
		assertEquals(View.GONE, activity.nCloseAd.getVisibility());
		assertEquals(Collections.singleton("usernull"), activity.getSharedPreferences("parse_installation", 0)
				.getStringSet("channels", null));
		assertTrue(logs("Parse").get(1).startsWith("app opened"));
	}

	/**
	 * getObject() must return the instance just launched. Each bridge call forwards its argument
	 * unchanged, and callUnity goes to a different game object and method from the other two.
	 */
	@Test
	public void unityBridgeReachesTheGame() {
		parking3dchristmasActive activity = launch();
		assertSame(activity, parking3dchristmasActive.getObject());
		activity.Playerexist("p");
		activity.beginGame("b");
		activity.callUnity("c");
		assertEquals(Arrays.asList("AndroidCall.Playerexist p", "AndroidCall.beginGame b", "AndroidACall.parseCall c"),
				unity());
		assertEquals("1.0", activity.getVersion());
	}

	@Test
	public void backKeyAsksBeforeGoingHome() {
		parking3dchristmasActive activity = launch();
		// A non-back key and a repeated back press (repeat count 1) must both pass without opening
		// the exit dialog.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		assertNull(ShadowDialog.getLatestDialog());
		// A fresh back press is consumed, returns true, and opens the dialog; Cancel starts
		// nothing.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// Confirming sends the user to the home screen with exactly these flags, while the
		// activity itself is not finished.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, home.getFlags());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void setCloseAdChangesNothingBeforeABannerIsReceived() throws InterruptedException {
		// Only create() runs here, without start or resume, and setCloseAd comes before any hop,
		// so no banner has been received when it is called and the close button stays hidden.
		parking3dchristmasActive activity = Robolectric.buildActivity(parking3dchristmasActive.class).create().get();
		activity.setCloseAd(true);
		hop();
		assertEquals(View.GONE, activity.nCloseAd.getVisibility());
	}

	@Test
	public void bannerAndCloseButtonShowAndHideTogether() throws InterruptedException {
		parking3dchristmasActive activity = launch();
		// After this hop the banner has arrived, yet both views still start out hidden.
		hop();
		assertBanner(activity, View.GONE);
		activity.setCloseAd(true);
		hop();
		assertBanner(activity, View.VISIBLE);
		activity.setCloseAd(false);
		hop();
		assertBanner(activity, View.GONE);
		activity.setCloseAd(true);
		hop();
		// The close-button click hides both views at once, with no hop needed.
		activity.nCloseAd.performClick();
		assertBanner(activity, View.GONE);
	}

	/**
	 * The banner layout and the close button must always share one visibility.
	 */
	private static void assertBanner(parking3dchristmasActive activity, int visibility) {
		assertEquals(visibility, activity.adsMogoLayoutCode.getVisibility());
		assertEquals(visibility, activity.nCloseAd.getVisibility());
	}

	@Test
	public void closeButtonBlinksFourTimesThenStaysShown() throws InterruptedException {
		parking3dchristmasActive activity = launch();
		hop();
		activity.setCloseAd(true);
		hop();
		// A second call while blinking is under way must keep the running Timer, and so must the
		// call made in the loop once nNum reaches 1.
		activity.setCloseAdAnimation();
		activity.setCloseAdAnimation();
		Timer timer = activity.mTimer;
		int blinks = 0;
		// Polls for at most 400 × 10 ms, about four seconds, and idles the main looper each round
		// so that the timer's posted steps run. blinks keeps the highest nNum seen, and the loop
		// stops early once mTimer is cleared.
		for (int i = 0; i < 400 && activity.mTimer != null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			if (activity.nNum == 1 && blinks == 0) {
				activity.setCloseAdAnimation();
				assertSame(timer, activity.mTimer);
			}
			blinks = Math.max(blinks, activity.nNum);
		}
		assertEquals(4, blinks);
		assertNull(activity.mTimer);
		assertEquals(View.VISIBLE, activity.nCloseAd.getVisibility());
	}

	@Test
	public void interstitialCloseReachesTheGameShownOrNot() throws InterruptedException {
		parking3dchristmasActive activity = launch();
		activity.showChaPin();
		hop();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(unity().isEmpty());
		// The close button is the first child of the FrameLayout placed in the dialog's content
		// view.
		ViewGroup screen = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
		screen.getChildAt(0).performClick();
		assertFalse(ad.isShowing());
		assertEquals(Arrays.asList("Adsmogo.CollcloseInsert "), unity());
		// The ad is no longer loaded, so no new dialog appears, yet the game still receives a
		// second close message.
		activity.showChaPin();
		hop();
		assertSame(ad, ShadowDialog.getLatestDialog());
		assertEquals(2, unity().size());
	}

	/**
	 * Replaces the whole preferences file with the given pairs and commits synchronously before
	 * launch, so that onCreate sees them; the log is cleared so that only this launch's game
	 * messages are returned. For example, ("a", "1", "b", "2") stores a=1 and b=2, while an odd
	 * count of arguments throws ArrayIndexOutOfBoundsException.
	 */
	private static List<String> launchWithOnlineConfig(String... keysAndValues) {
		SharedPreferences.Editor config = RuntimeEnvironment.getApplication()
				.getSharedPreferences("umeng_online_config", 0).edit().clear();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			config.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		config.commit();
		ShadowLog.clear();
		launch();
		return unity();
	}

	/**
	 * Nothing is sent when no parameters are stored, or when verifyVersion equals getVersion()'s
	 * "1.0". With "2.0", each parameter goes to the game as "key|value" in a fixed key order. Once
	 * adsmogoBanner is absent, adwoWebCPA is not sent either, even though it is stored.
	 */
	@Test
	public void onlineParametersReachTheGameOnlyWhenVerifyVersionDiffers() {
		assertEquals(Arrays.asList(), launchWithOnlineConfig());
		assertEquals(Arrays.asList(), launchWithOnlineConfig("verifyVersion", "1.0", "adsmogoInsert", "i",
				"adsmogoBanner", "b", "adwoWebCPA", "w"));
		assertEquals(Arrays.asList("UMeng.SetConfigParams adsmogoInsert|i", "UMeng.SetConfigParams verifyVersion|2.0",
				"UMeng.SetConfigParams adsmogoBanner|b", "UMeng.SetConfigParams adwoWebCPA|w"),
				launchWithOnlineConfig("verifyVersion", "2.0", "adsmogoInsert", "i", "adsmogoBanner", "b",
						"adwoWebCPA", "w"));
		assertEquals(Arrays.asList("UMeng.SetConfigParams adsmogoInsert|i", "UMeng.SetConfigParams verifyVersion|2.0"),
				launchWithOnlineConfig("verifyVersion", "2.0", "adsmogoInsert", "i", "adwoWebCPA", "w"));
	}

	@Test
	public void umConfigGivesTheStoredOnlineParameter() {
		launchWithOnlineConfig("adsmogoInsert", "on");
		assertEquals("on", parking3dchristmasActive.getObject().UMconfig("adsmogoInsert"));
	}

	/**
	 * pause() after setup() logs onPause. A one-argument UMTongjiID logs only the id, and UMTongji
	 * logs the id followed by the label.
	 */
	@Test
	public void analyticsReachMobclickAgent() {
		ActivityController<parking3dchristmasActive> controller = Robolectric.buildActivity(
				parking3dchristmasActive.class).setup();
		controller.get().UMTongjiID("level");
		controller.get().UMTongji("shop", "coins");
		controller.pause();
		String name = parking3dchristmasActive.class.getName();
		assertEquals(Arrays.asList("onResume " + name, "onEvent level", "onEvent shop coins", "onPause " + name),
				logs("MobclickAgent"));
	}

	/**
	 * After launch and hop the interstitial is loaded and UmAnger opens the feedback dialog. Once
	 * showChaPin has used up the ad, UmAnger opens nothing, so the ad stays the latest dialog.
	 */
	@Test
	public void feedbackOpensOnlyWhileAnInterstitialIsLoaded() throws InterruptedException {
		parking3dchristmasActive activity = launch();
		activity.UmAnger();
		hop();
		assertEquals("反馈", shadowOf(latestDialog()).getTitle());
		activity.showChaPin();
		hop();
		Dialog ad = ShadowDialog.getLatestDialog();
		activity.UmAnger();
		hop();
		assertSame(ad, ShadowDialog.getLatestDialog());
	}

	/**
	 * Allowing authorisation shows the completion toast, tells the game the platform's number, and
	 * makes getOauth(1) true. A repeat for a platform already authorised opens no new dialog, and
	 * platform 9 gives the error toast.
	 */
	@Test
	public void authorisingAPlatformTellsTheGame() throws InterruptedException {
		parking3dchristmasActive activity = launch();
		activity.WBOauth(1);
		hop();
		AlertDialog ask = latestDialog();
		click(ask, DialogInterface.BUTTON_POSITIVE);
		assertEquals("授权完成", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("UMeng.setBindScucess 1"), unity());
		assertTrue(activity.getOauth(1));
		activity.WBOauth(1);
		hop();
		assertSame(ask, latestDialog());
		activity.WBOauth(9);
		hop();
		assertEquals("授权错误", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Sharing fails, and the game hears nothing, until SINA is recorded as authorised. Success
	 * then reports the platform by name, unlike authorisation, which reports its number.
	 */
	@Test
	public void sharingToOnePlatformNeedsItAuthorised() throws InterruptedException {
		parking3dchristmasActive activity = launch();
		activity.UMShar(1, "come play");
		hop();
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		assertTrue(unity().isEmpty());
		OauthHelper.setAuthenticated(activity, SHARE_MEDIA.SINA);
		activity.UMShar(1, "come play");
		hop();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("UMeng.setBindScucess SINA"), unity());
	}

	/**
	 * The chooser is titled with the share text and must list exactly these seven platforms, in
	 * this order.
	 */
	@Test
	public void sharePanelListsPlatformsInTheOrderShowWBSets() throws InterruptedException {
		parking3dchristmasActive activity = launch();
		activity.OpenAllWB("come play");
		hop();
		assertEquals("come play", shadowOf(latestDialog()).getTitle());
		assertArrayEquals(new String[] {"WEIXIN", "WEIXIN_CIRCLE", "QZONE", "QQ", "SINA", "FACEBOOK", "TWITTER"},
				shadowOf(latestDialog()).getItems());
	}

	/**
	 * The intent must also carry the "url" extra, since building WebViewActivity from it is what
	 * makes the page load.
	 */
	@Test
	public void startWebViewLoadsTheUrl() {
		parking3dchristmasActive activity = launch();
		activity.StartWebView(1, "http://localhost/help");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("platformtype", 0));
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("http://localhost/help", shadowOf(web.mWebView).getLastLoadedUrl());
	}
}
