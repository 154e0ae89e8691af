/*
 * Runs the app's main screen: two tabbed pagers of eight list pages each, one in the main content
 * and one inside a left drawer, plus a search overlay over every item, a grid of other apps read
 * from an asset file, and a timer that shows a loaded interstitial ad. onCreate reads the language
 * from shared preferences, fills the tab titles and font, and starts MyAsyncTask, whose
 * onPreExecute calls setUp to bind views, open the database and attach both pagers;
 * initializeToolbar then wires the drawer. Views live in public static fields that other classes
 * can reach without an instance. The Constants flags WEBSHOW, WEBSHOWALL and SEARCH_ALL record
 * which overlay is open, so onBackPressed closes one layer per press. Changing language saves the
 * choice and restarts the activity.
 */
package tos.govt.bangladesh;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tos.govt.db.DatabaseAccessor;
import tos.govt.db.DatabaseHelper;
import tos.govt.model.AppsAdvertisement;
import tos.govt.model.SearchItems;
import tos.govt.utils.BanglaHandler;
import tos.govt.utils.Constants;
import tos.govt.utils.MoreApps;
import tos.govt.utils.SimplePermissions;
import tos.govt.utils.Utils;

/**
 * The static view fields are reassigned on every onCreate and setUp, so they refer to the views of
 * the most recently created instance.
 */
public class MainActivity extends AppCompatActivity{

    private TabLayout tabLayout,tabLayout1;
    private ViewPager viewPager, viewPager1;
    private ViewPagerAdapter adapter;
    private ViewPagerAdapter1 adapter1;
    /**
     * Search boxes of the main pager and the drawer pager, bound in setUp; each pager's
     * onPageSelected reads its box to filter the page that just came into view.
     */
    public static EditText etSearch ,etSearch1;
    public static TextView tvDrawer;
    private Toolbar toolbar;
    /**
     * Set in onCreate; hideSoftKeyboard and the search adapters go through it, so hideSoftKeyboard
     * throws a NullPointerException if called before any instance has run onCreate.
     */
    private static Activity activiy;
    /**
     * Font for the chosen language, or null in English mode; TextView.setTypeface with a null
     * typeface keeps the default family and applies only the style.
     */
    private static Typeface fontBangla;

    /**
     * Created in the field initializer, during construction and before onCreate; getPermissions
     * uses it.
     */
    private final SimplePermissions permissions = SimplePermissions.register(this);

    private ActionBarDrawerToggle mDrawerToggle;
    public static DrawerLayout mDrawerLayout;
    public static LinearLayout leftDrawer, linearMain, pageLayout, linearLayoutSearchDrawer;
    public RecyclerView rvMoreApps;
    /**
     * Filled by addToArrayList from more_apps.json and shuffled; MyRecyclerViewAdapter reads it by
     * position for titles, icons and click targets.
     */
    public static ArrayList<AppsAdvertisement> appsAdvertisements = new ArrayList<AppsAdvertisement>();
    /**
     * True from onResume until onPause, and also set by initializeToolbar; the ad timer shows
     * nothing while it is false.
     */
    boolean isActivityActive;
    Context context;
    /**
     * handler and runnable hold the pending random-app dialog so that changeLanguage, onDestroy
     * and onBackPressed can cancel it with removeCallbacks.
     */
    private Handler handler1, handler;
    private Handler handlerAd;
    private Runnable runnable1, runnable;
    private Runnable runnableAd;
    public static RelativeLayout relativeSplash, relativeWeb, relativeWebAll;
    private TextView tvSplash;
    public static WebView webview, webviewAll;
    public static ProgressBar progressBar, progressBarAll;
    static final int DRAWER_DELAY = 500;
    private static MainActivity mainActivity;
    /**
     * Double-back-to-exit flag: the first plain back press sets it, and a handler clears it 2000
     * ms later.
     */
    private boolean willFinish;
    private MalibuCountDownTimer countDownTimer;
    MenuItem language1;
    MenuItem language2;
    private EditText etSearchAll;
    private RelativeLayout relativeSearchAll;
    /**
     * Current search results; afterTextChanged replaces this list and the adapter together, so a
     * clicked index always refers to the list on screen.
     */
    private ArrayList<SearchItems> searchItems;
    private FullSearchAdapter fullSearchAdapter;
    private ListView listViewSearchAll;

    // Tab titles in the selected language, filled by languageManager()
    String[] tabTitles = null;
    int timcounter = 1;
    int timeDifferentCounter = 1;
    int advalue = 0;
    int advaluesecond;
    boolean conditionExecuted;
    int conditionValue;

    /**
     * Acts only when some view has focus and hides the keyboard through that view's window token;
     * page changes and drawer state changes call it.
     */
    public static void hideSoftKeyboard(){
        if(activiy.getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activiy.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activiy.getCurrentFocus().getWindowToken(), 0);
        }
    }
    /**
     * May return null, both in English mode and before the first onCreate.
     */
    public static Typeface getBanglaTypeface(){
        return fontBangla;
    }

    // handle background and foreground timer start
    long timeSwapBuff = 0L;
    long timeInMilliseconds = 0L;
    // end


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = this;
        activiy = this;
        context = this;
        // languageManager reads preferences through context, so context must already be set;
        // tabTitles must be filled before setUp builds the pager adapters, whose getCount returns
        // tabTitles.length.
        languageManager();
        // The layout must be inflated before setUp and initializeToolbar look up views.
        setContentView(R.layout.activity_main);
        // With no saved choice the language defaults to "bangla".
        String languageName= PreferenceManager.getDefaultSharedPreferences(context).getString("languageName","bangla");
        if (languageName.equals("bangla")) {
            // Above JELLY_BEAN one font file is used; on older levels the other file is used.
            fontBangla = Typeface.createFromAsset(getAssets(), Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN?"BenSenHandwriting.ttf":"SutonnyMJ.ttf");
        } else {
            // In English mode fontBangla ends up null, so every setTypeface call that uses it
            // falls back to the default family.
            fontBangla = Typeface.createFromAsset(getAssets(), "TypoAngular.otf");
            fontBangla=null;
        }
        // Set on every start from the API level alone: true on JELLY_BEAN or newer.
        Constants.isBanglaSupported = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);
        // setUp runs in onPreExecute, on the main thread, because it builds views and fragments
        // and initializeToolbar below uses them. The thread pool executor keeps the task from
        // queueing behind other serial AsyncTasks. The splash stays visible from onPreExecute
        // until onPostExecute.
        new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        //for search all
        initializeToolbar();
        listViewSearchAll = findViewById(R.id.listViewSearchAll);
        // The list starts from a query with an empty filter text; afterTextChanged below replaces
        // it on every edit.
        searchItems = DatabaseAccessor.getAllSearchItems("");
        listViewSearchAll.setFastScrollEnabled(true);
        fullSearchAdapter = new FullSearchAdapter(activiy, searchItems);
        listViewSearchAll.setAdapter(fullSearchAdapter);

        listViewSearchAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Passes the tapped row's title and link, together with the drawer and the two
                // overlays, to Utils.dialogOpenShare, which decides what to show.
                Utils.dialogOpenShare(activiy, mDrawerLayout, leftDrawer, searchItems.get(i).getTitle_bn(), searchItems.get(i).getLink(), relativeSearchAll,relativeWebAll);
            }
        });

        // Bound after the click listener is built, but the listener reads the field only when a
        // row is tapped, by which time it is set.
        relativeSearchAll = findViewById(R.id.relativeSearchAll);

        etSearchAll = findViewById(R.id.etSearchAll);
        etSearchAll.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit queries the database again and installs a new adapter, so the list
                // scroll position returns to the top.
                searchItems = DatabaseAccessor.getAllSearchItems(editable.toString());
                fullSearchAdapter = new FullSearchAdapter(activiy, searchItems);
                listViewSearchAll.setAdapter(fullSearchAdapter);
            }
        });

        FloatingActionButton fab = findViewById(R.id.fabSearch);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the search overlay as open; onBackPressed closes it only after the drawer
                // and both web views have been handled.
                Constants.SEARCH_ALL = 1;
                relativeSearchAll.setVisibility(View.VISIBLE);
            }
        });
        toolbar.setNavigationIcon(null);

        // exceute permission here

        getPermissions();

        // Ten seconds after start, one of the maker's apps that is not installed is offered.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                MoreApps.dialogShowRandomApps(MainActivity.this);
            }
        };
        MoreApps.dialogShowRandomApp(this, handler, runnable);
        // One tick a second: the interstitial shows three ticks after one has loaded.
        countDownTimer = new MalibuCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume asks Utils to load an advertisement, and the flag lets the timer show one
        // again.
        isActivityActive = true;
        Utils.loadAdvertisement(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag stops the timer from scheduling or showing an ad while the screen is
        // in the background.
        isActivityActive = false;

        // add time buff
        timeSwapBuff += timeInMilliseconds;

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the options menu shown every time it opens.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        language1 = menu.findItem(R.id.language_change);
        language2 = menu.findItem(R.id.language_change2);

        String languageName= PreferenceManager.getDefaultSharedPreferences(context).getString("languageName","bangla");
        // Only the item that switches to the other language stays visible: in Bangla mode
        // language_change, which selects "bangla", is hidden.
        if (languageName.equals("bangla")) {
            language1.setVisible(false);
        }
        else {
            language2.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The home button toggles the drawer in either direction.
        if (id == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(leftDrawer))
                mDrawerLayout.closeDrawer(leftDrawer);
            else
                mDrawerLayout.openDrawer(leftDrawer);
        } else if (id == R.id.language_change) {
            changeLanguage("bangla");
        } else if (id == R.id.language_change2) {
            // Every language check in this class compares with "bangla" only, so any other stored
            // value selects English.
            changeLanguage("engliah");
        }
        else if (id == R.id.action_rating) {
           Utils.rateUs(this);
        }
        else if(id == R.id.action_feedback){
            Utils.goForEmail(this);
        }
        else if(id == R.id.action_share){
            Utils.share(this);
        }
        else if(id == R.id.action_more){
            MoreApps.dialogReligious(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the choice, cancels the pending random-app dialog, finishes this instance and starts
     * the same intent again, so the new instance rebuilds titles, fonts and tabs from the new
     * preference.
     */
    private void changeLanguage(String changingLanguage){

        // apply updates the in-memory preferences at once and writes to disk later, so the
        // restarted activity reads the new value immediately.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("languageName", changingLanguage).apply();
        Intent intent=getIntent();
        if (handler!=null) {
            if(runnable!=null){
                handler.removeCallbacks(runnable);
            }
        }
        this.finish();
        // Read by initializeToolbar on the new instance, which sets it back to false.
        Constants.LANGUAGE=true;
        startActivity(intent);
    }

    /**
     * Binds views, hides the content until MyAsyncTask.onPostExecute reveals it, opens the
     * database and attaches both pagers with styled custom tabs. Runs on the main thread after
     * setContentView.
     */
    private void setUp() {
        tvSplash = findViewById(R.id.tvSplash);
        linearMain = findViewById(R.id.linear_main);
        pageLayout = findViewById(R.id.page_layout);
        linearLayoutSearchDrawer = findViewById(R.id.linearLayoutSearchDrawer);
        relativeWeb = findViewById(R.id.relative_web);
        relativeWebAll = findViewById(R.id.relative_web_all);
        webview = findViewById(R.id.webview);
        webviewAll = findViewById(R.id.webview_all);
        progressBar = findViewById(R.id.progressBar);
        progressBarAll = findViewById(R.id.progressBar_all);
        rvMoreApps = findViewById(R.id.rvMoreApps);

        // Content stays hidden behind the splash; onPostExecute shows linearMain, pageLayout and
        // rvMoreApps, while both web layouts stay hidden until a link opens one.
        linearMain.setVisibility(View.GONE);
        pageLayout.setVisibility(View.GONE);
        relativeWeb.setVisibility(View.GONE);
        relativeWebAll.setVisibility(View.GONE);
        rvMoreApps.setVisibility(View.GONE);

        tvSplash.setTypeface(fontBangla);
        tvSplash.setText(BanglaHandler.formatBangla(tvSplash.getText().toString()));

        // A database failure is only printed; setup continues and the pagers are attached anyway.
        try {
            DatabaseAccessor.initDB(this);
            DatabaseHelper.manageDatabase(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Initialize the ViewPager and set an adapter
        viewPager = findViewById(R.id.viewpager);
        viewPager1 = findViewById(R.id.viewpagerDrawer);
        // With eight pages and a limit of six on each side, from page 0 pages 1 to 6 stay alive
        // and page 7 does not; from page 1 all eight are kept.
        viewPager.setOffscreenPageLimit(6);
        viewPager1.setOffscreenPageLimit(6);
        // Both adapters report tabTitles.length pages, eight in either language.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter1 = new ViewPagerAdapter1(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager1.setAdapter(adapter1);

        tabLayout = findViewById(R.id.tabs);
        tabLayout1 = findViewById(R.id.tabsDrawer);
        // Black for normal and white for the selected tab; the custom views set at the end of
        // setUp carry their own colors.
        tabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ffffff"));

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // attached afterwards, as the loops at the end of setUp do.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout1.setupWithViewPager(viewPager1);

        etSearch = findViewById(R.id.etSearch);
        etSearch1 = findViewById(R.id.etSearchDrawer);

        // On each page change, restyles the tabs and, if the search box has text, applies that
        // text to the newly shown page through its fragment class's static update.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int mScrollState;
            private int mCurrentPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Remembered for handleSetNextItem, which runs when scrolling stops.
                mCurrentPosition = position;
                // Moving focus to the page container takes it away from the search box before the
                // keyboard is hidden.
                pageLayout.setFocusableInTouchMode(true);
                pageLayout.requestFocus();
                hideSoftKeyboard();
                tabLayout.getTabAt(position).select();
                // Restyles every tab: the selected one bold at 20sp, the rest normal at 17sp.
                for (int i = 0; i < tabLayout.getTabCount();
                     i++) {
                    updateTab(tabLayout.getTabAt(i), position == i);
                }

                // With an empty search box the page is not refreshed and keeps the list it already
                // shows.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    if (position == 0) {
                        Ministries.update(MainActivity.this, etSearch.getText().toString());
                    }

                    if (position == 1) {
                        Depertments.update(MainActivity.this, etSearch.getText().toString());
                    }
                    if (position == 2) {
                        Divisions.update(MainActivity.this, etSearch.getText().toString());
                    }
                    if (position == 3) {
                        Districts.update(MainActivity.this, etSearch.getText().toString());
                    }
                    if (position == 4) {
                        Upozillas.update(MainActivity.this, etSearch.getText().toString());
                    }
                    if (position == 5) {
                        // The Unions page also filters by its three location labels: a label still
                        // showing either of its two placeholder texts gives an empty id, otherwise
                        // the id is looked up by the shown name.
                        String divisionId = (Unions.tvDivision.getText().toString().equals("\u09ac\u09bf\u09ad\u09be\u0997")
                                || Unions.tvDivision.getText().toString().equals("Division")) ? "" : DatabaseAccessor.getDivisionsIdByName(Unions.tvDivision.getText().toString()).getId();
                        String districtId = (Unions.tvDistrict.getText().toString().equals("\u099c\u09c7\u09b2\u09be")
                                || Unions.tvDistrict.getText().toString().equals("District")) ? "" : DatabaseAccessor.getDistrictsIdByName(Unions.tvDistrict.getText().toString()).getId();
                        String upozillaId = (Unions.tvUpozilla.getText().toString().equals("\u0989\u09aa\u099c\u09c7\u09b2\u09be")
                                || Unions.tvUpozilla.getText().toString().equals("Upazilla")) ? "" : DatabaseAccessor.getUpozillasIdByName(Unions.tvUpozilla.getText().toString()).getId();
                        // Passes the query and an empty string for each location level without a
                        // selection.
                        Unions.update(activiy, etSearch.getText().toString(), divisionId, districtId, upozillaId);
                    }
                    if (position == 6) {
                        University.update(MainActivity.this, etSearch.getText().toString());
                    }
                    if (position == 7) {
                        Others.update(MainActivity.this, etSearch.getText().toString());
                    }
                }
            }

            // handleScrollState runs before mScrollState is updated, so the settling check sees
            // the previous state: after DRAGGING then SETTLING then IDLE it sees SETTLING and does
            // nothing, while a direct change to IDLE from another state lets handleSetNextItem
            // run.
            @Override
            public void onPageScrollStateChanged(int state) {
                handleScrollState(state);
                mScrollState = state;
            }

            // Private utility methods

            private void handleScrollState(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    setNextItemIfNeeded();
                }
            }

            private void setNextItemIfNeeded() {
                if (!isScrollStateSettling()) {
                    handleSetNextItem();
                }
            }

            private boolean isScrollStateSettling() {
                return mScrollState == ViewPager.SCROLL_STATE_SETTLING;
            }

            private void handleSetNextItem() {
                // The last index is getCount() minus 1, which is 7 for eight titles.
                final int lastPosition = viewPager.getAdapter().getCount() - 1;
                // Wraps between the ends without animation: stopping on page 0 moves to page 7,
                // stopping on page 7 moves to page 0, and pages 1 to 6 stay put.
                if (mCurrentPosition == 0) {
                    viewPager.setCurrentItem(lastPosition, false);
                } else if (mCurrentPosition == lastPosition) {
                    viewPager.setCurrentItem(0, false);
                }
            }
        });

        // Same behavior as the main pager's listener, but for the drawer pager, its search box and
        // its drawer fragment classes.
        viewPager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int mScrollState1;
            private int mCurrentPosition1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                mCurrentPosition1 = position;
                // Takes focus off the drawer search box before hiding the keyboard.
                linearLayoutSearchDrawer.setFocusableInTouchMode(true);
                linearLayoutSearchDrawer.requestFocus();
                hideSoftKeyboard();
                tabLayout1.getTabAt(position).select();
                for (int i = 0; i < tabLayout1.getTabCount();
                     i++) {
                    updateTab(tabLayout1.getTabAt(i), position == i);
                }

                // The drawer page is refreshed only when the drawer search box has text.
                if (!TextUtils.isEmpty(etSearch1.getText().toString())) {
                    if (position == 0) {
                        MinistriesDrawer.update(MainActivity.this, etSearch1.getText().toString());
                    }

                    if (position == 1) {
                        DepertmentsDrawer.update(MainActivity.this, etSearch1.getText().toString());
                    }
                    if (position == 2) {
                        DivisionsDrawer.update(MainActivity.this, etSearch1.getText().toString());
                    }
                    if (position == 3) {
                        DistrictsDrawer.update(MainActivity.this, etSearch1.getText().toString());
                    }
                    if (position == 4) {
                        UpozillasDrawer.update(MainActivity.this, etSearch1.getText().toString());
                    }
                    if (position == 5) {
                        // The placeholder check reads the labels of UnionsDrawer, not Unions, so
                        // the two pagers keep separate location selections.
                        String divisionId = (UnionsDrawer.tvDivision.getText().toString().equals("\u09ac\u09bf\u09ad\u09be\u0997")
                                || UnionsDrawer.tvDivision.getText().toString().equals("Division")) ? "" : DatabaseAccessor.getDivisionsIdByName(UnionsDrawer.tvDivision.getText().toString()).getId();
                        String districtId = (UnionsDrawer.tvDistrict.getText().toString().equals("\u099c\u09c7\u09b2\u09be")
                                || UnionsDrawer.tvDistrict.getText().toString().equals("District")) ? "" : DatabaseAccessor.getDistrictsIdByName(UnionsDrawer.tvDistrict.getText().toString()).getId();
                        String upozillaId = (UnionsDrawer.tvUpozilla.getText().toString().equals("\u0989\u09aa\u099c\u09c7\u09b2\u09be")
                                || UnionsDrawer.tvUpozilla.getText().toString().equals("Upazilla")) ? "" : DatabaseAccessor.getUpozillasIdByName(UnionsDrawer.tvUpozilla.getText().toString()).getId();
                        UnionsDrawer.update(activiy, etSearch1.getText().toString(), divisionId, districtId, upozillaId);
                    }
                    if (position == 6) {
                        UniversityDrawer.update(MainActivity.this, etSearch1.getText().toString());
                    }
                    if (position == 7) {
                        OthersDrawer.update(MainActivity.this, etSearch1.getText().toString());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                handleScrollState1(state);
                mScrollState1 = state;
            }

            // Private utility methods

            private void handleScrollState1(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    setNextItemIfNeeded1();
                }
            }

            private void setNextItemIfNeeded1() {
                if (!isScrollStateSettling1()) {
                    handleSetNextItem1();
                }
            }

            private boolean isScrollStateSettling1() {
                return mScrollState1 == ViewPager.SCROLL_STATE_SETTLING;
            }

            private void handleSetNextItem1() {
                // Also 7 with eight titles; the wrap from page 0 to 7 and from 7 to 0 follows the
                // same settling rule as the main pager.
                final int lastPosition = viewPager1.getAdapter().getCount() - 1;
                if (mCurrentPosition1 == 0) {
                    viewPager1.setCurrentItem(lastPosition, false);
                } else if (mCurrentPosition1 == lastPosition) {
                    viewPager1.setCurrentItem(0, false);
                }
            }
        });

        // To Set custom view to TabLayout Time---start
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i, tab.isSelected()));
        }

        //To Set custom view to TabLayout Time---end
        //To Set custom view to TabLayout Time---start
        for (int i = 0; i < tabLayout1.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout1.getTabAt(i);
            tab.setCustomView(adapter1.getTabView(i, tab.isSelected()));
        }
    }

    //To Set custom view to TabLayout Time---end
    private void getPermissions(){
        List<String> permissions_need = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            //permission Notification
            permissions_need.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        this.permissions.request(permissions_need.toArray(new String[0]), null, null);
    }

    /**
     * Binds the drawer and toolbar, sets the title by language, installs the drawer toggle, opens
     * the drawer and fills the more-apps grid. It uses rvMoreApps from setUp, which is already set
     * because onPreExecute runs on the calling thread inside executeOnExecutor.
     */
    private void initializeToolbar() {

        mDrawerLayout = findViewById(R.id.drawer_layout);
        leftDrawer = findViewById(R.id.left_drawer);

        //toolbarTitle
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        tvDrawer = findViewById(R.id.tv_drawer);
        // Uses the font chosen in onCreate, or the default family in English mode.
        toolbarTitle.setTypeface(fontBangla);

        String languageName= PreferenceManager.getDefaultSharedPreferences(context).getString("languageName","bangla");
        if (languageName.equals("bangla")) {
            // The Bangla title goes through BanglaHandler.formatBangla like the other Bangla text;
            // the English title is also enlarged to 24sp.
            toolbarTitle.setText(BanglaHandler.formatBangla("\u09b8\u09b0\u0995\u09be\u09b0\u09bf \u09b8\u09be\u0987\u099f"));
        } else {
            toolbarTitle.setText("BD Websites");
            toolbarTitle.setTextSize(24);
        }

        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(toolbar);
        // The action bar's own title is turned off because toolbarTitle shows the title instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tied to the toolbar, so the toggle reacts to drawer events once it is added as a drawer
        // listener below.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerStateChanged(int newState) {
                // Any drawer movement hides the keyboard, so a search box in the drawer or the
                // page never stays open behind it.
                hideSoftKeyboard();
                // Whenever the drawer starts settling, it is told to go to the opposite of its
                // current open state.
                if (newState==DrawerLayout.STATE_SETTLING) {
                    if (mDrawerLayout.isDrawerOpen(leftDrawer))
                        mDrawerLayout.closeDrawer(leftDrawer);
                    else
                        mDrawerLayout.openDrawer(leftDrawer);

                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        // Sync the toggle state once the layout has been posted
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        // Without this registration neither onDrawerStateChanged nor onDrawerSlide would be
        // called.
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // Tapping the drawer layout or tvDrawer toggles the drawer the same way as the home
        // button.
        mDrawerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(leftDrawer)) {

                    mDrawerLayout.closeDrawer(leftDrawer);
                } else
                    mDrawerLayout.openDrawer(leftDrawer);

            }
        });

        tvDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(leftDrawer)) {
                    mDrawerLayout.closeDrawer(leftDrawer);
                } else
                    mDrawerLayout.openDrawer(leftDrawer);
            }
        });

        isActivityActive = true;

        if (!Constants.LANGUAGE) {
            Constants.LANGUAGE = false;
        } else {
            Constants.LANGUAGE = false;
        }

        // The drawer starts open
        mDrawerLayout.openDrawer(leftDrawer);

        //load more apps in drawer button
        addToArrayList();

        // Two-column grid of other apps; onBindViewHolder hides the right divider on odd
        // positions, which fall in the right column.
        rvMoreApps.setLayoutManager(new GridLayoutManager(this, 2));
        adapter2 = new MyRecyclerViewAdapter(this);
        rvMoreApps.setAdapter(adapter2);

    }
    private TextView toolbarTitle;
    private MyRecyclerViewAdapter adapter2;
    /**
     * Restyles one tab's existing custom view, reached through getCustomView by reflection, with
     * the same colors, weights and sizes as getTabView. Expects every tab to already carry a
     * custom view with custom_text, as set at the end of setUp; only the reflection exceptions are
     * caught.
     */
    private void updateTab(TabLayout.Tab tab, boolean isSelected) {
        try {
            Method method = TabLayout.Tab.class.getDeclaredMethod("getCustomView");
            method.setAccessible(true);
            View view = (View) method.invoke(tab);
            if(view==null){
                Log.v("shaon","null");
            }else{
                Log.v("shaon","ei tabview ta null paay");
            }
            TextView customTextView = view.findViewById(R.id.custom_text);
            // Rebuilds fontBangla from the saved preference on each call, so it always follows the
            // current language.
            String languageName= PreferenceManager.getDefaultSharedPreferences(context).getString("languageName","bangla");
            if (languageName.equals("bangla")) {
                fontBangla = Typeface.createFromAsset(getAssets(), Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN?"BenSenHandwriting.ttf":"SutonnyMJ.ttf");
            } else {
                fontBangla=null;
            }

            if (isSelected) {
                customTextView.setTextColor(getResources().getColor(R.color.tablayout_text_color));
                customTextView.setTypeface(fontBangla, Typeface.BOLD);
                customTextView.setTextSize(20f);
            } else {
                customTextView.setTextColor(getResources().getColor(R.color.tablayout_text_selected_color));
                customTextView.setTypeface(fontBangla, Typeface.NORMAL);
                customTextView.setTextSize(17f);
            }
            // Reattaches the same view after styling; the tab keeps its one custom view.
            tab.setCustomView(view);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * onPreExecute shows the splash and runs setUp on the main thread; doInBackground returns null
     * at once, after which onPostExecute, back on the main thread, swaps the splash for the
     * content.
     */
    class MyAsyncTask extends AsyncTask<Object, Object, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            relativeSplash = findViewById(R.id.relative_splash);
            relativeSplash.setVisibility(View.VISIBLE);
            setUp();
        }

        @Override
        protected String doInBackground(Object... objects) {
            return null;
        }

        @Override
        protected void onPostExecute(String aURLs) {
            // Reveals the main content and the more-apps grid and keeps the first web layout
            // hidden.
            relativeSplash.setVisibility(View.GONE);
            relativeWeb.setVisibility(View.GONE);
            linearMain.setVisibility(View.VISIBLE);
            rvMoreApps.setVisibility(View.VISIBLE);
            pageLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Adapter for the viewpager using FragmentPagerAdapter
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private ArrayList<Fragment> fragments;

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragments = new ArrayList<>();
        }

        /**
         * Return fragment with respect to Position .
         */
        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new Ministries();
                    return fragment;

                case 1:
                    fragment = new Depertments();
                    return fragment;

                case 2:
                    fragment = new Divisions();
                    return fragment;
                case 3:
                    fragment = new Districts();
                    return fragment;
                case 4:
                    fragment = new Upozillas();
                    return fragment;
                case 5:
                    fragment = new Unions();
                    return fragment;
                case 6:
                    fragment = new University();
                    return fragment;
                case 7:
                    fragment = new Others();
                    return fragment;
                default:
                    fragment = new Ministries();
            }
            return fragment;

        }

        @Override
        public int getCount() {
            // Read at call time, so it follows whichever title array languageManager built last.
            return tabTitles.length;
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Inflated with no parent because TabLayout attaches it; the title goes through
         * formatBangla, and the style depends on isSelected as in updateTab.
         */
        public View getTabView(int position, boolean isSelected) {
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.tabs, null);
            TextView customTextView = view.findViewById(R.id.custom_text);
            customTextView.setText(BanglaHandler.formatBangla(tabTitles[position]));

            if (isSelected) {
                customTextView.setTextColor(getResources().getColor(R.color.tablayout_text_color));
                customTextView.setTypeface(fontBangla, Typeface.BOLD);
                customTextView.setTextSize(20f);
            } else {
                customTextView.setTextColor(getResources().getColor(R.color.tablayout_text_selected_color));
                customTextView.setTypeface(fontBangla, Typeface.NORMAL);
                customTextView.setTextSize(17f);
            }
            return view;
        }
    }

    /**
     * Adapter for the viewpager using FragmentPagerAdapter
     */
    class ViewPagerAdapter1 extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter1(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Return fragment with respect to Position .
         */
        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new MinistriesDrawer();
                    return fragment;

                case 1:
                    fragment = new DepertmentsDrawer();
                    return fragment;

                case 2:
                    fragment = new DivisionsDrawer();
                    return fragment;
                case 3:
                    fragment = new DistrictsDrawer();
                    return fragment;
                case 4:
                    fragment = new UpozillasDrawer();
                    return fragment;
                case 5:
                    fragment = new UnionsDrawer();
                    return fragment;
                case 6:
                    fragment = new UniversityDrawer();
                    return fragment;
                case 7:
                    fragment = new OthersDrawer();
                    return fragment;
                default:
                    fragment = new MinistriesDrawer();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        public View getTabView(int position, boolean isSelected) {
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.tabs, null);
            TextView customTextView = view.findViewById(R.id.custom_text);
            customTextView.setText(BanglaHandler.formatBangla(tabTitles[position]));
            if (isSelected) {
                customTextView.setTextColor(getResources().getColor(R.color.tablayout_text_color));
                customTextView.setTypeface(fontBangla, Typeface.BOLD);
                customTextView.setTextSize(20f);
            } else {
                customTextView.setTextColor(getResources().getColor(R.color.tablayout_text_selected_color));
                customTextView.setTypeface(fontBangla, Typeface.NORMAL);
                customTextView.setTextSize(17f);
            }
            return view;
        }
    }

    /**
     * Builds tabTitles from the saved language: eight titles in either language, in the position
     * order used by both adapters and both onPageSelected handlers.
     */
    public void languageManager(){
        String languageName= PreferenceManager.getDefaultSharedPreferences(context).getString("languageName","bangla");
        Log.e("Language",languageName);
        if (languageName.equals("bangla")){
            tabTitles=new String[]{
                    "\u09ae\u09a8\u09cd\u09a4\u09cd\u09b0\u09a3\u09be\u09b2\u09df",
                    "\u0985\u09a7\u09bf\u09a6\u09aa\u09cd\u09a4\u09b0",
                    "\u09ac\u09bf\u09ad\u09be\u0997",
                    "\u099c\u09c7\u09b2\u09be",
                    "\u0989\u09aa\u099c\u09c7\u09b2\u09be",
                    "\u0987\u0989\u09a3\u09bf\u09df\u09a3",
                    "\u09ac\u09bf\u09b6\u09cd\u09ac\u09ac\u09bf\u09a6\u09cd\u09af\u09be\u09b2\u09af\u09bc",
                    "\u0985\u09a8\u09cd\u09af\u09be\u09a8\u09cd\u09af"};
        }else {
            tabTitles=new String[] {
                "Ministry",
                "Directorate",
                "Division",
                "District",
                "Upazilla",
                "Union",
                "University",
                "Others"};
        }
        Log.e("Array",tabTitles.length+"");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending random-app dialog so it does not open after the activity is
        // destroyed.
        if (handler!=null) {
            if(runnable!=null){
                handler.removeCallbacks(runnable);
            }

        }
    }

    /**
     * Each press closes one layer, checked in order: an open drawer, the web view opened from a
     * page, the web view opened from search, the search overlay; only when none is open does the
     * double-press exit apply.
     */
    @Override
    public void onBackPressed() {

        // stop execution ad for all handler
        if (handler != null) {
            if(runnable != null)
                handler.removeCallbacks(runnable);
        }
        if (handlerAd != null) {
            if (runnableAd != null) {
                handlerAd.removeCallbacks(runnableAd);
            }
        }

        // Moves focus off both search boxes first, whichever layer the press closes.
        pageLayout.setFocusableInTouchMode(true);
        pageLayout.requestFocus();
        linearLayoutSearchDrawer.setFocusableInTouchMode(true);
        linearLayoutSearchDrawer.requestFocus();
        if (mDrawerLayout.isDrawerOpen(leftDrawer)) {
            mDrawerLayout.closeDrawer(leftDrawer);
        } else if (Constants.WEBSHOW) {
            // Loading a blank page clears the visible site before its layout is hidden.
            webview.loadUrl("about:blank");
            Constants.WEBSHOW = false;
            relativeWeb.setVisibility(View.GONE);

            rvMoreApps.setVisibility(View.VISIBLE);
            pageLayout.setVisibility(View.VISIBLE);

            // After leaving a web view, an interstitial is shown if one has loaded.
            if (Utils.isAdLoaded()) {
                Utils.showAd(this);
            }

        } else if (Constants.WEBSHOWALL) {
            webviewAll.loadUrl("about:blank");
            Constants.WEBSHOWALL = false;
            // Leaving a web view opened from search returns to the search overlay, not to the
            // tabs.
            relativeSearchAll.setVisibility(View.VISIBLE);

            if (Utils.isAdLoaded()) {
                Utils.showAd(this);
            }

            relativeWebAll.setVisibility(View.GONE);

            rvMoreApps.setVisibility(View.VISIBLE);

        } else if (Constants.SEARCH_ALL == 1) {
            Log.e("tarikul", "SEARCH ALL");
            Constants.SEARCH_ALL = 0;
            relativeSearchAll.setVisibility(View.GONE);
            rvMoreApps.setVisibility(View.VISIBLE);
        } else {
            Log.e("tarikul", "ELSE");
            // Each press schedules its own reset: pressing at 0 ms and again at 1500 ms exits;
            // pressing again at 2500 ms only shows the toast once more, because the flag was
            // cleared at 2000 ms.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    willFinish = false;
                }
            }, 2000);
            if (!willFinish) {
                willFinish = true;
                Toast.makeText(getApplicationContext(), "Press again to exit", Toast.LENGTH_SHORT).show();
            } else {

                if (handler1 != null) {
                    if (runnable1 != null)
                        handler1.removeCallbacks(runnable1);

                }
                // The toggle is unhooked before super.onBackPressed finishes the activity.
                mDrawerLayout.removeDrawerListener(mDrawerToggle);
                super.onBackPressed();
            }
        }
    }

    /**
     * Returns the most recently created instance, or null before the first onCreate.
     */
    public static MainActivity getInstance() {
        return mainActivity;
    }

    // get data from assets folder json file
    private void addToArrayList() {
        // clear array list before load
        if (appsAdvertisements != null && appsAdvertisements.size() > 0)
            appsAdvertisements.clear();
        try {
            JSONArray jsonArray = new JSONArray(loadJSONFromAsset());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String apId = jsonObject.getString("id");
                String apTitle = jsonObject.getString("title");
                String apPackage = jsonObject.getString("package");
                String apIcon = jsonObject.getString("icon");
                // The description is read from the key "descrition", and the asset entries must
                // use that spelling.
                String apDescription = jsonObject.getString("descrition");

                AppsAdvertisement advertisement = new AppsAdvertisement(apId, apTitle, apPackage, apIcon, apDescription);

                appsAdvertisements.add(advertisement);
            }
            Collections.shuffle(appsAdvertisements);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads more_apps.json into a buffer sized by available() and decodes it as UTF-8; on an
     * IOException it returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("more_apps.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Recycler view adapter
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;

        // the inflater is taken from the given context
        MyRecyclerViewAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        // inflates the row layout from xml when needed
        @Override
        public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.single_app, parent, false);
            return new MyRecyclerViewAdapter.ViewHolder(view);
        }

        // binds the data to the view and textview in each row
        @Override
        public void onBindViewHolder(final MyRecyclerViewAdapter.ViewHolder holder, final int position) {
            holder.tvMoreAppsTitle.setText(appsAdvertisements.get(position).getTitle());
            try {
                String drawableName = appsAdvertisements.get(position).getIcon();
                // getIdentifier returns 0 when no mipmap has that name, and
                // setBackgroundResource(0) then leaves the icon without a background.
                int imageResId = getResources().getIdentifier(drawableName, "mipmap", getPackageName());
                holder.ivMoreAppsIcon.setBackgroundResource(imageResId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With two columns, odd positions sit in the right column, so their right divider is
            // hidden.
            if (position % 2 == 1) {
                holder.viewRight.setVisibility(View.GONE);
            } else {
                holder.viewRight.setVisibility(View.VISIBLE);
            }
            holder.itemView.setBackgroundResource(R.drawable.more_apps_click);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closes the drawer, then opens the app if it is installed, otherwise hands
                    // the entry to Utils.gotoLink2.
                    mDrawerLayout.closeDrawer(leftDrawer);
                    boolean appInstalled = Utils.isAppInstalled(MainActivity.this, appsAdvertisements.get(position).getPackageName());
                    if (appInstalled) {
                        Intent launchIntent = MainActivity.this.getPackageManager()
                                .getLaunchIntentForPackage(MainActivity.appsAdvertisements.get(position)
                                        .getPackageName());
                        MainActivity.this.startActivity(launchIntent);
                    } else {
                        Utils.gotoLink2(MainActivity.this, MainActivity.appsAdvertisements.get(position));
                    }
                }
            });
        }

        // total number of rows
        @Override
        public int getItemCount() {
            return appsAdvertisements.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvMoreAppsTitle;
            ImageView ivMoreAppsIcon;
            View viewRight;


            ViewHolder(View itemView) {
                super(itemView);

                tvMoreAppsTitle = itemView.findViewById(R.id.tvMoreAppsTitle);
                ivMoreAppsIcon = itemView.findViewById(R.id.ivMoreAppsIcon);
                viewRight = itemView.findViewById(R.id.viewRight);
            }
        }
    }

    /**
     * Counts ticks. At the first tick where an ad is loaded and the activity is active, it sets a
     * target three ticks ahead, and it shows the ad when the count reaches that target.
     */
    public class MalibuCountDownTimer extends CountDownTimer {
        private int timcounter=1;
        private int advalue=0;
        private boolean conditionExecuted=false;
        public MalibuCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timcounter=timcounter+1;
            if(Utils.isAdLoaded()){
                if(isActivityActive){
                    if(!conditionExecuted){
                        System.out.println("json ad loaded");
                        conditionExecuted=true;

                        try {
                            // Worked example: ticks raise timcounter from 1 to 2, 3 and so on; if
                            // the ad is first seen loaded when timcounter becomes 5, advalue is 8
                            // and the ad shows on the tick where timcounter becomes 8.
                            advalue=timcounter+3;

                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // advalue starts at 0 and timcounter starts at 1 and only grows, so nothing shows
            // before a target is set. The target is set only once, so if the activity is inactive
            // on the target tick, this timer never shows the ad.
            if(timcounter==advalue&&isActivityActive) {
                conditionExecuted=true;
                if(Utils.isAdLoaded()){
                    Utils.showAd(MainActivity.this);
                }
            }
        }
    }
}
