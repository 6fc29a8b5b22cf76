// Stands in for the app's web pages host (not available here): the poll after a trip and the
// message center's notifications, as plain HTML pages that call the app's "App" bridge.
package backend;

import com.google.gson.JsonObject;

final class WebRoutes {
    private WebRoutes() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        // The poll's page (PollViewModel's URL: userID, pollID, tripID): its question and choices in
        // a form that posts the answer back here; a poll the trip has no more closes the screen.
        b.on("GET webview/polls", c -> {
            JsonObject t = pollTrip(s, c);
            if (t == null || t.has("poll_answered")) return page("No poll to answer", "<script>App.submitPoll()</script>");
            StringBuilder form = new StringBuilder("<form method=\"post\" action=\"polls\"><p>" + esc(s.pollQuestion) + "</p>");
            for (String choice : s.pollChoices) {
                form.append("<label><input type=\"radio\" name=\"answer\" value=\"").append(esc(choice))
                        .append("\" required> ").append(esc(choice)).append("</label><br>");
            }
            for (String key : new String[]{"userID", "pollID", "tripID"}) {
                form.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"").append(esc(c.str(key))).append("\">");
            }
            return page(s.pollQuestion, form.append("<button type=\"submit\">Send</button></form>").toString());
        });
        // The poll's answer: the trip's poll is answered (poll/answer reads it), and the page that
        // follows tells the app, which closes the poll.
        b.on("POST webview/polls", c -> {
            JsonObject t = pollTrip(s, c);
            if (t == null || t.has("poll_answered") || !s.pollChoices.contains(c.str("answer", ""))) {
                return new StubBackend.Reply(400, page("The answer was not taken", "<p>This poll has no such choice or is closed.</p>"));
            }
            t.addProperty("poll_answered", true);
            t.addProperty("poll_answer", c.str("answer"));
            return page("Thank you", "<p>Thank you for your answer.</p><script>App.submitPoll()</script>");
        });
        // The message center's page (token and user_id of the session): the admin's notices, each
        // code copied and each link opened through the app's bridge.
        b.on("GET webview/notifications", c -> {
            JsonObject u = s.auth(c);
            if (u == null) return new StubBackend.Reply(401, page("Notifications", "<p>Your session has expired.</p>"));
            StringBuilder list = new StringBuilder();
            for (JsonObject n : s.notifications) {
                list.append("<article><h3>").append(esc(Json.str(n, "title"))).append("</h3><p>").append(esc(Json.str(n, "message"))).append("</p>");
                if (n.has("code")) list.append(bridge("copyToClipboard", Json.str(n, "code"), "Copy " + Json.str(n, "code")));
                if (n.has("link")) list.append(bridge("openLink", Json.str(n, "link"), "Open"));
                list.append("</article>");
            }
            return page("Notifications", list.length() == 0 ? "<p>No notifications yet.</p>" : list.toString());
        });
    }

    /** The finished trip that the poll's request names, of the user it names, for the poll offered; else null. */
    private static JsonObject pollTrip(Store s, Call c) {
        JsonObject t = s.trips.get(c.str("tripID", ""));
        boolean offered = s.poll != null && s.poll.equals(c.str("pollID"));
        return t != null && offered && Json.str(t, "user_id").equals(c.str("userID"))
                && t.get("is_trip_completed").getAsInt() == 1 ? t : null;
    }

    /** A button whose click calls the app's bridge method with that text. */
    private static String bridge(String method, String arg, String label) {
        String js = "App." + method + "('" + arg.replace("\\", "\\\\").replace("'", "\\'") + "')";
        return "<button onclick=\"" + esc(js) + "\">" + esc(label) + "</button>";
    }

    private static StubBackend.Page page(String title, String body) {
        return new StubBackend.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>");
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
