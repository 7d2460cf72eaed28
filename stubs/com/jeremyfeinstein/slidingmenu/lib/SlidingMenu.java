package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library's menu, which no registry here serves: a frame that holds
 * the menu view behind the activity's content. Shown, the content slides aside to uncover it.
 */
public class SlidingMenu extends FrameLayout {

	private final View shadow;
	private View content;
	private int shadowWidth;
	private float behindScrollScale;
	private boolean showing;

	public SlidingMenu(Context context) {
		super(context);
		shadow = new View(context);
		setVisibility(GONE);
	}

	/** Puts the menu view in the frame, behind the given content view. */
	public void setMenu(View menu, View content) {
		this.content = content;
		addView(menu);
		addView(shadow);
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		shadow.setBackgroundResource(resId);
	}

	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
	}

	/** Whether the menu shows. */
	public boolean isMenuShowing() {
		return showing;
	}

	private void setShowing(boolean show) {
		showing = show;
		int offset = content.getWidth() * 3 / 4;
		setVisibility(show ? VISIBLE : GONE);
		// The menu fills what the content uncovers and lags behind it by the scroll scale; the
		// shadow runs along the content's edge.
		setPadding(0, 0, content.getWidth() - offset, 0);
		getChildAt(0).setTranslationX(show ? 0 : -offset * behindScrollScale);
		shadow.setLayoutParams(new LayoutParams(shadowWidth, LayoutParams.MATCH_PARENT));
		shadow.setTranslationX(offset - shadowWidth);
		content.setTranslationX(show ? offset : 0);
	}

	/** Shows the menu when hidden and hides it when shown. */
	public void toggle() {
		// The library animates the slide, but this stub moves the views at once and always
		// uncovers three quarters of the content's width.
		setShowing(!showing);
	}
}
