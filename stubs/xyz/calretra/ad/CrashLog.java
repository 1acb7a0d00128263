// Stand-in for the ad SDK's crash records: one stored crash log, as its text.
package xyz.calretra.ad;

public class CrashLog {
    private final String content;

    public CrashLog(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}
