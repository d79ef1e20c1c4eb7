/*
 * Keeps the player's global settings as mutable static fields: feature switches, default quality
 * and priority mode, log settings, P2P buffer sizes, and a default engine index read through a
 * getter and written through a setter. Any code can change these values at any time, and nothing
 * here synchronizes those writes.
 */
package com.O000000o.O000000o.player;

import android.content.Context;
import android.os.Build;

import com.StringDecoder;

/**
 *  播放器总体配置
 *  
 */
public class PlayerConfig {
	/* 优先使用EPG详情相关接口 */
	public static boolean detail_api_epg = true;
	/* 简易详情 */
	public static boolean simple_detail = false;
	/* 默认清晰度 */
	public static int defaultScale = 2;
	/* 清晰度偏好模式 */
	public static FtPriorityMode ftPriorityMode = FtPriorityMode.PREFERENCE_FIRST;
	/* 日志级别默认为 2 */
	public static int logLevel = 2;
	/* 日志是否开启 默认为开启 */
	public static boolean logOn = true;
	/* 播放器内核选择 默认为1 */
	public static int playerType = 1;
	/* 展示的朝向 默认为0 */
	public static int displayType = 0;
	/* 是否使用EPG轮播接口 */
	public static boolean epg_carousel_api = true;
	/* 是否使用基于SN的轮播接口 */
	public static boolean sn_carousel_api = false;
	/* ott的epg详情接口版本 */
	public static String ottepg_detail_version = StringDecoder.decode(new byte[]{}, "");
	/* 是否使用cibn视频详情接口 */
	public static boolean cibn_api = true;
	/* 第三方IP策略 */
	public static ThirdIpStrategy thirdIpStrategy = ThirdIpStrategy.NORMAL;

	/* 是否使用h265编码 默认不开启 */
	public static boolean h265_enabled = false;
	/* 暂停超时时间，按秒计算，默认1小时 */
	public static int pause_threshold = 1* 60 * 60;
	/* vod本端媒资是否上报历史记录 */
	public static boolean vod_history_enable = true;
	/* 裁剪功能的开关 */
	public static boolean cropFunSwitchOn = false;
	/**
	 * With no initializer, this flag starts false, as does errorStatistics.
	 */
	public static boolean suNStatistics;
	/* 错误统计功能 */
	public static boolean errorStatistics;

	/* 是否启用P2P */
	public static boolean enableP2P = true;
	public static boolean useCloudTraceStatistics = false;

	/**
	 * 10*1024*1024 is 10,485,760; the 4K size below is eight times that, 83,886,080, and both fit
	 * well within int range.
	 */
	public static int P2P_BUFFER_SIZE = 10*1024*1024;
	public static int P2P_BUFFER_SIZE_4K = 80*1024*1024;


	/**
	 * Starts at 0, the default for an int field, until the setter runs.
	 */
	private static int defaultEngIndex;
	public static int getDefaultEngIndex() {
		return defaultEngIndex;
	}

	public static void setDefaultEngIndex(int defaultEngIndex,Context context) {
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1
				){
			PlayerConfig.defaultEngIndex = 0;
		}else {
			PlayerConfig.defaultEngIndex = 0;
		}

	}

}
