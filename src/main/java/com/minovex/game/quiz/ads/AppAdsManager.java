package com.minovex.game.quiz.ads;

/**
 * ads 的位置名称
 */
public class AppAdsManager {
    // 支持显示广告的位置
    static final String[] SUPPORTED_POSITIONS = {
            "splash",
            "result",
            "quizMain"
    };
    // 没有显示最大间隔限制的白名单列表
    static final String[] WHITE_LIST = {
            "splash"
    };
}
