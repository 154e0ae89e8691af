/*
 * A TabLayout that rebuilds its tabs from a PagerAdapter's page titles and gives each tab's text a
 * typeface loaded from the app's assets.
 */
package tos.govt.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {

	public CustomTabLayout(Context context) {
		super(context);
	}

	public CustomTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setTabsFromPagerAdapter(PagerAdapter adapter) {
		String fontPath;
		// Jelly Bean (API 16) and later use one asset font, earlier versions another;
		// createFromAsset throws if the chosen file is missing from assets.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			fontPath = "BenSenHandwriting.ttf";
		}else {
			fontPath = "SutonnyMJ.ttf";
		}
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
		// Tabs are cleared first, so calling this again replaces the tabs instead of appending
		// duplicates.
		this.removeAllTabs();

		// Set font for the tabs
		ViewGroup viewGroup = (ViewGroup) this.getChildAt(0);
		int tabsCount = adapter.getCount();
		for (int i = 0; i < tabsCount; i++) {
			this.addTab(this.newTab().setText(adapter.getPageTitle(i)));
			// The tab strip is read right after addTab, which relies on it holding one child view
			// per tab, in tab order.
			ViewGroup tabViewGroup = (ViewGroup) viewGroup.getChildAt(i);
			// The tab's text view is its second child
			((AppCompatTextView) tabViewGroup.getChildAt(1)).setTypeface(typeface, Typeface.NORMAL);
		}
	}

}
