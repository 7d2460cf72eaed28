/*
 * Shows the calculator's result. It reads the 1-based result, pick type and date from NumberCalc
 * and fills the description, date labels, stone, colour name and colour bar from resource arrays
 * indexed by result minus 1.
 */
package eu.alranor.fengshui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class DetailActivity extends SlidingActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);

		ActivityUtils.setupSlidingMenu(this);
		ActivityUtils.setupTitleBar(this, UserStore.getCurrentUser());

		int month;
		int day;

		TextView descTextView;

		descTextView = (TextView) findViewById(R.id.detail_descTextView);
		descTextView.setTypeface(AppFonts.getLightTypeface());
		// The result must lie between 1 and the length of the chosen description array, or the
		// lookup throws.
		switch (NumberCalc.getDpType()) {
		case YEARS:
			descTextView.setText(getResources().getStringArray(
					R.array.descriptions_year)[NumberCalc.getResult() - 1]);
			break;
		case MONTHS:
			descTextView.setText(getResources().getStringArray(
					R.array.descriptions_month)[NumberCalc.getResult() - 1]);
			break;
		case DAYS:
			descTextView.setText(getResources().getStringArray(
					R.array.descriptions_day)[NumberCalc.getResult() - 1]);
			break;

		}


		// For a date of {2013, 4, 12}, the labels read "2013", months[5] and "12". For {2013, 4,
		// 0}, the year and day are blank and the month label reads "2013 " plus months[5]. When
		// month is 1, the month label shows only date[0].
		month = NumberCalc.getDate()[1] + 1;
		day = NumberCalc.getDate()[2];

		((TextView) findViewById(R.id.detailTextYear)).setText(day == 0 ? ""
				: String.valueOf(NumberCalc.getDate()[0]));

		if (month == 1)
			((TextView) findViewById(R.id.detailTextMonth)).setText(String
					.valueOf(NumberCalc.getDate()[0]));
		else
			((TextView) findViewById(R.id.detailTextMonth)).setText(day == 0 ? String
					.valueOf(NumberCalc.getDate()[0])
					+ " "
					+ getResources().getStringArray(R.array.months)[month]
					: getResources().getStringArray(R.array.months)[month]);
		((TextView) findViewById(R.id.detailTextDay)).setText(day == 0 ? ""
				: String.valueOf(day));

		((TextView) findViewById(R.id.detail_numberText)).setText(String
				.valueOf(NumberCalc.getResult()));
		((TextView) findViewById(R.id.detail_stoneText)).setText(getResources()
				.getStringArray(R.array.stones)[NumberCalc.getResult() - 1]);
		((TextView) findViewById(R.id.detail_colorText)).setText(getResources()
				.getStringArray(R.array.colors)[NumberCalc.getResult() - 1]);

		((ImageView) findViewById(R.id.detail_colorBar))
				.setImageResource(R.drawable.bar_01 + NumberCalc.getResult() - 1);

	}
}
