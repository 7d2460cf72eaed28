/*
 * Keeps shared static state for the number calculation: the last result, the picker type and the
 * chosen date. The calculator listeners write these values and others read them. The fields are
 * volatile so reads see the latest write.
 */
package eu.alranor.fengshui;

public class NumberCalc {

	private static volatile int result;
	private static volatile FSDatePicker.DPType dpType;
	private static volatile int[] date = new int[3];
	
	public static int getResult() {
		// Results outside 1..9 read back as 1, so an unset result of 0 yields 1.
		if(result <= 0 || result >= 10) {
			return 1;
		}
		return result;
	}
	
	// Reduces the digit sums of the date parts to a single digit
	public static int calculate(int year, int month, int day) {
		int res = digitSum(digitSum(year) + digitSum(month) + digitSum(day));
		// Example for 1987-12-25: the digit sums are 25, 3 and 7. Their total of 35 reduces to 8.
		return res > 9 ? digitSum(res) : res; 
	}

	public static void setResult(int result){
		NumberCalc.result = result;
	}
	
	public static void setDpType(FSDatePicker.DPType dpType) {
		NumberCalc.dpType = dpType;
	}
	
	public static void setDate(int[] date) {
		NumberCalc.date = date;
	}
	
	private static int digitSum(int number) {
		int sum = 0;
		while(number > 0) {
			sum += number % 10;
			number /= 10;
		}
		return sum;
	}
	
	public static FSDatePicker.DPType getDpType() {
		return dpType;
	}
	
	public static int[] getDate() {
		return date;
	}

}
