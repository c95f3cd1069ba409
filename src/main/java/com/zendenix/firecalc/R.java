package com.zendenix.firecalc;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_black=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon_file=0x7f020002;
    }
    public static final class id {
        public static final int Button0=0x7f050013;
        public static final int Button1=0x7f05000d;
        public static final int Button2=0x7f05000e;
        public static final int Button3=0x7f05000f;
        public static final int Button4=0x7f050008;
        public static final int Button5=0x7f050009;
        public static final int Button6=0x7f05000a;
        public static final int Button7=0x7f050003;
        public static final int Button8=0x7f050004;
        public static final int Button9=0x7f050005;
        public static final int ButtonBS=0x7f050007;
        public static final int ButtonCL=0x7f050006;
        public static final int ButtonCP=0x7f050015;
        public static final int ButtonEqual=0x7f050016;
        public static final int ButtonOP=0x7f050014;
        public static final int ButtonPeriod=0x7f050012;
        public static final int Buttonadd=0x7f050010;
        public static final int Buttondivide=0x7f05000c;
        public static final int Buttonminus=0x7f050011;
        public static final int Buttonmult=0x7f05000b;
        public static final int editText1=0x7f050001;
        public static final int linearLayout1=0x7f050000;
        public static final int linearLayout2=0x7f050002;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int BS=0x7f040007;
        public static final int CL=0x7f040006;
        public static final int VerCode=0x7f040002;
        public static final int add=0x7f040011;
        public static final int app_name=0x7f040001;
        public static final int closeparen=0x7f040016;
        public static final int divide=0x7f040010;
        public static final int eight=0x7f040004;
        public static final int equal=0x7f040013;
        public static final int five=0x7f04000d;
        public static final int four=0x7f04000c;
        public static final int hello=0x7f040000;
        public static final int mult=0x7f04000f;
        public static final int nine=0x7f040005;
        public static final int one=0x7f040008;
        public static final int openparen=0x7f040015;
        public static final int period=0x7f040014;
        public static final int seven=0x7f040003;
        public static final int six=0x7f04000e;
        public static final int sub=0x7f040012;
        public static final int three=0x7f04000b;
        public static final int two=0x7f04000a;
        public static final int zero=0x7f040009;
    }
}
