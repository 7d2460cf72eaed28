/*
 * Robolectric tests that drive the calculator screen by touch. They check the number it shows, how
 * the date picker snaps, clamps and enables columns per mode, and the detail screen for the
 * number. Helpers move the picker to fixed dates by dragging each column by its difference from
 * the current value, so results do not depend on today's date.
 */
package eu.alranor.fengshui;

import static eu.alranor.fengshui.TestUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	private static String number(CalculatorActivity calc) {
		return ((TextView) calc.findViewById(R.id.calc_number_text)).getText().toString();
	}

	private static String middleRow(FSDatePicker picker, int columnId) {
		ListView lv = picker.findViewById(columnId);
		// Child 2 is the third visible row, which the tests read as the column's picked value.
		return ((TextView) lv.getChildAt(2).findViewById(R.id.dp_text)).getText().toString();
	}

	/** Scrolls the year column to 2030. */
	private static FSDatePicker pickerAt2030(CalculatorActivity calc) {
		FSDatePicker picker = calc.findViewById(R.id.fs_dp);
		// Dragging by the difference works from whatever year the picker opened on; from 2024,
		// say, that is 6 rows.
		drag(picker, R.id.dp_years, 2030 - picker.getCalendar().get(Calendar.YEAR));
		return picker;
	}

	/** Day mode, with both purchases made, at 1 March 2030. */
	private static FSDatePicker dayModeAt1March2030(CalculatorActivity calc) {
		// Both purchases are set first; otherwise checking the day button would open the buy
		// dialog and leave year mode on, as PurchaseTest shows.
		PurchaseState.setPurchased(true, true);
		PurchaseState.setPurchased(false, true);
		((RadioButton) calc.findViewById(R.id.rb_day)).setChecked(true);
		FSDatePicker picker = pickerAt2030(calc);
		// The day goes to 1 before the month moves, and day 1 exists in every month, so the month
		// drag cannot clamp it.
		drag(picker, R.id.dp_days, 1 - picker.getCalendar().get(Calendar.DAY_OF_MONTH));
		drag(picker, R.id.dp_months, Calendar.MARCH - picker.getCalendar().get(Calendar.MONTH));
		return picker;
	}

	@Test
	public void numberFollowsPickedYearAndBirthDate() {
		CalculatorActivity calc = calculator(start("Ann", 1984, 7, 23));
		FSDatePicker picker = calc.findViewById(R.id.fs_dp);
		int year = picker.getCalendar().get(Calendar.YEAR);
		// At the start, the number uses the picker's current year with the stored month and day.
		assertEquals(String.valueOf(NumberCalc.calculate(year, 7, 23)), number(calc));
		pickerAt2030(calc);
		// 2030, 7 and 23: 5 + 7 + 5 = 17, which reduces to 8
		assertEquals("8", number(calc));
	}

	@Test
	public void modeDecidesWhichPickedPartsCount() {
		CalculatorActivity calc = calculator(start("Ann", 1984, 7, 23));
		dayModeAt1March2030(calc);
		// 2030, 7 + 3 and 23 + 1: 5 + 1 + 6 = 12, which reduces to 3
		assertEquals("3", number(calc));
		((RadioButton) calc.findViewById(R.id.rb_month)).setChecked(true);
		// 2030, 7 + 3 and 23: 5 + 1 + 5 = 11, which reduces to 2
		assertEquals("2", number(calc));
		((RadioButton) calc.findViewById(R.id.rb_year)).setChecked(true);
		// Back in year mode only the year counts again, giving the same 8 as 2030, 7 and 23.
		assertEquals("8", number(calc));
	}

	@Test
	public void numberReducesToOneDigit() {
		// The test expects a single reduced digit, accepts a day of 0, and expects a stored result
		// of 0 to read back as 1.
		assertEquals(7, NumberCalc.calculate(1984, 7, 23));
		assertEquals(1, NumberCalc.calculate(2008, 9, 0));
		NumberCalc.setResult(0);
		assertEquals(1, NumberCalc.getResult());
	}

	@Test
	public void pickerSnapsClampsAndEnablesColumnsByMode() {
		CalculatorActivity calc = calculator(start("Ann", 1984, 7, 23));
		FSDatePicker picker = dayModeAt1March2030(calc);
		// From day 1, 30.3 rows land on 31.3 and snap to 31.
		drag(picker, R.id.dp_days, 30.3f);
		assertEquals("31", middleRow(picker, R.id.dp_days));
		// A drag of 0.9 rows snaps to one month, from March to April, and the 31st clamps to
		// April's 30th.
		drag(picker, R.id.dp_months, 0.9f);
		assertEquals(Calendar.APRIL, picker.getCalendar().get(Calendar.MONTH));
		assertEquals("April", middleRow(picker, R.id.dp_months));
		assertEquals(30, picker.getCalendar().get(Calendar.DAY_OF_MONTH));
		assertEquals("30", middleRow(picker, R.id.dp_days));

		// 29 February 2028 to 2029 gives 28 February
		drag(picker, R.id.dp_months, -2);
		drag(picker, R.id.dp_years, -2);
		drag(picker, R.id.dp_days, 1);
		assertEquals(29, picker.getCalendar().get(Calendar.DAY_OF_MONTH));
		drag(picker, R.id.dp_years, 1);
		assertEquals(2029, picker.getCalendar().get(Calendar.YEAR));
		assertEquals(Calendar.FEBRUARY, picker.getCalendar().get(Calendar.MONTH));
		assertEquals(28, picker.getCalendar().get(Calendar.DAY_OF_MONTH));

		// Each mode leaves its finest column enabled: days in day mode, months in month mode,
		// years in year mode.
		assertTrue(picker.findViewById(R.id.dp_days).isEnabled());
		((RadioButton) calc.findViewById(R.id.rb_month)).setChecked(true);
		assertTrue(picker.findViewById(R.id.dp_months).isEnabled());
		assertFalse(picker.findViewById(R.id.dp_days).isEnabled());
		((RadioButton) calc.findViewById(R.id.rb_year)).setChecked(true);
		assertTrue(picker.findViewById(R.id.dp_years).isEnabled());
		assertFalse(picker.findViewById(R.id.dp_months).isEnabled());
	}

	@Test
	public void detailShowsMeaningOfTheNumber() {
		CalculatorActivity calc = calculator(start("Ann", 1984, 7, 23));
		pickerAt2030(calc);
		// The meaning button opens the detail screen for the number now shown, 8.
		calc.findViewById(R.id.b_discovermeaning).performClick();
		DetailActivity detail = next(DetailActivity.class);
		String[] months = detail.getResources().getStringArray(R.array.months);
		assertEquals("8", ((TextView) detail.findViewById(R.id.detail_numberText)).getText().toString());
		// In year mode the description comes from descriptions_year, at index 7 for the number 8.
		assertEquals(detail.getResources().getStringArray(R.array.descriptions_year)[7],
				((TextView) detail.findViewById(R.id.detail_descTextView)).getText().toString());
		// In year mode the field named detailTextMonth shows the picked year.
		assertEquals("2030", ((TextView) detail.findViewById(R.id.detailTextMonth)).getText().toString());
		assertEquals("Carnelian", ((TextView) detail.findViewById(R.id.detail_stoneText)).getText().toString());
		assertEquals("Orange", ((TextView) detail.findViewById(R.id.detail_colorText)).getText().toString());
		// The colour bar's drawable must be created from bar_08, the one numbered for 8.
		assertEquals(R.drawable.bar_08, shadowOf(((ImageView) detail.findViewById(R.id.detail_colorBar))
				.getDrawable()).getCreatedFromResId());
	}
}
