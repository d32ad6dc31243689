package media.suhov.pomodorotimer;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int slide_down = 0x7f01002c;

    public static int slide_up = 0x7f01002d;
  }

  public static final class array {
    private array() {}

    public static int break_lengths_titles = 0x7f030000;

    public static int break_lengths_values = 0x7f030001;

    public static int com_google_android_gms_fonts_certs = 0x7f030002;

    public static int com_google_android_gms_fonts_certs_dev = 0x7f030003;

    public static int com_google_android_gms_fonts_certs_prod = 0x7f030004;

    public static int daily_plan_titles = 0x7f030005;

    public static int daily_plan_values = 0x7f030006;

    public static int history_units = 0x7f030007;

    public static int long_break_interval_titles = 0x7f030008;

    public static int long_break_interval_values = 0x7f030009;

    public static int preloaded_fonts = 0x7f03000a;

    public static int statistics_units = 0x7f03000b;

    public static int timer_lengths_titles = 0x7f03000c;

    public static int timer_lengths_values = 0x7f03000d;
  }

  public static final class attr {
    private attr() {}

    public static int fullscreenBackgroundColor = 0x7f04022b;

    public static int fullscreenTextColor = 0x7f04022c;

    public static int tickCount = 0x7f0404db;
  }

  public static final class color {
    private color() {}

    public static int black_overlay = 0x7f060021;

    public static int ic_launcher_background = 0x7f06006f;

    public static int light_blue_600 = 0x7f060070;

    public static int light_blue_900 = 0x7f060071;

    public static int light_blue_A200 = 0x7f060072;

    public static int light_blue_A400 = 0x7f060073;

    public static int main_background = 0x7f060227;

    public static int main_text_color_yellow = 0x7f060228;

    public static int text_color_muted = 0x7f06031b;

    public static int thumb_color_selector = 0x7f06031c;

    public static int track_color_selector = 0x7f06031f;
  }

  public static final class dimen {
    private dimen() {}

    public static int indicator_margin = 0x7f07009c;

    public static int indicator_margin_long_break = 0x7f07009d;
  }

  public static final class drawable {
    private drawable() {}

    public static int category_rounded_button = 0x7f080085;

    public static int category_rounded_button_active = 0x7f080086;

    public static int category_rounded_button_inactive = 0x7f080087;

    public static int ellipse_empty = 0x7f0800a0;

    public static int ellipse_full = 0x7f0800a1;

    public static int ic_arrow_back_white = 0x7f0800a5;

    public static int ic_av_timer_24 = 0x7f0800a7;

    public static int ic_bug_report_24 = 0x7f0800a8;

    public static int ic_button_arrows = 0x7f0800a9;

    public static int ic_category_close = 0x7f0800b0;

    public static int ic_close_red = 0x7f0800b3;

    public static int ic_close_white = 0x7f0800b4;

    public static int ic_launcher_background = 0x7f0800b6;

    public static int ic_launcher_foreground = 0x7f0800b7;

    public static int ic_onboarding_1 = 0x7f0800bf;

    public static int ic_onboarding_2 = 0x7f0800c0;

    public static int ic_onboarding_3 = 0x7f0800c1;

    public static int ic_onboarding_4 = 0x7f0800c2;

    public static int ic_pause = 0x7f0800c3;

    public static int ic_play = 0x7f0800c4;

    public static int ic_round_menu = 0x7f0800c5;

    public static int ic_skip_forward = 0x7f0800c7;

    public static int ic_stat_arrow_down = 0x7f0800c8;

    public static int indicator_selected = 0x7f0800ca;

    public static int indicator_unselected = 0x7f0800cb;

    public static int onboarding_bg = 0x7f080116;

    public static int onboarding_bg_vector = 0x7f080117;

    public static int onboarding_ellipse = 0x7f080118;

    public static int rounded_button = 0x7f08011a;

    public static int settings_rounded_border = 0x7f08011b;

    public static int settings_switch_rounded_border = 0x7f08011c;

    public static int splash_background = 0x7f08011d;

    public static int statistics_overview_rounded = 0x7f08011e;

    public static int statistics_popup_background = 0x7f08011f;
  }

  public static final class font {
    private font() {}

    public static int inter = 0x7f090000;

    public static int inter_semibold = 0x7f090001;
  }

  public static final class id {
    private id() {}

    public static int AboutTextView = 0x7f0a0001;

    public static int AboutVersionTextView = 0x7f0a0002;

    public static int BackgroundImageView = 0x7f0a0005;

    public static int EllipseImageView = 0x7f0a0007;

    public static int GeneralSettingsTextView = 0x7f0a0009;

    public static int TimerSettingsTextView = 0x7f0a0013;

    public static int aboutTextView = 0x7f0a0014;

    public static int adContainer = 0x7f0a004e;

    public static int agreeButton = 0x7f0a0052;

    public static int break_length_view = 0x7f0a0071;

    public static int categoryOtherButton = 0x7f0a007c;

    public static int categoryReadingButton = 0x7f0a007d;

    public static int categoryStudyingButton = 0x7f0a007e;

    public static int categoryTextView = 0x7f0a007f;

    public static int categoryWorkingButton = 0x7f0a0080;

    public static int circleWithTicksView = 0x7f0a008c;

    public static int circularTimer = 0x7f0a008e;

    public static int closeImageView = 0x7f0a0093;

    public static int countdownTextView = 0x7f0a00a0;

    public static int daily_plan_view = 0x7f0a00a7;

    public static int debugImageView = 0x7f0a00aa;

    public static int dropdownArrow1ImageView = 0x7f0a00c6;

    public static int dropdownArrowImageView = 0x7f0a00c7;

    public static int dropdownText = 0x7f0a00c8;

    public static int ellipseFullImageView = 0x7f0a00d2;

    public static int ellipseImageView = 0x7f0a00d3;

    public static int guideline1 = 0x7f0a00f6;

    public static int guideline2 = 0x7f0a00f7;

    public static int guideline50 = 0x7f0a00f8;

    public static int historySpinner = 0x7f0a00fc;

    public static int historyTextView = 0x7f0a00fd;

    public static int iconImageView = 0x7f0a0104;

    public static int indicatorLayout = 0x7f0a010f;

    public static int leadTextView = 0x7f0a0119;

    public static int long_break_interval_view = 0x7f0a0124;

    public static int long_break_length_view = 0x7f0a0125;

    public static int menuImageView = 0x7f0a0141;

    public static int monthStatCountTextView = 0x7f0a0145;

    public static int monthStatTextView = 0x7f0a0146;

    public static int overviewSpinner = 0x7f0a018f;

    public static int overviewTextView = 0x7f0a0190;

    public static int pauseImageButton = 0x7f0a019a;

    public static int playImageButton = 0x7f0a019e;

    public static int resetTextView = 0x7f0a01ac;

    public static int row1LinearLayout = 0x7f0a01b3;

    public static int selectCategoryButton = 0x7f0a01cc;

    public static int selectCategoryTextView = 0x7f0a01cd;

    public static int selectedText = 0x7f0a01d0;

    public static int settingsTextView = 0x7f0a01d2;

    public static int skipImageButton = 0x7f0a01db;

    public static int statisticTextView = 0x7f0a01f6;

    public static int statisticsBarChart = 0x7f0a01f7;

    public static int statisticsTitleTextView = 0x7f0a01f8;

    public static int switch_always_on_display = 0x7f0a01ff;

    public static int switch_auto_start = 0x7f0a0200;

    public static int switch_finish_sound_on = 0x7f0a0201;

    public static int switch_ticking_sound_on = 0x7f0a0202;

    public static int timerNameTextView = 0x7f0a0222;

    public static int timer_length_view = 0x7f0a0223;

    public static int titleTextView = 0x7f0a0226;

    public static int todayStatCountTextView = 0x7f0a0228;

    public static int todayStatTextView = 0x7f0a0229;

    public static int totalStatCountTextView = 0x7f0a022d;

    public static int totalStatTextView = 0x7f0a022e;

    public static int viewPager = 0x7f0a0242;

    public static int weekStatCountTextView = 0x7f0a024b;

    public static int weekStatTextView = 0x7f0a024c;
  }

  public static final class layout {
    private layout() {}

    public static int activity_about = 0x7f0d001c;

    public static int activity_agreement = 0x7f0d001d;

    public static int activity_main = 0x7f0d001e;

    public static int activity_menu = 0x7f0d001f;

    public static int activity_onboarding = 0x7f0d0020;

    public static int activity_settings = 0x7f0d0021;

    public static int activity_splash = 0x7f0d0022;

    public static int activity_statistics = 0x7f0d0023;

    public static int activity_timer = 0x7f0d0024;

    public static int bottom_sheet_options = 0x7f0d0026;

    public static int fragment_onboarding = 0x7f0d003a;

    public static int item_spinner_dropdown = 0x7f0d003e;

    public static int item_spinner_selected = 0x7f0d003f;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_foreground = 0x7f0f0001;

    public static int ic_launcher_pomodoro = 0x7f0f0002;

    public static int ic_launcher_round = 0x7f0f0003;
  }

  public static final class raw {
    private raw() {}

    public static int achive_sound = 0x7f110000;

    public static int ticking_analog_timer = 0x7f110003;

    public static int ticking_kitchen_timer = 0x7f110004;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f12001c;

    public static int app_version_format = 0x7f12001d;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120030;

    public static int dummy_button = 0x7f120045;

    public static int dummy_content = 0x7f120046;

    public static int focus_categories = 0x7f120050;

    public static int gcm_defaultSenderId = 0x7f120051;

    public static int google_api_key = 0x7f120052;

    public static int google_app_id = 0x7f120053;

    public static int google_crash_reporting_api_key = 0x7f120054;

    public static int google_storage_bucket = 0x7f120055;

    public static int history = 0x7f120057;

    public static int overview = 0x7f1200cd;

    public static int pomodoro = 0x7f1200d3;

    public static int privacy_policy_link = 0x7f1200d5;

    public static int privacy_policy_text = 0x7f1200d6;

    public static int project_id = 0x7f1200d7;

    public static int statistics = 0x7f1200e5;

    public static int title_activity_splash = 0x7f1200e8;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_PomodoroTimer = 0x7f130078;

    public static int BottomSheetAnimation = 0x7f130121;

    public static int BottomSheetAnimationStyle = 0x7f130122;

    public static int CustomSwitchTheme = 0x7f130126;

    public static int ThemeOverlay_PomodoroTimer_FullscreenContainer = 0x7f13030e;

    public static int Theme_PomodoroTimer = 0x7f130299;

    public static int Theme_PomodoroTimer_Fullscreen = 0x7f13029a;

    public static int Theme_PomodoroTimer_Splash = 0x7f13029b;

    public static int Widget_Theme_PomodoroTimer_ActionBar_Fullscreen = 0x7f13048f;

    public static int Widget_Theme_PomodoroTimer_ButtonBar_Fullscreen = 0x7f130490;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] CircleWithTicksView = { 0x7f0404db };

    public static int CircleWithTicksView_tickCount = 0;

    public static int[] FullscreenAttrs = { 0x7f04022b, 0x7f04022c };

    public static int FullscreenAttrs_fullscreenBackgroundColor = 0;

    public static int FullscreenAttrs_fullscreenTextColor = 1;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f150000;

    public static int data_extraction_rules = 0x7f150001;

    public static int gma_ad_services_config = 0x7f150002;

    public static int preferences = 0x7f150004;
  }
}
