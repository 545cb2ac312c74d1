/*
 * End-to-end tests that drive each screen as a user would. Each one opens an activity, waits for
 * its loads from the local SportService, then reads rows, texts and pictures, or taps and follows
 * the intent that was started. The helpers home, scoreDetail and table open the usual starting
 * points and wait until their lists are filled, so later asserts see loaded data. screen builds
 * the intent that picks a league and a section. The expected texts are those of the service's
 * replies for each league id. The last test stops the service to check how failures are reported.
 */
package com.minozo.sportarena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.minozo.sportarena.data.DataSetting;
import com.minozo.sportarena.list.ListAdapterProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** One test a job of the app, run as a user runs it, against the sport service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppTest {

	@Test
	public void launchFillsTheSettingsAsksTheNumberAndOpensHome() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Without this permission the logo screen could not read the device and subscriber ids set
		// below; they must come back in DataSetting.IMEI and IMSI.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("356938035643809");
		shadowOf(phone).setSubscriberId("520031234567890");
		// The launcher intent names the manifest's launch activity, which follow opens as the logo
		// screen.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

		SportArena_Activity_Logo logo = follow(launcher);
		// The logo screen starts home only after its own work ends, so the test waits for a
		// started intent instead of asserting at once.
		waitFor(() -> shadowOf(logo).peekNextStartedActivity() != null);

		assertEquals("356938035643809", DataSetting.IMEI);
		assertEquals("520031234567890", DataSetting.IMSI);
		assertEquals(Build.MODEL, DataSetting.MODEL);
		assertEquals("66812345678", DataSetting.TEL);
		assertEquals(SportArena_Activity.class.getName(), started(logo).getComponent().getClassName());
		// isFinishing shows that the logo screen called finish after starting home.
		assertTrue(logo.isFinishing());
	}

	/**
	 * The dd/MM/yyyy form that the screens put into their header texts.
	 */
	static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

	static SportArena_Activity home() throws Exception {
		// An intent with no league or menu extras, so home loads its default lists.
		SportArena_Activity home = open(SportArena_Activity.class, new Intent());
		// Four news items, as the default reply holds; results and gallery need only be non-empty,
		// and count stays -1 until an adapter is set.
		waitFor(() -> count(home.findViewById(R.id.main_list_news)) == 4
				&& count(home.findViewById(R.id.main_list_result)) > 0
				&& count(home.findViewById(R.id.main_list_gallery)) > 0);
		return home;
	}

	static Intent screen(Class<? extends Activity> screen, String league, String menu) {
		// contentGroupId picks the league and menu_parameter the section that a detail screen
		// shows; a null menu is stored as a null extra.
		return new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra("contentGroupId", league).putExtra("menu_parameter", menu);
	}

	@Test
	public void homeShowsTheHighlightAndTheNewsList() throws Exception {
		SportArena_Activity home = home();
		ListView news = home.findViewById(R.id.main_list_news);
		TextView highlight = home.findViewById(R.id.main_textview_imagenews_hilight);
		// The row picture comes from its own download after the list is filled, so the wait covers
		// both the highlight text and the first row's bitmap.
		waitFor(() -> highlight.length() > 0 && hasPicture(row(news, 0).findViewById(R.id.list_main_news_image)));

		assertEquals("Redhill stay top", highlight.getText().toString());
		assertTrue(hasPicture(home.findViewById(R.id.main_imagenews_hilight)));
		View first = row(news, 0);
		TextView header = first.findViewById(R.id.list_main_news_text_title);
		assertEquals("Redhill stay top", header.getText().toString());
		// The title is a Spanned with exactly one UnderlineSpan over it.
		assertEquals(1, ((Spanned) header.getText()).getSpans(0, header.length(), UnderlineSpan.class).length);
		assertEquals("Mensah's double settles it", text(first, R.id.list_main_news_text_detail));
		// The second row shows the R.drawable.icon resource rather than a downloaded bitmap.
		assertTrue(shows(row(news, 1).findViewById(R.id.list_main_news_image), R.drawable.icon));
	}

	@Test
	public void homeShowsOtherSportsNewsInTheStrip() throws Exception {
		SportArena_Activity home = home();
		Gallery strip = home.findViewById(R.id.main_list_newsothersport);
		// The strip fills from a load of its own after home's lists, so it needs its own wait for
		// three items.
		waitFor(() -> count(strip) == 3);

		assertEquals("Tennis: final set", text(row(strip, 0), R.id.list_main_news_text_title));
		assertEquals("Cycling: mountain stage", text(row(strip, 2), R.id.list_main_news_text_title));
	}

	@Test
	public void leagueMenuMarksTheLeagueAndReopensTheScreenForAnother() throws Exception {
		// The two arrays are read in step: the menu container and the screen class that holds it.
		int[] menus = { R.id.main_list_menuleague, R.id.maindetail_list_menuleague, R.id.main_detailnews_menuleague };
		Class<?>[] screens = { SportArena_Activity.class, SportArena_Activity_Detail.class, SportArena_Activity_DetailNews.class };
		for (int i = 0; i < 3; i++) {
			// Each screen opens on league 2 in the Result section, so that league's button must be
			// the marked one.
			Activity screen = open((Class<Activity>) screens[i], screen((Class<Activity>) screens[i], "2", "Result"));
			LinearLayout menu = screen.findViewById(menus[i]);
			// Six children for three leagues; buttons are taken at 0 and 2, leaving the odd
			// children between them.
			waitFor(() -> menu.getChildCount() == 6);
			Button northern = (Button) menu.getChildAt(0);
			Button southern = (Button) menu.getChildAt(2);
			assertEquals("Southern League", southern.getText().toString());
			// The current league's button is yellow and every other one white.
			assertEquals(Color.YELLOW, southern.getCurrentTextColor());
			assertEquals(Color.WHITE, northern.getCurrentTextColor());

			// Tapping another league starts the same screen class again with that league's
			// contentGroupId and countryId rather than refreshing in place.
			northern.performClick();
			Intent reopen = started(screen);
			assertEquals(screens[i].getName(), reopen.getComponent().getClassName());
			assertEquals("1", reopen.getStringExtra("contentGroupId"));
			assertEquals("44", reopen.getStringExtra("countryId"));
			// Only home is followed, to check that the reopened screen loads league 1's three
			// results and three news items.
			if (i == 0) {
				SportArena_Activity northernHome = follow(reopen);
				ListView results = northernHome.findViewById(R.id.main_list_result);
				ListView news = northernHome.findViewById(R.id.main_list_news);
				waitFor(() -> count(results) == 3 && count(news) == 3);
				assertEquals("Northern League", text(row(results, 0), R.id.list_result_text_flag));
				assertEquals("Greenford unbeaten", text(row(news, 2), R.id.list_main_news_text_title));
			}
		}
	}

	@Test
	public void resultsShowTodaysMatchesUnderTheirLeagues() throws Exception {
		ListView results = home().findViewById(R.id.main_list_result);
		// Six rows for two leagues: each league gets a header row and then its matches, e.g. 0
		// Northern header, 1 and 2 its matches, 3 Southern header, 4 and 5 its matches.
		assertEquals(6, count(results));
		assertEquals("Northern League", text(row(results, 0), R.id.list_result_text_flag));
		View match = row(results, 1);
		// Header and match share one row layout; a match row hides the header part.
		assertEquals(View.GONE, match.findViewById(R.id.list_result_layout_header).getVisibility());
		assertEquals("FT", text(match, R.id.list_result_status));
		assertEquals("Redhill", text(match, R.id.list_result_team1));
		assertEquals("Greenford", text(match, R.id.list_result_team2));
		assertEquals("1-0", text(match, R.id.list_result_result_ft));
		// The half-time score is shown in brackets.
		assertEquals("(1-0)", text(match, R.id.list_result_result_ht));
		assertEquals("Southern League", text(row(results, 3), R.id.list_result_text_flag));

		ListView detail = open(SportArena_Activity_Detail.class, screen(SportArena_Activity_Detail.class, "2", "Result"))
				.findViewById(R.id.maindetail_list_news);
		waitFor(() -> count(detail) == 3);
		assertEquals("Portoluz", text(row(detail, 1), R.id.list_result_team1));

		// League 3 has no matches, so the list holds one row with the reply's message in the flag
		// text.
		ListView none = open(SportArena_Activity.class, screen(SportArena_Activity.class, "3", null))
				.findViewById(R.id.main_list_result);
		waitFor(() -> count(none) == 1);
		assertEquals("No match on this day", text(row(none, 0), R.id.list_result_text_flag));
	}

	@Test
	public void liveScoreShowsTheMatchesBeingPlayed() throws Exception {
		SportArena_Activity home = home();
		ImageView liveTab = home.findViewById(R.id.main_live_img);
		// The live tab puts its own adapter on the same main_list_result list.
		liveTab.performClick();
		ListView live = home.findViewById(R.id.main_list_result);
		waitFor(() -> count(live) == 4);

		// The active tab shows its _an drawable and the inactive result tab its _an_b one.
		assertTrue(shows(liveTab, R.drawable.live_an));
		assertTrue(shows(home.findViewById(R.id.main_result_img), R.drawable.score_an_b));
		assertEquals("67'", text(row(live, 1), R.id.list_result_status));
		assertEquals("Bluewater", text(row(live, 1), R.id.list_result_team1));
		assertEquals("HT", text(row(live, 3), R.id.list_result_status));

		ListView detail = open(SportArena_Activity_Detail.class, screen(SportArena_Activity_Detail.class, "", "LiveScore"))
				.findViewById(R.id.maindetail_list_news);
		waitFor(() -> count(detail) == 4);
		assertEquals("(0-1)", text(row(detail, 3), R.id.list_result_result_ht));
	}

	@Test
	public void programShowsComingMatchesWithDayTimeAndChannel() throws Exception {
		SportArena_Activity home = home();
		home.findViewById(R.id.main_program_img).performClick();
		ListView program = home.findViewById(R.id.main_list_result);
		// The wait is on the adapter type, not on a count, because the list still holds results
		// whose count could already match.
		waitFor(() -> program.getAdapter() instanceof ListAdapterProgram);

		assertEquals("Northern League", text(row(program, 0), R.id.list_program_text_flag));
		View match = row(program, 1);
		assertEquals(View.GONE, match.findViewById(R.id.list_program_layout_header).getVisibility());
		assertEquals("Greenford", text(match, R.id.list_program_team1));
		assertEquals("Bluewater", text(match, R.id.list_program_team2));
		assertEquals("20:00", text(match, R.id.list_program_time));
		// The day is a short weekday plus dd/MM; the second row is a match two days ahead.
		assertEquals(LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("EEE dd/MM")),
				text(match, R.id.list_program_day));
		assertEquals("Sport 2", text(match, R.id.list_program_channel));
		// A match with no channel hides the channel view.
		assertEquals(View.GONE, row(program, 2).findViewById(R.id.list_program_channel).getVisibility());

		ListView detail = open(SportArena_Activity_Detail.class, screen(SportArena_Activity_Detail.class, "2", "Program"))
				.findViewById(R.id.maindetail_list_news);
		waitFor(() -> count(detail) == 3);
		assertEquals("Valdoro", text(row(detail, 1), R.id.list_program_team1));

		// Taken before league 9's program load, then compared after it, so a league with no
		// program leaves the cached vProgramData as it was.
		Object cached = SportArena_BaseClass.vProgramData;
		open(SportArena_Activity.class, screen(SportArena_Activity.class, "9", null)).findViewById(R.id.main_program_img).performClick();
		// The tap shows a loading dialog; once it closes, the load attempt has ended.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		assertEquals(cached, SportArena_BaseClass.vProgramData);
	}

	@Test
	public void galleryGridShowsThumbnailsOfTheChosenTab() throws Exception {
		// Set before home opens, so the screen reads it during its loads; @Before resets it for
		// the next test.
		DataSetting.MODEL = "Galaxy Tab S9";
		SportArena_Activity home = home();
		GridView grid = home.findViewById(R.id.main_list_gallery);
		assertEquals(4, count(grid));
		assertTrue(shows(home.findViewById(R.id.main_fhmgallery_img), R.drawable.fhm_an));
		// Requesting row 0 once starts its thumbnail load; the wait below rebuilds the row on each
		// poll until the bitmap shows.
		row(grid, 0);
		waitFor(() -> hasPicture((ImageView) row(grid, 0)));

		ImageView sportTab = home.findViewById(R.id.main_sportgallery_img);
		// Switching tab reloads the grid with the other gallery's three items and swaps the images
		// of both tabs.
		sportTab.performClick();
		waitFor(() -> count(grid) == 3);
		assertTrue(shows(sportTab, R.drawable.sportgall_an));
		assertTrue(shows(home.findViewById(R.id.main_fhmgallery_img), R.drawable.fhm_an_b));

		// Detail for league 1 shows two gallery items, and detail news for league 2 shows one.
		GridView detail = open(SportArena_Activity_Detail.class, screen(SportArena_Activity_Detail.class, "1", "Result"))
				.findViewById(R.id.maindetail_list_gallery);
		waitFor(() -> count(detail) == 2);
		GridView detailNews = open(SportArena_Activity_DetailNews.class, screen(SportArena_Activity_DetailNews.class, "2", null))
				.findViewById(R.id.main_detailnews_gv);
		waitFor(() -> count(detailNews) == 1);
	}

	@Test
	public void galleryScreenShowsTheTappedPictureAndReloadsOnItsTabs() throws Exception {
		SportArena_Activity home = home();
		tap(home.findViewById(R.id.main_list_gallery), 1);
		SportArena_Activity_Gallery gallery = follow(started(home));
		ImageView big = gallery.findViewById(R.id.list_gallery_imageView);
		// The tapped item's img350 is the key in hImage350; the big picture must be exactly the
		// cached bitmap.
		String green = SportArena_BaseClass.vGalleryData.get(1).img350;
		waitFor(() -> hasPicture(big));
		assertEquals(SportArena_BaseClass.hImage350.get(green), ((BitmapDrawable) big.getDrawable()).getBitmap());

		GridView grid = gallery.findViewById(R.id.list_gallery);
		waitFor(() -> count(grid) == 4);
		tap(grid, 2);
		String blue = SportArena_BaseClass.vGalleryData.get(2).img350;
		// Tapping a thumbnail first caches its big picture and then sets it on the view, so both
		// steps are polled.
		waitFor(() -> SportArena_BaseClass.hImage350.get(blue) != null
				&& ((BitmapDrawable) big.getDrawable()).getBitmap() == SportArena_BaseClass.hImage350.get(blue));

		gallery.findViewById(R.id.listgallery_sportgallery_img).performClick();
		waitFor(() -> count(grid) == 3);
		gallery.findViewById(R.id.listgallery_fhmgallery_img).performClick();
		waitFor(() -> count(grid) == 4);

		// Back on home, tapping the same item again must show its picture at once, with no wait,
		// since hImage350 still holds it.
		tap(home.findViewById(R.id.main_list_gallery), 1);
		ImageView again = ((SportArena_Activity_Gallery) follow(started(home))).findViewById(R.id.list_gallery_imageView);
		assertTrue(hasPicture(again));
		assertEquals(SportArena_BaseClass.hImage350.get(green), ((BitmapDrawable) again.getDrawable()).getBitmap());
	}

	@Test
	public void newsDetailShowsTheTappedItemAndTheNewsBeside() throws Exception {
		SportArena_Activity home = home();
		tap(home.findViewById(R.id.main_list_news), 2);
		SportArena_Activity_DetailNews detail = follow(started(home));
		ListView beside = detail.findViewById(R.id.main_detailnews_lv);
		// Four items in the list beside the tapped news item, plus the big picture, mark the
		// screen as loaded.
		waitFor(() -> count(beside) == 4 && hasPicture(detail.findViewById(R.id.detail_news_data_image)));

		// text needs a parent View, so the window's decor view stands for the whole screen.
		assertEquals(TODAY + " News Update", text(detail.getWindow().getDecorView(), R.id.detail_news_header_text));
		assertEquals("Santa Rosa win the derby", text(detail.getWindow().getDecorView(), R.id.detail_news_data_header));
		// Title and detail are compared after trim, so leading or trailing whitespace in them does
		// not count.
		assertEquals("Ortega scores twice", text(detail.getWindow().getDecorView(), R.id.detail_news_data_title).trim());
		assertEquals("Santa Rosa beat Portoluz 3-1.", text(detail.getWindow().getDecorView(), R.id.detail_news_data_detail).trim());

		tap(beside, 3);
		// A row of the side list starts a new detail screen with that item as the Serializable
		// "data" extra; row 3 is the Greenford item.
		assertEquals("Greenford unbeaten", ((com.minozo.sportarena.data.DataElementSportNews)
				started(detail).getSerializableExtra("data")).header);

		// Tapping the highlight area opens detail news for the highlighted item.
		home.findViewById(R.id.main_layout_news_hilight).performClick();
		SportArena_Activity_DetailNews highlight = follow(started(home));
		assertEquals("Redhill stay top", text(highlight.getWindow().getDecorView(), R.id.detail_news_data_header));

		// Opened by league with no data extra, the screen loads its first news item itself, so the
		// header stays empty until the load ends.
		SportArena_Activity_DetailNews league = open(SportArena_Activity_DetailNews.class,
				screen(SportArena_Activity_DetailNews.class, "2", null));
		TextView header = league.findViewById(R.id.detail_news_data_header);
		waitFor(() -> header.length() > 0);
		assertEquals("Santa Rosa win the derby", header.getText().toString());
	}

	static SportArena_Activity_ScoreDetail scoreDetail() throws Exception {
		SportArena_Activity home = home();
		tap(home.findViewById(R.id.main_list_result), 1);
		SportArena_Activity_ScoreDetail detail = follow(started(home));
		// Three event rows mark the detail as loaded; row 1 of home's results is the first match
		// of the first league.
		waitFor(() -> count(detail.findViewById(R.id.livescore_detail_list_game)) == 3);
		return detail;
	}

	@Test
	public void scoreDetailShowsTheMatchItsEventsAndLineUps() throws Exception {
		SportArena_Activity_ScoreDetail detail = scoreDetail();
		View screen = detail.getWindow().getDecorView();
		assertEquals("Results " + TODAY, text(screen, R.id.livescore_detail_header_text));
		assertEquals("Northern League", text(screen, R.id.livescore_detail_text_leagueName));
		assertEquals("Redhill", text(screen, R.id.livescore_detail_result_team1));
		assertEquals("Greenford", text(screen, R.id.livescore_detail_result_team2));
		assertEquals("1-0", text(screen, R.id.livescore_detail_result_score));
		assertEquals("FT", text(screen, R.id.livescore_detail_result_time));
		waitFor(() -> hasPicture(detail.findViewById(R.id.livescore_detail_img_leagueName)));

		ListView events = detail.findViewById(R.id.livescore_detail_list_game);
		// Row 0 of the events puts the score into the player name field.
		assertEquals("1-0", text(row(events, 0), R.id.list_livescore_detail_game_namePlayer));
		View goal = row(events, 1);
		assertEquals("30", text(goal, R.id.list_livescore_detail_game_time));
		assertEquals("J. Varga", text(goal, R.id.list_livescore_detail_game_namePlayer));
		// Row 1 shows ic_kickoff and row 2 ic_sub as their event images.
		assertTrue(shows(goal.findViewById(R.id.list_livescore_detail_game_event), R.drawable.ic_kickoff));
		assertTrue(shows(row(events, 2).findViewById(R.id.list_livescore_detail_game_event), R.drawable.ic_sub));

		ListView lineUps = detail.findViewById(R.id.livescore_detail_list_nameList);
		assertEquals(3, count(lineUps));
		// Each line-up row pairs one player of each team, written as number then name.
		assertEquals("7 K. Mensah", text(row(lineUps, 1), R.id.list_livescore_detail_player_team1_name));
		assertEquals("9 S. Halvorsen", text(row(lineUps, 1), R.id.list_livescore_detail_player_team2_name));
	}

	@Test
	public void shareButtonsSendTheScore() throws Exception {
		SportArena_Activity_ScoreDetail detail = scoreDetail();
		// The same text, league: team score team (status), goes out through all three buttons.
		String score = "Northern League: Redhill 1-0 Greenford (FT)";

		detail.findViewById(R.id.livescore_button_fb).performClick();
		Intent facebook = started(detail);
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		// Only the start of the share address is checked; once decoded, the address must contain
		// the score text.
		assertTrue(facebook.getData().toString().startsWith("https://www.facebook.com/sharer"));
		assertTrue(Uri.decode(facebook.getData().toString()).contains(score));

		detail.findViewById(R.id.livescore_button_email).performClick();
		Intent email = started(detail);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		// The message/rfc822 type marks the intent as mail.
		assertEquals("message/rfc822", email.getType());
		assertEquals(score, email.getStringExtra(Intent.EXTRA_TEXT));

		detail.findViewById(R.id.livescore_button_sms).performClick();
		Intent sms = started(detail);
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// An sms: address carries the score text in the sms_body extra.
		assertEquals("sms", sms.getData().getScheme());
		assertEquals(score, sms.getStringExtra("sms_body"));
	}

	@Test
	public void menuOpensHomeAndTheFiveDetailScreens() throws Exception {
		SportArena_Activity home = home();
		home.findViewById(R.id.next_button).performClick();
		Intent toMenu = started(home);
		int[] buttons = { R.id.btnHome, R.id.btnLiveSocre, R.id.btnResult, R.id.btnProgram, R.id.btnLeagueTable, R.id.btnTopShoot };
		String[] parameters = { null, "LiveScore", "Result", "Program", "LeagueTable", "TopShoot" };
		// Each button is tried on a fresh menu screen followed from the same intent, because a
		// click finishes the menu.
		for (int i = 0; i < buttons.length; i++) {
			SportArena_Activity_Menu menu = follow(toMenu);
			menu.findViewById(buttons[i]).performClick();
			Intent next = started(menu);
			// The home button starts SportArena_Activity with no menu_parameter; the others start
			// the detail screen with their section name.
			assertEquals((i == 0 ? SportArena_Activity.class : SportArena_Activity_Detail.class).getName(),
					next.getComponent().getClassName());
			assertEquals(parameters[i], next.getStringExtra("menu_parameter"));
			assertTrue(menu.isFinishing());
		}
		Activity detail = open(SportArena_Activity_Detail.class, screen(SportArena_Activity_Detail.class, "", "Result"));
		detail.findViewById(R.id.maindetail_next_button).performClick();
		assertEquals(SportArena_Activity_Menu.class.getName(), started(detail).getComponent().getClassName());
		Activity detailNews = open(SportArena_Activity_DetailNews.class, screen(SportArena_Activity_DetailNews.class, "", null));
		detailNews.findViewById(R.id.main_detailnews_btnmenu).performClick();
		assertEquals(SportArena_Activity_Menu.class.getName(), started(detailNews).getComponent().getClassName());
	}

	static TableLayout table(String menu) throws Exception {
		SportArena_Activity_Detail detail = open(SportArena_Activity_Detail.class,
				screen(SportArena_Activity_Detail.class, "", menu));
		// The table view appears only once the load is bound, so null means not loaded yet.
		waitFor(() -> detail.findViewById(R.id.table_layout_table) != null);
		return detail.findViewById(R.id.table_layout_table);
	}

	/**
	 * Joins the texts of one table row with | after each cell, e.g. the header gives
	 * LP|TEAM|P|W|D|L|F|A|PDs|GD|.
	 */
	static String cells(TableLayout table, int row) {
		StringBuilder cells = new StringBuilder();
		TableRow cellRow = (TableRow) table.getChildAt(row);
		for (int i = 0; i < cellRow.getChildCount(); i++) {
			cells.append(((TextView) cellRow.getChildAt(i)).getText()).append('|');
		}
		return cells.toString();
	}

	@Test
	public void leagueTableShowsTheFirstLeaguesStandings() throws Exception {
		TableLayout table = table("LeagueTable");
		View screen = table.getRootView();
		assertEquals("League Table " + TODAY, text(screen, R.id.table_header_text));
		assertEquals("Northern League", text(screen, R.id.table_league_text));
		assertEquals("PDs: 3 points a win, 1 a draw", text(screen, R.id.table_star_text));
		// Five rows: the header plus four teams.
		assertEquals(5, table.getChildCount());
		assertEquals("LP|TEAM|P|W|D|L|F|A|PDs|GD|", cells(table, 0));
		assertEquals("1|Redhill|3|3|0|0|6|2|9|4|", cells(table, 1));
		// GD is F minus A (1 - 4 = -3, and 6 - 2 = 4 above); PDs follow the star text: 3 wins give
		// 9, no win or draw gives 0.
		assertEquals("4|Bluewater|2|0|0|2|1|4|0|-3|", cells(table, 4));
	}

	@Test
	public void topScorersListTheLeaguesScorers() throws Exception {
		TableLayout table = table("TopShoot");
		// Nine rows: the header plus eight scorers.
		assertEquals(9, table.getChildCount());
		assertEquals("No.|Player|Team|Score|", cells(table, 0));
		assertEquals("1|K. Mensah|Redhill|3|", cells(table, 1));
		assertEquals("2|S. Halvorsen|Greenford|2|", cells(table, 2));
	}

	@Test
	public void aboutImageOpensAbout() throws Exception {
		SportArena_Activity home = home();
		home.findViewById(R.id.main_about).performClick();
		SportArena_Activity_About about = follow(started(home));
		assertNotNull(about.findViewById(R.id.about_imageView));

		Activity detail = open(SportArena_Activity_Detail.class, screen(SportArena_Activity_Detail.class, "", "Result"));
		detail.findViewById(R.id.maindetail_about).performClick();
		assertEquals(SportArena_Activity_About.class.getName(), started(detail).getComponent().getClassName());
		Activity detailNews = open(SportArena_Activity_DetailNews.class, screen(SportArena_Activity_DetailNews.class, "", null));
		detailNews.findViewById(R.id.maindetailnews_about).performClick();
		assertEquals(SportArena_Activity_About.class.getName(), started(detailNews).getComponent().getClassName());
	}

	@Test
	public void footerBannerOpensItsAddress() throws Exception {
		SportArena_Activity home = home();
		home.findViewById(R.id.main_imagenews_footerbanner).performClick();
		Intent banner = started(home);
		assertEquals(Intent.ACTION_VIEW, banner.getAction());
		assertEquals("http://www.provider.example/bookstore/", banner.getDataString());
	}

	@Test
	public void closeFinishesAtOnce() {
		// The close screen finishes while it is being created, so it is already finishing when
		// setup returns.
		assertTrue(open(SportArena_Activity_Close.class, new Intent()).isFinishing());
	}

	@Test
	public void aFailedLoadIsReportedAndTheScreenStaysUsable() throws Exception {
		// With the service stopped, every load in this test fails; setting it to null makes the
		// next @Before start a new one and set the new port.
		service.stop();
		service = null;
		SportArena_Activity home = open(SportArena_Activity.class, new Intent());
		// Five toasts, one for each load that home starts and that fails.
		waitFor(() -> ShadowToast.shownToastCount() == 5);
		assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("Error: Cannot load http://"));
		for (int tab : new int[] { R.id.main_live_img, R.id.main_result_img, R.id.main_program_img }) {
			home.findViewById(tab).performClick();
			Dialog loading = ShadowDialog.getLatestDialog();
			// Each tab shows a loading dialog that must close after the failure.
			waitFor(() -> !loading.isShowing());
			if (tab == R.id.main_live_img) {
				// The live score toast names the failing request.
				assertTrue(ShadowToast.getTextOfLatestToast().contains("Sport_GetLiveScore"));
			}
		}
		// The failures leave home open and its menu button working.
		assertFalse(home.isFinishing());
		home.findViewById(R.id.next_button).performClick();
		assertEquals(SportArena_Activity_Menu.class.getName(), started(home).getComponent().getClassName());
	}
}
