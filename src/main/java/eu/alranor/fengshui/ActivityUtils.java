/*
 * Static helpers that the app's activities share to build the sliding main menu, the user list,
 * the custom title bar and sharing. setupSlidingMenu puts the menu layout behind the content and
 * then calls setupMainMenu, which loads users into UserStore and binds the list adapters.
 * setupTitleBar chooses which buttons to wire depending on whether the activity is a
 * DetailActivity. Sharing first looks for an installed plain-text send handler and otherwise opens
 * a web share URL.
 */
package eu.alranor.fengshui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {

	/**
	 * Users are loaded before the adapters are built, so UserAdapter and the selection lookup both
	 * see the current store.
	 */
	public static void setupMainMenu(Activity act) {
		UserStore.loadUsers(act);

		ListView lv;
		lv = (ListView) act.findViewById(R.id.menuListView);
		lv.setAdapter(new MenuListAdapter(act.getBaseContext()));
		lv.setOnItemClickListener(new MenuItemListener(act.getBaseContext()));

		ListView uservw = (ListView) act.findViewById(R.id.userListView);
		UserAdapter ua = new UserAdapter(act, uservw);
		uservw.setAdapter(ua);

		// With no users stored, the add-user dialog opens instead of a row being selected;
		// otherwise the list scrolls to the current user's index.
		if (UserStore.getUserCount() == 0)
			new UserAddDialog(act, ua, false).show();
		else
			uservw.setSelection(UserStore.indexOfUser(UserStore
					.getCurrentUser()));
	}

	public static void setupSlidingMenu(SlidingActivity act) {

		act.setBehindContentView(R.layout.menu);

		// customize the SlidingMenu
		act.getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
		act.getSlidingMenu().setShadowDrawable(R.drawable.menushadow);
		act.getSlidingMenu().setBehindScrollScale(0.25f);
		ActivityUtils.setupMainMenu(act);

	}

	/**
	 * Detail screens get share and back buttons. Every other activity hides back and makes the
	 * menu button toggle the sliding menu, returning early so share and back are never wired
	 * there.
	 */
	public static void setupTitleBar(SlidingActivity act, String title) {
		((TextView) act.findViewById(R.id.fs_ab_title)).setTypeface(AppFonts
				.getBoldTypeface());
		((TextView) act.findViewById(R.id.fs_ab_title)).setText(title
				.toUpperCase());

		Button b = (Button) act.findViewById(R.id.b_fs_ab_back);

		// This is an exact class comparison, so a subclass of DetailActivity would take the
		// non-detail branch.
		if (!act.getClass().equals(DetailActivity.class)) {
			b.setVisibility(View.GONE);

			b = (Button) act.findViewById(R.id.b_fs_ab_menu);

			b.setOnClickListener(new MenuToggleListener(act));

			return;
		}

		b = (Button) act.findViewById(R.id.b_fs_ab_share);

		b.setOnClickListener(new ShareMenuListener(act));

		b = (Button) act.findViewById(R.id.b_fs_ab_back);

		b.setOnClickListener(new BackPressListener(act));
	}

	/**
	 * The text is appended unencoded to the base URL string chosen by fb and opened with
	 * ACTION_VIEW, so the caller must supply text that is already valid in a URL.
	 */
	public static void openShareUrl(String text, boolean fb, Context act) {
		String url;
		if (fb) {
			url = act.getString(R.string.share_fb_url) + text;
			Log.w("ActivityUtils", url);
		} else {
			url = act.getString(R.string.share_tw_url) + text;
		}
		Intent share = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		act.startActivity(share);

	}

	/**
	 * Matching is by substring of the package name, and the first matching handler wins; for
	 * example, appPackage "facebook" matches any package containing that word.
	 */
	static void shareText(Context act, String appPackage, String subject, String text) {

		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
		List<ResolveInfo> resInfo = act.getPackageManager()
				.queryIntentActivities(share, 0);
		for (ResolveInfo info : resInfo) {
			Intent targetedShare = new Intent(
					android.content.Intent.ACTION_SEND);
			targetedShare.setType("text/plain");
			String packn = info.activityInfo.packageName;

			targetedShare.putExtra(Intent.EXTRA_SUBJECT, subject);
			if (packn.contains(appPackage)) {
				targetedShare.putExtra(Intent.EXTRA_TEXT, text);
				targetedShare.setPackage(packn);
				targetedShareIntents.add(targetedShare);
				// The list holds exactly one intent here, so remove(0) leaves
				// EXTRA_INITIAL_INTENTS empty and the chooser wraps only the targeted intent.
				Intent chooserIntent = Intent.createChooser(
						targetedShareIntents.remove(0), "Share Idea");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targetedShareIntents.toArray(new Parcelable[] {}));
				act.startActivity(chooserIntent);
				return;
			}
		}

		// No matching app installed: fall back to the web share page
		openShareUrl(act.getString(R.string.shareURL),
				appPackage.contains("facebook"), act);

	}
}
