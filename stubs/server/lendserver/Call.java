// Stand-in for the lending platform's server: one request as the endpoints see it (path, parameters
// from the query string and the form body, and the APPTOKEN session it belongs to).
package lendserver;

import java.util.Map;

public final class Call {

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final State state;
    /** The caller's session; a new one when the APPTOKEN sent was missing or unknown. */
    public final State.Session session;
    /** Whether the APPTOKEN sent was one this server handed out. */
    public final boolean knownToken;
    private final String host;

    Call(State state, String method, String path, String host, Map<String, String> params, String token) {
        this.state = state;
        this.method = method;
        this.path = path;
        this.host = host == null ? "127.0.0.1" : host;
        this.params = params;
        State.Session s = state.session(token);
        knownToken = s != null;
        session = s != null ? s : state.newSession();
    }

    /** A parameter, trimmed; "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** The logged-in user of this session, or null. */
    public State.User user() {
        return session.user;
    }

    /** URL of one of this server's own pictures (see StartEndpoints "/img/*"); "" for no picture. */
    public String picture(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name == null ? "" : name;
        }
        return "http://" + host + "/img/" + name + ".png";
    }

    /** This server's own address as the caller reached it, for the pages it links to: "http://host:port". */
    public String base() {
        return "http://" + host;
    }
}
