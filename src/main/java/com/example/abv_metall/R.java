package com.example.abv_metall;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int items = 2130903040;
    }

    public static final class color {
        private color() {}

        public static final int black = 2131099681;
        public static final int green = 2131099740;
        public static final int green_gray = 2131099741;
        public static final int menu_bc = 2131100209;
        public static final int menu_bottom_bar = 2131100210;
        public static final int on_button = 2131100268;
        public static final int orange = 2131100269;
        public static final int purple_200 = 2131100278;
        public static final int purple_500 = 2131100279;
        public static final int purple_700 = 2131100280;
        public static final int red = 2131100281;
        public static final int teal_200 = 2131100296;
        public static final int teal_700 = 2131100297;
        public static final int white = 2131100300;
    }

    public static final class drawable {
        private drawable() {}

        public static final int _00___400400 = 2131230761;
        public static final int _023_05_21_15_57_48 = 2131230762;
        public static final int _0___1_400400 = 2131230763;
        public static final int _0___400400 = 2131230764;
        public static final int _0____400400 = 2131230765;
        public static final int _0_____400400 = 2131230766;
        public static final int _0___spm_400400 = 2131230767;
        public static final int _1___400400 = 2131230768;
        public static final int _1____400400 = 2131230769;
        public static final int _1_____400400 = 2131230770;
        public static final int _2__ = 2131230771;
        public static final int _2___400400 = 2131230772;
        public static final int _2____400400 = 2131230773;
        public static final int _3___ = 2131230774;
        public static final int _3___400400 = 2131230775;
        public static final int _3____400400 = 2131230776;
        public static final int _4__400400 = 2131230777;
        public static final int _4___ = 2131230778;
        public static final int _4___400400 = 2131230779;
        public static final int _4____400400 = 2131230780;
        public static final int _5__ = 2131230781;
        public static final int _5___400400 = 2131230782;
        public static final int _5____400400 = 2131230783;
        public static final int _5___png = 2131230784;
        public static final int _6__5 = 2131230785;
        public static final int _6___400400 = 2131230786;
        public static final int _6____400400 = 2131230787;
        public static final int _6______400400 = 2131230788;
        public static final int _7___400400 = 2131230789;
        public static final int _7____400400 = 2131230790;
        public static final int _8_1____400400 = 2131230791;
        public static final int _8___400400 = 2131230792;
        public static final int _8____400400 = 2131230793;
        public static final int _8_____400400 = 2131230794;
        public static final int _8___cdw_400400 = 2131230795;
        public static final int _8___pdf_400400 = 2131230796;
        public static final int _9___ = 2131230797;
        public static final int _9___400400 = 2131230798;
        public static final int _9____400400 = 2131230799;
        public static final int __1________400400 = 2131230800;
        public static final int __1_________400400 = 2131230801;
        public static final int ___ = 2131230802;
        public static final int ___400400 = 2131230803;
        public static final int ____400400 = 2131230804;
        public static final int _____ = 2131230805;
        public static final int _____400400 = 2131230806;
        public static final int ______400400 = 2131230807;
        public static final int _______400400 = 2131230808;
        public static final int gradient_spinner = 2131230903;
        public static final int ic_baseline_add_24 = 2131230905;
        public static final int ic_baseline_mic_24 = 2131230906;
        public static final int ic_baseline_more_vert_24 = 2131230907;
        public static final int ic_launcher_background = 2131230911;
        public static final int ic_launcher_foreground = 2131230912;
        public static final int ic_search_24dp = 2131230920;
        public static final int p1__ = 2131230993;
        public static final int p1___ = 2131230994;
        public static final int p1____ = 2131230995;
        public static final int phot = 2131230996;
        public static final int photo_2023_05_21_16_08_52 = 2131230997;
    }

    public static final class id {
        private id() {}

        public static final int Zavesti_dannye_v_sistemu = 2131296270;
        public static final int appName = 2131296337;
        public static final int autoCompleteTextView1 = 2131296343;
        public static final int autoCompleteTextView2 = 2131296344;
        public static final int autoCompleteTextView3 = 2131296345;
        public static final int autoCompleteTextView4 = 2131296346;
        public static final int btn_add = 2131296361;
        public static final int btn_foto1 = 2131296362;
        public static final int btn_foto3 = 2131296363;
        public static final int btn_mic = 2131296364;
        public static final int btn_mic2 = 2131296365;
        public static final int btn_mic3 = 2131296366;
        public static final int button = 2131296367;
        public static final int button2 = 2131296368;
        public static final int button3 = 2131296369;
        public static final int day1 = 2131296410;
        public static final int day10 = 2131296411;
        public static final int day11 = 2131296412;
        public static final int day12 = 2131296413;
        public static final int day13 = 2131296414;
        public static final int day14 = 2131296415;
        public static final int day15 = 2131296416;
        public static final int day16 = 2131296417;
        public static final int day17 = 2131296418;
        public static final int day18 = 2131296419;
        public static final int day19 = 2131296420;
        public static final int day2 = 2131296421;
        public static final int day20 = 2131296422;
        public static final int day21 = 2131296423;
        public static final int day22 = 2131296424;
        public static final int day23 = 2131296425;
        public static final int day24 = 2131296426;
        public static final int day25 = 2131296427;
        public static final int day26 = 2131296428;
        public static final int day27 = 2131296429;
        public static final int day28 = 2131296430;
        public static final int day29 = 2131296431;
        public static final int day3 = 2131296432;
        public static final int day30 = 2131296433;
        public static final int day31 = 2131296434;
        public static final int day32 = 2131296435;
        public static final int day33 = 2131296436;
        public static final int day34 = 2131296437;
        public static final int day35 = 2131296438;
        public static final int day36 = 2131296439;
        public static final int day37 = 2131296440;
        public static final int day38 = 2131296441;
        public static final int day39 = 2131296442;
        public static final int day4 = 2131296443;
        public static final int day40 = 2131296444;
        public static final int day41 = 2131296445;
        public static final int day42 = 2131296446;
        public static final int day5 = 2131296447;
        public static final int day6 = 2131296448;
        public static final int day7 = 2131296449;
        public static final int day8 = 2131296450;
        public static final int day9 = 2131296451;
        public static final int dd_mm_gg = 2131296452;
        public static final int download = 2131296472;
        public static final int editText1 = 2131296486;
        public static final int editText2 = 2131296487;
        public static final int editText3 = 2131296488;
        public static final int editText4 = 2131296489;
        public static final int editText5 = 2131296490;
        public static final int etEmail = 2131296498;
        public static final int etPassword = 2131296499;
        public static final int image = 2131296539;
        public static final int linearLayout1 = 2131296558;
        public static final int linearLayout2 = 2131296559;
        public static final int linearLayout3 = 2131296560;
        public static final int linearLayout4 = 2131296561;
        public static final int linearLayout5 = 2131296562;
        public static final int linearLayout6 = 2131296563;
        public static final int linearLayout6_1 = 2131296564;
        public static final int linearLayout6_2 = 2131296565;
        public static final int linearLayout7 = 2131296566;
        public static final int linearLayout7_1 = 2131296567;
        public static final int linearLayout7_2 = 2131296568;
        public static final int linearLayout9 = 2131296569;
        public static final int main_layout = 2131296573;
        public static final int master_smeny = 2131296576;
        public static final int materialDivider = 2131296579;
        public static final int materialDivider1 = 2131296580;
        public static final int material_divider3 = 2131296589;
        public static final int more = 2131296612;
        public static final int outlinedTextField2 = 2131296660;
        public static final int outlinedTextField3 = 2131296661;
        public static final int outlinedTextField4 = 2131296662;
        public static final int outlinedTextField5 = 2131296663;
        public static final int outlinedTextField6 = 2131296664;
        public static final int page_1 = 2131296668;
        public static final int page_2 = 2131296669;
        public static final int page_3 = 2131296670;
        public static final int scrollView = 2131296705;
        public static final int search = 2131296707;
        public static final int slide_Aktivnost_izmenenij = 2131296745;
        public static final int slide_Centry_kompetencij = 2131296746;
        public static final int slide_Dizel_generator_DG_882L = 2131296747;
        public static final int slide_Dizelnyj_dvigatel_12DM185A = 2131296748;
        public static final int slide_Dogonnye_grafiki = 2131296749;
        public static final int slide_Finansy = 2131296750;
        public static final int slide_Karta_sovmestnyh_rabot = 2131296751;
        public static final int slide_Kompaktizacii_i_etalonnye_potoki = 2131296752;
        public static final int slide_Lokomotiv_manevrovyj_tem_14 = 2131296753;
        public static final int slide_Lokomotiv_manevrovyj_tem_9 = 2131296754;
        public static final int slide_Meropriyatiya_v_rabote = 2131296755;
        public static final int slide_Modul_tekh_soprovozhdeniya_MTSO_2 = 2131296756;
        public static final int slide_Obrabotannye_dannye = 2131296757;
        public static final int slide_Otchety_i_metriki = 2131296758;
        public static final int slide_Perejti_k_sboru_dannyh = 2131296759;
        public static final int slide_Povyshenie_effektivnosti_sborki = 2131296760;
        public static final int slide_Probnyj_proekt_rpm = 2131296761;
        public static final int slide_Proekty_effektivnost = 2131296762;
        public static final int slide_Proekty_novoj_tekhniki = 2131296763;
        public static final int slide_Proekty_po_ploshchadkam = 2131296764;
        public static final int slide_Proekty_povysheniya_kachestva = 2131296765;
        public static final int slide_Proekty_povysheniya_nadezhnosti = 2131296766;
        public static final int slide_Progress_sbora_dannyh = 2131296767;
        public static final int slide_Rezultaty_proekta = 2131296768;
        public static final int slide_Sbor_dannyh = 2131296769;
        public static final int slide_Shchebneochistitelnyj_kompleks_shchom_1400 = 2131296770;
        public static final int slide_Snegouborochnyj_poezd_pss_2p = 2131296771;
        public static final int slide_Ukladochnyj_kran_UK_25_25 = 2131296772;
        public static final int slide_Ukladochnyj_kran_UK_25_28CP = 2131296773;
        public static final int slide_Upravlenie_dannymi = 2131296774;
        public static final int slide_Vypravochno_podbivochnaya_mashina_PMA_1M = 2131296775;
        public static final int slide_Vyvesti_dannye = 2131296776;
        public static final int slide_disp_pred = 2131296777;
        public static final int slide_doska_resheniya_problem_proekta = 2131296778;
        public static final int slide_panel_ruk = 2131296779;
        public static final int slide_plan_real = 2131296780;
        public static final int slide_status_proiz = 2131296781;
        public static final int slide_tovar_vupusk = 2131296782;
        public static final int slide_zapas_pred = 2131296783;
        public static final int spinner = 2131296791;
        public static final int switch_to_cap = 2131296813;
        public static final int switch_to_end = 2131296814;
        public static final int switch_to_start = 2131296815;
        public static final int tabLayout = 2131296816;
        public static final int tableLayout1 = 2131296818;
        public static final int tableLayout2 = 2131296819;
        public static final int textView1 = 2131296840;
        public static final int textView2 = 2131296841;
        public static final int tf_date = 2131296851;
        public static final int tf_date_now = 2131296852;
        public static final int tf_kol_zadeystvennyh = 2131296853;
        public static final int tf_menu = 2131296854;
        public static final int tf_name = 2131296855;
        public static final int tf_plan_date_sborki = 2131296856;
        public static final int tf_post = 2131296857;
        public static final int tf_problem = 2131296858;
        public static final int tf_process = 2131296859;
        public static final int tf_rabota = 2131296860;
        public static final int tf_rabotnik = 2131296861;
        public static final int tf_time_cap = 2131296862;
        public static final int tf_time_end = 2131296863;
        public static final int tf_time_start = 2131296864;
        public static final int tv_date_now = 2131296881;
        public static final int tv_izdelie = 2131296882;
        public static final int tv_kol_zadejstvovannyh = 2131296883;
        public static final int tv_master_smeny = 2131296884;
        public static final int tv_nomer_plan_date_sborki = 2131296885;
        public static final int tv_nomer_rabota = 2131296886;
        public static final int tv_plan_date_sborki = 2131296887;
        public static final int viewPager = 2131296894;
        public static final int zakonchit = 2131296912;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_kanba_doska = 2131492892;
        public static final int activity_main = 2131492893;
        public static final int activity_panel_rukovoditelya = 2131492894;
        public static final int activity_plan_tseha = 2131492895;
        public static final int activity_povyshenie_effektivnosti_sborki = 2131492896;
        public static final int activity_probnyj_proekt_rpm = 2131492897;
        public static final int activity_proekty_effektivnosti = 2131492898;
        public static final int activity_progress_sbora_dannyh = 2131492899;
        public static final int activity_sbor_dannyh = 2131492900;
        public static final int activity_sbor_dannyh_by_day = 2131492901;
        public static final int activity_text = 2131492902;
        public static final int activity_user8 = 2131492903;
        public static final int custom_spinner = 2131492905;
        public static final int fragment_calls = 2131492921;
        public static final int fragment_chats = 2131492922;
        public static final int fragment_status = 2131492923;
        public static final int list_item = 2131492924;
        public static final int support_simple_spinner_dropdown_item = 2131492971;
    }

    public static final class menu {
        private menu() {}

        public static final int bottom_navigation_menu = 2131623936;
        public static final int top_app_bar_menu = 2131623937;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131886108;
        public static final int hello_blank_fragment = 2131886127;
        public static final int help = 2131886128;
        public static final int setting = 2131886245;
    }

    public static final class style {
        private style() {}

        public static final int Theme_Abvmetall = 2131952125;
        public static final int slidebtn = 2131952711;
        public static final int spinner = 2131952712;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int network_security_config = 2132082690;
    }
}
