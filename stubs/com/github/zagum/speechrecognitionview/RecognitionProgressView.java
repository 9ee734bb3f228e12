// Stand-in for the speech view RecognitionProgressView (com.github.zagum.speechrecognitionview),
// written from the app's callers: a plain view for the voice popup's layouts whose stop() stops it.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RecognitionProgressView extends View {

    public RecognitionProgressView(Context context) {
        super(context);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops any running animation of the view.
     */
    public void stop() {
        clearAnimation();
    }
}
