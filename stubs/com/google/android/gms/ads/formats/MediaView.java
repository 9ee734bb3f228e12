// Stand-in for the ad SDK's MediaView (com.google.android.gms.ads.formats), written from the app's
// callers: a plain view for layouts. No ad stand-in ever fills, so it never shows media.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
