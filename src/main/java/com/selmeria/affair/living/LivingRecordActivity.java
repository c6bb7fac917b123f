/*
 * Plays back a recorded live session from the URL in the launching intent with ExoPlayer, and
 * shows the room's comment list under the player. initializePlayer builds the player in onStart
 * and onResume. releasePlayer tears it down in onPause (unless in picture-in-picture), onNewIntent
 * and onDestroy, first copying play-when-ready, item index and position into the start fields.
 * Those fields go into the instance-state bundle and are read back in onCreate, so a rebuilt
 * player resumes where the old one stopped. The fullscreen button and the picture-in-picture
 * callback toggle the same title, bottom panel and player-height views, and the comment list is
 * fetched in initData and fetched again after the comment dialog reports success.
 */
package com.selmeria.affair.living;

import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.util.Rational;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.RepeatModeUtil;
import com.selmeria.affair.R;
import com.selmeria.affair.approve.adapter.LivingCommitAdapter;
import com.selmeria.affair.entity.ComittLiveBean;
import com.selmeria.affair.entity.LiveGradeInfoVO;
import com.selmeria.affair.widget.LivingCommitDialog;
import com.selmeria.base.BaseTitleActivity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述:  录播回放
 */

@SuppressLint("SetTextI18n")
public class LivingRecordActivity extends BaseTitleActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_living_record;
    }

    /**
     * Holds -1 when the intent has no "roomId" extra; it is sent with the comment-list request and
     * handed to the comment dialog.
     */
    private int roomId;
    private String userId;

    private LinearLayout layoutBottom;
    private RecyclerView recyclerView;

    private LivingCommitAdapter mAdapter;
    /**
     * The adapter is built on this list, but requestGetGradeList may replace the reference with
     * the server's list, so the adapter is refreshed through setList rather than by mutating this
     * object alone.
     */
    private List<LiveGradeInfoVO> mList = new ArrayList<>();

    private ImageView ivBack;
    private LinearLayout layoutControl;
    private FrameLayout layoutPlayer;
    private ImageView ivFullscreen;
    private PlayerView playerView;
    private ImageView ivPip;

    private ComittLiveBean mBean;
    private AppCompatTextView mTvCommitNumber;
    private Button mBtCommit;
    /**
     * Set only by the fullscreen button; the picture-in-picture exit path reads it to decide
     * whether to force portrait again.
     */
    private boolean isLandscape = false;

    /*播放器*/
    private List<MediaItem> mediaItems;
    /**
     * startItemIndex defaults to 0, not C.INDEX_UNSET, so on a fresh open initializePlayer seeks
     * to item 0 at position 0 with playWhenReady false. Playback therefore waits for the user
     * unless clearStartPosition or a saved bundle changed these values.
     */
    private boolean startAutoPlay = false;
    private int startItemIndex;
    private long startPosition;

    /**
     * ExoPlayer
     */
    protected ExoPlayer player;
    private String url = "";

    /**
     * Bundle keys pairing onSaveInstanceState with onCreate; both must use the same constants.
     */
    private static final String KEY_AUTO_PLAY = "auto_play";
    private static final String KEY_ITEM_INDEX = "item_index";
    private static final String KEY_POSITION = "position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle exists only when the activity is recreated, for example after a configuration
        // change, so the player resumes at the saved item and position.
        if (savedInstanceState != null) {
            startAutoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY);
            startItemIndex = savedInstanceState.getInt(KEY_ITEM_INDEX);
            startPosition = savedInstanceState.getLong(KEY_POSITION);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onResume both call this; the null check inside initializePlayer makes the
        // second call do nothing while a player already exists.
        initializePlayer();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Releasing first records the old position, then clearStartPosition overwrites it so the
        // new intent's video starts from its default position with autoplay on; setIntent must
        // come before the next initializePlayer so createMediaItems reads the new "data" extra.
        releasePlayer();
        clearStartPosition();
        setIntent(intent);
    }

    private void updateStartPosition() {
        if (player != null) {
            startAutoPlay = player.getPlayWhenReady();
            startItemIndex = player.getCurrentMediaItemIndex();
            // Clamps any negative content position to 0 so a later seekTo never receives a
            // negative offset.
            startPosition = Math.max(0, player.getContentPosition());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captures the live player's state before writing; if the player was already released, the
        // fields still hold what releasePlayer captured.
        updateStartPosition();
        outState.putBoolean(KEY_AUTO_PLAY, startAutoPlay);
        outState.putInt(KEY_ITEM_INDEX, startItemIndex);
        outState.putLong(KEY_POSITION, startPosition);
    }

    private Boolean initializePlayer() {
        if (player == null) {
            // 1.创建 MediaItems（列表为空则不创建播放器）
            mediaItems = createMediaItems();
            if (mediaItems.isEmpty()) {
                return false;
            }

            // 2. Create a player instance.
            player = new ExoPlayer.Builder(this).build();
            player.addListener(new PlayerEventListener());
            player.setAudioAttributes(AudioAttributes.DEFAULT, true);
            // Applied before setMediaItems and prepare, so playback starts or stays paused as soon
            // as the media is ready.
            player.setPlayWhenReady(startAutoPlay);
            playerView.setPlayer(player);

            // Example: after clearStartPosition, startItemIndex is C.INDEX_UNSET, so no seek
            // happens and resetPosition is true; after a save with index 0 and 42000 ms, the
            // player seeks there and keeps that position when the items are set.
            boolean haveStartPosition = startItemIndex != C.INDEX_UNSET;
            if (haveStartPosition) {
                player.seekTo(startItemIndex, startPosition);
            }

            // 3. Prepare the player with the media items.
            player.setMediaItems(mediaItems, /* resetPosition= */ !haveStartPosition);
            player.prepare();
        }
        return true;
    }

    @Override
    protected void initView() {
        setTitle("录播回放");
        Intent mIntent = getIntent();
        // -1 marks a missing room id; the value is still used in requests as is.
        this.roomId = mIntent.getIntExtra("roomId", -1);
        this.userId = mIntent.getStringExtra("userId");

        playerView = findViewById(R.id.player_view);
        layoutControl = findViewById(R.id.ll_custom_controller);
        layoutPlayer = findViewById(R.id.layout_play);
        layoutBottom = findViewById(R.id.layout_bottom);
        ivPip = findViewById(R.id.iv_pip);
        ivFullscreen = findViewById(R.id.iv_full_screen);
        ivBack = findViewById(R.id.iv_back_view);
        // This back icon is shown only in fullscreen, where the title bar with its own back
        // control is hidden.
        ivBack.setOnClickListener(clickedView -> {
            finish();
        });
        ivPip.setOnClickListener(clickedView -> {
            if (ViewUtils.isFastClick()) return;
            // Both the system feature and API 26 are required, because PictureInPictureParams and
            // enterPictureInPictureMode(params) do not exist below Oreo.
            if (enablePip() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 进入画中画模式
                enterPipMode();
            } else {
                showToast("当前设备不支持画中画");
            }
        });

        ivFullscreen.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View v) {
                if (ViewUtils.isFastClick()) return;
                if (!isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    isLandscape = true;
                    getTitleView().setVisibility(View.GONE);
                    layoutBottom.setVisibility(View.GONE);
                    // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the player fills the
                    // landscape screen; the 220 dp height in the other branch is the same portrait
                    // height restored after picture-in-picture.
                    layoutPlayer.getLayoutParams().height = -1;
                    ivBack.setVisibility(View.VISIBLE);

                } else {
                    ivBack.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isLandscape = false;
                    getTitleView().setVisibility(View.VISIBLE);
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutPlayer.getLayoutParams().height = ViewUtils.dp2px(LivingRecordActivity.this, 220.0F);
                }
            }

        });

        // Keeps the custom control row (pip and fullscreen icons) shown and hidden together with
        // the built-in controller.
        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                layoutControl.setVisibility(visibility);

            }
        });
        playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
        // Request focus for keyboard/controller events
        playerView.requestFocus();

        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);

        playerView.setRepeatToggleModes(RepeatModeUtil.REPEAT_TOGGLE_MODE_NONE);

        playerView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Updates only when the bounds actually changed, so the picture-in-picture enter
            // animation starts from the player's current on-screen rectangle.
            if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                // 更新 sourceRectHint
                Rect sourceRectHint = new Rect();
                playerView.getGlobalVisibleRect(sourceRectHint);
                // Android SDK 在 26 之前没有画中画模式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setPictureInPictureParams(new PictureInPictureParams.Builder()
                            .setSourceRectHint(sourceRectHint)
                            .build());
                }
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        mTvCommitNumber = findViewById(R.id.tv_commit_number);
        mBtCommit = findViewById(R.id.bt_commit);

        mBtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reports a posted comment through this callback, which reloads the
                // whole list so the count and rows include it.
                new LivingCommitDialog(LivingRecordActivity.this, new LivingCommitDialog.onListener() {
                    @Override
                    public void OnListener(String s) {
                        // 发表评论成功后刷新列表
                        requestGetGradeList();
                    }
                }, roomId).show();
            }
        });

        mAdapter = new LivingCommitAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(LivingRecordActivity.this));
        recyclerView.setAdapter(mAdapter);
        //直播标题
        AppCompatTextView mTvTittle = findViewById(R.id.tv_tittle);
        //发言人组织架构
        AppCompatTextView mTvOrgName = findViewById(R.id.tv_org_name);
        //发言人内容
        AppCompatTextView mTvContent = findViewById(R.id.tv_content);
        // Java string concatenation prints "null" for any missing extra here and in the speaker
        // line below.
        mTvTittle.setText("直播标题：" + mIntent.getStringExtra("name"));
        mTvOrgName.setText(mIntent.getStringExtra("postname") + "-" + mIntent.getStringExtra("username"));
        mTvContent.setText(mIntent.getStringExtra("topic"));
    }

    /**
     * 判断是否支持画中画
     *
     * @return true代表支持，false代表不支持
     */
    private boolean enablePip() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * 进入画中画模式
     */
    private void enterPipMode() {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        //设置宽高比例
        builder.setAspectRatio(new Rational(playerView.getWidth(), playerView.getHeight()));
        // Only API 31 and above take this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 禁用无缝调整大小
            builder.setSeamlessResizeEnabled(false);
            // 允许自动进入画中画
            builder.setAutoEnterEnabled(true);
        }
        // Storing the params as well as passing them keeps them as the activity's current
        // picture-in-picture params.
        setPictureInPictureParams(builder.build());
        enterPictureInPictureMode(builder.build());
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        //画中画模式下保持自动播放
        startAutoPlay = isInPictureInPictureMode();

        // Hidden in both directions: inside the window it has no room, and after leaving it the
        // portrait layout below is restored.
        ivBack.setVisibility(View.GONE);
        if (isInPictureInPictureMode) {
            getTitleView().setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
            layoutPlayer.getLayoutParams().height = -1;
            layoutControl.setVisibility(View.GONE);
            if (playerView != null) {
                playerView.setUseController(false);
            }
        } else {
            // Leaving the window always restores the portrait layout, so a fullscreen landscape
            // orientation is reset here to match it.
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isLandscape = false;
            }
            getTitleView().setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
            layoutPlayer.getLayoutParams().height = ViewUtils.dp2px(this, 220.0F);
            layoutControl.setVisibility(View.VISIBLE);
            if (playerView != null) {
                playerView.setUseController(true);
            }
        }
    }

    @Override
    protected void initData() {
        requestGetGradeList();
    }

    /**
     * Note：在创建 MediaItem 时仅设置 视频媒体流
     */
    private List<MediaItem> createMediaItems() {
        List<MediaItem> mediaItems = new ArrayList<>();
        //视频媒体流
        url = getIntent().getStringExtra("data");
        mediaItems.add(MediaItem.fromUri(url));
        return mediaItems;
    }


    @Override
    protected void onResume() {
        super.onResume();
        initializePlayer();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While in picture-in-picture the activity is paused but still visible, so playback
        // continues instead of being released.
        if (isInPictureInPictureMode()) {
            if (playerView != null) {
                playerView.getPlayer().play();
            }
        } else {
            if (playerView != null)
                playerView.onPause();
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // The position is recorded before release, because the player cannot be queried
            // afterwards.
            updateStartPosition();
            player.release();
            player = null;
            // Detaches the released player from the view before the next initializePlayer attaches
            // a new one.
            playerView.setPlayer(null);
            mediaItems = Collections.emptyList();
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * 请求列表
     */
    private void requestGetGradeList() {
        HashMap<String, Object> param = new HashMap<>();
        // Page 1 with a page size of 9999 fetches the whole comment list in one request.
        param.put("currentPage", 1);
        param.put("pageSize", 9999);
        param.put("roomId", roomId);
        String url = "ideal-new-rtc/api/rtc/getGradeList";
        HttpManager.doPost(url, param, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                // Clears the previous rows first, so an empty or missing result shows zero
                // comments rather than stale ones.
                mList.clear();
                mBean = result.getData(ComittLiveBean.class);
                List<LiveGradeInfoVO> list = mBean.getList();
                if (list == null || list.isEmpty()) {
                    mTvCommitNumber.setText("评价(0)");
                } else {
                    // Replaces the field with the returned list; the count label uses its size,
                    // for example 3 entries give "评价(3)".
                    mList = list;
                    mTvCommitNumber.setText("评价(" + mList.size() + ")");
                }
                mAdapter.setList(mList);
            }

            @Override
            public void onError(int code, String msg) {
                // The error message is only shown as a toast; the existing list stays as it was.
                ToastUtils.showShort(msg);
            }

        });
    }

    /**
     * C.INDEX_UNSET makes initializePlayer skip its seek and reset the position, and true starts
     * playback as soon as the new media is prepared.
     */
    protected void clearStartPosition() {
        startAutoPlay = true;
        startItemIndex = C.INDEX_UNSET;
        startPosition = -1L;
    }

    private class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(@Player.State int playbackState) {
        }

        @Override
        public void onPlayerError(PlaybackException error) {

            // Only the behind-live-window error is recovered, by jumping to the default position
            // and preparing again; all other errors are left to the PlayerView, which shows its
            // error message.
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                // Fell behind the live window: jump back to the default position and prepare again.
                player.seekToDefaultPosition();
                player.prepare();
            }
        }
    }

    /**
     * Turns decoder-initialization failures into specific messages for the PlayerView; every other
     * error keeps the generic text.
     */
    private class PlayerErrorMessageProvider implements ErrorMessageProvider<PlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(PlaybackException e) {
            String errorString = getString(R.string.error_generic);
            Throwable cause = e.getCause();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // A null codecInfo means no decoder was chosen: the cause is a failed decoder
                // query, a missing secure decoder, or no decoder for the MIME type. A non-null
                // codecInfo means the named decoder was found but could not be instantiated.
                if (decoderInitializationException.codecInfo == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString =
                                getString(
                                        R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                    } else {
                        errorString =
                                getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                    }
                } else {
                    errorString =
                            getString(
                                    R.string.error_instantiating_decoder,
                                    decoderInitializationException.codecInfo.name);
                }
            }
            // The integer in the pair is always 0 here; only the message string varies.
            return Pair.create(0, errorString);
        }
    }
}
