/*
 * Keeps pages in two parallel lists, fragments and titles, that add, remove and clear change
 * together, so index i of both describes the same page. None of these methods notify the pager;
 * getCount, getItem and getPageTitle read the lists as they stand.
 */
package com.oblabex.renter.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter{
	private final List<T> fragments = new ArrayList<T>();
	private final List<String> titles = new ArrayList<String>();
	
	public MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Returns the adapter for chaining, e.g. add(a, "A").add(b, "B") gives pages 0 and 1.
	 */
	public MyFragmentPagerAdapter add(T fragment,String title) {
		fragments.add(fragment);
		titles.add(title);
		return this;
	}
	
	public void clear(){
		fragments.clear();
		titles.clear();
	}
	
	public boolean remove(T fragment){
		// indexOf matches by equals, and only the first match is removed, together with the title
		// at the same index.
		int index = fragments.indexOf(fragment);
		if (index < 0) {
			return false;
		}
		fragments.remove(index);
		titles.remove(index);
		return true;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	/**
	 * One id per fragment, so after clear() a new page at a position is never taken for the
	 * detached fragment that stood there before.
	 */
	@Override
	public long getItemId(int position) {
		return System.identityHashCode(fragments.get(position));
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
	
	public T getFragment(int position) {
		return fragments.get(position);
	}

}
