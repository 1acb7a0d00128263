// Stand-in for the ad SDK's video player view: a plain view holding a mute state.
package xyz.calretra.ad;

import android.content.Context;
import android.view.View;

public class VideoView extends View {
    private MuteListener muteListener;

    public VideoView(Context context) {
        super(context);
    }

    public void setMuteListener(MuteListener muteListener) {
        this.muteListener = muteListener;
    }

    public void setMute(boolean mute) {
        if (muteListener != null) {
            muteListener.onMuteChanged(mute);
        }
    }

    public void applyVideoParams(VideoParams videoParams) {
    }

    public interface MuteListener {
        void onMuteChanged(boolean mute);
    }
}
