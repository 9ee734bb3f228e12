// Stand-in for a flags class of the emoji popup library (github.ankushsachdeva.emojicon), written
// from the app's callers, which set these static fields. The emoji popup (EmojiconsPopup) reads
// themeIndex; the stand-in only holds the other three for the app.
package github.ankushsachdeva.emojicon;

public class KeyboardFlags {

    /**
     * The keyboard theme index; the emoji popup picks its colours from it.
     */
    public static int themeIndex;

    /**
     * Set by the clipboard delete popup: true after delete, false after cancel or removal.
     */
    public static boolean deleteConfirmed;

    /**
     * Set true when the clipboard is cleared.
     */
    public static boolean clipboardCleared;

    /**
     * True while the keyboard's input view exists (set when it is built, cleared on destroy).
     */
    public static boolean inputViewShown;
}
