// Stand-in for GSYVideoPlayer's base player view (a video renderer, not rebuilt): play state machine, progress display and fullscreen copy, no decoding.
package com.shuyu.gsyvideoplayer.video;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.MediaEventListener;

import java.util.Locale;

/**
 * A player view with no decoder. It inflates {@link #getLayoutId()} into itself and looks its views up by the
 * resource names of the app's ids: surface_container, layout_content, thumb, progress (a SeekBar), current, total,
 * title (TextViews), back, fullscreen, layout_bottom, loading. Views the layout lacks, or has of another type, stay
 * null.
 *
 * <p>States: setUp gives NORMAL; startPlayLogic goes PREPAREING, then PLAYING once {@link GSYVideoManager} has
 * prepared the media (or ERROR if it can't, or if there is no URL); onVideoPause/onVideoResume switch PLAYING and
 * PAUSE; the manager's clock ends in AUTO_COMPLETE. Nothing buffers, so PLAYING_BUFFERING_START only comes from a
 * subclass's setStateAndUi. Each state goes to the subclass's UI ({@link #showState}) and to the state listener; each
 * clock tick updates the SeekBar (in percent of its max), the current/total texts and the progress listener.
 *
 * <p>Fullscreen: startWindowFullscreen builds a second player of the same class through its (Context, Boolean)
 * constructor (the Boolean true marks it fullscreen before init runs), lays it over the whole window, and hands it the
 * media, the URL, the title, the progress listener and the callbacks; its own state listener stays its own. Leaving
 * fullscreen hands them back. Neither switch re-sends the current state to a state listener; the UI follows it.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout
        implements MediaEventListener, SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final String TAG = "GSYVideoPlayer";

    // Fields set during init (called from the constructors) carry no initializers, so subclasses keep their values.
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mHadPlay;
    protected long mCurrentPosition;
    protected int mCurrentState;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCacheWithPlay;

    protected ViewGroup mSurfaceContainer;
    protected View mContentLayout;
    protected View mThumb;
    protected SeekBar mProgressBar;
    protected TextView mCurrentText;
    protected TextView mTotalText;
    protected TextView mTitleText;
    protected View mBack;
    protected View mFullscreen;
    protected View mBottomBar;
    protected View mLoading;

    protected GSYStateUiListener mStateListener;
    protected GSYVideoProgressListener mProgressListener;
    protected GSYSampleCallBack mCallBack;
    protected LockClickListener mLockClickListener;
    protected int mShrinkIcon;
    protected int mEnlargeIcon;

    /** While fullscreen: on the inline player, its fullscreen copy; on the copy, the inline player. */
    private GSYBaseVideoPlayer mFullscreenCopy;
    private GSYBaseVideoPlayer mInline;
    private boolean mDragging;
    private boolean mPauseWhenPrepared;
    private boolean mSetFullscreenFlag;
    private ActionBar mHidActionBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout inflated into this view. */
    public abstract int getLayoutId();

    /** Shows the UI of a state (the subclass's changeUiTo* methods). */
    protected abstract void showState(int state);

    /** Inflates the layout and finds the standard views. Called from the constructors; subclasses call super first. */
    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mSurfaceContainer = findByName("surface_container", ViewGroup.class);
        mContentLayout = findByName("layout_content", View.class);
        mThumb = findByName("thumb", View.class);
        mProgressBar = findByName("progress", SeekBar.class);
        mCurrentText = findByName("current", TextView.class);
        mTotalText = findByName("total", TextView.class);
        mTitleText = findByName("title", TextView.class);
        mBack = findByName("back", View.class);
        mFullscreen = findByName("fullscreen", View.class);
        mBottomBar = findByName("layout_bottom", View.class);
        mLoading = findByName("loading", View.class);
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
    }

    /** The view with the id of that resource name, if the layout has one of that type; else null. */
    private <T extends View> T findByName(String name, Class<T> type) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        return type.isInstance(view) ? type.cast(view) : null;
    }

    // ---- source and playback ----

    /**
     * Sets the media to play (nothing starts yet). Media this player was playing is dropped.
     *
     * @param cacheWithPlay whether the media would be cached while played; kept only, nothing is downloaded
     * @return true
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (isInFront()) {
            GSYVideoManager.instance().releaseMedia();
        }
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mTitle = title;
        mHadPlay = false;
        mCurrentPosition = 0;
        mPauseWhenPrepared = false;
        if (mTitleText != null) {
            mTitleText.setText(title);
        }
        showProgress(0, 0);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Prepares and plays the media set by setUp; ERROR when there is none. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.trim().isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        mCurrentPosition = 0;
        mPauseWhenPrepared = false;
        showProgress(0, 0);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        GSYVideoManager.instance().prepare(mUrl, this);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseWhenPrepared = true;
            return;
        }
        if (!isInFront()) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            GSYVideoManager manager = GSYVideoManager.instance();
            manager.pause();
            mCurrentPosition = manager.getCurrentPosition();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** Resumes a paused player; with seek, from mCurrentPosition. */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseWhenPrepared = false;
            return;
        }
        if (!isInFront() || mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (seek && mCurrentPosition > 0) {
            manager.seekTo(mCurrentPosition);
        }
        manager.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Stops and drops the media; back to NORMAL. */
    public void release() {
        if (isInFront()) {
            GSYVideoManager.instance().releaseMedia();
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.fullscreen() == this) {
            manager.setFullscreen(null);
        }
        mPauseWhenPrepared = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Moves the media to msec; onSeekComplete follows. */
    public void seekTo(long msec) {
        if (isInFront()) {
            GSYVideoManager.instance().seekTo(msec);
        }
    }

    /** Duration of this player's media in milliseconds (0 before it is prepared). */
    public long getDuration() {
        return isInFront() ? GSYVideoManager.instance().getDuration() : 0;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** Enters state: the subclass UI shows it and the state listener is told. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        showState(state);
        if (mStateListener != null) {
            mStateListener.onStateChanged(state);
        }
    }

    /** Whether the manager's media events come to this player, i.e. it plays the media. */
    private boolean isInFront() {
        return GSYVideoManager.instance().listener() == this;
    }

    // ---- media events from GSYVideoManager ----

    @Override
    public void onPrepared() {
        mHadPlay = true;
        if (mPauseWhenPrepared) {
            mPauseWhenPrepared = false;
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
        refreshProgress();
        if (mCallBack != null) {
            mCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    @Override
    public void onAutoCompletion() {
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    @Override
    public void onSeekComplete() {
        refreshProgress();
    }

    @Override
    public void onError(String what) {
        Log.w(TAG, what);
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onClockTick() {
        refreshProgress();
    }

    @Override
    public void onBackFullscreen() {
        backFromFull(getContext());
    }

    // ---- progress ----

    private void refreshProgress() {
        GSYVideoManager manager = GSYVideoManager.instance();
        long duration = manager.getDuration();
        long position = manager.getCurrentPosition();
        long percent = showProgress(position, duration);
        if (mProgressListener != null) {
            mProgressListener.onProgress(percent, 0, position, duration);
        }
    }

    /** Shows position of duration on the SeekBar (unless the user holds it) and the texts; returns the bar value. */
    private long showProgress(long position, long duration) {
        int max = mProgressBar != null ? mProgressBar.getMax() : 100;
        long value = duration > 0 ? position * max / duration : 0;
        if (mProgressBar != null && !mDragging) {
            mProgressBar.setProgress((int) value);
            mProgressBar.setSecondaryProgress(0);
        }
        if (mCurrentText != null && !mDragging) {
            mCurrentText.setText(formatTime(position));
        }
        if (mTotalText != null) {
            mTotalText.setText(formatTime(duration));
        }
        return value;
    }

    /** mm:ss, or h:mm:ss from an hour. */
    protected static String formatTime(long msec) {
        long s = Math.max(0, msec) / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        long duration = getDuration();
        if (fromUser && duration > 0 && mCurrentText != null) {
            mCurrentText.setText(formatTime(progress * duration / seekBar.getMax()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mDragging = true;
    }

    /** Seeks to where the user let the bar go. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mDragging = false;
        long duration = getDuration();
        if (duration > 0) {
            seekTo(seekBar.getProgress() * duration / seekBar.getMax());
        }
    }

    // ---- fullscreen ----

    /** The player in front: the fullscreen copy while there is one, else this. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullscreenCopy != null && !mIfCurrentIsFullscreen ? mFullscreenCopy : this;
    }

    /**
     * Lays a fullscreen copy of this player over the whole window of context's activity and puts it in front.
     *
     * @param actionBar hide the activity's (platform) action bar meanwhile
     * @param statusBar hide the status bar meanwhile
     * @return the fullscreen player
     */
    @SuppressWarnings("deprecation") // FLAG_FULLSCREEN: the status bar hidden on every API level
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            return this;
        }
        if (mFullscreenCopy != null) {
            return mFullscreenCopy;
        }
        Activity activity = GSYVideoManager.activityOf(context);
        if (activity == null) {
            throw new IllegalArgumentException("startWindowFullscreen needs an activity context");
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.setId(View.generateViewId());
        full.mInline = this;
        copyTo(full);
        if (statusBar && (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mSetFullscreenFlag = true;
        }
        ActionBar bar = activity.getActionBar();
        if (actionBar && bar != null && bar.isShowing()) {
            bar.hide();
            full.mHidActionBar = bar;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFullscreenCopy = full;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (isInFront()) {
            manager.setListener(full);
        }
        manager.setFullscreen(full);
        full.showFront();
        if (mCallBack != null) {
            mCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Removes the fullscreen player and puts the inline player back in front. */
    @SuppressWarnings("deprecation") // FLAG_FULLSCREEN: the status bar hidden on every API level
    protected void backFromFull(Context context) {
        if (!mIfCurrentIsFullscreen) {
            if (mFullscreenCopy != null) {
                mFullscreenCopy.backFromFull(context);
            }
            return;
        }
        GSYBaseVideoPlayer origin = mInline;
        if (origin == null || origin.mFullscreenCopy != this) {
            return;
        }
        Activity activity = GSYVideoManager.activityOf(getContext());
        if (mSetFullscreenFlag && activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mHidActionBar != null) {
            mHidActionBar.show();
        }
        mSetFullscreenFlag = false;
        mHidActionBar = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        origin.mFullscreenCopy = null;
        copyTo(origin);
        GSYVideoManager manager = GSYVideoManager.instance();
        if (isInFront()) {
            manager.setListener(origin);
        }
        if (manager.fullscreen() == this) {
            manager.setFullscreen(null);
        }
        origin.showFront();
        if (origin.mCallBack != null) {
            origin.mCallBack.onQuitFullscreen(origin.mUrl, origin.mTitle, origin);
        }
    }

    /** What moves between the inline and the fullscreen player. */
    private void copyTo(GSYBaseVideoPlayer to) {
        to.mUrl = mUrl;
        to.mTitle = mTitle;
        to.mCacheWithPlay = mCacheWithPlay;
        to.mHadPlay = mHadPlay;
        to.mCurrentPosition = mCurrentPosition;
        to.mCurrentState = mCurrentState;
        to.mPauseWhenPrepared = mPauseWhenPrepared;
        to.mProgressListener = mProgressListener;
        to.mCallBack = mCallBack;
        to.mLockClickListener = mLockClickListener;
        to.mShrinkIcon = mShrinkIcon;
        to.mEnlargeIcon = mEnlargeIcon;
    }

    /** Shows the copied state, title, fullscreen icon and progress, without telling the state listener. */
    private void showFront() {
        if (mTitleText != null) {
            mTitleText.setText(mTitle);
        }
        updateFullscreenIcon();
        showState(mCurrentState);
        if (isInFront()) {
            GSYVideoManager manager = GSYVideoManager.instance();
            showProgress(manager.getCurrentPosition(), manager.getDuration());
        }
    }

    private void updateFullscreenIcon() {
        int res = mIfCurrentIsFullscreen ? mShrinkIcon : mEnlargeIcon;
        if (res != 0 && mFullscreen instanceof ImageView) {
            ((ImageView) mFullscreen).setImageResource(res);
        }
    }

    // ---- views and listeners ----

    public TextView getTitleTextView() {
        return mTitleText;
    }

    public View getBackButton() {
        return mBack;
    }

    public View getFullscreenButton() {
        return mFullscreen;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        mStateListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    /** Kept and handed to the fullscreen copy; this stand-in's layouts have no lock control that would call it. */
    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setShrinkImageRes(int res) {
        mShrinkIcon = res;
        updateFullscreenIcon();
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeIcon = res;
        updateFullscreenIcon();
    }

    /** Title shown before setUp gives one. */
    public void setVideoTitle(String title) {
        mTitle = title;
        if (mTitleText != null) {
            mTitleText.setText(title);
        }
    }
}
