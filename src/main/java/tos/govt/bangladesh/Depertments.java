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
 * Fragment listing departments with a search box. All four fields are static, so every instance
 * shares them and the most recent onCreateView wins. update() and the click listener act on that
 * latest view.
 */
public class Depertments extends Fragment {
	private static ListView departmentsListView;
	private static DepertmentsListAdapter depertmentsListAdapter;
	private static ArrayList<DepertmentsItem> depertmentsItems;
	private static View rootView;
	private TextWatcher searchWatcher;

	/**
	 * Installs a new adapter instead of changing the old list, so the section table is rebuilt for
	 * the new item count. onCreateView must have run first, because this uses the static list view
	 * and rootView.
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
		// When nothing matches, the list is hidden and the no-data message is shown in the Bangla
		// typeface.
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
		((EditText) getActivity().findViewById(R.id.etSearch)).removeTextChangedListener(searchWatcher);
	}

	private void doSearch() {
		// The search box is looked up in the host activity, not in rootView, so it must already be
		// in the activity layout when onCreateView runs.
		final EditText etSearch = getActivity().findViewById(
				R.id.etSearch);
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
				// Fires after every edit, including clearing the field, so each keystroke runs a
				// new query.
				Depertments.update(getActivity(), etSearch.getText().toString());

			}
		});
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
				// Reads the static list when clicked, so after a search the position points into
				// the filtered list the current adapter shows.
				Utils.linkOpenShare(getActivity(), MainActivity.mDrawerLayout,
						MainActivity.leftDrawer, depertmentsItems.get(position)
								.getTitle_bn(),
						depertmentsItems.get(position).getLink());
			}
		});

	}

	/**
	 * mSelections needs at least one entry per item, and each entry must parse as an integer.
	 */
	public static class DepertmentsListAdapter extends BaseAdapter implements
			SectionIndexer {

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
			// Read for every row. An unset preference counts as Bangla; any other value shows the
			// English title and plain id.
			String languageName = prefs.getString("languageName", "bangla");
			if (languageName.equals("bangla")) {

				holder.numbers.setText(BanglaHandler.formatBangla(Utils
						.getBanglaNumber(items.get(pos).getId())));
				holder.numbers.setTypeface(MainActivity.getBanglaTypeface());
				holder.bnTitle.setVisibility(View.VISIBLE);
				holder.enTitle.setVisibility(View.GONE);
			} else {
				holder.numbers.setText(items.get(pos).getId());
				holder.enTitle.setVisibility(View.VISIBLE);
				holder.bnTitle.setVisibility(View.GONE);
			}
			// Both titles are always filled, so switching language only changes which one is
			// visible.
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
			// Section 0 gives 0, and indexes at or past the last item clamp to it. Other indexes
			// take the previous section's entry. Any result above 0 is then lowered by one, so
			// with 10 items, section 9 yields "9" and returns 8.
			String selected = "0";
			if (sectionIndex > 0) {
				if (items.size() - 1 <= sectionIndex) {
					selected = String.valueOf(items.size() - 1);
				} else {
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
			// Indexes mSelections by adapter position and parses the entry, so a position past its
			// end or a non-numeric entry throws.
			return Integer.parseInt(mSelections.get(position));
		}

	}

}
