package tos.govt.bangladesh;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131034161;
        public static int colorActivated = 2131034162;
        public static int colorHighlight = 2131034163;
        public static int colorPressed = 2131034164;
        public static int colorPrimary = 2131034165;
        public static int colorPrimaryDark = 2131034166;
        public static int colorTab = 2131034167;
        public static int colorTabSelected = 2131034168;
        public static int color_chapter_bg = 2131034169;
        public static int lighter_gray = 2131034229;
        public static int lighter_light = 2131034230;
        public static int more_apps_normal = 2131034800;
        public static int more_apps_pressed = 2131034801;
        public static int more_apps_pressed_v21 = 2131034802;
        public static int search_circle_normal = 2131034870;
        public static int search_circle_pressed = 2131034871;
        public static int selectedColor = 2131034876;
        public static int tablayout_text_color = 2131034883;
        public static int tablayout_text_selected_color = 2131034884;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int home_iv_r_w_h = 2131099806;
        public static int home_iv_w_h = 2131099807;
        public static int home_left_top = 2131099808;
        public static int home_textview_padding = 2131099809;
        public static int home_textview_padding_left = 2131099810;
        public static int home_textview_textSize = 2131099811;
        public static int more_apps_padding = 2131100233;
        public static int more_apps_text_size = 2131100234;
        public static int more_apps_tv_margin_top = 2131100235;
        public static int more_apps_w_h = 2131100236;
        public static int reciter_name_bookmark = 2131100449;
        public static int sura_meaning_bookmark = 2131100450;
        public static int sura_name_bookmark = 2131100451;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bubble_background_green = 2131165315;
        public static int circle = 2131165316;
        public static int circle_share = 2131165317;
        public static int custom_bg = 2131165337;
        public static int download_layout_bg = 2131165343;
        public static int ic_arrow = 2131165346;
        public static int ic_close = 2131165350;
        public static int ic_feedback = 2131165351;
        public static int ic_location_searching = 2131165353;
        public static int ic_menu_moreoverflow_mtrl_alpha = 2131165357;
        public static int ic_more_apps = 2131165358;
        public static int ic_notif_small = 2131165363;
        public static int ic_rating = 2131165364;
        public static int ic_share = 2131165366;
        public static int language = 2131165367;
        public static int left_right_round = 2131165368;
        public static int left_round_selected = 2131165369;
        public static int more_apps_click = 2131165392;
        public static int more_apps_layout_bg = 2131165393;
        public static int right_round = 2131165444;
        public static int round_icon_1 = 2131165445;
        public static int scroll = 2131165446;
        public static int search_50 = 2131165447;
        public static int selector_list_item = 2131165448;
        public static int selector_list_item_text = 2131165449;
        public static int sp_bg = 2131165450;
        public static int tab_selected = 2131165451;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_feedback = 2131230778;
        public static int action_more = 2131230785;
        public static int action_rating = 2131230786;
        public static int action_share = 2131230787;
        public static int adRelativeLayout = 2131230791;
        public static int app_bar = 2131230801;
        public static int bnTitle = 2131230814;
        public static int buttonCancel = 2131230822;
        public static int buttonDownload = 2131230823;
        public static int buttonOpen = 2131230824;
        public static int buttonShare = 2131230826;
        public static int custom_text = 2131230856;
        public static int drawer_layout = 2131230883;
        public static int enTitle = 2131230892;
        public static int etSearch = 2131230897;
        public static int etSearchAll = 2131230898;
        public static int etSearchDrawer = 2131230899;
        public static int fabSearch = 2131230903;
        public static int img = 2131230939;
        public static int ivMoreAppsIcon = 2131230946;
        public static int iv_close = 2131230947;
        public static int job_list = 2131230948;
        public static int language_change = 2131230952;
        public static int language_change2 = 2131230953;
        public static int layoutConnecting = 2131230955;
        public static int layoutMain = 2131230956;
        public static int layout_ahle_haq = 2131230957;
        public static int layout_arabic_alphabet = 2131230958;
        public static int layout_bangla_arabic_dictionary = 2131230959;
        public static int layout_bangla_note = 2131230960;
        public static int layout_bornamala = 2131230961;
        public static int layout_chakuri = 2131230962;
        public static int layout_contact_backup = 2131230963;
        public static int layout_dua = 2131230964;
        public static int layout_duplicate_contact_remover = 2131230965;
        public static int layout_fajayele_amal = 2131230966;
        public static int layout_hafizi_quran = 2131230967;
        public static int layout_hayatus_sahabah = 2131230968;
        public static int layout_makhraj = 2131230969;
        public static int layout_muntakhab = 2131230970;
        public static int layout_quran = 2131230971;
        public static int layout_resume_builder = 2131230972;
        public static int layout_salat_time = 2131230973;
        public static int layout_sorkari_form = 2131230974;
        public static int layout_word_master = 2131230975;
        public static int left_drawer = 2131230978;
        public static int lin = 2131230981;
        public static int linearLayoutSearch = 2131230985;
        public static int linearLayoutSearchAll = 2131230986;
        public static int linearLayoutSearchAllFull = 2131230987;
        public static int linearLayoutSearchDrawer = 2131230988;
        public static int linear_layout = 2131230989;
        public static int linear_main = 2131230990;
        public static int listView = 2131230992;
        public static int listViewSearchAll = 2131230993;
        public static int menu_overflow = 2131231020;
        public static int numbers = 2131231069;
        public static int page_layout = 2131231089;
        public static int progressBar = 2131231104;
        public static int progressBarSearchAll = 2131231105;
        public static int progressBar_all = 2131231106;
        public static int progressLayout = 2131231107;
        public static int rel_spn = 2131231113;
        public static int relativeSearchAll = 2131231114;
        public static int relative_splash = 2131231115;
        public static int relative_web = 2131231116;
        public static int relative_web_all = 2131231117;
        public static int rvMoreApps = 2131231126;
        public static int tabs = 2131231183;
        public static int tabsDrawer = 2131231184;
        public static int toolbar = 2131231219;
        public static int toolbar_details = 2131231220;
        public static int toolbar_search = 2131231221;
        public static int toolbar_title = 2131231222;
        public static int tvChangeTranslator = 2131231234;
        public static int tvDistrict = 2131231235;
        public static int tvDivision = 2131231236;
        public static int tvEmpty = 2131231237;
        public static int tvMoreAppsTitle = 2131231238;
        public static int tvOkSearch = 2131231239;
        public static int tvOkSearch1 = 2131231240;
        public static int tvReadMe = 2131231241;
        public static int tvSiteName = 2131231242;
        public static int tvSplash = 2131231243;
        public static int tvUpozilla = 2131231244;
        public static int tv_drawer = 2131231245;
        public static int tv_others = 2131231246;
        public static int txt_ahle_haq = 2131231247;
        public static int txt_arabic_alphabet = 2131231248;
        public static int txt_bangla_arabic_dictionary = 2131231249;
        public static int txt_bangla_note = 2131231250;
        public static int txt_bornomala = 2131231251;
        public static int txt_chakuri = 2131231252;
        public static int txt_contact_backup = 2131231253;
        public static int txt_dua = 2131231254;
        public static int txt_duplicate_contact_remover = 2131231255;
        public static int txt_fajayele_amal = 2131231256;
        public static int txt_hafizi_quran = 2131231257;
        public static int txt_hayatus_sahabah = 2131231258;
        public static int txt_makhraj = 2131231259;
        public static int txt_muntakhab = 2131231260;
        public static int txt_quran = 2131231261;
        public static int txt_resume_builder = 2131231262;
        public static int txt_salat_time = 2131231263;
        public static int txt_sorkari_form = 2131231264;
        public static int txt_word_master = 2131231265;
        public static int viewBottom = 2131231271;
        public static int viewRight = 2131231272;
        public static int viewpager = 2131231278;
        public static int viewpagerDrawer = 2131231279;
        public static int webView = 2131231282;
        public static int webview = 2131231283;
        public static int webview_all = 2131231284;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_push_notification = 2131427357;
        public static int app_bar = 2131427359;
        public static int app_bar_search = 2131427360;
        public static int dialog_custom_row = 2131427379;
        public static int dialog_list = 2131427380;
        public static int fragment_layout = 2131427381;
        public static int fragment_layout_unions = 2131427382;
        public static int layout_download = 2131427383;
        public static int layout_open_share = 2131427384;
        public static int left_drawer = 2131427385;
        public static int list_content = 2131427386;
        public static int list_content_drawer = 2131427387;
        public static int more_apps = 2131427407;
        public static int single_app = 2131427449;
        public static int splash = 2131427450;
        public static int tabs = 2131427452;
        public static int view_banner_ad = 2131427453;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_main = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_ahle_haq = 2131623936;
        public static int ic_arabic_alphabet = 2131623937;
        public static int ic_bangla_to_arabic_dictionary = 2131623938;
        public static int ic_bornomala = 2131623939;
        public static int ic_chakuri = 2131623940;
        public static int ic_contact_backup = 2131623941;
        public static int ic_dua_bangla = 2131623942;
        public static int ic_duplicate_contact_remover = 2131623943;
        public static int ic_duplicate_contacts_remover = 2131623944;
        public static int ic_fajayele_amal = 2131623945;
        public static int ic_fajayele_sadaqat = 2131623946;
        public static int ic_govt_book = 2131623947;
        public static int ic_govt_form = 2131623948;
        public static int ic_govt_holiday = 2131623949;
        public static int ic_govt_site = 2131623950;
        public static int ic_hafizi_quran = 2131623951;
        public static int ic_hayatus_sahabah = 2131623952;
        public static int ic_ijtemar_boyan = 2131623953;
        public static int ic_islami_jindegi = 2131623954;
        public static int ic_iztima = 2131623955;
        public static int ic_kitabul_hajj = 2131623956;
        public static int ic_launcher = 2131623957;
        public static int ic_makhraj = 2131623958;
        public static int ic_muntakhab_hadith = 2131623959;
        public static int ic_namaj_shikkha = 2131623960;
        public static int ic_note = 2131623961;
        public static int ic_nurani_quran_bangla = 2131623962;
        public static int ic_nurani_quran_shikkha = 2131623963;
        public static int ic_quran_audio = 2131623964;
        public static int ic_quran_bangla = 2131623965;
        public static int ic_ramadan = 2131623966;
        public static int ic_resume_builder = 2131623967;
        public static int ic_salat_time = 2131623968;
        public static int ic_shobdo_jot = 2131623969;
        public static int ic_sorkari_form = 2131623970;
        public static int ic_sunnah = 2131623971;
        public static int ic_tasbih_english = 2131623972;
        public static int ic_word_master_bangla = 2131623973;

        private mipmap() {
        }
    }

    public static final class string {
        public static int admob_app_id = 2131820571;
        public static int app_name = 2131820573;
        public static int cancel = 2131820581;
        public static int channel_desc = 2131820582;
        public static int default_web_client_id = 2131820606;
        public static int download = 2131820607;
        public static int drawer_close = 2131820608;
        public static int drawer_open = 2131820609;
        public static int firebase_database_url = 2131820619;
        public static int gcm_defaultSenderId = 2131820620;
        public static int google_api_key = 2131820621;
        public static int google_app_id = 2131820622;
        public static int google_crash_reporting_api_key = 2131820623;
        public static int google_storage_bucket = 2131820624;
        public static int navigation_drawer_close = 2131820731;
        public static int navigation_drawer_open = 2131820732;
        public static int project_id = 2131820748;
        public static int select_district = 2131820760;
        public static int select_district1 = 2131820761;
        public static int select_division = 2131820762;
        public static int select_division1 = 2131820763;
        public static int select_upozilla = 2131820764;
        public static int select_upozilla1 = 2131820765;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppTheme_Base = 2131886092;
        public static int AppTheme_TextAppearance_Design_Tab = 2131886093;
        public static int Base_Widget_Design_TabLayoutMine = 2131886336;
        public static int MyCustomToolBarPopUpTheme = 2131886394;
        public static int MyCustomToolBarTheme = 2131886395;
        public static int OverflowMenu = 2131886396;
        public static int YourDialogStyle = 2131887203;

        private style() {
        }
    }
}
