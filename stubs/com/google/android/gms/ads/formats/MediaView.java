// Stand-in for the ad SDK (not the real SDK): the view that holds an ad's media.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public Object mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the content; the SDK's view also shows the media.
     */
    public void setMediaContent(Object content) {
        mediaContent = content;
    }
}
