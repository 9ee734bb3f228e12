// Stand-in for a flags class of the emoji popup library (github.ankushsachdeva.emojicon), written
// from the app's callers, which set these static fields. The emoji popup (i) reads a; the stand-in
// only holds b, c and d for the app.
package github.ankushsachdeva.emojicon;

public class a_2 {

    /**
     * The keyboard theme index; the emoji popup picks its colours from it.
     */
    public static int a;

    /**
     * Set by the clipboard delete popup: true after delete, false after cancel or removal.
     */
    public static boolean b;

    /**
     * Set true when the clipboard is cleared.
     */
    public static boolean c;

    /**
     * True while the keyboard's input view exists (set when it is built, cleared on destroy).
     */
    public static boolean d;
}
