package ru.garsator.invoker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int myalpha_0_to_1=0x7f040000;
        public static final int myalpha_1_to_0=0x7f040001;
        public static final int myalpha_splash_flash=0x7f040002;
        public static final int myscale_up_to_down=0x7f040003;
        public static final int myset_slide_down_n_dissappear=0x7f040004;
    }
    public static final class animator {
        public static final int splash_color_animation=0x7f050000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int color_main=0x7f060000;
        public static final int color_white=0x7f060001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int agility=0x7f020000;
        public static final int amt=0x7f020001;
        public static final int background=0x7f020002;
        public static final int bg11=0x7f020003;
        public static final int bg3=0x7f020004;
        public static final int bg8x=0x7f020005;
        public static final int bg9=0x7f020006;
        public static final int bg9b=0x7f020007;
        public static final int bgm=0x7f020008;
        public static final int but=0x7f020009;
        public static final int but1=0x7f02000a;
        public static final int but1o=0x7f02000b;
        public static final int but1or=0x7f02000c;
        public static final int but1r=0x7f02000d;
        public static final int but2=0x7f02000e;
        public static final int but2o=0x7f02000f;
        public static final int but2or=0x7f020010;
        public static final int but2r=0x7f020011;
        public static final int but3=0x7f020012;
        public static final int but3o=0x7f020013;
        public static final int but3or=0x7f020014;
        public static final int but3r=0x7f020015;
        public static final int but4=0x7f020016;
        public static final int but4o=0x7f020017;
        public static final int but4or=0x7f020018;
        public static final int but4r=0x7f020019;
        public static final int butt=0x7f02001a;
        public static final int button_start2=0x7f02001b;
        public static final int buttr=0x7f02001c;
        public static final int cd=0x7f02001d;
        public static final int cmmt=0x7f02001e;
        public static final int cmmto=0x7f02001f;
        public static final int cst=0x7f020020;
        public static final int dbmt=0x7f020021;
        public static final int e1=0x7f020022;
        public static final int e2=0x7f020023;
        public static final int eas=0x7f020024;
        public static final int emmt=0x7f020025;
        public static final int empty=0x7f020026;
        public static final int empty2=0x7f020027;
        public static final int emt=0x7f020028;
        public static final int enemy=0x7f020029;
        public static final int enemyo=0x7f02002a;
        public static final int eul=0x7f02002b;
        public static final int eulmt=0x7f02002c;
        public static final int eulmto=0x7f02002d;
        public static final int eulo=0x7f02002e;
        public static final int eumt=0x7f02002f;
        public static final int ex2=0x7f020030;
        public static final int fsmt=0x7f020031;
        public static final int gwmt=0x7f020032;
        public static final int h1=0x7f020033;
        public static final int h2=0x7f020034;
        public static final int har=0x7f020035;
        public static final int har2=0x7f020036;
        public static final int ic_launcher=0x7f020037;
        public static final int imt=0x7f020038;
        public static final int intelligence=0x7f020039;
        public static final int invokericon=0x7f02003a;
        public static final int invokerpp=0x7f02003b;
        public static final int invokerppp=0x7f02003c;
        public static final int iwmt=0x7f02003d;
        public static final int lb2_corner=0x7f02003e;
        public static final int lb_corner=0x7f02003f;
        public static final int letter_d_active=0x7f020040;
        public static final int letter_e=0x7f020041;
        public static final int letter_q=0x7f020042;
        public static final int letter_r=0x7f020043;
        public static final int letter_w=0x7f020044;
        public static final int lr_line=0x7f020045;
        public static final int lu2_corner=0x7f020046;
        public static final int lu_corner=0x7f020047;
        public static final int m1=0x7f020048;
        public static final int m2=0x7f020049;
        public static final int mc=0x7f02004a;
        public static final int med=0x7f02004b;
        public static final int oko=0x7f02004c;
        public static final int oko2=0x7f02004d;
        public static final int qm=0x7f02004e;
        public static final int qmt=0x7f02004f;
        public static final int qu2=0x7f020050;
        public static final int quas=0x7f020051;
        public static final int rb2_corner=0x7f020052;
        public static final int rb_corner=0x7f020053;
        public static final int ru2_corner=0x7f020054;
        public static final int ru_corner=0x7f020055;
        public static final int screen=0x7f020056;
        public static final int screen_eul=0x7f020057;
        public static final int slide=0x7f020058;
        public static final int sound=0x7f020059;
        public static final int soundo=0x7f02005a;
        public static final int ssmt=0x7f02005b;
        public static final int ssmto=0x7f02005c;
        public static final int sto=0x7f02005d;
        public static final int sto2=0x7f02005e;
        public static final int strength=0x7f02005f;
        public static final int time=0x7f020060;
        public static final int time2=0x7f020061;
        public static final int timeo=0x7f020062;
        public static final int timeo2=0x7f020063;
        public static final int tmt=0x7f020064;
        public static final int tmto=0x7f020065;
        public static final int voice=0x7f020066;
        public static final int voiceo=0x7f020067;
        public static final int we2=0x7f020068;
        public static final int wex=0x7f020069;
        public static final int wmt=0x7f02006a;
        public static final int x1=0x7f02006b;
        public static final int x2=0x7f02006c;
        public static final int x3a=0x7f02006d;
        public static final int x3c=0x7f02006e;
    }
    public static final class id {
        public static final int action_settings=0x7f0b0058;
        public static final int counter=0x7f0b0024;
        public static final int counter2=0x7f0b0034;
        public static final int counter3=0x7f0b0045;
        public static final int e1=0x7f0b0055;
        public static final int e3=0x7f0b0056;
        public static final int eas=0x7f0b001b;
        public static final int eul=0x7f0b0054;
        public static final int first=0x7f0b001d;
        public static final int first2=0x7f0b002c;
        public static final int first3=0x7f0b003e;
        public static final int ibtn_back=0x7f0b000b;
        public static final int ibtn_cm=0x7f0b0015;
        public static final int ibtn_enemy=0x7f0b000c;
        public static final int ibtn_eul=0x7f0b0013;
        public static final int ibtn_exort=0x7f0b0027;
        public static final int ibtn_exort2=0x7f0b0037;
        public static final int ibtn_exort3=0x7f0b0048;
        public static final int ibtn_help=0x7f0b0004;
        public static final int ibtn_help2=0x7f0b0009;
        public static final int ibtn_help5=0x7f0b004f;
        public static final int ibtn_help6=0x7f0b001a;
        public static final int ibtn_info=0x7f0b0001;
        public static final int ibtn_info2=0x7f0b0006;
        public static final int ibtn_info3=0x7f0b001c;
        public static final int ibtn_info4=0x7f0b002b;
        public static final int ibtn_info5=0x7f0b004c;
        public static final int ibtn_info6=0x7f0b0017;
        public static final int ibtn_info7=0x7f0b003d;
        public static final int ibtn_mute=0x7f0b000d;
        public static final int ibtn_mute2=0x7f0b000e;
        public static final int ibtn_quas=0x7f0b0025;
        public static final int ibtn_quas2=0x7f0b0035;
        public static final int ibtn_quas3=0x7f0b0046;
        public static final int ibtn_r=0x7f0b0028;
        public static final int ibtn_r2=0x7f0b0038;
        public static final int ibtn_r3=0x7f0b0049;
        public static final int ibtn_skills=0x7f0b0002;
        public static final int ibtn_skills2=0x7f0b0007;
        public static final int ibtn_skills5=0x7f0b004d;
        public static final int ibtn_skills6=0x7f0b0018;
        public static final int ibtn_ss=0x7f0b0014;
        public static final int ibtn_start=0x7f0b0029;
        public static final int ibtn_start2=0x7f0b0039;
        public static final int ibtn_start3=0x7f0b004a;
        public static final int ibtn_training=0x7f0b0003;
        public static final int ibtn_training2=0x7f0b0008;
        public static final int ibtn_training5=0x7f0b004e;
        public static final int ibtn_training6=0x7f0b0019;
        public static final int ibtn_wex=0x7f0b0026;
        public static final int ibtn_wex2=0x7f0b0036;
        public static final int ibtn_wex3=0x7f0b0047;
        public static final int img1=0x7f0b0005;
        public static final int llm=0x7f0b0000;
        public static final int llw=0x7f0b000a;
        public static final int llw2=0x7f0b002a;
        public static final int o1=0x7f0b0051;
        public static final int o2=0x7f0b0052;
        public static final int o3=0x7f0b0053;
        public static final int rnd=0x7f0b0022;
        public static final int rnd2=0x7f0b0032;
        public static final int rnd22=0x7f0b0033;
        public static final int rnd23=0x7f0b0043;
        public static final int rnd3=0x7f0b0042;
        public static final int rnd33=0x7f0b0044;
        public static final int s1=0x7f0b0010;
        public static final int s2=0x7f0b0011;
        public static final int s3=0x7f0b0012;
        public static final int second=0x7f0b001e;
        public static final int second2=0x7f0b002d;
        public static final int second3=0x7f0b003f;
        public static final int spell=0x7f0b000f;
        public static final int spell2=0x7f0b0031;
        public static final int spell3=0x7f0b003b;
        public static final int sto=0x7f0b0057;
        public static final int third=0x7f0b001f;
        public static final int third2=0x7f0b002e;
        public static final int third3=0x7f0b0040;
        public static final int time=0x7f0b0023;
        public static final int time2=0x7f0b003c;
        public static final int timetrial=0x7f0b0050;
        public static final int txt2=0x7f0b0016;
        public static final int txt22=0x7f0b003a;
        public static final int txt23=0x7f0b004b;
        public static final int txt3=0x7f0b0021;
        public static final int txt32=0x7f0b0030;
        public static final int txt33=0x7f0b0041;
        public static final int wins=0x7f0b0020;
        public static final int wins2=0x7f0b002f;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_skills=0x7f030001;
        public static final int eul=0x7f030002;
        public static final int help=0x7f030003;
        public static final int training=0x7f030004;
        public static final int training2=0x7f030005;
        public static final int training3=0x7f030006;
        public static final int trainingselect=0x7f030007;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
        public static final int skills=0x7f0a0001;
        public static final int training=0x7f0a0002;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080002;
        public static final int title_activity_help=0x7f080007;
        public static final int title_activity_main=0x7f080004;
        public static final int title_activity_skills=0x7f080005;
        public static final int title_activity_splash=0x7f080003;
        public static final int title_activity_training=0x7f080006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int bg=0x7f090002;
        public static final int bg_main=0x7f090004;
        public static final int bgm=0x7f090003;
        public static final int loading=0x7f090011;
        public static final int txt=0x7f090005;
        public static final int txt01=0x7f090007;
        public static final int txt02=0x7f090008;
        public static final int txt2=0x7f090009;
        public static final int txt4=0x7f09000a;
        public static final int txt4a=0x7f09000b;
        public static final int txtb=0x7f090010;
        public static final int txtbold=0x7f090006;
        public static final int txtg=0x7f09000f;
        public static final int txtk=0x7f09000c;
        public static final int txtk2=0x7f09000d;
        public static final int txtr=0x7f09000e;
    }
}
