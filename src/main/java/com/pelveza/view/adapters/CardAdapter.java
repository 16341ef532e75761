/*
 * Supplies one SuperHeroFragment page per hero id in mHeroes to a ViewPager, and hands each page
 * its own id plus the whole list through its arguments. Pages the pager currently holds are
 * tracked by position: instantiateItem adds them and destroyItem removes them, so
 * getRegisteredFragment finds only live pages.
 */
package com.pelveza.view.adapters;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.pelveza.view.fragments.SuperHeroFragment;

import java.util.ArrayList;

public class CardAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Integer> mHeroes;
    /**
     * Position-keyed cache of attached pages; a position that is absent here gives null from
     * getRegisteredFragment.
     */
    SparseArray<SuperHeroFragment> registeredFragment = new SparseArray<>();
    public CardAdapter(FragmentManager fm, ArrayList<Integer> heroes) {
        super(fm);
        mHeroes = heroes;
    }

    @Override
    public Fragment getItem(int position) {
        // The base adapter calls getItem only when it has no fragment for the position, so each
        // call builds a new page.
        Fragment f = new SuperHeroFragment();
        Bundle b = new Bundle();
        b.putInt("hero", mHeroes.get(position));
        b.putIntegerArrayList("hero_list", mHeroes);
        f.setArguments(b);
        return f;
    }

    @Override
    public int getCount() {
        return mHeroes.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The cast holds because getItem only creates SuperHeroFragment instances.
        registeredFragment.put(position, (SuperHeroFragment) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragment.remove(position);
        super.destroyItem(container, position, object);
    }

    // add access to the fragment at the given position
    public SuperHeroFragment getRegisteredFragment(int position) {
        return registeredFragment.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so changes to
        // mHeroes appear instead of stale pages.
        return POSITION_NONE;
    }
}
