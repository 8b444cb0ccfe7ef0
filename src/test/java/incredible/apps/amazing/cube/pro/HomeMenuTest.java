/*
 * Robolectric tests that start Home with the "licensed" flag set in the mysharedpref file. They
 * exercise its buttons, menu items, language dialog and back-press dialog. Helpers register fake
 * intent resolvers, click menu items, press dialog buttons and drain the main looper. The
 * assertions read the next started intent, the stored preferences, the default Locale, and whether
 * the controller now holds a new activity. Locale.getDefault is process-wide, so it is captured
 * when the test object is built and restored after each test.
 */
package incredible.apps.amazing.cube.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import incredible.apps.amazing.cube.pro.dialogs.Language;

/** Home's buttons, menu and exit dialog, behind a passed licence check. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

	private static final String PACKAGE = "incredible.apps.amazing.cube.pro";
	private final Locale startLocale = Locale.getDefault();
	private ActivityController<Home> controller;
	private Home home;

	@Before
	public void startLicensed() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Written before setup, so Home sees the passed licence while it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("mysharedpref", Context.MODE_PRIVATE)
				.edit().putBoolean("licensed", true).commit();
		controller = Robolectric.buildActivity(Home.class).setup();
		home = controller.get();
		idle();
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(startLocale);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets an app (the store or a browser) handle a view of this address. */
	private void handle(String uri) {
		// With checkActivities on, a started intent must resolve. This adds a resolver for an
		// ACTION_VIEW of exactly this uri, so such a start succeeds.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "viewer";
		info.activityInfo.name = "viewer.Main";
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
	}

	private Intent next() {
		// Takes the next unread started intent, or null when none was started.
		return shadowOf(home).getNextStartedActivity();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	private AlertDialog clickMenu(int id) {
		shadowOf(home).clickMenuItem(id);
		idle();
		// This is the latest dialog shown, which may be an earlier one if the item showed none.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void settingsButtonOpensSettings() {
		assertTrue(shadowOf(home.settingsButton).checkedPerformClick());
		assertEquals(new ComponentName(home, SettingsCube.class), next().getComponent());
	}

	@Test
	public void topAndMoreAppsOpenTheDeveloperPage() {
		String developer = home.getString(R.string.developer_name);
		// From here on, starting an intent that no app resolves fails, so which address Home
		// starts depends on which one handle() has registered.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		handle("https://play.google.com/store/apps/developer?id=" + developer);

		// no store app: the web page
		assertTrue(shadowOf(home.topAppsButton).checkedPerformClick());
		assertEquals("https://play.google.com/store/apps/developer?id=" + developer, next().getDataString());

		handle("market://search?q=pub:" + developer);
		assertTrue(shadowOf(home.moreAppsButton).checkedPerformClick());
		assertEquals("market://search?q=pub:" + developer, next().getDataString());
	}

	@Test
	public void resetConfirmClearsThePreferences() {
		// A value not at its default, so an empty map afterwards shows the reset really cleared
		// it.
		home.preferences.edit().putInt("cubespeed", 9).commit();
		AlertDialog dialog = clickMenu(R.id.resetwallpaper_settings);
		assertEquals(home.getString(R.string.reset_msg), shadowOf(dialog).getMessage());

		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getAll().isEmpty());
	}

	@Test
	public void menuDoesNothingWhileUnlicensed() {
		// Overwrites the flag set in startLicensed, and a second Home is built that sees the
		// refusal.
		RuntimeEnvironment.getApplication().getSharedPreferences("mysharedpref", Context.MODE_PRIVATE)
				.edit().putBoolean("licensed", false).commit();
		home = Robolectric.buildActivity(Home.class).setup().get();
		idle();
		AlertDialog dialog = clickMenu(R.id.resetwallpaper_settings);
		// The reset item brings up the unlicensed dialog, and share starts no activity.
		assertEquals(home.getString(R.string.unlicensed_dialog_title), shadowOf(dialog).getTitle());
		shadowOf(home).clickMenuItem(R.id.shareapp);
		assertNull(next());
	}

	/** Picks a language in the dialog and presses OK. */
	private void chooseLanguage(Language language) {
		clickMenu(R.id.language_settings);
		pickLanguage(language);
	}

	private void pickLanguage(Language language) {
		// The fragment is found by its tag, so after a recreate this is the restored instance the
		// manager holds.
		DialogFragment fragment = (DialogFragment) home.getFragmentManager().findFragmentByTag("language");
		AlertDialog dialog = (AlertDialog) fragment.getDialog();
		// Rows follow the Language enum order, so ordinal() picks the row.
		shadowOf(dialog).clickOnItem(language.ordinal());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void languageChoiceIsStoredAndRecreatesHome() {
		chooseLanguage(Language.French);

		assertEquals(Language.French.ordinal(), home.preferences.getInt("mpreflanguageselection", -1));
		assertEquals("fr", home.preferences.getString("mpreflanguagestring", null));
		assertEquals("fr", Locale.getDefault().getLanguage());
		// The controller holding a different Home shows the choice recreated the activity.
		assertNotSame(home, controller.get());
	}

	@Test
	public void theLanguageDialogStillAppliesAfterARotation() {
		clickMenu(R.id.language_settings);
		// Recreates with the dialog open; OK on the restored fragment must still reach the new
		// Home.
		controller.recreate();
		home = controller.get();
		pickLanguage(Language.German);
		assertEquals("de", Locale.getDefault().getLanguage());
		assertNotSame(home, controller.get());
	}

	@Test
	public void chineseAndSystemDefaultLanguages() {
		chooseLanguage(Language.ChineseTraditional);
		// The stored code is the resource qualifier form, while the Locale is
		// Locale.TRADITIONAL_CHINESE.
		assertEquals("zh-rTW", home.preferences.getString("mpreflanguagestring", null));
		assertEquals(Locale.TRADITIONAL_CHINESE, Locale.getDefault());

		// The first choice recreated Home, so the current activity is fetched before the next
		// dialog is opened.
		home = controller.get();
		chooseLanguage(Language.SystemDefault);
		assertEquals("", home.preferences.getString("mpreflanguagestring", null));
		// SystemDefault brings back the device locale, which is English under the runner's default
		// config.
		assertEquals("en", Locale.getDefault().getLanguage());
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void systemDefaultBringsThePhoneLanguageBack() {
		chooseLanguage(Language.French);
		assertEquals("fr", Locale.getDefault().getLanguage());

		home = controller.get();
		chooseLanguage(Language.SystemDefault);
		assertEquals("de", Locale.getDefault().getLanguage());
	}

	@Test
	public void helpTranslateOpensAMailChooserOrToasts() {
		clickMenu(R.id.language_helptotranslate);
		Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + home.getString(R.string.mail_us), mail.getDataString());

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Activity checks are now on and no mail app is registered, so the chooser cannot start
		// and Home shows a toast instead.
		clickMenu(R.id.language_helptotranslate);
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareAppSendsTheStoreLink() {
		clickMenu(R.id.shareapp);
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared link ends with this app's package id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PACKAGE));
	}

	@Test
	public void screenshotOpensTheScreenshotScreen() {
		clickMenu(R.id.screenshot);
		assertEquals(new ComponentName(home, ScreenShotActivityCube.class), next().getComponent());
	}

	@Test
	public void backAsksToExitRateOrStay() {
		home.onBackPressed();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.like_us), shadowOf(dialog).getMessage());

		// Neutral is the rate button: it opens the store page and leaves Home running.
		press(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("market://details?id=" + PACKAGE, next().getDataString());
		assertFalse(home.isFinishing());

		// no store app: the web page
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		handle("http://play.google.com/store/apps/details?id=" + PACKAGE);
		// The same dialog is still showing, so neutral can be pressed again, and now only the web
		// address resolves.
		press(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, next().getDataString());

		// Positive is exit: Home finishes.
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
	}
}
