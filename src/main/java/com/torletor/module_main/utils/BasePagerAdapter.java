/*
 * Supplies a view pager with fragments and tab titles from two parallel lists. The page count and
 * each page come from the fragment list, and each title is read at the same position from the
 * title list. The list constructor keeps the caller's own lists, while the array constructor
 * copies the titles into a new ArrayList.
 */
package com.torletor.module_main.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasePagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;
        public List<String>  titles;

       public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
               super(fm);
              this.fragments = fragments;
              this. titles = titles;
           }

       public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
               super(fm);
               this.fragments = fragments;
               this.titles=new ArrayList<>();
               this.titles.addAll(Arrays.asList(titles));
           }

        @Override
       public int getCount() {
               return this.fragments.size();
           }

        @Override
       public Fragment getItem(int position) {
               return this.fragments.get(position);
           }

        @Override
       public  CharSequence getPageTitle(int position) {
               // A null or empty title list gives every page an empty title instead of failing on
               // the lookup.
               if (titles == null || titles.size() == 0) {
                       return "";
                   }
               return titles.get(position);
           }
   }
