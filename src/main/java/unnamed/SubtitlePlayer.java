package unnamed;

import android.net.Uri;

import com.torvonex.media.FFPlayer;
import com.torvonex.subtitle.SubStationAlphaMedia;

/**
 * 字幕播放控制器
 */
public interface SubtitlePlayer {

    /**
     * 字幕播放监听
     */
    public interface PlayerListener {
        /**
         * All of these callbacks report subtitle playback events to listeners registered with
         * addListener.
         */
        void onPrepared();

        void onCompletion();

        void onError();

        /**
         * Reports the new width and height.
         */
        void onSizeChanged(int width, int height);

        void onSeekComplete();
    }

    /**
     * 构建字幕
     * @param type 类型
     * @param player 播放器
     * @return 结果
     */
    SubStationAlphaMedia createSubtitle(int type, FFPlayer player);

    /**
     * 添加监听
     * @param listener 监听
     */
    void addListener(PlayerListener listener);

    /**
     * 释放资源
     */
    void release();

    /**
     * 移除监听
     * @param listener 监听
     */
    void removeListener(PlayerListener listener);

    /**
     * 播放路径
     * @return 播放路径
     */
    Uri getSource();

    /**
     * 播放总时长
     * @return 播放总时长
     */
    int getDuration();

    /**
     * 帧时长
     * @return 帧时长
     */
    int frameTime();

    /**
     * 是否播放中
     * @return 播放中返回true
     */
    boolean isPlaying();

    /**
     * 设置暂停
     * @param paused 暂停为true
     */
    void setPaused(boolean paused);

    /**
     * 获取当前播放位置
     * @return 当前播放的位置
     */
    int getPosition();
}
