/*
 * Stand-in for the SimpleSideDrawer jar library, which no package registry serves. It has only the
 * members that MenuClass calls: the inflated layout sits in a left panel laid over the activity's
 * content, and the toggle opens and closes it.
 */
package com.navdrawer;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer {

	private final Activity mActivity;
	private final FrameLayout mLeftPanel;

	public SimpleSideDrawer(Activity activity) {
		mActivity = activity;
		mLeftPanel = new FrameLayout(activity);
		mLeftPanel.setBackgroundColor(Color.WHITE);
		mLeftPanel.setClickable(true);
		mLeftPanel.setVisibility(View.GONE);
		int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(mLeftPanel, params);
	}

	public void setLeftBehindContentView(int layout) {
		mLeftPanel.removeAllViews();
		LayoutInflater.from(mActivity).inflate(layout, mLeftPanel, true);
	}

	public View findViewById(int id) {
		return mLeftPanel.findViewById(id);
	}

	public void toggleLeftDrawer() {
		mLeftPanel.setVisibility(mLeftPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		mLeftPanel.bringToFront();
	}

	public void closeLeftSide() {
		mLeftPanel.setVisibility(View.GONE);
	}
}
