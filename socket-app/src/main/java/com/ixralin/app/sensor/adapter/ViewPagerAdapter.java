/*
 * Hands a fixed list of fragments to a ViewPager by position. FragmentPagerAdapter keeps fragments
 * it created in the manager and asks getItem only for a position that has none yet.
 */
package com.ixralin.app.sensor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The pages of the sensor chart: one fragment each. */
public class ViewPagerAdapter extends FragmentPagerAdapter {
	private final ArrayList<Fragment> fragments;

	public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// The position runs from 0 to getCount() - 1.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
