/*
 * Mute button for a video ad that locates the ad's video view when bound and, once
 * attachVoiceListener is called, switches its icon between the voice-off and voice-on drawables as
 * the video reports mute changes. The video view is taken from the express root's getVideoView
 * when that is a VideoView, otherwise found by walking the root's descendants.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class MuteToggleView extends BaseVideoView {
    private VideoView videoView;

    public MuteToggleView(@NonNull Context context) {
        super(context);
    }

    /**
     * Does nothing until bind has found a video view, so it must be called after bind.
     */
    public void attachVoiceListener() {
        if (videoView != null) {
            videoView.setMuteListener(mute -> updateIcon(mute));
        }
    }
    @Override
    public void bind(AdViewElement.ViewElementListener listener) {
        findVideoView();
        super.bind(listener);

    }
    private void findVideoView() {
        AdContainerView expressView = getExpressRoot();
        if (null != expressView) {
            View videoView = expressView.getVideoView();
            if (videoView instanceof VideoView) {
                this.videoView = (VideoView) videoView;
            } else if (expressView.getChildCount() > 0){
                searchVideoView(expressView);
            }
        }

    }

    // Recursively looks for a video view among the children of the given group
    private void searchVideoView(ViewGroup viewGroup) {
        if (null != viewGroup && viewGroup.getChildCount() > 0) {
            // The loop continues after a match, so with several video views the last one reached
            // in depth-first order is kept.
            for (int i = 0; i < viewGroup.getChildCount(); i ++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof VideoView) {
                    videoView = (VideoView)child;
                } else if (child instanceof ViewGroup) {
                    searchVideoView((ViewGroup) child);
                }
            }
        }
    }

    private void updateIcon(boolean mute) {
       if (mute) {
           setImageResource(R.drawable.asnp_voice_off);
       } else {
           setImageResource(R.drawable.asnp_voice_on);
       }
    }
}
