/*
 * Holds the two purchase flags in static memory shared by the whole process; both start false and
 * change only through setPurchased.
 */
package eu.alranor.fengshui;

/**
 * Whether the month ("calc_mon") and the day ("calc_day") calculators are bought.
 */
public class PurchaseState {

	/**
	 * Volatile, so a flag written on one thread is seen at once by readers on another.
	 */
	private static volatile boolean monthPurchased;
	private static volatile boolean dayPurchased;

	/**
	 * The true flag stands for the month calculator, false for the day calculator.
	 */
	public static void setPurchased(boolean month, boolean purchased) {
		if(month) {
			monthPurchased = purchased;
		}
		else {
			dayPurchased = purchased;
		}
	}

	public static boolean isMonthPurchased() {
		return monthPurchased;
	}

	public static boolean isDayPurchased() {
		return dayPurchased;
	}
}
