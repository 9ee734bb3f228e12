// Stand-in for the emoji type of the emoji popup library (github.ankushsachdeva.emojicon), written
// from the app's callers: an Emojicon is one emoji, whose getEmoji() gives its text.
package github.ankushsachdeva.emojicon.emoji;

public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /**
     * The emoji's text.
     */
    public String getEmoji() {
        return emoji;
    }
}
