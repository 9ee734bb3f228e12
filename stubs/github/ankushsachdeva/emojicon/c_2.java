// Stand-in for the emoji-clicked listener of the emoji popup library
// (github.ankushsachdeva.emojicon), written from the app's callers: c_2.b_2 hears the emoji
// tapped in the popup.
package github.ankushsachdeva.emojicon;

public final class c_2 {

    private c_2() {
    }

    public interface b_2 {

        void a(o.a_2 emoji);
    }
}
