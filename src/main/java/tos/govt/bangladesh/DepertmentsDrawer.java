package tos.govt.bangladesh;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import tos.govt.db.DatabaseAccessor;
import tos.govt.model.DepertmentsItem;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.Utils;

/**
 * Drawer copy of the department list. Its static fields are separate from Depertments', but shared
 * by every DepertmentsDrawer instance; the latest onCreateView replaces them.
 */
public class DepertmentsDrawer extends Fragment {
	private static ListView departmentsListView;
	private static DepertmentsListAdapter depertmentsListAdapter;
	private static ArrayList<DepertmentsItem> depertmentsItems;
	private static View rootView;
	private TextWatcher searchWatcher;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_layout, container, false);
		initialize();
		doSearch();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The search box outlives this view, and the next onCreateView adds its own watcher.
		((EditText) getActivity().findViewById(R.id.etSearchDrawer)).removeTextChangedListener(searchWatcher);
	}

	private void doSearch() {
		final EditText etSearch = getActivity().findViewById(
				R.id.etSearchDrawer);
		etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Called after every edit, including when the field is emptied.
				DepertmentsDrawer.update(getActivity(), etSearch.getText().toString());

			}
		});
	}

	/**
	 * Builds a new adapter with a section table sized for the filtered result, then swaps it in.
	 * Needs the static list view and rootView from onCreateView.
	 */
	public static void update(Activity activity, String s) {
		depertmentsListAdapter.notifyDataSetChanged();
		depertmentsItems = DatabaseAccessor.getDepertments(s);
		departmentsListView.setFastScrollEnabled(true);
		ArrayList<String> selections = Utils.getSelections(depertmentsItems
				.size());
		depertmentsListAdapter = new DepertmentsListAdapter(activity,
				depertmentsItems, selections);
		departmentsListView.setAdapter(depertmentsListAdapter);
		depertmentsListAdapter.notifyDataSetChanged();
		TextView tv = rootView.findViewById(R.id.tvEmpty);
		// With no matches, the list is hidden and the Bangla no-data message is shown in its
		// place.
		if (depertmentsItems.size() == 0) {
			tv.setVisibility(View.VISIBLE);
			departmentsListView.setVisibility(View.GONE);

			tv.setTypeface(MainActivity.getBanglaTypeface());
			tv.setText(BanglaHandler.formatBangla("কোন তথ্য পাওয়া যায়নি"));
		} else {
			tv.setVisibility(View.GONE);
			departmentsListView.setVisibility(View.VISIBLE);
		}
	}

	private void initialize() {

		departmentsListView = rootView.findViewById(R.id.job_list);

		depertmentsItems = DatabaseAccessor.getDepertments();

		departmentsListView.setFastScrollEnabled(true);
		ArrayList<String> selections = Utils.getSelections(depertmentsItems
				.size());
		depertmentsListAdapter = new DepertmentsListAdapter(getActivity(),
				depertmentsItems, selections);
		departmentsListView.setAdapter(depertmentsListAdapter);

		departmentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Uses the static list at click time, so the position matches the adapter that is
				// currently installed.
				Utils.linkOpenShare(getActivity(), MainActivity.mDrawerLayout,
						MainActivity.leftDrawer, depertmentsItems.get(position)
								.getTitle_bn(),
						depertmentsItems.get(position).getLink());
			}
		});

	}

	public static class DepertmentsListAdapter extends BaseAdapter implements
			SectionIndexer {

		/**
		 * Holds row lookups in the view tag so recycled rows skip findViewById.
		 */
		class ViewHolder {
			TextView numbers, bnTitle, enTitle;
		}

		Context context;
		private ArrayList<DepertmentsItem> items;
		private LayoutInflater mInflater;
		private ArrayList<String> mSelections;

		public DepertmentsListAdapter(Context context,
				ArrayList<DepertmentsItem> detals, ArrayList<String> selections) {
			super();
			this.context = context;
			this.items = detals;
			mSelections = selections;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public Object getItem(int arg0) {
			return items.get(arg0);
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				view = mInflater.inflate(R.layout.list_content, null);
				holder = new ViewHolder();
				holder.numbers = view.findViewById(R.id.numbers);
				holder.bnTitle = view.findViewById(R.id.bnTitle);
				holder.enTitle = view.findViewById(R.id.enTitle);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			// An unset preference means Bangla numerals and title; any other value switches to the
			// English title.
			String languageName = prefs.getString("languageName", "bangla");
			if (languageName.equals("bangla")) {
				holder.numbers.setTypeface(MainActivity.getBanglaTypeface());
				holder.numbers.setText(BanglaHandler.formatBangla(Utils
						.getBanglaNumber(items.get(pos).getId())));
				holder.bnTitle.setVisibility(View.VISIBLE);
				holder.enTitle.setVisibility(View.GONE);
			} else {
				holder.numbers.setText(items.get(pos).getId());
				holder.enTitle.setVisibility(View.VISIBLE);
				holder.bnTitle.setVisibility(View.GONE);
			}
			// Both titles are set on every bind, so a recycled row only needs its visibility
			// flipped.
			holder.bnTitle.setText(BanglaHandler.formatBangla(items.get(pos)
					.getTitle_bn()));
			holder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());
			holder.enTitle.setText(items.get(pos).getTitle_en());

			return view;
		}

		@Override
		public Object[] getSections() {
			return mSelections.toArray(new String[mSelections.size()]);
		}

		/**
		 * Given the index of a section within the array of section objects,
		 * returns the starting position of that section within the adapter.
		 * 
		 * If the section's starting position is outside of the adapter bounds,
		 * accepts any value less than or equal to the total number of items in
		 * the adapter.
		 * 
		 * @param sectionIndex
		 *            The index of the section within the array of section
		 *            objects.
		 * 
		 * @return The starting position of the section within the adapter.
		 */
		public int getPositionForSection(int sectionIndex) {
			// Index 0 gives position 0. Indexes at or beyond size-1 clamp to the last item. Others
			// read entry sectionIndex-1, and positive values drop by one: with 5 items, section 4
			// gives "4" and returns 3.
			String selected = "0";
			if (sectionIndex > 0) {
				if (items.size() - 1 <= sectionIndex) {
					selected = String.valueOf(items.size() - 1);
				}else{
					selected = mSelections.get(sectionIndex - 1);
				}
			}
			
			int pos = Integer.parseInt(selected);
			if (pos > 0)
				pos = pos - 1;
			return pos;
		}

		/**
		 * Given a position within the adapter, returns the index of the section
		 * containing that position.
		 * 
		 * If the position is outside of the adapter bounds, accepts any
		 * positive or negative value.
		 * 
		 * @param position
		 *            The position of the item for which to retrieve the
		 *            containing section.
		 * @return The index of the section within the array of section objects.
		 */
		public int getSectionForPosition(int position) {
			Log.i("DREG", "Selection = " + position);
			// mSelections must cover every adapter position with a numeric string, or the lookup
			// or parse throws.
			return Integer.parseInt(mSelections.get(position));
		}

	}

}
