/*
 * Checks the parts under the screens one at a time: the XML parsers fed with the service's replies
 * or inline XML, the list adapters built by hand and asked for recycled rows, the table builders,
 * and the paths that report or tolerate a failure. Replies come straight from service.answer, so
 * these tests see the same data as JobsTest without going through HTTP. Rows and tables are
 * inflated in a bare Activity from screen().
 */
package com.minozo.sportarena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.minozo.sportarena.connection.XMLParserProgram;
import com.minozo.sportarena.connection.XMLParserScore;
import com.minozo.sportarena.connection.XMLParserScoreDetail;
import com.minozo.sportarena.data.DataElementLeagueTable;
import com.minozo.sportarena.data.DataElementScore;
import com.minozo.sportarena.data.DataElementSportNews;
import com.minozo.sportarena.data.DataElementTopShoot;
import com.minozo.sportarena.data.DataSetting;
import com.minozo.sportarena.data.GetDataListLeagueTable;
import com.minozo.sportarena.data.GetDataListMenuLeague;
import com.minozo.sportarena.data.GetDataListTopShoot;
import com.minozo.sportarena.data.StartUp;
import com.minozo.sportarena.list.ListAdapterNews;
import com.minozo.sportarena.list.ListAdapterProgram;
import com.minozo.sportarena.list.ListAdapterResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/** The rules that the jobs rest on: parsing, list rows, tables and the error paths. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTest {

	static <T extends DefaultHandler> T parse(String xml, T parser) throws Exception {
		// Parses the UTF-8 bytes with Android's SAX entry point and returns the same handler, so a
		// test reads the fields it filled.
		Xml.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), Xml.Encoding.UTF_8, parser);
		return parser;
	}

	static XMLParserScore results(String league) throws Exception {
		// Today as yyyyMMdd, the form the GetScore request takes.
		String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
		return parse(service.answer("GetScore", Map.of("scoreDate", today, "contestGroupId", league)), new XMLParserScore());
	}

	static Activity screen() {
		// A plain Activity gives a Context for inflating rows and tables without any of the app's
		// screens.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void scoreParserPutsEachLeagueHeaderBeforeItsMatches() throws Exception {
		XMLParserScore score = results("");
		StringBuilder rows = new StringBuilder();
		for (DataElementScore row : score.vData) {
			rows.append(row.groupId).append(':').append(row.index).append(':').append(row.mschId).append(' ');
		}
		// Each row prints groupId:index:mschId. Header rows have index 3 and no match id; the
		// matches under them are numbered from 0 within their league.
		assertEquals("1:3: 1:0:105 1:1:106 2:3: 2:0:202 2:1:203 ", rows.toString());
		assertEquals("Southern League", score.hData.get("2").contestGroupName);
		// Row 1, a match, has details; row 5 has none, and it is the row that
		// aMatchWithoutDetailsOpensNothing taps.
		assertTrue(score.vData.get(1).isDetail);
		assertFalse(score.vData.get(5).isDetail);
		assertEquals("Results", score.textHeader);

		XMLParserScore none = results("3");
		// With no matches, vData stays empty and the reply's text is kept in message.
		assertTrue(none.vData.isEmpty());
		assertEquals("No match on this day", none.message);
	}

	@Test
	public void programParserMarksHeadersByAnEmptyMatchIdAndAlternatesTheShade() throws Exception {
		XMLParserProgram program = parse(service.answer("GetFootballProgram", Map.of("contestGroupId", "")), new XMLParserProgram());
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < program.vData.size(); i++) {
			rows.append(program.vData.get(i).matchId).append(':').append(program.vData.get(i).column).append(' ');
		}
		// Header rows have an empty matchId and column 0; matches alternate column 1, then 0,
		// starting again after each header.
		assertEquals(":0 107:1 108:0 :0 203:1 204:0 ", rows.toString());
		assertEquals("success", program.status);
	}

	@Test
	public void scoreDetailParserSplitsTheLineUpsAndGivesEmptyTextForMissingValues() throws Exception {
		// The detail element has no minute attribute and the event has no event attribute, so both
		// come back as empty text. Players are split by their team attribute into two lists of
		// {number, name}.
		XMLParserScoreDetail detail = parse("<detail status=\"success\" score=\"0-0\"><event time=\"5\"/>"
				+ "<player team=\"2\" no=\"4\" name=\"B\"/><player team=\"1\" no=\"1\" name=\"A\"/></detail>",
				new XMLParserScoreDetail());
		assertEquals("", detail.dataLiveScore.minute);
		assertEquals("", detail.vGame.get(0).event);
		// Team 1's player A lands in vNameTeam1 even though it came second; index 1 holds the name
		// and index 0 the number.
		assertEquals("A", detail.vNameTeam1.get(0)[1]);
		assertEquals("4", detail.vNameTeam2.get(0)[0]);
	}

	@Test
	public void resultRowsSwitchBetweenHeaderAndMatchWhenRecycled() throws Exception {
		XMLParserScore score = results("1");
		// The adapter gets the parser's header map and rows; the message string matters only when
		// the rows are empty.
		ListAdapterResult adapter = new ListAdapterResult(screen(), score.hData, score.vData, new ImageUtil(screen()), "", null);
		View header = adapter.getView(0, null, null);
		// Passing the header view as convertView checks that the adapter sets visibility both ways
		// instead of keeping the last row's state.
		View match = adapter.getView(1, header, null);
		assertEquals(View.GONE, match.findViewById(R.id.list_result_layout_header).getVisibility());
		assertEquals(View.VISIBLE, match.findViewById(R.id.list_result_layout_match).getVisibility());
		header = adapter.getView(0, match, null);
		assertEquals(View.VISIBLE, header.findViewById(R.id.list_result_layout_header).getVisibility());
		assertEquals(View.GONE, header.findViewById(R.id.list_result_layout_match).getVisibility());

		ListAdapterResult empty = new ListAdapterResult(screen(), score.hData, new Vector<DataElementScore>(), new ImageUtil(screen()), "None", null);
		// An empty list still gives one row; its item is null, and it shows the message with the
		// flag logo hidden.
		assertEquals(1, empty.getCount());
		assertNull(empty.getItem(0));
		View message = empty.getView(0, null, null);
		assertEquals("None", text(message, R.id.list_result_text_flag));
		assertEquals(View.GONE, message.findViewById(R.id.list_result_logo_flag).getVisibility());
	}

	@Test
	public void programRowsShowTheChannelAgainWhenRecycledAndAMessageWhenEmpty() throws Exception {
		XMLParserProgram program = parse(service.answer("GetFootballProgram", Map.of("contestGroupId", "1")), new XMLParserProgram());
		ListAdapterProgram adapter = new ListAdapterProgram(screen(), program.hData, program.vData, 0, "", "m");
		View noChannel = adapter.getView(2, null, null);
		assertEquals(View.GONE, noChannel.findViewById(R.id.list_program_channel).getVisibility());
		// Recycling a row without a channel into a row with one must make the channel visible
		// again.
		View channel = adapter.getView(1, noChannel, null);
		assertEquals(View.VISIBLE, channel.findViewById(R.id.list_program_channel).getVisibility());
		assertEquals(View.GONE, adapter.getView(0, channel, null).findViewById(R.id.list_program_layout_match).getVisibility());

		// Clearing vData leaves hData in place, so only the empty path and its message are tested.
		program.vData.clear();
		View message = new ListAdapterProgram(screen(), program.hData, program.vData, 0, "No coming match", "m").getView(0, null, null);
		assertEquals("No coming match", text(message, R.id.list_program_text_flag));
	}

	@Test
	public void aRecycledNewsRowDropsThePictureOfItsLastItem() {
		HashMap<String, Bitmap> pictures = new HashMap<String, Bitmap>();
		// Only "loaded" has a bitmap in the map; "loading" has none, so its row must not keep the
		// bitmap of the row it reuses.
		pictures.put("loaded", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		Vector<DataElementSportNews> news = new Vector<DataElementSportNews>();
		for (String picture : new String[] { "loaded", "loading" }) {
			DataElementSportNews item = new DataElementSportNews();
			item.img190 = picture;
			item.checkLoad = true;
			news.add(item);
		}
		ListAdapterNews adapter = new ListAdapterNews(screen(), news, new ImageUtil(screen()), 0, pictures, "s");
		View row = adapter.getView(0, null, null);
		assertTrue(hasPicture(row.findViewById(R.id.list_main_news_image)));
		assertFalse(hasPicture(adapter.getView(1, row, null).findViewById(R.id.list_main_news_image)));
	}

	static int shade(TableLayout table, int row) {
		return ((ColorDrawable) table.getChildAt(row).getBackground()).getColor();
	}

	@Test
	public void tableRowsAreShadedInTurnAndAnEmptyTableShowsNothing() throws Exception {
		Vector<DataElementLeagueTable> teams = new Vector<DataElementLeagueTable>();
		teams.add(new DataElementLeagueTable());
		teams.add(new DataElementLeagueTable());
		LinearLayout view = new GetDataListLeagueTable(screen(), teams, new ImageUtil(screen()), "L", "H", "R").DataBind();
		TableLayout table = view.findViewById(R.id.table_layout_table);
		// Row 0 is the header; the team rows below it alternate between two shades.
		assertEquals(Color.rgb(44, 44, 44), shade(table, 0));
		assertEquals(Color.rgb(142, 142, 142), shade(table, 1));
		assertEquals(Color.rgb(60, 60, 60), shade(table, 2));

		LinearLayout empty = new GetDataListLeagueTable(screen(), new Vector<DataElementLeagueTable>(), new ImageUtil(screen()), "L", "H", "R").DataBind();
		assertEquals(0, ((TableLayout) empty.findViewById(R.id.table_layout_table)).getChildCount());
		// An empty list builds no rows, not even a header, and leaves the header text empty.
		assertEquals("", text(empty, R.id.table_header_text));
		LinearLayout noScorers = new GetDataListTopShoot(screen(), new Vector<DataElementTopShoot>(), new ImageUtil(screen()), "L", "H").DataBind();
		assertEquals(0, ((TableLayout) noScorers.findViewById(R.id.table_layout_table)).getChildCount());
	}

	@Test
	public void aReplyThatDoesNotParseIsReported() throws Exception {
		Activity screen = screen();
		GetDataListMenuLeague menu = new GetDataListMenuLeague(screen, new LinearLayout(screen), null, "activity_main", "");
		// A plain number is not XML, so parsing fails and the error appears as a toast starting
		// with "Error: ".
		menu.onReceiveDataStream("menuLeague", "", new ByteArrayInputStream("66812345678".getBytes()));
		assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("Error: "));
	}

	@Test
	public void aPictureThatCannotLoadIsNotCachedAndItsProgressHides() throws Exception {
		DataElementSportNews news = new DataElementSportNews();
		news.header = "No picture";
		SportArena_Activity_DetailNews detail = open(SportArena_Activity_DetailNews.class,
				new Intent(RuntimeEnvironment.getApplication(), SportArena_Activity_DetailNews.class).putExtra("data", news));
		View progress = detail.findViewById(R.id.detail_news_data_progress);
		waitFor(() -> progress.getVisibility() == View.GONE);
		assertFalse(SportArena_BaseClass.hImage350.containsKey(""));
		assertFalse(hasPicture(detail.findViewById(R.id.detail_news_data_image)));
		assertEquals("No picture", ((TextView) detail.findViewById(R.id.detail_news_data_header)).getText().toString());
	}

	@Test
	public void aMatchWithoutDetailsOpensNothing() throws Exception {
		SportArena_Activity home = open(SportArena_Activity.class, new Intent());
		waitFor(() -> count(home.findViewById(R.id.main_list_result)) == 6);
		// Row 5 is the second Southern match, which parses with isDetail false, so a tap starts
		// nothing.
		tap(home.findViewById(R.id.main_list_result), 5);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void startUpReadsTheSavedSettingsAndKeepsTheDefaultsOfTheOthers() {
		Activity screen = screen();
		// Only two keys are saved. getSetting must read them and keep the defaults for the rest,
		// e.g. Languge stays th.
		screen.getSharedPreferences("setting", 0).edit().putString("setLeague", "2").putBoolean("checkNotify", false).commit();
		StartUp.getSetting(screen);
		try {
			assertEquals("2", DataSetting.setLeague);
			assertFalse(DataSetting.checkNotify);
			assertEquals("th", DataSetting.Languge);
			// getImei returns empty text in this test, where no device id was set.
			assertEquals("", StartUp.getImei(screen));
		} finally {
			DataSetting.setLeague = "";
			DataSetting.checkNotify = true;
		}
	}
}
