/*
 * Holds analytics names (custom event ids for girl unlocks, button presses and task box claims,
 * numbered tutorial mission steps, venue names and a purchase table) plus static hooks for
 * lifecycle, charge, reward, purchase, item use, custom events and mission begin, complete and
 * fail. Every hook body is empty in the shown code, so calling any of them has no effect and init
 * needs no particular call order.
 */
package st;

import java.util.Map;

public class Talking {

	public static final String EVENT_ID_GIRL4_UNLOCK = "美女4解锁";
	public static final String EVENT_ID_GIRL5_UNLOCK = "美女5解锁";
	public static final String EVENT_ID_GIRL6_UNLOCK = "美女6解锁";
	public static final String EVENT_ID_GIRL7_UNLOCK = "美女7解锁";
	public static final String EVENT_ID_GIRL8_UNLOCK = "美女8解锁";
	
	public static final String EVENT_ID_PRESS_MMSEL = "点击换人按钮";
	public static final String EVENT_ID_PRESS_PANDORA = "点击魔盒按钮";
	public static final String EVENT_ID_PRESS_HOLIDAY = "点击节日活动";
	public static final String EVENT_ID_PRESS_TAROT = "点击塔罗牌按钮";

	public static final String EVENT_ID_WANTED_BOX = "领取悬赏任务宝箱";
	public static final String EVENT_ID_DAILY_BOX1 = "领取每日任务1级宝箱";
	public static final String EVENT_ID_DAILY_BOX2 = "领取每日任务2级宝箱";
	public static final String EVENT_ID_DAILY_BOX3 = "领取每日任务3级宝箱";
	public static final String EVENT_ID_DAILY_BOX4 = "领取每日任务4级宝箱";
	public static final String EVENT_ID_DAILY_BOX5 = "领取每日任务5级宝箱";
	

	
	/**
	 * Both default to the empty string and are public and mutable, so any caller can set them.
	 */
	public static String device = "";// 渠道标识
	public static String orderId = "";// 订单

	public static void init() {

	}

	public static void onResume() {

	}

	public static void onPause() {

	}

	/**
	 * Takes an index into the IAP_ tables below.
	 */
	public static void onChargeRequest(int iapIndex) {

	}

	public static void onChargeRequest_MMIAP(int iapIndex) {

	}

	public static void onChargeSuccess() {
	}
	
	public static void onReward(int amount, String item) {
	}

	public static void onPurchase(String item, int amount,
			double priceInVirtualCurrency) {
	}

	public static void onUse(String item, int amount) {
	}

	public static void onEvent(String eventId, Map<String, Object> props) {
	}

	public static void onBegin(String missionName) {
	}

	public static void onCompleted(String missionName) {
	}

	public static void onFailed(String missionName, String cause) {
	}

	/**
	 * Step labels numbered 00 to 20 in play order; the suffix marks whether the action is the
	 * first, second, third or fourth time.
	 */
	public static final String MISSION_00 = "00_开始游戏_首次";
	public static final String MISSION_01 = "01_点击开局_首次";
	public static final String MISSION_02 = "02_点击抢分_首次";
	public static final String MISSION_03 = "03_结算继续_首次";
	public static final String MISSION_04 = "04_点击换人_首次";
	public static final String MISSION_05 = "05_关闭换人_首次";
	public static final String MISSION_06 = "06_点击开局_二次";
	public static final String MISSION_07 = "07_点击抢分_二次";
	public static final String MISSION_08 = "08_触摸美女_首次";
	public static final String MISSION_09 = "09_结算继续_二次";
	public static final String MISSION_10 = "10_点击炸弹卡_首次";
	public static final String MISSION_11 = "11_点击开局_三次";
	public static final String MISSION_12 = "12_点击抢分_三次";
	public static final String MISSION_13 = "13_点击记牌_首次";
	public static final String MISSION_14 = "14_点击连胜宝箱_首次";
	public static final String MISSION_15 = "15_开启连胜宝箱_首次";
	public static final String MISSION_16 = "16_结算继续_三次";
	public static final String MISSION_17 = "17_进入专业场_首次";
	public static final String MISSION_18 = "18_点击开局_四次";
	public static final String MISSION_19 = "19_点击门槛费_首次";
	public static final String MISSION_20 = "20_结算继续_四次";
	
	/**
	 * Five venue names ordered from the beginner room to the ultimate room.
	 */
	public static final String[] VENUE_NAME = { "新手场", "专业场", "高手场", "至尊场",
			"终极场" };

	/**
	 * IAP_NAME, IAP_PRICE and IAP_ADD_DIAMOND are parallel, ten entries each, so one index picks
	 * one purchase; index 1 pairs price 4 with 50000 bonus diamonds, while entries with no
	 * diamonds add 0.
	 */
	private static final String[] IAP_NAME = { // 计费标识
	"正版激活", "50000钻石", "100000钻石", "250000钻石", "500000钻石", "超级炸弹", "升级至vip2",
			"升级至vip3", "升级至vip4", "升级至vip5" };

	private static final int[] IAP_PRICE = { // 计费金额
	4, 4, 8, 12, 16, 2, 2, 2, 4, 4 };

	private static final int[] IAP_ADD_DIAMOND = { // 充值时赠送钻石
	0, 50000, 100000, 250000, 500000, 0, 0, 0, 0, 0 };
}
