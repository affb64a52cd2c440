package org.ralvavel.play.answers.word;

public final class R {
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int fadeout=0x7f040001;
        public static final int slide_left=0x7f040002;
        public static final int slide_right=0x7f040003;
    }
    public static final class array {
        public static final int contentpager=0x7f0a0008;
        public static final int examples=0x7f0a000b;
        public static final int hints=0x7f0a0009;
        public static final int secondary_matches=0x7f0a000d;
        public static final int settings_tags=0x7f0a000e;
        public static final int tips=0x7f0a000a;
        public static final int topic0=0x7f0a0000;
        public static final int topic1=0x7f0a0001;
        public static final int topic2=0x7f0a0002;
        public static final int topic3=0x7f0a0003;
        public static final int topic4=0x7f0a0004;
        public static final int topic5=0x7f0a0005;
        public static final int topic6=0x7f0a0006;
        public static final int topic7=0x7f0a0007;
        public static final int versions=0x7f0a000c;
    }
    public static final class attr {
        public static final int allowSingleTap=0x7f010005;
        public static final int animateOnClick=0x7f010006;
        public static final int bottomOffset=0x7f010003;
        public static final int content=0x7f010002;
        public static final int direction=0x7f010000;
        public static final int handle=0x7f010001;
        public static final int topOffset=0x7f010004;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f070000;
        public static final int ga_reportUncaughtExceptions=0x7f070001;
    }
    public static final class color {
        public static final int app0=0x7f090000;
        public static final int app1=0x7f090001;
        public static final int app2=0x7f090002;
        public static final int black=0x7f09000c;
        public static final int black2=0x7f09000d;
        public static final int black3=0x7f09000e;
        public static final int black_trans=0x7f09000a;
        public static final int chrome_color=0x7f090006;
        public static final int dark_series_a0=0x7f090038;
        public static final int dark_series_a1=0x7f090039;
        public static final int dark_series_a2=0x7f09003a;
        public static final int dark_series_b0=0x7f09003b;
        public static final int dark_series_b1=0x7f09003c;
        public static final int dark_series_b2=0x7f09003d;
        public static final int dark_series_c0=0x7f09003e;
        public static final int dark_series_c1=0x7f09003f;
        public static final int dark_series_c2=0x7f090040;
        public static final int dark_series_d0=0x7f090041;
        public static final int dark_series_d1=0x7f090042;
        public static final int dark_series_d2=0x7f090043;
        public static final int forth_base=0x7f090053;
        public static final int forth_darker=0x7f090054;
        public static final int forth_darkest=0x7f090055;
        public static final int forth_lighter=0x7f090056;
        public static final int forth_lightest=0x7f090057;
        public static final int gray=0x7f09000f;
        public static final int gray1=0x7f090010;
        public static final int gray2=0x7f090011;
        public static final int grayapp0=0x7f090003;
        public static final int grayapp1=0x7f090004;
        public static final int grayapp2=0x7f090005;
        public static final int grayblu0=0x7f090017;
        public static final int grayblu1=0x7f090018;
        public static final int grayblu2=0x7f090019;
        public static final int pink0=0x7f090013;
        public static final int pink1=0x7f090014;
        public static final int pink2=0x7f090015;
        public static final int pinkbk=0x7f090016;
        public static final int pop_style_a0=0x7f09001a;
        public static final int pop_style_a1=0x7f09001b;
        public static final int pop_style_a2=0x7f09001c;
        public static final int pop_style_b0=0x7f09001d;
        public static final int pop_style_b1=0x7f09001e;
        public static final int pop_style_b2=0x7f09001f;
        public static final int pop_style_c0=0x7f090020;
        public static final int pop_style_c1=0x7f090021;
        public static final int pop_style_c2=0x7f090022;
        public static final int pop_style_d0=0x7f090023;
        public static final int pop_style_d1=0x7f090024;
        public static final int pop_style_d2=0x7f090025;
        public static final int prime_base=0x7f090044;
        public static final int prime_darker=0x7f090045;
        public static final int prime_darkest=0x7f090046;
        public static final int prime_lighter=0x7f090047;
        public static final int prime_lightest=0x7f090048;
        public static final int sec_base=0x7f090049;
        public static final int sec_darker=0x7f09004a;
        public static final int sec_darkest=0x7f09004b;
        public static final int sec_lighter=0x7f09004c;
        public static final int sec_lightest=0x7f09004d;
        public static final int series_a0=0x7f090026;
        public static final int series_a1=0x7f090027;
        public static final int series_a2=0x7f090028;
        public static final int series_b0=0x7f090029;
        public static final int series_b1=0x7f09002a;
        public static final int series_b2=0x7f09002b;
        public static final int series_c0=0x7f09002c;
        public static final int series_c1=0x7f09002d;
        public static final int series_c2=0x7f09002e;
        public static final int series_d0=0x7f09002f;
        public static final int series_d1=0x7f090030;
        public static final int series_d2=0x7f090031;
        public static final int series_e0=0x7f090032;
        public static final int series_e1=0x7f090033;
        public static final int series_e2=0x7f090034;
        public static final int series_f0=0x7f090035;
        public static final int series_f1=0x7f090036;
        public static final int series_f2=0x7f090037;
        public static final int shadow_trans=0x7f09000b;
        public static final int text=0x7f090012;
        public static final int third_base=0x7f09004e;
        public static final int third_darker=0x7f09004f;
        public static final int third_darkest=0x7f090050;
        public static final int third_lighter=0x7f090051;
        public static final int third_lightest=0x7f090052;
        public static final int white=0x7f090008;
        public static final int white_a=0x7f090007;
        public static final int white_trans=0x7f090009;
    }
    public static final class drawable {
        public static final int custom_button=0x7f020000;
        public static final int drop_shadow=0x7f020001;
        public static final int drop_shadow_l=0x7f020002;
        public static final int drop_shadow_r=0x7f020003;
        public static final int drop_shadow_t=0x7f020004;
        public static final int front_icon2=0x7f020005;
        public static final int front_ui=0x7f020006;
        public static final int gradient_l=0x7f020007;
        public static final int gradient_r=0x7f020008;
        public static final int help1=0x7f020009;
        public static final int help2=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int splash_big=0x7f02000c;
        public static final int splash_little=0x7f02000d;
        public static final int splash_overlay=0x7f02000e;
        public static final int vid_button=0x7f02000f;
        public static final int vid_button_dwn=0x7f020010;
        public static final int vid_button_focus=0x7f020011;
        public static final int vid_button_nowifi=0x7f020012;
    }
    public static final class id {
        public static final int MAINLayout=0x7f08000e;
        public static final int big_dialog_image=0x7f080034;
        public static final int bottomToTop=0x7f080001;
        public static final int conceptlinear_back=0x7f080026;
        public static final int conceptpager=0x7f08002a;
        public static final int content=0x7f08002d;
        public static final int contentlayout=0x7f080005;
        public static final int contentlinear_back=0x7f080027;
        public static final int contentpager=0x7f080006;
        public static final int dialog_checkbox=0x7f08003d;
        public static final int dialog_layout=0x7f08003c;
        public static final int drawer=0x7f08002b;
        public static final int front=0x7f080011;
        public static final int front_ui=0x7f08001b;
        public static final int frontedit=0x7f080019;
        public static final int frontimagetxt=0x7f080013;
        public static final int frontlinear=0x7f08000f;
        public static final int frontoverlay=0x7f080010;
        public static final int frontprompt=0x7f08001a;
        public static final int fronttext=0x7f080014;
        public static final int fronttxtblock=0x7f080016;
        public static final int fronttxthint=0x7f080017;
        public static final int fronttxttitle=0x7f080015;
        public static final int handle=0x7f08002c;
        public static final int help_image1=0x7f08003a;
        public static final int help_image2=0x7f08003b;
        public static final int howcontentlayout=0x7f080007;
        public static final int howcontentpager=0x7f080008;
        public static final int imageLayout=0x7f080012;
        public static final int leftToRight=0x7f080002;
        public static final int listresults=0x7f080020;
        public static final int little_dialog_image=0x7f080035;
        public static final int loadimageLayout=0x7f08000a;
        public static final int loadimagetxt=0x7f08000b;
        public static final int loadlinear=0x7f080009;
        public static final int loadtext=0x7f08000d;
        public static final int main_dialog_imagelayout=0x7f080033;
        public static final int main_dialog_layout=0x7f08002e;
        public static final int menu_settings=0x7f080040;
        public static final int myframe=0x7f080004;
        public static final int overlay_dialog_image=0x7f080036;
        public static final int resultsimageLayout=0x7f08001d;
        public static final int resultsimagetxt=0x7f08001e;
        public static final int resultslinear=0x7f08001c;
        public static final int rightToLeft=0x7f080000;
        public static final int search_dialog_layout=0x7f080037;
        public static final int search_dialog_text=0x7f080039;
        public static final int search_linear_layout=0x7f08002f;
        public static final int search_linear_layout_bot=0x7f080032;
        public static final int search_linear_layout_mid=0x7f080038;
        public static final int search_linear_layout_top=0x7f080030;
        public static final int search_linear_layout_top2=0x7f080031;
        public static final int searchlayout=0x7f080018;
        public static final int searchterms=0x7f08001f;
        public static final int spacerLayout=0x7f08000c;
        public static final int swipelinear=0x7f080028;
        public static final int swipelinear_back=0x7f080024;
        public static final int swipeoverlay=0x7f080022;
        public static final int swiperelative=0x7f080021;
        public static final int swiperelative2=0x7f080023;
        public static final int text=0x7f08003f;
        public static final int toast_layout_root=0x7f08003e;
        public static final int topToBottom=0x7f080003;
        public static final int topiclinear_back=0x7f080025;
        public static final int topicpager=0x7f080029;
    }
    public static final class layout {
        public static final int activity_content=0x7f030000;
        public static final int activity_howcontent=0x7f030001;
        public static final int activity_loader=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_results=0x7f030004;
        public static final int activity_swipe=0x7f030005;
        public static final int main_intro=0x7f030006;
        public static final int main_search_intro=0x7f030007;
        public static final int swipe_intro=0x7f030008;
        public static final int toast=0x7f030009;
    }
    public static final class menu {
        public static final int activity_main=0x7f0c0000;
    }
    public static final class raw {
        public static final int enter_search=0x7f050000;
        public static final int entry_high=0x7f050001;
        public static final int entry_low=0x7f050002;
        public static final int swoosh=0x7f050003;
    }
    public static final class string {
        public static final int abouttitle=0x7f060019;
        public static final int app_abbr=0x7f06000a;
        public static final int app_name=0x7f060004;
        public static final int bfontname=0x7f060014;
        public static final int exampletitle=0x7f06001a;
        public static final int filename=0x7f060016;
        public static final int fontname=0x7f060013;
        public static final int ga_trackingId=0x7f060000;
        public static final int gcf_store=0x7f06001d;
        public static final int gcf_web=0x7f06001e;
        public static final int google_analytics_id=0x7f060020;
        public static final int hello_world=0x7f060008;
        public static final int howtitle=0x7f060017;
        public static final int ifontname=0x7f060015;
        public static final int menu_settings=0x7f060009;
        public static final int prepare=0x7f060011;
        public static final int ready=0x7f060010;
        public static final int search=0x7f06000b;
        public static final int search_hold=0x7f06000d;
        public static final int search_or=0x7f06000e;
        public static final int search_tap=0x7f06000c;
        public static final int searchnow=0x7f06000f;
        public static final int tiptitle=0x7f060018;
        public static final int title_section1=0x7f060007;
        public static final int title_section2=0x7f060006;
        public static final int title_section3=0x7f060005;
        public static final int videotitle=0x7f06001c;
        public static final int voice_hint=0x7f060012;
        public static final int whattitle=0x7f06001b;
        public static final int youtube_api_key=0x7f06001f;
        public static final int youtube_html1=0x7f060001;
        public static final int youtube_html2=0x7f060002;
        public static final int youtube_id_replace=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int NewDialog=0x7f0b0002;
        public static final int shareDialogStyle=0x7f0b0003;
    }
    public static final class styleable {
        public static final int[] MultiDirectionSlidingDrawer={0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006};
        public static final int MultiDirectionSlidingDrawer_allowSingleTap=5;
        public static final int MultiDirectionSlidingDrawer_animateOnClick=6;
        public static final int MultiDirectionSlidingDrawer_bottomOffset=3;
        public static final int MultiDirectionSlidingDrawer_content=2;
        public static final int MultiDirectionSlidingDrawer_direction=0;
        public static final int MultiDirectionSlidingDrawer_handle=1;
        public static final int MultiDirectionSlidingDrawer_topOffset=4;
    }
}
