// Stand-in for the emoji grid of the emoji popup library (github.ankushsachdeva.emojicon), written
// from the app's callers: EmojiconGridView.OnEmojiconClickedListener hears the emoji tapped in
// the popup.
package github.ankushsachdeva.emojicon;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

public final class EmojiconGridView {

    private EmojiconGridView() {
    }

    public interface OnEmojiconClickedListener {

        void onEmojiconClicked(Emojicon emojicon);
    }
}
