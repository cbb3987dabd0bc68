package com.fenrorex.universal.entity.translate;

/**
 * Stand-in for the maker's entity: what an engine's translate returns. A translation is present
 * when results holds a non-null Result; otherwise state says why not.
 */
public class TransResult {
    private final int session;
    private final String from;
    private final String to;
    private final int state;
    private final String msg;
    private final Result[] results;

    public TransResult(int session, String from, String to, int state, String msg, Result[] results) {
        this.session = session;
        this.from = from;
        this.to = to;
        this.state = state;
        this.msg = msg;
        this.results = results;
    }

    public int getSession() { return session; }

    public String getFrom() { return from; }

    public String getTo() { return to; }

    public int getState() { return state; }

    public String getMsg() { return msg; }

    public Result[] getResults() { return results; }

    /** The translated text, or null when there is none. */
    public String getText() {
        return results != null && results.length > 0 && results[0] != null ? results[0].getDst() : null;
    }
}
