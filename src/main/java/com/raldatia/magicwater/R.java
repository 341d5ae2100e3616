package com.raldatia.magicwater;

public final class R {
  public static final class attr {
  }
  public static final class color {
    public static final int blue=0x7f050000;
    public static final int yellow=0x7f050001;
  }
  public static final class drawable {
    public static final int back1=0x7f020000;
    public static final int back2=0x7f020001;
    public static final int background_end=0x7f020002;
    public static final int background_ing=0x7f020003;
    public static final int background_update=0x7f020004;
    public static final int exit1=0x7f020005;
    public static final int exit2=0x7f020006;
    public static final int four=0x7f020007;
    public static final int grid=0x7f020008;
    public static final int help1=0x7f020009;
    public static final int help2=0x7f02000a;
    public static final int howtoplaybg=0x7f02000b;
    public static final int icon=0x7f02000c;
    public static final int left_right=0x7f02000d;
    public static final int level=0x7f02000e;
    public static final int life_5=0x7f02000f;
    public static final int life_6=0x7f020010;
    public static final int onedrop=0x7f020011;
    public static final int set1=0x7f020012;
    public static final int set2=0x7f020013;
    public static final int start1=0x7f020014;
    public static final int start2=0x7f020015;
    public static final int startbg=0x7f020016;
    public static final int startbg2=0x7f020017;
    public static final int testback=0x7f020018;
    public static final int testback_2=0x7f020019;
    public static final int threedrop=0x7f02001a;
    public static final int twodrop=0x7f02001b;
    public static final int up_down=0x7f02001c;
  }
  public static final class id {
    public static final int TestView=0x7f070005;
    public static final int app=0x7f070015;
    public static final int appIcon=0x7f070016;
    public static final int description=0x7f07001a;
    public static final int exit=0x7f070003;
    public static final int help=0x7f070002;
    public static final int helpok=0x7f070004;
    public static final int notification=0x7f070018;
    public static final int notification_center=0x7f070008;
    public static final int notification_download=0x7f070014;
    public static final int notification_downloadcount=0x7f07000c;
    public static final int notification_icon=0x7f070007;
    public static final int notification_iv_background=0x7f070006;
    public static final int notification_share=0x7f07000d;
    public static final int notification_star1=0x7f07000f;
    public static final int notification_star2=0x7f070010;
    public static final int notification_star3=0x7f070011;
    public static final int notification_star4=0x7f070012;
    public static final int notification_star5=0x7f070013;
    public static final int notification_title=0x7f070009;
    public static final int notification_tv1=0x7f07000a;
    public static final int notification_tv2=0x7f07000b;
    public static final int notification_tv3=0x7f07000e;
    public static final int progress_bar=0x7f07001b;
    public static final int progress_text=0x7f070017;
    public static final int set=0x7f070001;
    public static final int start=0x7f070000;
    public static final int title=0x7f070019;
  }
  public static final class layout {
    public static final int btnback=0x7f030000;
    public static final int btnexit=0x7f030001;
    public static final int btnhelp=0x7f030002;
    public static final int btnset=0x7f030003;
    public static final int btnstart=0x7f030004;
    public static final int first=0x7f030005;
    public static final int help=0x7f030006;
    public static final int main=0x7f030007;
    public static final int notification_view=0x7f030008;
    public static final int umeng_download_notification=0x7f030009;
  }
  public static final class raw {
    public static final int baopo=0x7f040000;
    public static final int click=0x7f040001;
    public static final int fail=0x7f040002;
    public static final int music=0x7f040003;
    public static final int no=0x7f040004;
    public static final int pass=0x7f040005;
    public static final int yes=0x7f040006;
    public static final int yes1=0x7f040007;
  }
  public static final class string {
    public static final int app_name=0x7f060001;
    public static final int end_msg=0x7f060008;
    public static final int end_no=0x7f06000a;
    public static final int end_ok=0x7f060009;
    public static final int end_title=0x7f060007;
    public static final int gameback=0x7f06000f;
    public static final int gameexit=0x7f06000e;
    public static final int gamehelp=0x7f06000b;
    public static final int gameset=0x7f06000d;
    public static final int gamestart=0x7f06000c;
    public static final int hello=0x7f060000;
    public static final int help=0x7f060010;
    public static final int start=0x7f060002;
    public static final int startgame=0x7f060003;
    public static final int start_msg=0x7f060006;
    public static final int start_no=0x7f060005;
    public static final int start_ok=0x7f060004;
  }
}
