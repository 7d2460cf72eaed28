/*
 * Robolectric tests for the detail screen's share dialog. Each button closes the dialog and starts
 * an activity with the share subject and text. The activity is aimed at a matching installed app
 * when one is registered, and at a web page when none is.
 */
package eu.alranor.fengshui;

import static eu.alranor.fengshui.TestUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * Set by openShare and read by tap, so tap must follow an openShare.
	 */
	private static DetailActivity detail;

	private static Dialog openShare() {
		CalculatorActivity calc = calculator(start("Ann", 1984, 7, 23));
		calc.findViewById(R.id.b_discovermeaning).performClick();
		detail = next(DetailActivity.class);
		detail.findViewById(R.id.b_fs_ab_share).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static Intent tap(Dialog share, int id) {
		share.findViewById(id).performClick();
		assertFalse(share.isShowing());
		return shadowOf(detail).getNextStartedActivity();
	}

	@Test
	public void shareHandsSubjectAndLinkToMatchingApps() {
		ResolveInfo fb = new ResolveInfo();
		fb.activityInfo = new ActivityInfo();
		fb.activityInfo.packageName = "com.facebook.katana";
		fb.activityInfo.name = "Share";
		// Registers one app for plain-text sends, so the b_sharedialog_fb button finds a match and
		// targets that app's package.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), fb);
		Dialog share = openShare();
		String subject = detail.getString(R.string.shareSubject);
		String text = detail.getString(R.string.shareMessage) + " " + detail.getString(R.string.shareURL);

		// The mail button starts a chooser, with the mail intent inside it as EXTRA_INTENT.
		Intent mail = tap(share, R.id.b_sharedialog_email).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));

		// Each check opens the dialog afresh, because the previous tap closed it.
		share = openShare();
		Intent toFb = tap(share, R.id.b_sharedialog_fb).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.facebook.katana", toFb.getPackage());
		assertEquals(subject, toFb.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text, toFb.getStringExtra(Intent.EXTRA_TEXT));

		share = openShare();
		share.findViewById(R.id.b_sharedialog_cancel).performClick();
		assertFalse(share.isShowing());
		// Cancel closes the dialog without starting anything.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void shareWithoutMatchingAppOpensTheWebPage() {
		// Nothing is registered in this test, so the b_sharedialog_tw button falls back to a view
		// intent.
		Intent web = tap(openShare(), R.id.b_sharedialog_tw);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// The page address is share_tw_url with shareURL appended.
		assertEquals(detail.getString(R.string.share_tw_url) + detail.getString(R.string.shareURL),
				web.getDataString());
	}
}
