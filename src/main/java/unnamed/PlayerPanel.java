/*
 * Runs a music page's playback surfaces: a mini player docked at the bottom, a full player that
 * slides up over it, and three overlays for tone adjustment, picking a CDDB result and waiting on
 * a station scan. Everything drawn is read from static AlbumCache fields, and several branches of
 * the update methods also write back into AlbumCache, so the order of steps inside them decides
 * what ends up on screen. User actions leave through the activity's sendFrame or the inherited
 * sendCommand; outside demo mode most playback handlers return after sending, without touching
 * AlbumCache. A subclass passes its root view to the init methods before the update methods can
 * reach the views, and every overlay's slide-out runs on one shared hideAnimation whose listener
 * each caller replaces.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calsalor.util.AlbumImageView;
import com.calsalor.yamaha.MainActivity;
import com.calsalor.yamaha.fragment.MusicContainerFragment;
import com.yamaha.av.mmc.R;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 播放面板，包含小播放器、完整播放器、音质调整、CDDB和等待框架的逻辑。
 */
public abstract class PlayerPanel extends BaseFragment implements View.OnTouchListener, View.OnClickListener, View.OnLongClickListener {

    //CDDB面板的“关闭”按钮。
    public TextView cddbCloseText;
    /**
     * 完整播放器。
     */
    public View playerView;

    /**
     * 完整播放器的专辑封面。
     */
    public AlbumImageView playerAlbum;

    /**
     * 完整播放器的头部。
     */
    public ImageView playerHead;

    /**
     * Compact player docked at the bottom. expandPlayer, collapsePlayer and showMiniPlayer read
     * its Y position to decide where the full player goes, and updateMiniPlayer and
     * clearMiniPlayer return at once while it is null.
     */
    public View miniPlayerView;
    /**
     * Cover image of the mini player; every path here clears it by passing an empty URL.
     */
    public AlbumImageView miniAlbum;
    /**
     * 小播放器上的歌曲名称TextView。
     */
    public TextView miniPlayerName;

    //手势识别器，用来识别用户在播放器上的单击。
    public GestureDetector gestureDetector;
    /**
     * “完整播放器”里的循环模式TextView。
     */
    public TextView repeatText;
    /**
     * “完整播放器”里的随机模式TextView。
     */
    public TextView shuffleText;

    /**
     * “完整播放器”里的播放/暂停按钮。
     */
    public ImageView playButton;
    /**
     * “完整播放器”里的歌曲名称TextView。
     */
    public TextView nameText;


    /**
     * “完整播放器”里的播放进度TextView。
     */
    public TextView progressText;

    /**
     * “完整播放器”里的歌曲时长TextView。
     */
    public TextView totalText;

    /**
     * “完整播放器”里的进度条。
     */
    public SeekBar seekBar;

    /**
     * 按下时手指的Y轴坐标（相对于被触摸的View）。
     */
    public float downY;

    /**
     * 按下时手指的X轴坐标（相对于被触摸的View）。
     */
    public float downX;

    /**
     * 按下时手指的Y轴坐标（相对于手机屏幕）。
     */
    public float downRawY;

    /**
     * 按下时手指的X轴坐标（相对于手机屏幕）。
     */
    public float downRawX;

    /**
     * “下一首”或“上一首”按钮被按下的时间。
     */
    public long touchStartTime;

    /**
     * 按下时按钮所占的区域。
     */
    public Rect touchBounds;

    /**
     * 按住“下一首”或“上一首”按钮后，是否已经发送了松开命令。
     */
    public boolean touchEnded = true;

    /**
     * “完整播放器”里的“上一首”按钮。
     */
    public View prevButton;
    /**
     * “完整播放器”里的“下一首”按钮。
     */
    public View nextButton;

    /**
     * 小播放器上的播放/暂停按钮。
     */
    public ImageView miniPlayButton;

    /**
     * 小播放器上的“下一首”按钮。
     */
    public View miniNextButton;
    /**
     * 小播放器上的进度条。
     */
    public ProgressBar miniProgress;

    /**
     * Read only by initToneAdjust to find the tone container lazily; this class never assigns it.
     */
    public View rootView;
    //当前视图的上下文。
    public Context context;

    /**
     * CDDB面板的标题TextView。
     */
    public TextView cddbHeadText;
    /**
     * CDDB框架视图。
     */
    public View cddbView;

    /**
     * Gracenote专辑列表。
     */
    public ListView cddbList;

    /**
     * Gracenote专辑列表的适配器。
     */
    public CddbListAdapter cddbAdapter;
    /**
     * CDDB面板里的分割线。
     */
    public View cddbDivider;

    /**
     * CDDB面板中的进度条。
     */
    public ProgressBar cddbProgress;

    /**
     * TONE调节页面的容器。
     */
    public View toneAdjustView;

    /**
     * 音效增强图标。
     */
    public ImageView bassBoostIcon;

    /**
     * 标准图标。
     */
    public ImageView standardIcon;

    /**
     * 用来调节高音的工具条。
     */
    public SeekBar highSeekBar;
    /**
     * 用来调节中音的工具条。
     */
    public SeekBar midSeekBar;
    /**
     * 用来调节低音的工具条。
     */
    public SeekBar lowSeekBar;

    /**
     * “完整播放器”里的“下一个文件夹”按钮。
     */
    public View nextFolderButton;
    /**
     * “完整播放器”里的“上一个文件夹”按钮。
     */
    public View prevFolderButton;
    /**
     * Sliding container inside the tone overlay that carries the show and hide animations for
     * showToneAdjust, animateToneOut and animateOptionPanel; only initToneViews assigns it.
     */
    public LinearLayout optionPanel;

    /**
     * Divider beside the CDDB entry; every branch of initToneViews and updateToneView sets it to
     * GONE.
     */
    public View toneCddbDivider;
    /**
     * Entry that starts a CDDB lookup. It starts disabled with the disabled text color, and only
     * updateToneView enables it, for source 2 once gnSDKInitFinish and getTocSuccess are both true
     * and never in demo mode.
     */
    public TextView getCddbButton;
    /**
     * Divider and eject entry, shown together only while currInput is 2 on a page that is not a
     * radio page.
     */
    public View ejectLine;
    public View ejectButton;
    /**
     * Scan entry; updateCommonView picks its text from title_dab_initial_scan when currInput is 6
     * and from title_tone_search_fm otherwise.
     */
    public TextView searchRadioText;
    public ImageView waitingHead;
    public TextView waitingHeadText;
    /**
     * Outer container of the waiting screen. Its visibility is what isPanelVisible and
     * animateWaitingOut test, while waitingPanel inside it carries the show and hide animations.
     */
    public View waitingView;
    public View waitingPanel;
    public View waitingCloseButton;
    /**
     * Inner panel of the CDDB overlay that carries the animations; cddbView is the outer container
     * whose visibility is switched.
     */
    public View cddbPanel;

    public long lastDownTime = 0L;

    /**
     * 拖动时计算出的播放器Y坐标。
     */
    public float dragTranslationY = 0.0F;

    /**
     * 是否已开始展开或收起播放器的动画。
     */
    public boolean animating = false;

    /**
     * Set on ACTION_DOWN so the first ACTION_MOVE of a drag measures from downRawY; every later
     * move measures from lastRawY.
     */
    public boolean firstMove = false;
    /**
     * Raw Y of the previous move event. ACTION_UP resets it to 0, and the next gesture never reads
     * that 0 because firstMove sends its first move through downRawY.
     */
    public float lastRawY = 0.0F;
    /**
     * Wall-clock milliseconds of the last tap on the waiting screen's close button.
     */
    public long lastCloseTime;
    /**
     * Holds AlbumItem rows for the CDDB picker. cddbAdapter is built from it in initCddbViews, and
     * updateCddb refills this same list in place before calling notifyDataSetChanged.
     */
    public ArrayList cddbItems = new ArrayList();

    //返回这个Fragment当前是否显示了TONE、CDDB、Waiting框架。
    public boolean isPanelVisible() {
        // A null view counts as hidden, so the result is false until the init methods have
        // assigned the overlays.
        if (cddbView != null && cddbView.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (toneAdjustView != null && toneAdjustView.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (waitingView != null && waitingView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * True only when the mini player exists but is INVISIBLE or GONE and the current source is 2
     * or 3; for any other source it is false even while the full player covers the screen.
     */
    public boolean isMiniPlayerHidden() {
        return miniPlayerView != null && miniPlayerView.getVisibility() != View.VISIBLE && (AlbumCache.currInput == 2 || AlbumCache.currInput == 3);
    }

    /**
     * 响应“音频调节”界面的返回事件。
     *
     * @return “音频调节”界面是否正在显示并开始隐藏。
     */
    public boolean onBackPressed() {
        // Only the tone overlay is handled; a visible CDDB or waiting overlay still gives false,
        // so the press is left to the caller.
        if (toneAdjustView != null && toneAdjustView.getVisibility() == View.VISIBLE) {
            animateToneOut();
            return true;
        }
        return false;
    }

    /**
     * Switches the parent's mask and the tone container in step; the mask changes even while
     * toneAdjustView is still null. The parent is cast to MusicContainerFragment, so this fragment
     * has to be nested in one.
     */
    public final void setToneAdjustVisible(boolean visible) {
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).setMaskVisible(visible);
        }
        if (toneAdjustView != null) {
            toneAdjustView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * hideMainBar runs first, so the volume view and navigation are gone while the overlay is up;
     * showMainBar later restores them only when the parent's alarm view is not visible.
     */
    public final void showToneAdjust() {
        //先显示音频调节框架，然后展开选项菜单。
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).setMaskVisible(true);
        }
        hideMainBar();
        setToneAdjustVisible(true);
        // optionPanel is only assigned in initToneViews; before that the animation is skipped.
        if (optionPanel != null)
            optionPanel.startAnimation(showAnimation);
    }

    /**
     * 打开音频调节界面，需要时先从根视图中找到它。
     */
    public void initToneAdjust() {
        // If rootView is also null, toneAdjustView stays null. showToneAdjust still runs and only
        // its visibility change and the panel's animation are skipped.
        if (toneAdjustView == null) {
            if (rootView != null) {
                toneAdjustView = rootView.findViewById(R.id.view_tone_adjust);
            }
        }
        // After detach getActivity() is null, and then the overlay is not shown at all.
        if (getActivity() != null) {
            showToneAdjust();
        }
    }

    /**
     * The listener is built once and reused. hideAnimation is shared with the waiting, CDDB and
     * option-panel paths, so setting the listener here replaces any one another path attached, and
     * only the last caller's end handler runs. refreshInputState is called at once, before the
     * slide-out ends and the overlay is hidden. optionPanel must already be set by initToneViews.
     */
    public final void animateToneOut() {
        //缩回选项菜单动画，然后隐藏音频调节框架。
        if (toneHideListener == null) {
            toneHideListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The overlay, the mask and the bars change only when the slide-out finishes,
                    // after which the parent refreshes its scan state.
                    setToneAdjustVisible(false);
                    showMainBar();
                    if (getParentFragment() != null) {
                        ((MusicContainerFragment) getParentFragment()).setMaskVisible(false);
                        ((MusicContainerFragment) getParentFragment()).updateScanState();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
        }
        hideAnimation.setAnimationListener(toneHideListener);
        optionPanel.startAnimation(hideAnimation);
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).refreshInputState();
        }
    }

    public Animation.AnimationListener waitingHideListener;
    public Animation.AnimationListener searchRadioListener;
    public Animation.AnimationListener toneHideListener;

    /**
     * The listener is created on first use and reused. The guard below starts nothing while
     * hideAnimation is already running for any panel, since restarting it would swap that panel's
     * end handler, and nothing while the waiting view is not visible, so repeated close taps start
     * at most one slide-out per run.
     */
    public void animateWaitingOut() {
        if (null == waitingHideListener) {
            waitingHideListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    waitingView.setVisibility(View.GONE);
                    showMainBar();
                    if (getParentFragment() != null) {
                        ((MusicContainerFragment) getParentFragment()).setMaskVisible(false);
                        ((MusicContainerFragment) getParentFragment()).updateScanState();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };
        }
        // hasStarted is false before the first run and hasEnded true after each run, so together
        // they accept only an idle animation.
        if ((hideAnimation.hasEnded() || !hideAnimation.hasStarted()) && waitingView.getVisibility() == View.VISIBLE) {
            hideAnimation.setAnimationListener(waitingHideListener);
            waitingPanel.startAnimation(hideAnimation);
        }
    }

    /**
     * 播放选项菜单的隐藏动画。
     *
     * @param listener 隐藏动画的事件监听。
     */
    public final void animateOptionPanel(Animation.AnimationListener listener) {
        // Lets a caller attach its own end action to the option panel's slide-out. The listener
        // replaces whatever the shared hideAnimation held, and the tone overlay stays visible
        // until that listener hides it.
        hideAnimation.setAnimationListener(listener);
        optionPanel.startAnimation(hideAnimation);
    }

    /**
     * cddbLookupStarted is cleared even when the overlay is already hidden, so updateCddb's later
     * choice between the picker and a saved key treats the lookup as not started.
     */
    public void animateCddbOut() {
        //播放CDDB面板的隐藏动画。
        AlbumCache.cddbLookupStarted = false;
        // When the overlay is not visible nothing animates, and then no updateCommonView runs
        // either.
        if (cddbView.getVisibility() == View.VISIBLE) {
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cddbView.setVisibility(View.GONE);
                    if (getParentFragment() != null) {
                        ((MusicContainerFragment) getParentFragment()).setMaskVisible(false);
                    }
                    // The main bar stays hidden while the tone view still covers the screen.
                    if (toneAdjustView.getVisibility() != View.VISIBLE) {
                        showMainBar();
                    }
                    updateCommonView();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            cddbPanel.startAnimation(hideAnimation);
        }
    }

    /**
     * 初始化CDDB页面视图。
     */
    public void initCddbViews(View rootView, AdapterView.OnItemClickListener onItemClickListener) {
        //Gracenote界面
        cddbView = rootView.findViewById(R.id.view_cddb);
        // cddbPanel carries the animations, while cddbView is the container whose visibility is
        // switched.
        cddbPanel = rootView.findViewById(R.id.cddb_panel);
        cddbDivider = rootView.findViewById(R.id.iv_line_cddb);
        cddbDivider.setVisibility(View.GONE);
        cddbList = rootView.findViewById(R.id.list_cddb);
        cddbHeadText = rootView.findViewById(R.id.tv_cddb_head);
        cddbProgress = rootView.findViewById(R.id.progress_cddb);
        // The overlay starts in its loading state, with the spinner shown and the list and divider
        // hidden; updateCddb switches to the list only when it has more than one result to offer.
        cddbProgress.setVisibility(View.VISIBLE);
        cddbList.setVisibility(View.GONE);
        cddbCloseText = rootView.findViewById(R.id.tv_cddb_close);
        cddbCloseText.setOnClickListener(this);
        cddbList.setOnItemClickListener(onItemClickListener);
        // Uses the context field, which onCreateView sets; the adapter's rows come from cddbItems
        // whenever notifyDataSetChanged is called on it.
        cddbAdapter = new CddbListAdapter(context, cddbItems);
        cddbList.setAdapter(cddbAdapter);
    }

    /**
     * The play button goes to the caller's listener, while the next button is handled here on
     * touch, click and long press, which gives the press-and-hold behavior of onTouch and
     * onLongClick. The mini player's own touches reach onTouch, which uses gestureDetector and
     * playerView, so initPlayerViews must have run before the mini player is touched.
     */
    public void initMiniPlayer(View rootView, View.OnClickListener buttonsClickListener) {
        //定义小播放器上的各个控件。
        miniProgress = rootView.findViewById(R.id.progress_mini_player);
        miniAlbum = rootView.findViewById(R.id.iv_mini_player_album);
        miniPlayerName = rootView.findViewById(R.id.tv_mini_player_name);
        miniPlayerView = rootView.findViewById(R.id.view_mini_player);
        miniPlayerView.setOnTouchListener(this);
        miniPlayButton = rootView.findViewById(R.id.iv_mini_player_play);
        miniPlayButton.setOnClickListener(buttonsClickListener);
        miniNextButton = rootView.findViewById(R.id.iv_mini_player_next);
        miniNextButton.setOnTouchListener(this);
        miniNextButton.setOnClickListener(this);
        miniNextButton.setOnLongClickListener(this);
        //初始化完成后默认显示小播放器。
        miniPlayerView.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing is sent while a bar is dragged. When any of the three bars is released, all three
     * values are copied into AlbumCache and sent together as a four-element frame ordered 0, low,
     * mid, high; for example high 12, mid 10 and low 8 send {0, 8, 10, 12}. updateToneView sets
     * progress in code, which never reaches onStopTrackingTouch, so redrawing the bars sends
     * nothing.
     */
    public SeekBar.OnSeekBarChangeListener toneSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar toneSeekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar toneSeekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            AlbumCache.eqHigh = highSeekBar.getProgress();
            AlbumCache.eqMid = midSeekBar.getProgress();
            AlbumCache.eqLow = lowSeekBar.getProgress();
            int[] data = new int[4];
            data[0] = 0;
            data[1] = AlbumCache.eqLow;
            data[2] = AlbumCache.eqMid;
            data[3] = AlbumCache.eqHigh;
            if (getActivity() != null) {
                ((MainActivity) getActivity()).sendFrame(6, 16, 16, data);
            }
        }
    };

    /**
     * The detector is created first because onTouch hands every player and mini-player touch to
     * it. The full player and its head both use onTouch, so a drag anywhere on the player moves it
     * and a tap on the head collapses it.
     */
    public void initPlayerViews(View rootView, View.OnClickListener buttonsClickListener) {
        //手势识别，单击后切换完整播放器或小播放器。
        gestureDetector = new GestureDetector(getContext(), new TapGestureListener());
        playerView = rootView.findViewById(R.id.view_player);
        playerView.setOnTouchListener(this);
        playerHead = rootView.findViewById(R.id.iv_player_head);
        playerHead.setOnTouchListener(this);
        //定义完整播放器界面的各个控件。
        playerAlbum = rootView.findViewById(R.id.iv_player_album);
        repeatText = rootView.findViewById(R.id.tv_player_repeat);
        shuffleText = rootView.findViewById(R.id.tv_player_shuffle);
        playButton = rootView.findViewById(R.id.iv_player_play);
        // Each skip button gets three listeners: onTouch records the press and sends the release
        // code, onLongClick sends the hold code, and onClick sends the single-step code.
        prevButton = rootView.findViewById(R.id.iv_player_prev);
        nextButton = rootView.findViewById(R.id.iv_player_next);
        prevButton.setOnTouchListener(this);
        nextButton.setOnTouchListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnLongClickListener(this);
        nextButton.setOnLongClickListener(this);
        //循环/随机模式
        View shuffleButton = rootView.findViewById(R.id.ll_player_shuffle);
        shuffleButton.setOnClickListener(buttonsClickListener);
        View repeatButton = rootView.findViewById(R.id.ll_player_repeat);
        repeatButton.setOnClickListener(buttonsClickListener);
        playButton.setOnClickListener(buttonsClickListener);
        //文件进度信息。
        progressText = rootView.findViewById(R.id.tv_player_progress);
        totalText = rootView.findViewById(R.id.tv_player_total);
        //曲名、艺人、专辑名。
        nameText = rootView.findViewById(R.id.tv_player_name);
        infoText = rootView.findViewById(R.id.tv_player_info);
        albumText = rootView.findViewById(R.id.tv_player_album);
        //播放进度工具条。
        seekBar = rootView.findViewById(R.id.seekbar_player);
        // Consuming every touch keeps the user from moving the bar. Its progress is only set from
        // AlbumCache.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            //禁止拖动进度条。
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //文件夹控制。
        nextFolderButton = rootView.findViewById(R.id.iv_player_next_folder);
        prevFolderButton = rootView.findViewById(R.id.iv_player_prev_folder);
        nextFolderButton.setOnClickListener(this);
        prevFolderButton.setOnClickListener(this);
        // Navigation is switched back on whenever the player views are built, as long as the
        // fragment is attached.
        if (getActivity() != null && isAdded()) {
            ((MainActivity) getActivity()).setNavVisibility(View.VISIBLE);
        }
        //完整播放器未显示时，切换到小播放器。
        if (playerView.getVisibility() != View.VISIBLE) {
            showMiniPlayer();
        }
    }

    public TextView infoText;
    public TextView albumText;

    /**
     * 初始化音质调整面板的控件。
     */
    public void initToneViews(View rootView, boolean isRadio, View.OnClickListener toneClickListener) {
        //音质调整。
        toneAdjustView = rootView.findViewById(R.id.view_tone_adjust);
        // Clicks that reach the container itself arrive in onClick as view_tone_adjust and close
        // the overlay just like the close entry.
        toneAdjustView.setOnClickListener(this);
        optionPanel = rootView.findViewById(R.id.option_panel);
        bassBoostIcon = rootView.findViewById(R.id.iv_tone_mode_bassboost);
        standardIcon = rootView.findViewById(R.id.iv_tone_mode_standard);

        highSeekBar = rootView.findViewById(R.id.seekbar_high);
        // All three bars share one listener, which reads every bar on each release.
        highSeekBar.setOnSeekBarChangeListener(toneSeekListener);
        midSeekBar = rootView.findViewById(R.id.seekbar_mid);
        midSeekBar.setOnSeekBarChangeListener(toneSeekListener);
        lowSeekBar = rootView.findViewById(R.id.seekbar_low);
        lowSeekBar.setOnSeekBarChangeListener(toneSeekListener);

        rootView.findViewById(R.id.ll_tone_mode_bassboost).setOnClickListener(this);
        rootView.findViewById(R.id.ll_tone_mode_standard).setOnClickListener(this);

        getCddbButton = rootView.findViewById(R.id.tv_tone_get_cddb);
        getCddbButton.setOnClickListener(this);
        // getResources needs the fragment to be attached, hence the isAdded check; while detached
        // only the enabled flag changes.
        getCddbButton.setEnabled(false);
        if (isAdded()) {
            getCddbButton.setTextColor(getResources().getColor(R.color.text_disabled, null));
        }

        //弹出
        ejectButton = rootView.findViewById(R.id.tv_tone_eject);
        ejectButton.setOnClickListener(this);
        searchRadioText = rootView.findViewById(R.id.tv_tone_search_radio);
        searchRadioText.setOnClickListener(this);
        ejectLine = rootView.findViewById(R.id.iv_line_eject);
        toneCddbDivider = rootView.findViewById(R.id.iv_line_cddb);
        rootView.findViewById(R.id.tv_tone_close).setOnClickListener(this);

        // A radio page shows only the search entry. Otherwise eject and CDDB are shown only for
        // source 2.
        if (isRadio) {
            toneCddbDivider.setVisibility(View.GONE);
            ejectLine.setVisibility(View.GONE);
            getCddbButton.setVisibility(View.GONE);
            ejectButton.setVisibility(View.GONE);
            searchRadioText.setVisibility(View.VISIBLE);
        } else {
            if (AlbumCache.currInput == 2) {
                ejectButton.setVisibility(View.VISIBLE);
                ejectLine.setVisibility(View.VISIBLE);
                getCddbButton.setVisibility(View.VISIBLE);
            } else {
                ejectButton.setVisibility(View.GONE);
                ejectLine.setVisibility(View.GONE);
                getCddbButton.setVisibility(View.GONE);
            }
            toneCddbDivider.setVisibility(View.GONE);
            searchRadioText.setVisibility(View.GONE);
        }
    }

    /**
     * The header text is fixed here for the life of these views. The close button leads to
     * onClick's tv_waiting_close case, which sends the stop frame and animates the overlay out.
     */
    public void initWaitingViews(View rootView, boolean showHead, String text) {
        waitingView = rootView.findViewById(R.id.view_waiting);
        waitingPanel = rootView.findViewById(R.id.waiting_panel);
        waitingHead = rootView.findViewById(R.id.iv_waiting_head);
        waitingHeadText = rootView.findViewById(R.id.tv_waiting_head);
        // The head image is shown only when showHead is set.
        if (showHead) {
            waitingHead.setVisibility(View.VISIBLE);
        } else {
            waitingHead.setVisibility(View.GONE);
        }
        waitingHeadText.setText(text);
        waitingCloseButton = rootView.findViewById(R.id.tv_waiting_close);
        waitingCloseButton.setOnClickListener(this);
    }

    /**
     * Hides all three overlays at once with no animation and without restoring the main bar; of
     * the three, only the tone overlay also drops the parent's mask. When the parent's alarm view
     * is up, the bar is hidden again.
     */
    public void hidePanels() {
        setToneAdjustVisible(false);
        if (null != cddbView) {
            AppLog.d("hidecddbview hide 999");
            cddbView.setVisibility(View.GONE);
        }
        if (null != waitingView) {
            waitingView.setVisibility(View.GONE);
        }
        if (getParentFragment() != null && ((MusicContainerFragment) getParentFragment()).alarmView.getVisibility() == View.VISIBLE) {
            hideMainBar();
        }
    }

    /**
     * Blanks the mini player's cover and title; the next updateMiniPlayer or updateCommonView
     * fills them again from AlbumCache.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (miniAlbum != null) {
            miniAlbum.setImageURL("");
        }
        if (miniPlayerName != null) {
            miniPlayerName.setText("");
        }
    }

    /**
     * Sets the context field again after onCreateView has set it; updateMiniPlayer,
     * updatePlayerView and updateCddb pass it to AlbumArtHelper.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The mini player is blanked on every visibility change. A page that becomes visible redraws
     * from AlbumCache before currPlayTime is zeroed, so that redraw still shows the old position.
     * A page that is hidden stores totalPlayTime -1, which updatePlayerView treats as hiding the
     * time labels. currPlayTime is reset in both cases.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (miniAlbum != null) {
            miniAlbum.setImageURL("");
        }
        if (miniPlayerName != null) {
            miniPlayerName.setText("");
        }
        if (isVisibleToUser) {
            updateCommonView();
        } else {
            AlbumCache.totalPlayTime = -1;
        }
        AlbumCache.currPlayTime = 0;
    }

    /**
     * Sends the cached soundMode as the only data element in frame (3, 1, 9), so callers set
     * AlbumCache.soundMode before calling; nothing is sent while detached.
     */
    public final void sendToneMode() {
        int[] data = new int[1];
        data[0] = AlbumCache.soundMode;
        if (getActivity() != null) {
            ((MainActivity) getActivity()).sendFrame(3, 1, 9, data);
        }
    }

    /**
     * Unlike showMainBar, this hides the bars whether or not the alarm view is up.
     */
    public void hideMainBar() {
        //隐藏主界面音量调整界面和导航栏。
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).volumeAdjustView.setVisibility(View.GONE);
        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setNavVisibility(View.GONE);
        }
    }

    //闹钟界面未显示时，重新显示音量调整界面和导航栏。
    public void showMainBar() {
        // When the alarm view is up, the early return also skips the navigation bar, even though
        // navigation belongs to the activity; without a parent fragment only navigation is
        // restored.
        if (getParentFragment() != null) {
            if (((MusicContainerFragment) getParentFragment()).alarmView.getVisibility() == View.VISIBLE) {
                return;
            }
            ((MusicContainerFragment) getParentFragment()).volumeAdjustView.setVisibility(View.VISIBLE);
        }
        if (getActivity() != null) ((MainActivity) getActivity()).setNavVisibility(View.VISIBLE);
    }

    /**
     * 直接切换到小播放器，并把完整播放器移到小播放器的位置。
     */
    public void showMiniPlayer() {
        // The tab bar is shown even when playerView is null. Otherwise the mini player shows at
        // once, and the full player is moved and hidden 100 ms later by a posted Handler task, so
        // miniPlayerView.getY() is read then and not at the call. updateScanState runs both before
        // and after the delay.
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).setTabLayoutVisible(true);
        }
        if (playerView == null) {
            return;
        }
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).updateScanState();
        }
        miniPlayerView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playerView.setTranslationY(miniPlayerView.getY());
                playerView.setVisibility(View.INVISIBLE);
                miniPlayerView.setVisibility(View.VISIBLE);
                if (getParentFragment() != null) {
                    ((MusicContainerFragment) getParentFragment()).updateScanState();
                }
            }
        }, 100L);
    }

    /**
     * Blanks only the cover and title, leaving the play icon and progress as they are.
     */
    public void clearMiniPlayer() {
        if (miniPlayerView == null) return;
        if (miniAlbum != null) {
            miniAlbum.setImageURL("");
        }
        if (miniPlayerName != null) {
            miniPlayerName.setText("");
        }
    }

    /**
     * 刷新小播放器。
     */
    public void updateMiniPlayer() {
        // Later blocks overwrite earlier ones, so their order decides what shows: per-source title
        // and art first, then the status-1 blanking, progress, the shared art rule, demo tracks,
        // the pending source change, and last the disconnected state.
        if (miniPlayerView == null) return;
        //先清空曲名。
        miniPlayerName.setText("");
        //根据播放状态显示播放按钮。
        final int playState;
        // For source 2 with a track, cdStatus 6 shows the cover and the track's name and 7 shows
        // cdTitle with no cover; any other status keeps the empty title set just above.
        if (AlbumCache.currInput == 2) {
            playState = AlbumCache.playStatus;
            if (AlbumCache.currCdTrack != null) {
                if (AlbumCache.cdStatus == 6) {
                    miniAlbum.setImageURL(AlbumArtHelper.getAlbumArtUrl(context, AlbumCache.albumArtId));
                    miniPlayerName.setText(AlbumCache.currCdTrack.getName());
                } else if (AlbumCache.cdStatus == 7) {
                    miniAlbum.setImageURL("");
                    miniPlayerName.setText(AlbumCache.cdTitle);
                }
            } else {
                if (AlbumCache.cdStatus == 6) {
                    miniAlbum.setImageURL(AlbumArtHelper.getAlbumArtUrl(context, AlbumCache.albumArtId));
                } else {
                    miniAlbum.setImageURL("");
                }
                miniPlayerName.setText("");
            }
        } else if (AlbumCache.currInput == 3) {
            playState = AlbumCache.playStatus;
            if (AlbumCache.currUsbTrack != null) {
                miniPlayerName.setText(AlbumCache.usbTitle);
            } else {
                miniPlayerName.setText("");
            }
            miniAlbum.setImageURL("");
        } else {
            //其他音源没有播放状态。
            playState = 0;
        }
        // Play state 1 shows the pause icon and 0 or 2 the play icon; any other value leaves the
        // icon as it was.
        switch (playState) {
            case 1:
                miniPlayButton.setImageResource(R.drawable.btn_player_pause3x);
                break;
            case 2:
            case 0:
                miniPlayButton.setImageResource(R.drawable.btn_player_play3x);
                break;
        }
        // Status 1 on the current source blanks the title and forces the play icon, overriding the
        // play state above.
        if ((AlbumCache.cdStatus == 1 && AlbumCache.currInput == 2) || (AlbumCache.currMediaStatus == 1 && AlbumCache.currInput == 3)) {
            miniPlayerName.setText("");
            miniPlayButton.setImageResource(R.drawable.btn_player_play3x);
        }
        // Max is set before progress because setProgress clamps to the current max; in the other
        // order a new position could be clipped to the previous track's length.
        miniProgress.setMax(AlbumCache.totalPlayTime);
        miniProgress.setProgress(AlbumCache.currPlayTime);
        if (AlbumCache.currInput == 2 && AlbumCache.playStatus == 0) {
            miniPlayerName.setText("");
        } else if (AlbumCache.currInput == 3 && AlbumCache.playStatus == 0) {
            miniPlayerName.setText("");
        }
        // Art is decided again here for every source, overriding the choices above: only source 2
        // with cdStatus 6 gets a URL.
        if (AlbumCache.currInput == 2 && AlbumCache.cdStatus == 6) {
            miniAlbum.setImageURL(AlbumArtHelper.getAlbumArtUrl(context, AlbumCache.albumArtId));
        } else {
            miniAlbum.setImageURL("");
        }
        // Demo mode takes tracks from cdTrackMap by the demo index.
        if (AlbumCache.isDemoMode) {
            if (AlbumCache.currInput == 2 && AlbumCache.cdStatus != 1) {
                // The demo index is passed straight to cdTrackMap.get and the result is written
                // back into currCdTrack, so a demo redraw also changes the current track; the USB
                // branch below rewrites usbTitle the same way.
                AlbumCache.currCdTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoDiscTrack);
                if (AlbumCache.currCdTrack != null) {
                    miniPlayerName.setText(AlbumCache.currCdTrack.getName());
                }
            } else if (AlbumCache.currInput == 3 && AlbumCache.currMediaStatus != 1) {
                AlbumCache.currUsbTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoUsbTrack);
                if (AlbumCache.currUsbTrack != null) {
                    AlbumCache.usbTitle = AlbumCache.currUsbTrack.getName();
                    miniPlayerName.setText(AlbumCache.usbTitle);
                }
            }
        }
        // While sourceChanging is set and getTocSuccess is not, the cover is cleared even for
        // source 2 with cdStatus 6.
        if (AlbumCache.sourceChanging && !AlbumCache.getTocSuccess) {
            miniAlbum.setImageURL("");
        }

        // Checked last, so while isDeviceConnect is false the result is always a blank title, no
        // cover and the play icon, whatever the earlier blocks chose.
        if(!AlbumCache.isDeviceConnect){
            miniPlayButton.setImageResource(R.drawable.btn_player_play3x);
            miniAlbum.setImageURL("");
            miniPlayerName.setText("");
        }
    }

    /**
     * 刷新完整播放器。
     */
    public void updatePlayerView() {
        // Works like updateMiniPlayer but for the full player, and it also writes to AlbumCache:
        // status 1 or 2 on the current source wipes the cached titles and times, and demo mode
        // stores fixed times. Later blocks override earlier ones, and the disconnected check at
        // the end decides last.
        if (playerView == null) return;
        //文件夹按钮只在这些状态下显示。
        if ((AlbumCache.currInput == 2 && AlbumCache.cdStatus == 7) || AlbumCache.currInput == 3) {
            // Folder buttons show for source 3 and for source 2 with cdStatus 7; every other case,
            // including every other source, hides them.
            prevFolderButton.setVisibility(View.VISIBLE);
            nextFolderButton.setVisibility(View.VISIBLE);
        } else {
            prevFolderButton.setVisibility(View.GONE);
            nextFolderButton.setVisibility(View.GONE);
        }
        //根据播放状态显示播放按钮。
        final int playState;
        if (AlbumCache.currInput == 2) {
            playState = AlbumCache.playStatus;
            // Full progress needs both a known duration and a current track. Otherwise the bar is
            // reset to 0, and the time labels stay visible only while playStatus is 2, when they
            // show the cached times.
            if (AlbumCache.totalPlayTime != 0 && AlbumCache.currCdTrack != null) {
                seekBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                totalText.setVisibility(View.VISIBLE);
                seekBar.setMax(AlbumCache.totalPlayTime);
                seekBar.setProgress(AlbumCache.currPlayTime);
                // Values are multiplied by 1000 before formatting. For example, currPlayTime 65 is
                // passed as 65000.
                progressText.setText(TimeUtil.formatTime(AlbumCache.currPlayTime * 1000));
                totalText.setText(TimeUtil.formatTime(AlbumCache.totalPlayTime * 1000));
            } else {
                seekBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                totalText.setVisibility(View.VISIBLE);
                seekBar.setProgress(0);
                if (2 != AlbumCache.playStatus) {
                    progressText.setVisibility(View.INVISIBLE);
                    totalText.setVisibility(View.INVISIBLE);
                    progressText.setText(TimeUtil.formatTime(0L));
                    totalText.setText(TimeUtil.formatTime(0L));
                } else {
                    progressText.setText(TimeUtil.formatTime(AlbumCache.currPlayTime * 1000));
                    totalText.setText(TimeUtil.formatTime(AlbumCache.totalPlayTime * 1000));
                }
            }
            // With a track, cdStatus 6 shows the track's own name, artist and album plus the
            // cover; any other status shows the disc-level cdTitle, cdArtist and cdAlbum without a
            // cover.
            if (AlbumCache.currCdTrack != null) {
                if (AlbumCache.cdStatus == 6) {
                    playerAlbum.setImageURL(AlbumArtHelper.getAlbumArtUrl(context, AlbumCache.albumArtId));
                    nameText.setText(AlbumCache.currCdTrack.getName());
                    infoText.setText(AlbumCache.currCdTrack.getArtist());
                    albumText.setText(AlbumCache.currCdTrack.getAlbum());
                } else {
                    playerAlbum.setImageURL("");
                    nameText.setText(AlbumCache.cdTitle);
                    infoText.setText(AlbumCache.cdArtist);
                    albumText.setText(AlbumCache.cdAlbum);
                }
            } else {
                if (AlbumCache.cdStatus == 6) {
                    playerAlbum.setImageURL(AlbumArtHelper.getAlbumArtUrl(context, AlbumCache.albumArtId));
                } else {
                    playerAlbum.setImageURL("");
                }
                nameText.setText("");
                infoText.setText("");
                albumText.setText("");
            }
        } else if (AlbumCache.currInput == 3) {
            playState = AlbumCache.playStatus;
            // For source 3 a missing track hides the time labels, while a track without a known
            // duration shows both labels as formatted zeros.
            if (AlbumCache.totalPlayTime != 0 && AlbumCache.currUsbTrack != null) {
                seekBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                totalText.setVisibility(View.VISIBLE);
                seekBar.setMax(AlbumCache.totalPlayTime);
                seekBar.setProgress(AlbumCache.currPlayTime);
                progressText.setText(TimeUtil.formatTime(AlbumCache.currPlayTime * 1000));
                totalText.setText(TimeUtil.formatTime(AlbumCache.totalPlayTime * 1000));
            } else {
                seekBar.setVisibility(View.VISIBLE);
                if (AlbumCache.currUsbTrack == null) {
                    progressText.setVisibility(View.INVISIBLE);
                    totalText.setVisibility(View.INVISIBLE);
                } else {
                    progressText.setVisibility(View.VISIBLE);
                    totalText.setVisibility(View.VISIBLE);
                }
                seekBar.setProgress(0);
                progressText.setText(TimeUtil.formatTime(0L));
                totalText.setText(TimeUtil.formatTime(0L));
            }
            if (AlbumCache.currUsbTrack != null) {
                nameText.setText(AlbumCache.usbTitle);
                infoText.setText(AlbumCache.usbArtist);
                albumText.setText(AlbumCache.usbAlbum);
            } else {
                nameText.setText("");
                infoText.setText("");
                albumText.setText("");
            }
            playerAlbum.setImageURL("");
        } else {
            //其他音源没有播放状态。
            playState = 0;
        }
        // The same art rule as in updateMiniPlayer runs again here, after the per-source branches.
        if (AlbumCache.currInput == 2 && AlbumCache.cdStatus == 6) {
            playerAlbum.setImageURL(AlbumArtHelper.getAlbumArtUrl(context, AlbumCache.albumArtId));
        } else {
            playerAlbum.setImageURL("");
        }
        switch (playState) {
            case 1:
                playButton.setImageResource(R.drawable.btn_player_pause3x);
                break;
            case 2:
            case 0:
                playButton.setImageResource(R.drawable.btn_player_play3x);
                break;
        }
        // When the current source's state is 1 or 2, the shared metadata in AlbumCache is emptied
        // too, not only the views, and position and duration are zeroed.
        if ((AlbumCache.cdStatus == 1 || AlbumCache.cdStatus == 2) && AlbumCache.currInput == 2 || (AlbumCache.currMediaStatus == 1 || AlbumCache.currMediaStatus == 2) && AlbumCache.currInput == 3) {
            nameText.setText("");
            infoText.setText("");
            albumText.setText("");
            AlbumCache.usbAlbum = "";
            AlbumCache.usbArtist = "";
            AlbumCache.usbTitle = "";
            AlbumCache.cdAlbum = "";
            AlbumCache.cdArtist = "";
            AlbumCache.cdTitle = "";
            AlbumCache.currPlayTime = 0;
            AlbumCache.totalPlayTime = 0;
            seekBar.setProgress(0);
            progressText.setText(TimeUtil.formatTime(0L));
            totalText.setText(TimeUtil.formatTime(0L));
            seekBar.setVisibility(View.INVISIBLE);
            progressText.setVisibility(View.INVISIBLE);
            totalText.setVisibility(View.INVISIBLE);
            playButton.setImageResource(R.drawable.btn_player_play3x);
        }
        //更改“随机”按钮上的文字。
        switch (AlbumCache.cdPlayMode) {
            // cdPlayMode 0, 1 and 2 pick the off, folder and all texts; any other value keeps the
            // previous text. onClick's demo branch cycles it with (mode + 1) % 3, so 2 becomes 0.
            case 0:
                shuffleText.setText(R.string.btn_shuffle_off);
                break;
            case 1:
                shuffleText.setText(R.string.btn_shuffle_folder);
                break;
            case 2:
                shuffleText.setText(R.string.btn_shuffle_all);
                break;
        }
        // repeatStatus 0 to 3 pick off, folder, one and all; the demo branch cycles it with % 4,
        // so 3 wraps to 0.
        switch (AlbumCache.repeatStatus) {
            case 0:
                repeatText.setText(R.string.btn_repeat_off);
                break;
            case 1:
                repeatText.setText(R.string.btn_repeat_folder);
                break;
            case 2:
                repeatText.setText(R.string.btn_repeat_one);
                break;
            case 3:
                repeatText.setText(R.string.btn_repeat_all);
                break;
        }
        // Play state 0 also covers every source other than 2 and 3. Artist and album are cleared only
        // for source 3 or disc state 7.
        if (0 == playState) {
            nameText.setText("");
            if (AlbumCache.currInput == 3 || AlbumCache.cdStatus == 7) {
                infoText.setText("");
                albumText.setText("");
            }
            seekBar.setProgress(0);
            progressText.setText(TimeUtil.formatTime(0L));
            totalText.setText(TimeUtil.formatTime(0L));
            seekBar.setVisibility(View.INVISIBLE);
            progressText.setVisibility(View.INVISIBLE);
            totalText.setVisibility(View.INVISIBLE);
        }
        // -1 is the value setUserVisibleHint stores for a hidden page; it hides only the time
        // labels and leaves the bar as set above.
        if (AlbumCache.totalPlayTime == -1) {
            progressText.setVisibility(View.INVISIBLE);
            totalText.setVisibility(View.INVISIBLE);
        }
        // Demo mode writes fixed times into AlbumCache, 123 total and 1 played, so the labels get
        // formatTime(123000) and formatTime(1000); a demo disc with cdStatus 1 still hides them.
        if (AlbumCache.isDemoMode) {
            AlbumCache.totalPlayTime = 123;
            AlbumCache.currPlayTime = 1;
            seekBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
            seekBar.setMax(AlbumCache.totalPlayTime);
            seekBar.setProgress(AlbumCache.currPlayTime);
            progressText.setText(TimeUtil.formatTime(AlbumCache.currPlayTime * 1000));
            totalText.setText(TimeUtil.formatTime(AlbumCache.totalPlayTime * 1000));
            if (AlbumCache.currInput == 2 && AlbumCache.cdStatus == 1) {
                seekBar.setVisibility(View.INVISIBLE);
                progressText.setVisibility(View.INVISIBLE);
                totalText.setVisibility(View.INVISIBLE);
            }
        }
        if (AlbumCache.sourceChanging && !AlbumCache.getTocSuccess) {
            playerAlbum.setImageURL("");
        }

        // Checked last, so while the device is disconnected the labels, bar and text are always
        // cleared and the play icon is shown.
        if(!AlbumCache.isDeviceConnect){
            playButton.setImageResource(R.drawable.btn_player_play3x);
            nameText.setText("");
            infoText.setText("");
            albumText.setText("");
            seekBar.setProgress(0);
            progressText.setText(TimeUtil.formatTime(0L));
            totalText.setText(TimeUtil.formatTime(0L));
            seekBar.setVisibility(View.INVISIBLE);
            progressText.setVisibility(View.INVISIBLE);
            totalText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Immediate counterpart of animateCddbOut: the overlay is hidden without animation and
     * cddbLookupStarted is cleared. While the tone overlay is still up, the mask and the hidden
     * main bar are left for it. No updateCommonView runs here; updateCddb calls it right after.
     */
    public void hideCddbPanel() {
        AlbumCache.cddbLookupStarted = false;
        cddbView.setVisibility(View.GONE);
        if (toneAdjustView.getVisibility() != View.VISIBLE) {
            if (getParentFragment() != null) {
                ((MusicContainerFragment) getParentFragment()).setMaskVisible(false);
            }
            showMainBar();
        }
    }

    /**
     * Acts only while a lookup is pending (tocLookupDone false or cddbUserRequested true), the
     * device is connected and cdStatus is neither 1 nor 2; otherwise it animates the overlay out.
     * With isUpdate the overlay is opened if needed and shows the getting title. The size of
     * tracksByTui then decides: one result is applied at once, none leaves the overlay as it is,
     * and several either apply the saved choice or fill the picker.
     */
    public void updateCddb(boolean isUpdate) {
        if ((!AlbumCache.tocLookupDone || AlbumCache.cddbUserRequested) && AlbumCache.isDeviceConnect
                && AlbumCache.cdStatus != 1 && AlbumCache.cdStatus != 2) {
            if (isUpdate) {
                AppLog.d("hidecddbview show 000000000000000");
                if (cddbView.getVisibility() != View.VISIBLE) {
                    if (getParentFragment() != null) {
                        ((MusicContainerFragment) getParentFragment()).setMaskVisible(true);
                    }
                    cddbView.setVisibility(View.VISIBLE);
                    cddbPanel.startAnimation(showAnimation);
                    cddbDivider.setVisibility(View.GONE);
                    hideMainBar();
                }
                cddbHeadText.setText(R.string.title_cddb_getting);
            }
            // A single result is taken without asking and both flags are settled, so later calls
            // fall through to animateCddbOut until the user asks for another lookup.
            if (AlbumCache.tracksByTui.size() == 1) {
                AlbumCache.cddbUserRequested = false;
                AlbumCache.tocLookupDone = true;
                if (AlbumCache.tracksByTui.firstEntry() != null) {
                    if (AlbumCache.tracksByTui.firstEntry().getValue() != null) {
                        AlbumCache.cdTrackMap = AlbumCache.tracksByTui.firstEntry().getValue();
                        AppLog.d("cdtrack  clear 888 size=" + AlbumCache.cdTrackMap.size());
                    } else {
                        AppLog.d("cdtrack  clear 888");
                        AlbumCache.cdTrackMap = new TreeMap<Long, TrackInfo>();
                    }
                    // cdTrackMap is keyed by Long, so the track number goes through a string.
                    // For example, 3 becomes 3L. A number with no entry leaves currCdTrack null.
                    AlbumCache.currCdTrack = AlbumCache.cdTrackMap.get(Long.valueOf("" + AlbumCache.currTrackNumber));
                    if (AlbumCache.cdTrackMap.firstEntry() != null) {
                        // The disc's art id comes from the first entry of cdTrackMap, the track
                        // with the lowest key.
                        AlbumCache.albumArtId = AlbumCache.cdTrackMap.firstEntry().getValue().getAlbumArtId();
                    }
                }
                AppLog.d("hidecddbview 444");
            } else {
                // Only a size of 0 gets here: no results yet, so the overlay keeps its state and
                // no flag changes.
                if (AlbumCache.tracksByTui.size() <= 1) {
                    return;
                }
                //已保存的当前设备的选择。
                String savedKey = AlbumArtHelper.getSavedCddbKey(context, DeviceHelper.getTocInfo());
                // The saved key is looked up by the value DeviceHelper.getTocInfo returns. The
                // picker is shown when that key is empty or not among the results, when a lookup
                // was started from this UI, or when the user asked for one; only otherwise is the
                // saved choice applied without asking. For example a saved key K present in the
                // results, with both flags false, applies K's tracks.
                if (savedKey.isEmpty() || !AlbumCache.tracksByTui.containsKey(savedKey) || AlbumCache.cddbLookupStarted || AlbumCache.cddbUserRequested) {
                    //让用户从多个结果中选择。
                    cddbHeadText.setText(R.string.title_cddb_choose);
                    cddbProgress.setVisibility(View.GONE);
                    cddbList.setVisibility(View.VISIBLE);
                    cddbDivider.setVisibility(View.VISIBLE);
                    cddbItems.clear();
                    System.gc();
                    // Rows follow the key order of tracksByTui, and each title is looked up in
                    // titlesByTui by the same key.
                    for (String key : AlbumCache.tracksByTui.keySet()) {
                        AlbumItem item = new AlbumItem();
                        item.setName(AlbumCache.titlesByTui.get(key));
                        item.setKey(key);
                        cddbItems.add(item);
                    }
                    // No row is preselected after a refill. This path returns with the overlay
                    // still open, so hideCddbPanel is not reached.
                    cddbAdapter.setSelected(-1);
                    cddbAdapter.notifyDataSetChanged();
                    return;
                }
                if (AlbumCache.tracksByTui.get(savedKey) != null) {
                    AlbumCache.cdTrackMap = AlbumCache.tracksByTui.get(savedKey);
                    AppLog.d("cdtrack  clear 999 size=" + AlbumCache.cdTrackMap.size());
                } else {
                    AppLog.d("cdtrack  clear 999");
                    AlbumCache.cdTrackMap = new TreeMap<Long, TrackInfo>();
                }
                // tocLookupDone is set, while cddbUserRequested is left alone because this path
                // runs only while it is already false.
                AlbumCache.tocLookupDone = true;
                AlbumCache.currCdTrack = AlbumCache.cdTrackMap.get(Long.valueOf("" + AlbumCache.currTrackNumber));
                if (!AlbumCache.cdTrackMap.isEmpty() && null != AlbumCache.cdTrackMap.firstEntry()) {
                    AlbumCache.albumArtId = AlbumCache.cdTrackMap.firstEntry().getValue().getAlbumArtId();
                }
                AppLog.d("hidecddbview 555");
            }
            // Both result paths end here: the overlay closes without animation and the views
            // redraw with the new cdTrackMap, currCdTrack and albumArtId.
            hideCddbPanel();
            updateCommonView();
            return;
        }
        AppLog.d("hidecddbview 333");
        animateCddbOut();
    }

    /**
     * Single redraw entry for the three views. Before drawing, it clears the cached art id when
     * source 2 has cdStatus 1 and the USB track when source 3 has currMediaStatus 1, so both
     * renderers see the cleared values. Nothing happens while detached, since getResources below
     * needs an attached fragment.
     */
    public void updateCommonView() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (null != searchRadioText) {
            searchRadioText.setText(AlbumCache.currInput == 6 ? getResources().getText(R.string.title_dab_initial_scan) : getResources().getText(R.string.title_tone_search_fm));
        }
        AppLog.d("CommonData.shouldGetCDDBbyToc= updateCommonView" + AlbumCache.tracksByTui.size());
        if (AlbumCache.cdStatus == 1 && AlbumCache.currInput == 2) {
            AlbumCache.albumArtId = "";
        }
        if (AlbumCache.currMediaStatus == 1 && AlbumCache.currInput == 3) {
            AlbumCache.currUsbTrack = null;
        }
        updateMiniPlayer();
        updatePlayerView();
        //刷新音质调整界面
        updateToneView();
    }

    /**
     * Touches no tone view until initToneViews or initToneAdjust has set the container. A
     * disconnect or a pending eqReset closes the overlay instead of redrawing it, and only the
     * eqReset path restores the main bar.
     */
    public void updateToneView() {
        if (toneAdjustView == null) return;
        if (!AlbumCache.isDeviceConnect) {
            setToneAdjustVisible(false);
            return;
        }
        // eqReset is a one-shot flag and is consumed here.
        if (AlbumCache.eqReset) {
            setToneAdjustVisible(false);
            AlbumCache.eqReset = false;
            showMainBar();
            return;
        }
        bassBoostIcon.setVisibility(View.GONE);
        standardIcon.setVisibility(View.GONE);
        // soundMode 1 shows the bass boost icon and 2 the standard icon. Any other value shows
        // neither.
        if (AlbumCache.soundMode == 1) {
            bassBoostIcon.setVisibility(View.VISIBLE);
        } else if (AlbumCache.soundMode == 2) {
            standardIcon.setVisibility(View.VISIBLE);
        }

        // Each bar spans 0 to 20; for example eqMid 10 puts the mid thumb at the center.
        highSeekBar.setMax(20);
        highSeekBar.setProgress(AlbumCache.eqHigh);
        midSeekBar.setMax(20);
        midSeekBar.setProgress(AlbumCache.eqMid);
        lowSeekBar.setMax(20);
        lowSeekBar.setProgress(AlbumCache.eqLow);

        // Sources 4 and 6 get only the scan entry, source 2 gets eject and the CDDB entry, and
        // every other source gets none of them.
        if (AlbumCache.currInput == 4 || AlbumCache.currInput == 6) {
            //只有搜台，没有弹出和CDDB。
            toneCddbDivider.setVisibility(View.GONE);
            ejectLine.setVisibility(View.GONE);
            getCddbButton.setVisibility(View.GONE);
            ejectButton.setVisibility(View.GONE);
            searchRadioText.setVisibility(View.VISIBLE);
        } else {
            searchRadioText.setVisibility(View.GONE);
            if (AlbumCache.currInput == 2) {
                //有弹出和CDDB，没有搜台。
                ejectButton.setVisibility(View.VISIBLE);
                ejectLine.setVisibility(View.VISIBLE);
                getCddbButton.setVisibility(View.VISIBLE);
                //没有获取到TOC或SDK未初始化完成时，置灰获取Gracenote信息的按钮。
                AppLog.d(" changeDevice ::: currAddr=" + AlbumCache.deviceAddress + " CommonData.gnSDKInitFinish=" + AlbumCache.gnSDKInitFinish + " CommonData.getTocSuccess=" + AlbumCache.getTocSuccess);
                if (AlbumCache.gnSDKInitFinish && AlbumCache.getTocSuccess) {
                    getCddbButton.setEnabled(true);
                    if (isAdded()) {
                        getCddbButton.setTextColor(getResources().getColor(R.color.text_clickable, null));
                    }
                } else {
                    getCddbButton.setEnabled(false);
                    if (isAdded()) {
                        getCddbButton.setTextColor(getResources().getColor(R.color.text_disabled, null));
                    }
                }
            } else {
                ejectButton.setVisibility(View.GONE);
                ejectLine.setVisibility(View.GONE);
                getCddbButton.setVisibility(View.GONE);
            }
            toneCddbDivider.setVisibility(View.GONE);

        }

        // Runs after the source-2 branch, so in demo mode the entry stays disabled even when
        // gnSDKInitFinish and getTocSuccess are both set.
        if (AlbumCache.isDemoMode) {
            getCddbButton.setEnabled(false);
            if (isAdded()) {
                getCddbButton.setTextColor(getResources().getColor(R.color.text_disabled, null));
            }
        }
    }

    //实现下一首/上一首的长按效果。
    @Override
    public boolean onLongClick(View v) {
        // Sends the hold code for the pressed direction with the third argument false. Returning
        // true consumes the long press, so Android does not also deliver onClick when the finger
        // lifts; the release that ends the hold comes from onTouch.
        switch (v.getId()) {
            case R.id.iv_player_prev:
                sendCommand(false,"04", false);
                break;
            case R.id.iv_player_next:
            case R.id.iv_mini_player_next:
                sendCommand(false,"03", false);
                break;
        }
        return true;
    }

    //处理点击事件。
    @Override
    public void onClick(View v) {
        //演示模式下直接修改状态并刷新界面，否则等待设备返回的状态。
        switch (v.getId()) {
            // Next on either player sends "03" with the third argument true, where the long press
            // passes false. Only demo mode goes on past the send, updating AlbumCache here and
            // reaching updateCommonView after the switch.
            case R.id.iv_player_next:
                //完整播放器上的“下一首”按钮。
            case R.id.iv_mini_player_next:
                //小播放器上的“下一首”按钮。
                sendCommand(false,"03", true);
                if (AlbumCache.isDemoMode) {
                    AlbumCache.currMediaStatus = 6;
                    AlbumCache.playStatus = 1;
                    if (AlbumCache.currInput == 2) {
                        // Demo tracks cycle through keys 1 to 10: (track % 10) + 1 turns 3 into 4
                        // and 10 into 1.
                        AlbumCache.demoDiscTrack = (AlbumCache.demoDiscTrack % 10) + 1;
                        AlbumCache.currCdTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoDiscTrack);
                        AlbumCache.currUsbTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoUsbTrack);
                        AlbumCache.usbTitle = AlbumCache.currUsbTrack.getName();
                    } else {
                        AlbumCache.demoUsbTrack = (AlbumCache.demoUsbTrack % 10) + 1;
                        AlbumCache.currCdTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoDiscTrack);
                        AlbumCache.currUsbTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoUsbTrack);
                        AlbumCache.usbTitle = AlbumCache.currUsbTrack.getName();
                    }
                } else {
                    return;
                }
                break;
            //“上一首”按钮。
            case R.id.iv_player_prev:
                sendCommand(false,"04", true);
                if (AlbumCache.isDemoMode) {
                    AlbumCache.currMediaStatus = 6;
                    AlbumCache.playStatus = 1;
                    if (AlbumCache.currInput == 2) {
                        // Previous wraps the other way: 1 drops to 0, which is reset to 10.
                        if (--AlbumCache.demoDiscTrack <= 0) {
                            AlbumCache.demoDiscTrack = 10;
                        }
                        AlbumCache.currCdTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoDiscTrack);
                        AlbumCache.currUsbTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoUsbTrack);
                        AlbumCache.usbTitle = AlbumCache.currUsbTrack.getName();
                    } else {
                        if (--AlbumCache.demoUsbTrack <= 0) {
                            AlbumCache.demoUsbTrack = 10;
                        }
                        AlbumCache.currCdTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoDiscTrack);
                        AlbumCache.currUsbTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoUsbTrack);
                        AlbumCache.usbTitle = AlbumCache.currUsbTrack.getName();
                    }
                } else {
                    return;
                }
                break;
            case R.id.iv_player_play:
                //完整播放器上的“播放/暂停”按钮。
            case R.id.iv_mini_player_play:
                //小播放器上的“播放/暂停”按钮。
                sendCommand(false,"02", true);
                // In demo mode playStatus 1 becomes 2 and any other value, 0 included, becomes 1.
                // The two players are redrawn here and once more by updateCommonView after the
                // switch.
                if (AlbumCache.isDemoMode) {
                    if (AlbumCache.currInput == 2) {
                        if (AlbumCache.playStatus == 1) {
                            AlbumCache.playStatus = 2;
                        } else {
                            AlbumCache.playStatus = 1;
                        }
                        AlbumCache.currCdTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoDiscTrack);
                    } else {
                        if (AlbumCache.playStatus == 1) {
                            AlbumCache.playStatus = 2;
                        } else {
                            AlbumCache.playStatus = 1;
                        }
                        AlbumCache.currUsbTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoUsbTrack);
                        AlbumCache.usbTitle = AlbumCache.currUsbTrack.getName();
                    }
                    updateMiniPlayer();
                    updatePlayerView();
                } else {
                    return;
                }
                break;
            //点击了完整播放器的头部。
            case R.id.iv_player_head:
                // Docks the full player at once through showMiniPlayer, without the slide that
                // collapsePlayer plays.
                showMiniPlayer();
                return;
            //点击了“切换随机模式”按钮。
            case R.id.ll_player_shuffle:
                // Demo mode cycles the shuffle mode locally except while cdStatus is 1; the "07"
                // code is sent in every mode.
                if (AlbumCache.isDemoMode && AlbumCache.cdStatus != 1) {
                    AlbumCache.cdPlayMode = (AlbumCache.cdPlayMode + 1) % 3;
                    updateCommonView();
                }
                sendCommand(false,"07", true);
                return;
            //点击了“切换循环模式”按钮。
            case R.id.ll_player_repeat:
                if (AlbumCache.isDemoMode && AlbumCache.cdStatus != 1) {
                    AlbumCache.repeatStatus = (AlbumCache.repeatStatus + 1) % 4;
                    updateCommonView();
                }
                sendCommand(false,"0c", true);
                return;
            //点击了“上一个文件夹”按钮。
            case R.id.iv_player_prev_folder:
                // In demo mode both folder buttons restart at USB demo track 1 and redraw before
                // "8f" or "8e" is sent; "8f" is the code sent in every mode.
                if (AlbumCache.isDemoMode) {
                    AlbumCache.currMediaStatus = 6;
                    AlbumCache.playStatus = 1;
                    AlbumCache.demoUsbTrack = 1;
                    AlbumCache.currCdTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoDiscTrack);
                    AlbumCache.currUsbTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoUsbTrack);
                    AlbumCache.usbTitle = AlbumCache.currUsbTrack.getName();
                    updateCommonView();
                }
                sendCommand(false,"8f", true);
                return;
            //点击了“下一个文件夹”按钮。
            case R.id.iv_player_next_folder:
                if (AlbumCache.isDemoMode) {
                    AlbumCache.currMediaStatus = 6;
                    AlbumCache.playStatus = 1;
                    AlbumCache.demoUsbTrack = 1;
                    AlbumCache.currCdTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoDiscTrack);
                    AlbumCache.currUsbTrack = AlbumCache.cdTrackMap.get(AlbumCache.demoUsbTrack);
                    AlbumCache.usbTitle = AlbumCache.currUsbTrack.getName();
                    updateCommonView();
                }
                sendCommand(false,"8e", true);
                return;
            //点击了“音效增强”模式。
            case R.id.ll_tone_mode_bassboost:
                // Tapping the mode already active does nothing; otherwise the icons switch at once
                // and the new soundMode is sent without waiting for the device.
                if (AlbumCache.soundMode == 1) {
                    return;
                }
                bassBoostIcon.setVisibility(View.VISIBLE);
                standardIcon.setVisibility(View.GONE);
                AlbumCache.soundMode = 1;
                sendToneMode();
                return;
            //点击了“标准”模式。
            case R.id.ll_tone_mode_standard:
                if (AlbumCache.soundMode == 2) {
                    return;
                }
                bassBoostIcon.setVisibility(View.GONE);
                standardIcon.setVisibility(View.VISIBLE);
                AlbumCache.soundMode = 2;
                sendToneMode();
                return;
            //点击了CDDB面板的“关闭”按钮。
            case R.id.tv_cddb_close: {
                // Marks the lookup as user-requested, so a later updateCddb offers the picker
                // instead of applying a saved choice; then the overlay animates out and any
                // running lookup is cancelled.
                AlbumCache.cddbUserRequested = true;
                AppLog.d("hidecddbview close 666");
                animateCddbOut();
                if (IxdavanLookupManager.getInstance() != null)
                    IxdavanLookupManager.getInstance().cancel();
            }
            // This refresh sits after the braces but still belongs to the CDDB close case, which
            // returns right after it.
            if (getParentFragment() != null) {
                ((MusicContainerFragment) getParentFragment()).refreshInputState();
            }
            return;
            case R.id.tv_tone_get_cddb: {
                //点击了“CDDB”按钮。
                if (cddbView == null) return;
                // Every earlier result is dropped before asking again: both result maps, the
                // current track map and the art id, with cddbUserRequested set so updateCddb
                // treats the lookup as pending.
                AlbumCache.cddbUserRequested = true;
                AlbumCache.tocLookupDone = false;
                AlbumCache.tracksByTui.clear();
                AlbumCache.titlesByTui.clear();
                if (AlbumCache.cdTrackMap != null) {
                    AppLog.d("cdtrack  clear aaa");
                    AlbumCache.cdTrackMap.clear();
                }
                AlbumCache.albumArtId = "";
                animateOptionPanel(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Runs once the option panel has slid out. Outside demo mode,
                        // updateCddb(true) opens the overlay with the getting title and, with
                        // tracksByTui just cleared, returns on its empty branch; cddbLookupStarted
                        // is set only after that call, and then the lookup for the current
                        // getTocInfo value starts. Demo mode only closes the tone overlay.
                        setToneAdjustVisible(false);
                        if (!AlbumCache.isDemoMode) {
                            updateCddb(true);
                            AlbumCache.cddbLookupStarted = true;
                            if (IxdavanLookupManager.getInstance() != null)
                                IxdavanLookupManager.getInstance().fetchByToc(DeviceHelper.getTocInfo());
                        }
                        if (getParentFragment() != null) {
                            ((MusicContainerFragment) getParentFragment()).refreshInputState();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                return;
            }
            case R.id.tv_tone_search_radio: {
                //点击了“搜台”按钮。
                if (null == searchRadioListener) {
                    // Built once. When the option panel has hidden, it swaps the tone overlay for
                    // the waiting overlay and keeps the mask on.
                    searchRadioListener = new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            setToneAdjustVisible(false);
                            if (getParentFragment() != null) {
                                ((MusicContainerFragment) getParentFragment()).setMaskVisible(true);
                            }
                            waitingView.setVisibility(View.VISIBLE);
                            waitingPanel.startAnimation(showAnimation);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    };
                }
                animateOptionPanel(searchRadioListener);

                // Scan start sends data 0x01 in frame (3, 9, 2) for source 6 and in (3, 7, 2)
                // otherwise; the waiting close button sends the same frames with 0.
                final int[] data = new int[1];
                data[0] = 0x01;
                AlbumCache.scanStopped = false;
                if (AlbumCache.currInput == 6) {
                    if (this.getActivity() != null)
                        ((MainActivity) getActivity()).sendFrame(3, 9, 2, data);

                    //先清空列表，然后清空数据
                    AlbumCache.dabPresets.clear();
                    if (AlbumCache.currDabStation != null)
                        AlbumCache.currDabStation.setName("  ");
                    AlbumCache.dabName = "  ";
                    // AlbumArtHelper.clearStationCache gets 1 for source 6 and 0 for the other
                    // sources, the same split as the frames above.
                    if (null != context)
                        AlbumArtHelper.clearStationCache(context, 1);
                } else {
                    if (this.getActivity() != null)
                        ((MainActivity) getActivity()).sendFrame(3, 7, 2, data);
                    //先清空列表，然后清空数据
                    AlbumCache.fmPresets.clear();
                    if (AlbumCache.currFmStation != null)
                        AlbumCache.currFmStation.setName("");
                    if (null != context)
                        AlbumArtHelper.clearStationCache(context, 0);
                }
                if (AlbumCache.isDemoMode) {
                    AlbumCache.scanState = 0xFE;
                    AlbumCache.scanStopped = false;
                }
                if (getParentFragment() != null) {
                    ((MusicContainerFragment) getParentFragment()).refreshInputState();
                }
                return;
            }
            // The close entry and a click on the container both animate the overlay out.
            case R.id.tv_tone_close:
            case R.id.view_tone_adjust:
                animateToneOut();
                return;
            case R.id.tv_waiting_close: {
                lastCloseTime = System.currentTimeMillis();
                if (AlbumCache.currInput == 6) {
                    int[] data = new int[1];
                    data[0] = 0x00;
                    ((MainActivity) getActivity()).sendFrame(3, 9, 2, data);
                } else {
                    int[] data = new int[1];
                    data[0] = 0;
                    if (getActivity() != null)
                        ((MainActivity) getActivity()).sendFrame(3, 7, 2, data);
                }
                // In demo mode scanStopped is true only while animateWaitingOut starts; it is then
                // reset to false in every mode before refreshInputState runs.
                if (AlbumCache.isDemoMode) {
                    AlbumCache.scanState = 0x01;
                    AlbumCache.scanStopped = true;
                }
                animateWaitingOut();
                AlbumCache.scanStopped = false;
                if (getParentFragment() != null) {
                    ((MusicContainerFragment) getParentFragment()).refreshInputState();
                }
                return;
            }
            case R.id.tv_tone_eject: {
                //点击了“弹出”按钮。
                if (AlbumCache.isDemoMode) {
                    // cdStatus 1 is set in every mode, with track number -1 and no current track,
                    // so the redraw below shows the empty-disc state; the eject frame carries no
                    // data.
                    AlbumCache.cdStatus = 1;
                }
                AlbumCache.cdStatus = 1;
                AlbumCache.currTrackNumber = -1;
                AlbumCache.currCdTrack = null;
                animateToneOut();
                final int[] data = new int[0];
                if (getActivity() != null)
                    ((MainActivity) getActivity()).sendFrame(2, 5, 5, data);
                if (getParentFragment() != null) {
                    ((MusicContainerFragment) getParentFragment()).refreshInputState();
                }
                updateMiniPlayer();
                updatePlayerView();
            }
            return;
            default:
                return;
        }
        // Reached only by the demo next, previous and play paths, which break instead of
        // returning.
        updateCommonView();
    }

    /**
     * Direction comes from the raw screen Y at release compared with downRawY: upward expands,
     * downward collapses, no change does nothing. For example down at 900 and up at 700 gives -200
     * and expands. When a tap has already started an animation on this same release, animating is
     * true and nothing more starts.
     */
    public final void handleTouchRelease(MotionEvent e) {
        if (e.getRawY() - downRawY < 0 && !animating) {
            //向上滑动，展开完整播放器。
            expandPlayer();
        } else if (e.getRawY() - downRawY > 0 && !animating) {
            //向下滑动，收起到小播放器。
            collapsePlayer();
        }
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).updateScanState();
        }
    }

    /**
     * 展开完整播放器。
     */
    public final void expandPlayer() {
        // The view animation moves the player by -getY() to the top, and the end handler sets
        // translationY to 0 so the view stays there once the animation is cleared. For example a
        // player at Y 1200 slides up 1200 px. The mini player and the tab bar are hidden at once.
        animating = true;
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).setTabLayoutVisible(false);
        }
        float yTranslation = playerView.getY();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -yTranslation);
        translateAnimation.setDuration(animationDuration);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playerView.clearAnimation();
                playerView.setTranslationY(0);
                playerView.setVisibility(View.VISIBLE);
                if (getParentFragment() != null) {
                    ((MusicContainerFragment) getParentFragment()).updateScanState();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        playerView.invalidate();
        playerView.setVisibility(View.VISIBLE);
        playerView.setAnimation(translateAnimation);
        translateAnimation.start();
        miniPlayerView.setVisibility(View.INVISIBLE);
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).updateScanState();
        }
    }

    /**
     * 收起完整播放器到小播放器的位置。
     */
    public void collapsePlayer() {
        // Slides the player down by the mini player's Y, then hides it and shows the mini player.
        animating = true;
        float yTranslation = miniPlayerView.getY();
        playerView.clearAnimation();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, yTranslation);
        translateAnimation.setDuration(animationDuration);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playerView.clearAnimation();
                playerView.setVisibility(View.GONE);
                miniPlayerView.setVisibility(View.VISIBLE);
                // The real translationY is moved to the mini player's Y 10 ms after the slide
                // ends, so the next drag or expand starts from there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playerView.setTranslationY(miniPlayerView.getY());
                    }
                }, 10L);
                if (getParentFragment() != null) {
                    ((MusicContainerFragment) getParentFragment()).updateScanState();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        playerView.setAnimation(translateAnimation);
        translateAnimation.start();
        playerView.setVisibility(View.INVISIBLE);
        if (getParentFragment() != null) {
            ((MusicContainerFragment) getParentFragment()).setTabLayoutVisible(true);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // For the three skip buttons, the release code goes out at most once per press, when the
        // finger leaves the button or lifts, whichever comes first. touchBounds is in parent
        // coordinates, so the event's view-relative X and Y are offset by the button's left and
        // top; for example left 100, top 40 and a touch at (10, 5) test the point (110, 45).
        if (v == miniNextButton || v == prevButton || v == nextButton) {
            //按住按钮时，离开按钮区域或抬起手指就发送松开命令。
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartTime = System.currentTimeMillis();
                    touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    touchEnded = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!touchEnded && !touchBounds.contains((int) e.getX() + v.getLeft(), (int) e.getY() + v.getTop())) {
                        sendCommand(true,"00", false);
                        touchEnded = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!touchEnded) {
                        sendCommand(true,"00", false);
                        touchEnded = true;
                    }
                    break;
            }
            //交给OnClickListener和OnLongClickListener继续处理。
            return false;
        } else if (v.getId() == R.id.iv_switch_prev) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press code goes out on down and the release, with first argument true,
                    // on up. Demo mode moves tuneOffset by 50 per release.
                    sendCommand(false,"a9", false);
                    break;
                case MotionEvent.ACTION_UP:
                    if (AlbumCache.isDemoMode) {
                        AlbumCache.tuneOffset = AlbumCache.tuneOffset - 50;
                        updateCommonView();
                    }
                    sendCommand(true,"a9", false);
                    break;
            }
            return false;
        } else if (v.getId() == R.id.iv_switch_next) {
            // Same scheme as the previous button with code "aa"; demo mode adds 50 instead of
            // subtracting it.
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    sendCommand(false,"aa", false);
                    break;
                case MotionEvent.ACTION_UP:
                    if (AlbumCache.isDemoMode) {
                        AlbumCache.tuneOffset = AlbumCache.tuneOffset + 50;
                        updateCommonView();
                    }
                    sendCommand(true,"aa", false);
                    break;
            }
            return false;
        }
        //处理播放器的单击和拖动。
        if (gestureDetector.onTouchEvent(e)) {
            //识别到一个单击事件。
            switch (v.getId()) {
                case R.id.view_mini_player:
                    //展开播放器。
                    expandPlayer();
                    break;
                case R.id.iv_player_head:
                    //收起播放器。
                    collapsePlayer();
                    break;

            }
        }
        // The drag logic runs on every event, including the release of a tap, so a tap on the mini
        // player can start expandPlayer above and handleTouchRelease then finds animating already
        // true.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                downRawX = e.getRawX();
                downRawY = e.getRawY();
                // Making the full player visible on down lets it be dragged into view from the
                // mini player, and clearing animating lets this gesture start a new expand or
                // collapse.
                playerView.setVisibility(View.VISIBLE);
                animating = false;
                firstMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float rawY = e.getRawY();
                float dy;
                if (firstMove) {
                    dy = rawY - downRawY;
                    firstMove = false;
                } else {
                    dy = rawY - lastRawY;
                }
                // The current Y plus this move's delta gives the new translation, and values of 0
                // or less are skipped, so the player cannot be dragged past the top. For example Y
                // 500 with a 30 px move up gives 470; Y 20 with a 50 px move up gives -30, which
                // is ignored.
                dragTranslationY = playerView.getY() + dy;
                if (dragTranslationY > 0) {
                    playerView.setTranslationY(dragTranslationY);
                }
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                lastRawY = 0;
                handleTouchRelease(e);
                break;
        }
        return true;
    }

    /**
     * Only a single tap-up counts as handled, so gestureDetector.onTouchEvent returns true on a
     * tap's release and onTouch runs its expand or collapse then; every other gesture keeps the
     * default false.
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        public TapGestureListener() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    /**
     * Sets the context field and calls the base class's initAnimations before the base class
     * builds the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //供AlbumImageView显示图片之用。
        context = getContext();
        super.initAnimations();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
