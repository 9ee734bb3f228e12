// Stand-in for the emoji type of the emoji popup library (github.ankushsachdeva.emojicon), written
// from the app's callers: o.a_2 is one emoji, whose a() gives its text.
package github.ankushsachdeva.emojicon;

public final class o {

    private o() {
    }

    public static class a_2 {

        private final String text;

        public a_2(String text) {
            this.text = text;
        }

        /**
         * The emoji's text.
         */
        public String a() {
            return text;
        }
    }
}
