// Stand-in for GSYVideoPlayer's GSYVideoADManager (not served here): the app starts no ad player,
// so there is nothing to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoADManager {
    public static void releaseAllVideos() {
    }
}
