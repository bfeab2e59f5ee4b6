// Stand-in for GSYVideoPlayer's option builder (part of a video renderer, not rebuilt): collects the options and applies them to a player.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Options for a player, applied by {@link #build}. The title, the callbacks and the fullscreen button's icons act on
 * the player. The stand-in player has no touch gestures, no rotation sensor, no fullscreen animation, no lock control
 * and no cache, so the other options are only kept here.
 */
public class GSYVideoOptionBuilder {
    private boolean touchWidget;
    private boolean rotateViewAuto;
    private boolean lockLand;
    private boolean autoFullWithSize;
    private boolean showFullAnimation;
    private boolean needLockFull;
    private boolean cacheWithPlay;
    private int shrinkIcon;
    private int enlargeIcon;
    private String title;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;

    /** Whether swipes on the picture would seek and change volume/brightness. */
    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.touchWidget = isTouchWiget;
        return this;
    }

    /** Whether the screen would follow the device's rotation. */
    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    /** Whether fullscreen would stay landscape. */
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    /** Whether fullscreen would pick its orientation from the video's size. */
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    /** Whether fullscreen would offer a lock control. */
    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    /** Icon of the fullscreen button on the fullscreen player. */
    public GSYVideoOptionBuilder setShrinkImageRes(int shrinkImageRes) {
        this.shrinkIcon = shrinkImageRes;
        return this;
    }

    /** Icon of the fullscreen button on the inline player. */
    public GSYVideoOptionBuilder setEnlargeImageRes(int enlargeImageRes) {
        this.enlargeIcon = enlargeImageRes;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.title = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        this.callBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
        return this;
    }

    /** Applies the options to player. */
    public void build(StandardGSYVideoPlayer player) {
        if (title != null) {
            player.setVideoTitle(title);
        }
        if (shrinkIcon != 0) {
            player.setShrinkImageRes(shrinkIcon);
        }
        if (enlargeIcon != 0) {
            player.setEnlargeImageRes(enlargeIcon);
        }
        player.setVideoAllCallBack(callBack);
        player.setLockClickListener(lockClickListener);
    }
}
