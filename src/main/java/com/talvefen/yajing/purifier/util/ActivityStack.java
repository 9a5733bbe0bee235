/*
 * Tracks open activities in one process-wide list kept in the order they were added, so the last
 * entry counts as the top. finishTopActivity removes that last entry and finishes it; finishAll
 * finishes every entry but leaves the list itself unchanged.
 */
package com.talvefen.yajing.purifier.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	private List<Activity> activities = null;

	private static ActivityStack instance;

	private ActivityStack() {
		activities = new ArrayList<Activity>();
	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishTopActivity() {
		if (activities.size() == 0)
			return;
		activities.remove(activities.size() - 1).finish();
	}

	public void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
	}
}
