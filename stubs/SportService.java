/*
 * Stand-in for the sport web service (hosts wap.sportfeed.example, wap.sportdata.example and
 * ws.example), which can't be had here. It works out every answer from sportdata.txt beside it
 * and from the request's parameters, in the XML that the app's parsers in
 * com.minozo.sportarena.connection read, and serves the PNG files beside it as the pictures.
 *
 * The app's addresses stay as they are: the JVM that runs the app sets http.proxyHost=127.0.0.1
 * and http.proxyPort to this server's port, so every request reaches it with its full address.
 * Alone: java stubs/SportService.java [port] (from the project's root; port 8080 by default).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SportService {

	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	private static final DateTimeFormatter SCORE_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
	private static final DateTimeFormatter PROGRAM_DAY = DateTimeFormatter.ofPattern("EEE dd/MM");

	private final Path dir;
	private final List<String[]> records = new ArrayList<>();
	private HttpServer server;

	/** Reads dir/sportdata.txt; the pictures are served from dir too. */
	public SportService(Path dir) throws IOException {
		this.dir = dir;
		for (String line : Files.readAllLines(dir.resolve("sportdata.txt"), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				records.add(line.split("\\|", -1));
			}
		}
	}

	/** Starts answering on 127.0.0.1 at port (0: a free one) and returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = new SportService(Paths.get("stubs")).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Sport service stand-in on 127.0.0.1:" + port);
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		Map<String, String> query = parameters(uri.getRawQuery());
		String method = path.substring(path.lastIndexOf('/') + 1);
		method = method.substring(method.indexOf('_') + 1);
		String type = "text/xml; charset=utf-8";
		byte[] body;
		if (path.startsWith("/img/") && Files.isRegularFile(dir.resolve(method))) {
			type = "image/png";
			body = Files.readAllBytes(dir.resolve(method));
		} else {
			String answer = answer(method, query);
			if (answer == null) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			if (path.contains(".asmx/") && !(query.containsKey("code") && query.containsKey("type"))) {
				// As an .asmx method does, a request that lacks one of its parameters is refused.
				exchange.sendResponseHeaders(500, -1);
				exchange.close();
				return;
			}
			if (method.equals("msdn.aspx")) {
				type = "text/plain";
			}
			body = answer.getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The answer to one service method, or null for a method that the service does not have. */
	public String answer(String method, Map<String, String> query) {
		String league = query.getOrDefault("contestGroupId", "");
		switch (method) {
			case "msdn.aspx":
				return first("phone")[1];
			case "GetListMenu":
				return menu();
			case "GetSportNews":
				return news(query.get("sportType"), league, query.get("rowCount"));
			case "GetSportImages":
				return gallery(query.get("sportType"), league, query.get("rowCount"));
			case "GetScore":
				LocalDate day = LocalDate.parse(query.get("scoreDate"), SCORE_DATE);
				return score("Results", day, league, "No match on this day", false);
			case "GetLiveScore":
				return score("Live Score", LocalDate.now(), league, "No match is being played", true);
			case "GetFootballProgram":
				return program(league);
			case "GetLeagueTable":
				return table(league.isEmpty() ? first("league")[1] : league);
			case "GetPlayerTopScore":
				return topScorers(league.isEmpty() ? first("league")[1] : league);
			case "GetScoreDetail":
				return detail(query.get("matchId"));
			default:
				return null;
		}
	}

	private String menu() {
		StringBuilder xml = new StringBuilder("<menu status=\"success\">");
		for (String[] l : all("league")) {
			xml.append(element("league", "id", l[1], "countryId", l[2], "name", l[3]));
		}
		return xml.append("</menu>").toString();
	}

	private String news(String sportType, String league, String rowCount) {
		StringBuilder xml = new StringBuilder("<news status=\"success\" header=\"News Update\" date=\""
				+ LocalDate.now().format(DAY) + "\">");
		int rows = 0;
		for (String[] n : all("news")) {
			if (sameSport(n[1], sportType) && inLeague(n[2], league) && rows++ < Integer.parseInt(rowCount)) {
				String picture = picture(n[6]);
				xml.append(element("item", "header", n[3], "title", n[4], "detail", n[5],
						"img190", picture, "img350", picture, "img600", picture));
			}
		}
		return xml.append("</news>").toString();
	}

	private String gallery(String sportType, String league, String rowCount) {
		StringBuilder xml = new StringBuilder("<gallery status=\"success\">");
		int rows = 0;
		for (String[] g : all("gallery")) {
			if (sameSport(g[1], sportType) && inLeague(g[2], league) && rows++ < Integer.parseInt(rowCount)) {
				String picture = picture(g[3]);
				xml.append(element("image", "contestGroupId", g[2], "img190", picture, "img350", picture));
			}
		}
		return xml.append("</gallery>").toString();
	}

	/** Results of a day, or the matches being played now (live), under their leagues. */
	private String score(String header, LocalDate day, String league, String message, boolean live) {
		Map<String, StringBuilder> leagues = new LinkedHashMap<>();
		for (String[] m : all("match")) {
			boolean playing = !m[9].isEmpty() && !m[9].equals("FT");
			if (inLeague(m[2], league) && date(m[3]).equals(day) && (!live || playing)) {
				String[] ft = m[8].split("-", -1);
				String[] ht = m[7].split("-", -1);
				leagueOf(leagues, m[2]).append(element("match", "id", m[1], "msch", m[1],
						"minute", m[9].isEmpty() ? m[4] : m[9], "team1", m[5], "team2", m[6],
						"home", ft[0], "away", ft.length > 1 ? ft[1] : "",
						"homeHT", ht[0], "awayHT", ht.length > 1 ? ht[1] : "",
						"detail", m[9].isEmpty() ? "0" : "1"));
			}
		}
		return start("score", "status", "success", "header", header, "date", day.format(DAY),
				"message", message) + close(leagues) + "</score>";
	}

	/** Matches not started yet, from today on, under their leagues; a league that does not exist fails. */
	private String program(String league) {
		if (!league.isEmpty() && leagueName(league).isEmpty()) {
			return "<program status=\"fail\"/>";
		}
		Map<String, StringBuilder> leagues = new LinkedHashMap<>();
		for (String[] m : all("match")) {
			if (inLeague(m[2], league) && m[9].isEmpty() && Integer.parseInt(m[3]) >= 0) {
				leagueOf(leagues, m[2]).append(element("match", "id", m[1], "team1", m[5], "team2", m[6],
						"day", date(m[3]).format(PROGRAM_DAY), "time", m[4], "channel", m[10]));
			}
		}
		return "<program status=\"success\" message=\"No coming match\">" + close(leagues) + "</program>";
	}

	/** The league's table, worked out from its finished matches. */
	private String table(String league) {
		Map<String, int[]> teams = new LinkedHashMap<>(); // played, won, drawn, lost, for, against
		for (String[] m : finished(league)) {
			String[] ft = m[8].split("-");
			int home = Integer.parseInt(ft[0]);
			int away = Integer.parseInt(ft[1]);
			count(teams.computeIfAbsent(m[5], k -> new int[6]), home, away);
			count(teams.computeIfAbsent(m[6], k -> new int[6]), away, home);
		}
		List<Map.Entry<String, int[]>> rows = new ArrayList<>(teams.entrySet());
		rows.sort((a, b) -> {
			int[] x = a.getValue();
			int[] y = b.getValue();
			int order = Integer.compare(points(y), points(x));
			order = order != 0 ? order : Integer.compare(y[4] - y[5], x[4] - x[5]);
			return order != 0 ? order : Integer.compare(y[4], x[4]);
		});
		StringBuilder xml = new StringBuilder(start("table", "status", "success", "header", "League Table",
				"date", LocalDate.now().format(DAY), "name", leagueName(league),
				"remark", "PDs: 3 points a win, 1 a draw"));
		int place = 1;
		for (Map.Entry<String, int[]> row : rows) {
			int[] t = row.getValue();
			xml.append(element("team", "place", String.valueOf(place++), "name", row.getKey(),
					"play", String.valueOf(t[0]), "won", String.valueOf(t[1]), "draw", String.valueOf(t[2]),
					"lost", String.valueOf(t[3]), "for", String.valueOf(t[4]), "against", String.valueOf(t[5]),
					"point", String.valueOf(points(t)), "diff", String.valueOf(t[4] - t[5])));
		}
		return xml.append("</table>").toString();
	}

	/** The league's scorers, worked out from the goal events of its finished matches. */
	private String topScorers(String league) {
		Map<String, Integer> goals = new LinkedHashMap<>();
		Map<String, String> teamOf = new HashMap<>();
		for (String[] m : finished(league)) {
			for (String[] e : all("event")) {
				if (e[1].equals(m[1]) && e[3].equals("goal")) {
					goals.merge(e[5], 1, Integer::sum);
					teamOf.put(e[5], e[4].equals("1") ? m[5] : m[6]);
				}
			}
		}
		List<Map.Entry<String, Integer>> rows = new ArrayList<>(goals.entrySet());
		rows.sort((a, b) -> b.getValue() - a.getValue());
		StringBuilder xml = new StringBuilder(start("topscore", "status", "success", "header", "Top Scorers",
				"date", LocalDate.now().format(DAY), "name", leagueName(league)));
		int no = 1;
		for (Map.Entry<String, Integer> row : rows) {
			xml.append(element("player", "no", String.valueOf(no++), "name", row.getKey(),
					"team", teamOf.get(row.getKey()), "score", String.valueOf(row.getValue())));
		}
		return xml.append("</topscore>").toString();
	}

	private String detail(String matchId) {
		for (String[] m : all("match")) {
			if (m[1].equals(matchId)) {
				StringBuilder xml = new StringBuilder(start("detail", "status", "success", "score", m[8],
						"minute", m[9].isEmpty() ? m[4] : m[9]));
				for (String[] e : all("event")) {
					if (e[1].equals(matchId)) {
						xml.append(element("event", "time", e[2], "type", e[3], "player", e[5]));
					}
				}
				for (String[] p : all("lineup")) {
					if (p[1].equals(matchId)) {
						xml.append(element("player", "team", p[2], "no", p[3], "name", p[4]));
					}
				}
				return xml.append("</detail>").toString();
			}
		}
		return "<detail status=\"fail\"/>";
	}

	private static void count(int[] team, int scored, int conceded) {
		team[0]++;
		team[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
		team[4] += scored;
		team[5] += conceded;
	}

	private static int points(int[] team) {
		return 3 * team[1] + team[2];
	}

	private List<String[]> finished(String league) {
		List<String[]> matches = new ArrayList<>();
		for (String[] m : all("match")) {
			if (m[2].equals(league) && m[9].equals("FT")) {
				matches.add(m);
			}
		}
		return matches;
	}

	/** The matches of each league in the order met, each behind its league's opening element. */
	private StringBuilder leagueOf(Map<String, StringBuilder> leagues, String id) {
		return leagues.computeIfAbsent(id, k -> {
			for (String[] l : all("league")) {
				if (l[1].equals(id)) {
					return new StringBuilder(start("league", "id", id, "name", l[3], "flag", picture(l[4]))
							);
				}
			}
			throw new IllegalStateException("no league " + id);
		});
	}

	private static String close(Map<String, StringBuilder> leagues) {
		StringBuilder xml = new StringBuilder();
		for (StringBuilder league : leagues.values()) {
			xml.append(league).append("</league>");
		}
		return xml.toString();
	}

	private String leagueName(String id) {
		for (String[] l : all("league")) {
			if (l[1].equals(id)) {
				return l[3];
			}
		}
		return "";
	}

	private static LocalDate date(String days) {
		return LocalDate.now().plusDays(Integer.parseInt(days));
	}

	/** sportType is compared as a number: "00001" and "1" are the same sport. */
	private static boolean sameSport(String sport, String sportType) {
		return Integer.parseInt(sport) == Integer.parseInt(sportType);
	}

	/** An empty contestGroupId asks for every league. */
	private static boolean inLeague(String league, String contestGroupId) {
		return contestGroupId.isEmpty() || league.equals(contestGroupId);
	}

	private static String picture(String file) {
		return file.isEmpty() ? "" : "http://wap.sportfeed.example/img/" + file;
	}

	private List<String[]> all(String kind) {
		List<String[]> found = new ArrayList<>();
		for (String[] r : records) {
			if (r[0].equals(kind)) {
				found.add(r);
			}
		}
		return found;
	}

	private String[] first(String kind) {
		return all(kind).get(0);
	}

	private static Map<String, String> parameters(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	/** One empty element with its attributes. */
	private static String element(String name, String... attributes) {
		return tag(name, attributes).append("/>").toString();
	}

	/** The opening tag of an element with its attributes. */
	private static String start(String name, String... attributes) {
		return tag(name, attributes).append(">").toString();
	}

	/** "<name" and its attributes, the values escaped. */
	private static StringBuilder tag(String name, String... attributes) {
		StringBuilder xml = new StringBuilder("<").append(name);
		for (int i = 0; i < attributes.length; i += 2) {
			xml.append(' ').append(attributes[i]).append("=\"").append(attributes[i + 1]
					.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"))
					.append('"');
		}
		return xml;
	}
}
