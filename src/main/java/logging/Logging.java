package logging;

/** The app's log: tag(name) names the lines that log.Logger writes after it. */
public final class Logging {
    public static final Logging logger = new Logging();

    public String tag = "UltraPushUps";

    public Logging tag(String tag) {
        this.tag = tag;
        return this;
    }
}
