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
import tos.govt.model.DistrictsItem;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.Utils;

/**
 * District list fragment with search. The list, adapter, items and root view are static, so all
 * instances share them and the last onCreateView replaces them.
 */
public class Districts extends Fragment {
	private static ListView districtsListView;
	private static DistrictsListAdapter districtsListAdapter;
	private static ArrayList<DistrictsItem> districtsItems;
	private static View rootView;
	private TextWatcher searchWatcher;

	/**
	 * Queries districts matching the text and installs a new adapter whose section table fits the
	 * new count. Requires onCreateView to have set the static views.
	 */
	public static void update(Activity activity, String s) {
		districtsListAdapter.notifyDataSetChanged();
		districtsItems = DatabaseAccessor.getDistricts(s);
		districtsListView.setFastScrollEnabled(true);
		ArrayList<String> selections = Utils.getSelections(districtsItems
				.size());
		districtsListAdapter = new DistrictsListAdapter(activity,
				districtsItems, selections);
		districtsListView.setAdapter(districtsListAdapter);
		districtsListAdapter.notifyDataSetChanged();
		TextView tv = rootView.findViewById(R.id.tvEmpty);
		// An empty result hides the list and shows the no-data message in the Bangla typeface.
		if (districtsItems.size() == 0) {
			tv.setVisibility(View.VISIBLE);
			districtsListView.setVisibility(View.GONE);
			tv.setTypeface(MainActivity.getBanglaTypeface());
			tv.setText(BanglaHandler.formatBangla("কোন তথ্য পাওয়া যায়নি"));
		} else {
			tv.setVisibility(View.GONE);
			districtsListView.setVisibility(View.VISIBLE);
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
		// The search field is found in the activity layout, not in rootView, and must be present
		// there when this fragment's view is created.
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
				// Runs on every edit, including an empty field, re-querying each time.
				Districts.update(getActivity(), etSearch.getText().toString());

			}
		});
	}

	private void initialize() {

		districtsListView = rootView.findViewById(R.id.job_list);

		districtsItems = DatabaseAccessor.getDistricts();

		districtsListView.setFastScrollEnabled(true);
		ArrayList<String> selections = Utils.getSelections(districtsItems
				.size());
		districtsListAdapter = new DistrictsListAdapter(getActivity(),
				districtsItems, selections);
		districtsListView.setAdapter(districtsListAdapter);

		districtsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the static list when clicked, so after filtering the position indexes the
				// filtered districts.
				Utils.linkOpenShare(getActivity(), MainActivity.mDrawerLayout,
						MainActivity.leftDrawer,
						districtsItems.get(position).getTitle_bn(),
						districtsItems.get(position).getLink());
			}
		});

	}

	/**
	 * Each item needs a matching entry in mSelections, and every entry must parse as an integer.
	 */
	public static class DistrictsListAdapter extends BaseAdapter implements
			SectionIndexer {

		/**
		 * Row views keep their lookups in the tag, so reused rows skip findViewById.
		 */
		class ViewHolder {
			TextView numbers, bnTitle, enTitle;
		}

		Context context;
		private ArrayList<DistrictsItem> items;
		private LayoutInflater mInflater;
		private ArrayList<String> mSelections;

		public DistrictsListAdapter(Context context,
				ArrayList<DistrictsItem> detals, ArrayList<String> selections) {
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
			// An unset preference falls back to Bangla; any other value shows the English title
			// and the plain id.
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
			// Both titles are always written, so a language change only alters which one is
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
			// Section 0 returns 0, and indexes reaching the last item clamp to it. Others use the
			// previous section's entry. Values above 0 are lowered by one, so with 8 items,
			// section 7 gives "7" and returns 6.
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
			// Looks up mSelections by adapter position, so a position beyond its size or a
			// non-numeric entry throws.
			return Integer.parseInt(mSelections.get(position));
		}

	}
}
