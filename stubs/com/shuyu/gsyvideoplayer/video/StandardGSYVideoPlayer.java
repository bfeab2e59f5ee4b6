// Stand-in for GSYVideoPlayer's standard player view (a video renderer, not rebuilt): the controls of each play state over GSYBaseVideoPlayer, no decoding.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The standard controls over the subclass's layout (getLayoutId): layout_bottom (time texts, SeekBar, fullscreen
 * button), thumb (the cover shown while nothing plays) and loading. A tap on the picture (layout_content, else
 * surface_container) hides the controls or shows them again; while playing they hide by themselves after
 * {@link #HIDE_CONTROLS_MS}. The fullscreen button enters fullscreen, or leaves it on the fullscreen player.
 */
public abstract class StandardGSYVideoPlayer extends GSYBaseVideoPlayer implements View.OnClickListener {
    /** How long the controls stay up while playing. */
    public static final long HIDE_CONTROLS_MS = 2500;

    // No field initializers here: init runs from the base constructors, before they would be applied.
    private Runnable mHideControls;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mHideControls = () -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                hideAllWidget();
            }
        };
        View tapTarget = mContentLayout != null ? mContentLayout : mSurfaceContainer;
        if (tapTarget != null) {
            tapTarget.setOnClickListener(this);
        }
        if (mFullscreen != null) {
            mFullscreen.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mFullscreen) {
            if (mIfCurrentIsFullscreen) {
                backFromFull(getContext());
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == mContentLayout || v == mSurfaceContainer) {
            toggleControls();
        }
    }

    private void toggleControls() {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        if (mBottomBar != null && mBottomBar.getVisibility() == View.VISIBLE) {
            changeUiToClear();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            changeUiToPlayingShow();
        } else {
            changeUiToPauseShow();
        }
    }

    @Override
    protected void showState(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                showPreparingUi();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                showBufferingUi();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                showCompleteUi();
                break;
            case CURRENT_STATE_ERROR:
                showErrorUi();
                break;
            default:
                break;
        }
    }

    protected void changeUiToNormal() {
        showUi(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, false);
    }

    protected void showPreparingUi() {
        showUi(View.INVISIBLE, View.VISIBLE, View.VISIBLE, false);
    }

    protected void changeUiToPlayingShow() {
        showUi(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, true);
    }

    protected void showBufferingUi() {
        showUi(View.VISIBLE, View.INVISIBLE, View.VISIBLE, false);
    }

    protected void changeUiToPauseShow() {
        showUi(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, false);
    }

    protected void showCompleteUi() {
        showUi(View.VISIBLE, View.VISIBLE, View.INVISIBLE, false);
    }

    protected void showErrorUi() {
        showUi(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, false);
    }

    /** Clears every overlay from the picture (a tap while the controls are up). */
    protected void changeUiToClear() {
        showUi(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, false);
    }

    /** Hides the controls (the timer after a while of playing). */
    protected void hideAllWidget() {
        show(mBottomBar, View.INVISIBLE);
        show(mLoading, View.INVISIBLE);
    }

    /** Shows the bottom bar, cover and loading view as given; autoHide hides the controls after a while. */
    private void showUi(int bottomBar, int thumb, int loading, boolean autoHide) {
        show(mBottomBar, bottomBar);
        show(mThumb, thumb);
        show(mLoading, loading);
        if (autoHide) {
            scheduleHideControls();
        } else {
            cancelHideControls();
        }
    }

    private void scheduleHideControls() {
        cancelHideControls();
        postDelayed(mHideControls, HIDE_CONTROLS_MS);
    }

    private void cancelHideControls() {
        removeCallbacks(mHideControls);
    }

    private static void show(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
