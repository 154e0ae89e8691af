/*
 * Shows a searchable list of upozilla entries from DatabaseAccessor, with fast scrolling and a row
 * click that passes the item's Bangla title and link to Utils.linkOpenShare. onCreateView inflates
 * the layout, initialize fills the list with the unfiltered query, and doSearch hooks the
 * activity's drawer search box so every edit calls the static update with the box text. The root
 * view, list view, adapter and items live in static fields, so update needs no instance but only
 * works after onCreateView has set them.
 */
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
import tos.govt.model.UpozillasItem;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.Utils;

public class UpozillasDrawer extends Fragment {

	/**
	 * Static so that the static update can reach the views; each onCreateView overwrites it with
	 * the newest fragment view.
	 */
	private static View rootView;
	/**
	 * Kept so that onDestroyView can detach the same listener object that doSearch registered.
	 */
	private TextWatcher searchWatcher;

	private static ArrayList<UpozillasItem> upozillasItems;
	private static ListView upozillasListView;
	private static UpozillasListAdapter upozillasListAdapter;

	/**
	 * Re-runs the one-argument query with the search text, then builds a new adapter and section
	 * list sized to the results rather than changing the old adapter's data. An empty result hides
	 * the list and shows tvEmpty with the fixed escaped message in the Bangla typeface; otherwise
	 * the list is shown again. Needs rootView and upozillasListView from an earlier onCreateView.
	 */
	public static void update(Activity activity, String paLyricsid) {
		upozillasListAdapter.notifyDataSetChanged();
		upozillasItems = DatabaseAccessor.getUpozillas(paLyricsid);
		upozillasListView.setFastScrollEnabled(true);
		ArrayList<String> mSelections = Utils.getSelections(upozillasItems
				.size());
		upozillasListAdapter = new UpozillasListAdapter(activity,
				upozillasItems, mSelections);
		upozillasListView.setAdapter(upozillasListAdapter);
		upozillasListAdapter.notifyDataSetChanged();

		TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
		if (upozillasItems.size() == 0) {
			tvEmpty.setVisibility(View.VISIBLE);
			upozillasListView.setVisibility(View.GONE);
			tvEmpty.setTypeface(MainActivity.getBanglaTypeface());
			tvEmpty.setText(BanglaHandler.formatBangla("\u0995\u09cb\u09a8 \u09a4\u09a5\u09cd\u09af \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf"));
		} else {
			tvEmpty.setVisibility(View.GONE);
			upozillasListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_layout, container, false);

		// initialize must run before doSearch, because the watcher's update call uses the list
		// view and adapter that initialize sets.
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
		// The search box is found through the activity rather than in this fragment's layout.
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
				// Runs after each edit, so every keystroke queries the database again with the
				// full current text.
				update(getActivity(), etSearch.getText().toString());
			}
		});
	}

	private void initialize() {
		upozillasListView = rootView.findViewById(R.id.job_list);
		upozillasItems = DatabaseAccessor.getUpozillas();
		upozillasListView.setFastScrollEnabled(true);
		ArrayList<String> mSelections = Utils
				.getSelections(upozillasItems.size());
		upozillasListAdapter = new UpozillasListAdapter(getActivity(),
				upozillasItems, mSelections);
		upozillasListView.setAdapter(upozillasListAdapter);
		upozillasListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// upozillasItems is the same list the current adapter holds, so the clicked
				// position indexes the matching row.
				Utils.linkOpenShare(getActivity(),
						MainActivity.mDrawerLayout, MainActivity.leftDrawer,
						upozillasItems.get(position).getTitle_bn(),
						upozillasItems.get(position).getLink());
			}
		});
	}

	/**
	 * Binds UpozillasItem rows to list_content views and supplies fast-scroll sections from
	 * mSelections; every mSelections entry used by the section lookups must parse as an integer.
	 */
	public static class UpozillasListAdapter extends BaseAdapter implements
			SectionIndexer {

		Context context;

		private ArrayList<UpozillasItem> items;
		private ArrayList<String> mSelections;
		private LayoutInflater mInflater;

		public UpozillasListAdapter(Context context,
				ArrayList<UpozillasItem> items, ArrayList<String> mSelections) {
			super();
			this.context = context;
			this.items = items;
			this.mSelections = mSelections;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when the list offers no recycled view; recycled rows reuse
			// the TextViews cached in their ViewHolder tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_content, null);
				holder = new ViewHolder();
				holder.numbers = convertView.findViewById(R.id.numbers);
				holder.bnTitle = convertView.findViewById(R.id.bnTitle);
				holder.enTitle = convertView.findViewById(R.id.enTitle);

				convertView .setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The language preference is read for every row; a missing key defaults to "bangla",
			// which shows the id as a Bangla number and only the Bangla title.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if(prefs.getString("languageName", "bangla").equals("bangla")){
				holder.numbers.setTypeface(MainActivity.getBanglaTypeface());
				holder.numbers.setText(BanglaHandler.formatBangla(Utils.getBanglaNumber(items.get(position).getId())));
				holder.bnTitle.setVisibility(View.VISIBLE);
				holder.enTitle.setVisibility(View.GONE);
			}else{
				holder.numbers.setText(items.get(position).getId());
				holder.enTitle.setVisibility(View.VISIBLE);
				holder.bnTitle.setVisibility(View.GONE);
			}
			
			// Both titles are set on every call, even though one is hidden, so a recycled row
			// stays correct after the language changes.
			holder.bnTitle.setText(BanglaHandler.formatBangla(items.get(position).getTitle_bn()));
			holder.bnTitle.setTypeface(MainActivity.getBanglaTypeface());
			holder.enTitle.setText(items.get(position).getTitle_en());
			
			return convertView;
		}

		@Override
		public int getPositionForSection(int section) {

			// Maps a section to a list position: section 0 gives 0, a section at or past the last
			// index gives the last index, and any other section uses the previous mSelections
			// entry; any positive result is then lowered by one. With 10 items, section 9 gives
			// "9" and then 8; section 3 reads mSelections.get(2), so an entry of "3" gives
			// position 2.
			String str;
			if (section > 0) {
				if ((items.size() - 1) <= section) {
					str = String.valueOf(items.size() - 1);
				} else {
					str = mSelections.get(section - 1);
				}
			} else {
				str = "0";
			}
			int number = Integer.parseInt(str);
			if (number > 0) {
				number--;
			}

			return number;
		}

		@Override
		public int getSectionForPosition(int position) {
			Log.i("DREG", "Selection = " + position);
			// Uses the row position as an index into mSelections and returns that entry as an int.
			return Integer.parseInt(mSelections.get(position));
		}

		@Override
		public Object[] getSections() {
			String[] sections = new String[mSelections.size()];
			mSelections.toArray(sections);
			return sections;
		}

		class ViewHolder {
			TextView numbers, bnTitle, enTitle; 
		}
	}
}
