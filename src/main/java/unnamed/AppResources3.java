/*
 * Holds a table of integer values, split into static nested classes, with no methods other than
 * empty constructors. In every group except String and Styleable, the values rise in declaration
 * order and stay within a numeric band of their own. Styleable pairs int arrays with runs of small
 * index fields, and many array entries repeat values declared in Attribute. Every field is public,
 * static and not final. The numbers are therefore read at run time, once the owning nested class
 * has been initialised, and any code can reassign them.
 */
package unnamed;

/**
 * AppResources3 declares no constructor, so it gets the implicit public no-argument one. It has no
 * fields of its own. Reading a field of a nested class, such as Color2.a, initialises that nested
 * class alone and does not initialise AppResources3 itself.
 */
public final class AppResources3 {
	
	/**
	 * The ten fields are consecutive: a is 2130771968 and each later field adds one, so j is
	 * 2130771968 + 9 = 2130771977. The fields are not final, so they are not constant expressions.
	 * They cannot appear as case labels in a switch, and callers read them from this class instead
	 * of having them copied in at compile time.
	 */
	public static final class Animation2 {
		/**
		 * The first read of any Animation2 field runs the class's static initialiser, which sets
		 * all ten values at once.
		 */
		public static int a = 2130771968;
		public static int b = 2130771969;
		public static int c = 2130771970;
		public static int d = 2130771971;
		public static int e = 2130771972;
		public static int f = 2130771973;
		public static int g = 2130771974;
		public static int h = 2130771975;
		public static int i = 2130771976;
		public static int j = 2130771977;
		
		/**
		 * The public constructor lets Animation2 be instantiated, but an instance has no state,
		 * because every field is static.
		 */
		public Animation2() {}
	}
	
	/**
	 * The values climb from 2130968580 at a to 2130970604 at t3, with gaps between runs. Many of
	 * them reappear as entries of the Styleable arrays. Those arrays hold literal copies, not
	 * references to these fields, so reassigning a field here leaves the arrays unchanged. For
	 * example, Styleable.a[0] stays 2130968674 even if R changes.
	 */
	public static final class Attribute {
		/**
		 * The thirteen fields a through m run consecutively from 2130968580 to 2130968592. They
		 * appear in the same order as entries 2 to 14 of Styleable.R0.
		 */
		public static int a = 2130968580;
		public static int b = 2130968581;
		public static int c = 2130968582;
		public static int d = 2130968583;
		public static int e = 2130968584;
		public static int f = 2130968585;
		public static int g = 2130968586;
		public static int h = 2130968587;
		public static int i = 2130968588;
		public static int j = 2130968589;
		public static int k = 2130968590;
		public static int l = 2130968591;
		public static int m = 2130968592;
		/**
		 * n (2130968593) breaks the match with Styleable.R0, which goes straight from m to o. The
		 * value n does appear at position 13 of Styleable.k4, under the index field y4.
		 */
		public static int n = 2130968593;
		public static int o = 2130968594;
		public static int p = 2130968595;
		public static int q = 2130968596;
		public static int r = 2130968597;
		/**
		 * The run skips a number here: r is 2130968597 and s is 2130968599, so no field here holds
		 * 2130968598. Styleable.R0 still lists that value between them, at position 19, indexed by
		 * l1.
		 */
		public static int s = 2130968599;
		public static int t = 2130968600;
		public static int u = 2130968601;
		public static int v = 2130968602;
		public static int w = 2130968603;
		public static int x = 2130968604;
		public static int y = 2130968605;
		public static int z = 2130968606;
		public static int A = 2130968607;
		public static int B = 2130968608;
		/**
		 * B is 2130968608 and C is 2130968610, so 2130968609 has no field here. It still appears
		 * in Styleable.R0 at position 30, indexed by w1.
		 */
		public static int C = 2130968610;
		public static int D = 2130968611;
		public static int E = 2130968612;
		public static int F = 2130968613;
		public static int G = 2130968615;
		public static int H = 2130968617;
		public static int I = 2130968628;
		public static int J = 2130968629;
		public static int K = 2130968630;
		public static int L = 2130968631;
		public static int M = 2130968634;
		public static int N = 2130968635;
		/**
		 * The jump from N (2130968635) to O (2130968653) skips seventeen numbers. O and P are the
		 * first two entries of Styleable.C3, and W comes third there.
		 */
		public static int O = 2130968653;
		public static int P = 2130968654;
		public static int Q = 2130968660;
		public static int R = 2130968674;
		public static int S = 2130968682;
		public static int T = 2130968683;
		public static int U = 2130968684;
		public static int V = 2130968685;
		public static int W = 2130968726;
		public static int X = 2130968759;
		public static int Y = 2130968783;
		public static int Z = 2130968784;
		public static int a0 = 2130968785;
		public static int b0 = 2130968786;
		public static int c0 = 2130968787;
		public static int d0 = 2130968789;
		public static int e0 = 2130968794;
		public static int f0 = 2130968796;
		public static int g0 = 2130968797;
		public static int h0 = 2130968798;
		public static int i0 = 2130968799;
		public static int j0 = 2130968852;
		public static int k0 = 2130968863;
		public static int l0 = 2130968913;
		public static int m0 = 2130968920;
		public static int n0 = 2130968926;
		public static int o0 = 2130968927;
		public static int p0 = 2130968941;
		public static int q0 = 2130968942;
		public static int r0 = 2130968943;
		public static int s0 = 2130968944;
		public static int t0 = 2130968948;
		public static int u0 = 2130968949;
		public static int v0 = 2130968950;
		public static int w0 = 2130968977;
		public static int x0 = 2130968979;
		public static int y0 = 2130969000;
		public static int z0 = 2130969005;
		/**
		 * A0 through F0 are six consecutive values, 2130969040 to 2130969045. Styleable.a holds
		 * the same six at positions 3 to 8, and Styleable.t6 holds them at positions 5 to 10.
		 */
		public static int A0 = 2130969040;
		public static int B0 = 2130969041;
		public static int C0 = 2130969042;
		public static int D0 = 2130969043;
		public static int E0 = 2130969044;
		public static int F0 = 2130969045;
		public static int G0 = 2130969059;
		public static int H0 = 2130969126;
		public static int I0 = 2130969137;
		public static int J0 = 2130969146;
		public static int K0 = 2130969147;
		public static int L0 = 2130969155;
		public static int M0 = 2130969156;
		public static int N0 = 2130969161;
		public static int O0 = 2130969164;
		public static int P0 = 2130969166;
		/**
		 * Q0 (2130969178) appears at position 4 of Styleable.C3, which is numbered by H3.
		 */
		public static int Q0 = 2130969178;
		public static int R0 = 2130969183;
		public static int S0 = 2130969188;
		public static int T0 = 2130969189;
		public static int U0 = 2130969211;
		public static int V0 = 2130969212;
		public static int W0 = 2130969213;
		public static int X0 = 2130969214;
		public static int Y0 = 2130969248;
		public static int Z0 = 2130969384;
		public static int a1 = 2130969389;
		public static int b1 = 2130969406;
		public static int c1 = 2130969415;
		public static int d1 = 2130969434;
		public static int e1 = 2130969435;
		public static int f1 = 2130969445;
		public static int g1 = 2130969459;
		public static int h1 = 2130969462;
		public static int i1 = 2130969474;
		public static int j1 = 2130969487;
		public static int k1 = 2130969498;
		public static int l1 = 2130969523;
		public static int m1 = 2130969558;
		public static int n1 = 2130969658;
		public static int o1 = 2130969661;
		public static int p1 = 2130969664;
		public static int q1 = 2130969675;
		public static int r1 = 2130969676;
		public static int s1 = 2130969677;
		public static int t1 = 2130969678;
		public static int u1 = 2130969679;
		public static int v1 = 2130969680;
		public static int w1 = 2130969682;
		public static int x1 = 2130969683;
		public static int y1 = 2130969688;
		public static int z1 = 2130969690;
		/**
		 * A1 (2130969786) appears in Styleable.t6 at position 13, next to 2130969800, a value no
		 * field in this class declares.
		 */
		public static int A1 = 2130969786;
		public static int B1 = 2130969799;
		public static int C1 = 2130969871;
		public static int D1 = 2130969881;
		public static int E1 = 2130969882;
		public static int F1 = 2130969884;
		public static int G1 = 2130969920;
		public static int H1 = 2130969922;
		public static int I1 = 2130969924;
		public static int J1 = 2130969927;
		public static int K1 = 2130969929;
		public static int L1 = 2130969934;
		public static int M1 = 2130969935;
		public static int N1 = 2130969936;
		public static int O1 = 2130969961;
		public static int P1 = 2130969963;
		public static int Q1 = 2130969964;
		public static int R1 = 2130969968;
		public static int S1 = 2130969979;
		public static int T1 = 2130969980;
		public static int U1 = 2130969993;
		public static int V1 = 2130969994;
		public static int W1 = 2130969996;
		public static int X1 = 2130970000;
		public static int Y1 = 2130970001;
		public static int Z1 = 2130970002;
		public static int a2 = 2130970068;
		public static int b2 = 2130970069;
		public static int c2 = 2130970071;
		public static int d2 = 2130970077;
		public static int e2 = 2130970078;
		public static int f2 = 2130970079;
		public static int g2 = 2130970125;
		public static int h2 = 2130970130;
		public static int i2 = 2130970134;
		public static int j2 = 2130970135;
		public static int k2 = 2130970155;
		public static int l2 = 2130970168;
		public static int m2 = 2130970169;
		public static int n2 = 2130970170;
		public static int o2 = 2130970171;
		public static int p2 = 2130970177;
		public static int q2 = 2130970251;
		public static int r2 = 2130970271;
		public static int s2 = 2130970278;
		public static int t2 = 2130970279;
		public static int u2 = 2130970282;
		public static int v2 = 2130970283;
		public static int w2 = 2130970284;
		public static int x2 = 2130970290;
		public static int y2 = 2130970294;
		public static int z2 = 2130970295;
		public static int A2 = 2130970296;
		public static int B2 = 2130970297;
		/**
		 * C2 (2130970336) appears in three Styleable arrays, at a different position in each: u0
		 * at 20, c6 at 14 and t6 at no position. Only u0 and c6 contain it, so index fields from
		 * one array must not be used to read the other.
		 */
		public static int C2 = 2130970336;
		public static int D2 = 2130970371;
		public static int E2 = 2130970373;
		public static int F2 = 2130970375;
		public static int G2 = 2130970377;
		public static int H2 = 2130970378;
		public static int I2 = 2130970379;
		public static int J2 = 2130970380;
		public static int K2 = 2130970395;
		public static int L2 = 2130970396;
		public static int M2 = 2130970421;
		public static int N2 = 2130970422;
		public static int O2 = 2130970433;
		public static int P2 = 2130970434;
		public static int Q2 = 2130970435;
		public static int R2 = 2130970441;
		public static int S2 = 2130970442;
		public static int T2 = 2130970443;
		public static int U2 = 2130970453;
		public static int V2 = 2130970457;
		public static int W2 = 2130970458;
		public static int X2 = 2130970459;
		public static int Y2 = 2130970460;
		public static int Z2 = 2130970461;
		public static int a3 = 2130970462;
		public static int b3 = 2130970466;
		public static int c3 = 2130970467;
		public static int d3 = 2130970469;
		public static int e3 = 2130970477;
		public static int f3 = 2130970478;
		public static int g3 = 2130970490;
		public static int h3 = 2130970512;
		public static int i3 = 2130970513;
		public static int j3 = 2130970560;
		/**
		 * k3 through t3 are ten consecutive values, 2130970595 to 2130970604. They are also the
		 * last ten entries of Styleable.R0, in the same order.
		 */
		public static int k3 = 2130970595;
		public static int l3 = 2130970596;
		public static int m3 = 2130970597;
		public static int n3 = 2130970598;
		public static int o3 = 2130970599;
		public static int p3 = 2130970600;
		public static int q3 = 2130970601;
		public static int r3 = 2130970602;
		public static int s3 = 2130970603;
		/**
		 * t3 is the highest value in this class. It equals the last entry of Styleable.R0, reached
		 * through that class's index field o3 (126).
		 */
		public static int t3 = 2130970604;
		
		/**
		 * Instances of Attribute carry nothing, because every member is a static field.
		 */
		public Attribute() {}
	}
	
	/**
	 * Inside AppResources3 and its nested classes, the simple names Boolean, Integer and String
	 * refer to these nested classes, not to java.lang. Code added to this file must write
	 * java.lang.Boolean and the like to mean the standard types.
	 */
	public static final class Boolean {
		/**
		 * The two values are consecutive, 2131034112 and 2131034113. They are plain ints, not
		 * boolean values.
		 */
		public static int a = 2131034112;
		public static int b = 2131034113;
		
		public Boolean() {}
	}
	
	/**
	 * The values climb from 2131099648 at a to 2131101210 at B0, with jumps between runs. The jump
	 * from K (2131099701) to L (2131100235) spans 534.
	 */
	public static final class Color2 {
		public static int a = 2131099648;
		public static int b = 2131099649;
		public static int c = 2131099650;
		public static int d = 2131099651;
		public static int e = 2131099652;
		/**
		 * e is 2131099652 and f is 2131099655, so the two numbers between them have no field.
		 */
		public static int f = 2131099655;
		public static int g = 2131099656;
		public static int h = 2131099657;
		public static int i = 2131099658;
		public static int j = 2131099659;
		public static int k = 2131099660;
		public static int l = 2131099661;
		public static int m = 2131099662;
		public static int n = 2131099663;
		public static int o = 2131099664;
		public static int p = 2131099665;
		public static int q = 2131099666;
		public static int r = 2131099667;
		public static int s = 2131099668;
		public static int t = 2131099669;
		public static int u = 2131099670;
		public static int v = 2131099671;
		public static int w = 2131099672;
		public static int x = 2131099673;
		public static int y = 2131099674;
		public static int z = 2131099677;
		public static int A = 2131099678;
		public static int B = 2131099679;
		public static int C = 2131099680;
		public static int D = 2131099689;
		public static int E = 2131099690;
		public static int F = 2131099691;
		public static int G = 2131099692;
		public static int H = 2131099693;
		public static int I = 2131099694;
		public static int J = 2131099700;
		public static int K = 2131099701;
		/**
		 * L through O are four consecutive values, 2131100235 to 2131100238. The next jump, from S
		 * to T, goes from 2131100283 to 2131100925.
		 */
		public static int L = 2131100235;
		public static int M = 2131100236;
		public static int N = 2131100237;
		public static int O = 2131100238;
		public static int P = 2131100279;
		public static int Q = 2131100280;
		public static int R = 2131100282;
		public static int S = 2131100283;
		public static int T = 2131100925;
		public static int U = 2131100926;
		public static int V = 2131100927;
		public static int W = 2131100929;
		public static int X = 2131100930;
		public static int Y = 2131101005;
		public static int Z = 2131101006;
		public static int a0 = 2131101007;
		public static int b0 = 2131101008;
		public static int c0 = 2131101009;
		public static int d0 = 2131101010;
		public static int e0 = 2131101011;
		public static int f0 = 2131101147;
		public static int g0 = 2131101148;
		public static int h0 = 2131101149;
		public static int i0 = 2131101172;
		public static int j0 = 2131101173;
		public static int k0 = 2131101176;
		public static int l0 = 2131101177;
		public static int m0 = 2131101181;
		public static int n0 = 2131101182;
		public static int o0 = 2131101183;
		public static int p0 = 2131101184;
		public static int q0 = 2131101192;
		public static int r0 = 2131101193;
		public static int s0 = 2131101194;
		public static int t0 = 2131101195;
		public static int u0 = 2131101196;
		public static int v0 = 2131101197;
		public static int w0 = 2131101205;
		public static int x0 = 2131101206;
		public static int y0 = 2131101207;
		public static int z0 = 2131101208;
		public static int A0 = 2131101209;
		/**
		 * B0 is the highest value in the class. w0 through B0 form the last consecutive run,
		 * 2131101205 to 2131101210.
		 */
		public static int B0 = 2131101210;
		
		public Color2() {}
	}
	
	/**
	 * The seventeen fields a through q run consecutively from 2131165184 to 2131165200. The value
	 * 2131165201 is then skipped before r.
	 */
	public static final class Dimension {
		public static int a = 2131165184;
		public static int b = 2131165185;
		public static int c = 2131165186;
		public static int d = 2131165187;
		public static int e = 2131165188;
		public static int f = 2131165189;
		public static int g = 2131165190;
		public static int h = 2131165191;
		public static int i = 2131165192;
		public static int j = 2131165193;
		public static int k = 2131165194;
		public static int l = 2131165195;
		public static int m = 2131165196;
		public static int n = 2131165197;
		public static int o = 2131165198;
		public static int p = 2131165199;
		public static int q = 2131165200;
		/**
		 * r restarts the count at 2131165202 after the skipped value. Later runs also leave gaps,
		 * for example 2131165211 between z and A.
		 */
		public static int r = 2131165202;
		public static int s = 2131165203;
		public static int t = 2131165204;
		public static int u = 2131165205;
		public static int v = 2131165206;
		public static int w = 2131165207;
		public static int x = 2131165208;
		public static int y = 2131165209;
		public static int z = 2131165210;
		public static int A = 2131165212;
		public static int B = 2131165213;
		public static int C = 2131165214;
		public static int D = 2131165215;
		public static int E = 2131165216;
		public static int F = 2131165217;
		public static int G = 2131165218;
		public static int H = 2131165219;
		public static int I = 2131165220;
		public static int J = 2131165221;
		public static int K = 2131165222;
		public static int L = 2131165223;
		public static int M = 2131165224;
		public static int N = 2131165225;
		public static int O = 2131165226;
		public static int P = 2131165227;
		public static int Q = 2131165228;
		public static int R = 2131165229;
		public static int S = 2131165230;
		public static int T = 2131165231;
		public static int U = 2131165235;
		public static int V = 2131165236;
		public static int W = 2131165237;
		public static int X = 2131165238;
		public static int Y = 2131165239;
		public static int Z = 2131165240;
		public static int a0 = 2131165241;
		public static int b0 = 2131165242;
		public static int c0 = 2131165246;
		public static int d0 = 2131165247;
		public static int e0 = 2131165248;
		public static int f0 = 2131165249;
		public static int g0 = 2131165250;
		public static int h0 = 2131165251;
		public static int i0 = 2131165252;
		public static int j0 = 2131165253;
		public static int k0 = 2131165254;
		public static int l0 = 2131165255;
		public static int m0 = 2131165256;
		public static int n0 = 2131165257;
		public static int o0 = 2131165258;
		public static int p0 = 2131165259;
		public static int q0 = 2131165260;
		public static int r0 = 2131165261;
		public static int s0 = 2131165262;
		public static int t0 = 2131165263;
		public static int u0 = 2131165264;
		/**
		 * The band has wide gaps at this point. u0 is 2131165264 and v0 is 2131165426. x0 then
		 * jumps 1395 past w0, from 2131165427 to 2131166822. E0 jumps 954 past D0.
		 */
		public static int v0 = 2131165426;
		public static int w0 = 2131165427;
		public static int x0 = 2131166822;
		public static int y0 = 2131166823;
		public static int z0 = 2131166824;
		public static int A0 = 2131166825;
		public static int B0 = 2131166826;
		public static int C0 = 2131166827;
		public static int D0 = 2131166828;
		/**
		 * E0 through S0 are fifteen consecutive values, 2131167782 to 2131167796, and they close
		 * the class.
		 */
		public static int E0 = 2131167782;
		public static int F0 = 2131167783;
		public static int G0 = 2131167784;
		public static int H0 = 2131167785;
		public static int I0 = 2131167786;
		public static int J0 = 2131167787;
		public static int K0 = 2131167788;
		public static int L0 = 2131167789;
		public static int M0 = 2131167790;
		public static int N0 = 2131167791;
		public static int O0 = 2131167792;
		public static int P0 = 2131167793;
		public static int Q0 = 2131167794;
		public static int R0 = 2131167795;
		public static int S0 = 2131167796;
		
		public Dimension() {}
	}
	
	/**
	 * The values begin at 2131230880. Single numbers are skipped in places: 2131230884 between d
	 * and e, 2131230890 between i and j, and 2131230916 between H and I.
	 */
	public static final class Drawable2 {
		public static int a = 2131230880;
		public static int b = 2131230881;
		public static int c = 2131230882;
		public static int d = 2131230883;
		public static int e = 2131230885;
		public static int f = 2131230886;
		public static int g = 2131230887;
		public static int h = 2131230888;
		public static int i = 2131230889;
		public static int j = 2131230891;
		public static int k = 2131230892;
		public static int l = 2131230893;
		public static int m = 2131230894;
		public static int n = 2131230895;
		public static int o = 2131230896;
		public static int p = 2131230897;
		public static int q = 2131230898;
		public static int r = 2131230899;
		public static int s = 2131230900;
		public static int t = 2131230901;
		public static int u = 2131230902;
		public static int v = 2131230903;
		public static int w = 2131230904;
		public static int x = 2131230905;
		public static int y = 2131230906;
		public static int z = 2131230907;
		public static int A = 2131230908;
		public static int B = 2131230909;
		public static int C = 2131230910;
		public static int D = 2131230911;
		public static int E = 2131230912;
		public static int F = 2131230913;
		public static int G = 2131230914;
		public static int H = 2131230915;
		public static int I = 2131230917;
		public static int J = 2131230918;
		public static int K = 2131230919;
		public static int L = 2131230920;
		public static int M = 2131230921;
		public static int N = 2131230922;
		public static int O = 2131230923;
		public static int P = 2131230924;
		public static int Q = 2131230925;
		public static int R = 2131230926;
		public static int S = 2131230927;
		public static int T = 2131230928;
		public static int U = 2131230929;
		public static int V = 2131230930;
		public static int W = 2131230931;
		public static int X = 2131230932;
		public static int Y = 2131230933;
		public static int Z = 2131230934;
		public static int a0 = 2131230935;
		public static int b0 = 2131230936;
		public static int c0 = 2131230937;
		public static int d0 = 2131230938;
		public static int e0 = 2131230939;
		public static int f0 = 2131230940;
		public static int g0 = 2131230941;
		public static int h0 = 2131230942;
		/**
		 * i0 (2131230945) follows h0 (2131230942), so 2131230943 and 2131230944 have no field.
		 */
		public static int i0 = 2131230945;
		public static int j0 = 2131230946;
		public static int k0 = 2131230947;
		public static int l0 = 2131230948;
		public static int m0 = 2131230949;
		public static int n0 = 2131230953;
		public static int o0 = 2131230954;
		public static int p0 = 2131230955;
		public static int q0 = 2131230956;
		public static int r0 = 2131230957;
		public static int s0 = 2131230958;
		/**
		 * t0 jumps 1652 above s0, from 2131230958 to 2131232610. From there the run continues with
		 * one gap, 2131232618, between A0 and B0.
		 */
		public static int t0 = 2131232610;
		public static int u0 = 2131232611;
		public static int v0 = 2131232612;
		public static int w0 = 2131232613;
		public static int x0 = 2131232614;
		public static int y0 = 2131232615;
		public static int z0 = 2131232616;
		public static int A0 = 2131232617;
		public static int B0 = 2131232619;
		public static int C0 = 2131232620;
		public static int D0 = 2131232621;
		public static int E0 = 2131232622;
		
		public Drawable2() {}
	}
	
	/**
	 * Most values here are spread apart, unlike the tight runs in other groups. After the
	 * consecutive block b through s (2131361860 to 2131361877), the gaps widen; for example, P is
	 * 2131362847 while W is 2131363604.
	 */
	public static final class Identifier {
		public static int a = 2131361856;
		public static int b = 2131361860;
		public static int c = 2131361861;
		public static int d = 2131361862;
		public static int e = 2131361863;
		public static int f = 2131361864;
		public static int g = 2131361865;
		public static int h = 2131361866;
		public static int i = 2131361867;
		public static int j = 2131361868;
		public static int k = 2131361869;
		public static int l = 2131361870;
		public static int m = 2131361871;
		public static int n = 2131361872;
		public static int o = 2131361873;
		public static int p = 2131361874;
		public static int q = 2131361875;
		public static int r = 2131361876;
		public static int s = 2131361877;
		public static int t = 2131361879;
		public static int u = 2131361880;
		public static int v = 2131361892;
		public static int w = 2131361896;
		public static int x = 2131361955;
		public static int y = 2131361965;
		public static int z = 2131362051;
		public static int A = 2131362060;
		public static int B = 2131362117;
		public static int C = 2131362119;
		public static int D = 2131362236;
		public static int E = 2131362364;
		public static int F = 2131362402;
		public static int G = 2131362403;
		public static int H = 2131362414;
		public static int I = 2131362423;
		public static int J = 2131362438;
		public static int K = 2131362468;
		public static int L = 2131362485;
		public static int M = 2131362487;
		public static int N = 2131362582;
		public static int O = 2131362583;
		public static int P = 2131362847;
		public static int Q = 2131362848;
		public static int R = 2131362855;
		public static int S = 2131362856;
		public static int T = 2131362860;
		public static int U = 2131362863;
		public static int V = 2131362903;
		public static int W = 2131363604;
		public static int X = 2131363605;
		public static int Y = 2131363608;
		public static int Z = 2131363609;
		/**
		 * a0 (2131364353) follows Z (2131363609) after a gap of 744. The values from here to a1
		 * stay within 2131364353 to 2131365063.
		 */
		public static int a0 = 2131364353;
		public static int b0 = 2131364377;
		public static int c0 = 2131364451;
		public static int d0 = 2131364469;
		public static int e0 = 2131364483;
		public static int f0 = 2131364484;
		public static int g0 = 2131364490;
		public static int h0 = 2131364491;
		public static int i0 = 2131364492;
		public static int j0 = 2131364572;
		public static int k0 = 2131364629;
		public static int l0 = 2131364630;
		public static int m0 = 2131364636;
		public static int n0 = 2131364706;
		public static int o0 = 2131364707;
		public static int p0 = 2131364806;
		public static int q0 = 2131364813;
		public static int r0 = 2131364814;
		public static int s0 = 2131364816;
		public static int t0 = 2131364820;
		public static int u0 = 2131364821;
		public static int v0 = 2131364822;
		public static int w0 = 2131364823;
		public static int x0 = 2131364825;
		public static int y0 = 2131364828;
		public static int z0 = 2131364829;
		public static int A0 = 2131364830;
		public static int B0 = 2131364831;
		public static int C0 = 2131364832;
		public static int D0 = 2131364839;
		public static int E0 = 2131364880;
		public static int F0 = 2131364881;
		public static int G0 = 2131364882;
		public static int H0 = 2131364883;
		public static int I0 = 2131364905;
		public static int J0 = 2131364911;
		public static int K0 = 2131364918;
		public static int L0 = 2131364919;
		public static int M0 = 2131364920;
		public static int N0 = 2131364943;
		public static int O0 = 2131364952;
		public static int P0 = 2131364953;
		public static int Q0 = 2131364977;
		public static int R0 = 2131365005;
		public static int S0 = 2131365006;
		public static int T0 = 2131365008;
		public static int U0 = 2131365009;
		public static int V0 = 2131365032;
		public static int W0 = 2131365041;
		public static int X0 = 2131365044;
		public static int Y0 = 2131365047;
		public static int Z0 = 2131365052;
		public static int a1 = 2131365063;
		/**
		 * b1 starts the last group of values, 2131366779 and 2131366780, and d1 and e1 sit a
		 * little higher.
		 */
		public static int b1 = 2131366779;
		public static int c1 = 2131366780;
		public static int d1 = 2131366951;
		public static int e1 = 2131366955;
		
		public Identifier() {}
	}
	
	/**
	 * Integer shadows java.lang.Integer inside this file. Its values form two runs: a to h are
	 * eight consecutive values from 2131951902 to 2131951909, and i to q are nine from 2131951920
	 * to 2131951928. r, s and t stand apart. Numerically this band lies above Layout2 and Menu2,
	 * even though it is declared before them.
	 */
	public static final class Integer {
		public static int a = 2131951902;
		public static int b = 2131951903;
		public static int c = 2131951904;
		public static int d = 2131951905;
		public static int e = 2131951906;
		public static int f = 2131951907;
		public static int g = 2131951908;
		public static int h = 2131951909;
		public static int i = 2131951920;
		public static int j = 2131951921;
		public static int k = 2131951922;
		public static int l = 2131951923;
		public static int m = 2131951924;
		public static int n = 2131951925;
		public static int o = 2131951926;
		public static int p = 2131951927;
		public static int q = 2131951928;
		public static int r = 2131952070;
		public static int s = 2131952748;
		/**
		 * t (2131952787) is the highest value in the class, 717 above r.
		 */
		public static int t = 2131952787;
		
		public Integer() {}
	}
	
	/**
	 * a to k run consecutively from 2131558400 to 2131558410. l skips to 2131558412, and l to z
	 * continue up to 2131558426.
	 */
	public static final class Layout2 {
		public static int a = 2131558400;
		public static int b = 2131558401;
		public static int c = 2131558402;
		public static int d = 2131558403;
		public static int e = 2131558404;
		public static int f = 2131558405;
		public static int g = 2131558406;
		public static int h = 2131558407;
		public static int i = 2131558408;
		public static int j = 2131558409;
		public static int k = 2131558410;
		public static int l = 2131558412;
		public static int m = 2131558413;
		public static int n = 2131558414;
		public static int o = 2131558415;
		public static int p = 2131558416;
		public static int q = 2131558417;
		public static int r = 2131558418;
		public static int s = 2131558419;
		public static int t = 2131558420;
		public static int u = 2131558421;
		public static int v = 2131558422;
		public static int w = 2131558423;
		public static int x = 2131558424;
		public static int y = 2131558425;
		public static int z = 2131558426;
		/**
		 * A jumps to 2131558984. A through O are fifteen consecutive values ending at 2131558998,
		 * and P to R (2131559024 to 2131559026) and S (2131559031) follow after further gaps.
		 */
		public static int A = 2131558984;
		public static int B = 2131558985;
		public static int C = 2131558986;
		public static int D = 2131558987;
		public static int E = 2131558988;
		public static int F = 2131558989;
		public static int G = 2131558990;
		public static int H = 2131558991;
		public static int I = 2131558992;
		public static int J = 2131558993;
		public static int K = 2131558994;
		public static int L = 2131558995;
		public static int M = 2131558996;
		public static int N = 2131558997;
		public static int O = 2131558998;
		public static int P = 2131559024;
		public static int Q = 2131559025;
		public static int R = 2131559026;
		public static int S = 2131559031;
		
		public Layout2() {}
	}
	
	/**
	 * The four values form the lowest band among these groups after Identifier: a and b are
	 * consecutive, c is 2131427333, and d is 2131427404. Menu2 is declared after Layout2, yet its
	 * band lies below Layout2's.
	 */
	public static final class Menu2 {
		public static int a = 2131427328;
		public static int b = 2131427329;
		public static int c = 2131427333;
		public static int d = 2131427404;
		
		public Menu2() {}
	}
	
	/**
	 * This is the largest group. Inside this file it shadows java.lang.String, so a field declared
	 * with type String here would have type AppResources3.String. Unlike the other groups, its
	 * declaration order does not follow numeric order, so adjacent fields cannot be assumed to
	 * hold adjacent or ascending values.
	 */
	public static final class String {
		/**
		 * a and b are consecutive (2132017156, 2132017157), then c skips to 2132017160.
		 */
		public static int a = 2132017156;
		public static int b = 2132017157;
		public static int c = 2132017160;
		public static int d = 2132017161;
		public static int e = 2132017177;
		public static int f = 2132017178;
		public static int g = 2132017179;
		public static int h = 2132017180;
		/**
		 * i is 2132017184 and j is 2132017183, the first place where a later field holds a smaller
		 * value.
		 */
		public static int i = 2132017184;
		public static int j = 2132017183;
		public static int k = 2132017188;
		public static int l = 2132017189;
		public static int m = 2132017190;
		public static int n = 2132017191;
		public static int o = 2132017192;
		public static int p = 2132017193;
		public static int q = 2132017194;
		public static int r = 2132017195;
		public static int s = 2132017196;
		public static int t = 2132017197;
		public static int u = 2132017198;
		public static int v = 2132017199;
		public static int w = 2132017200;
		public static int x = 2132017201;
		public static int y = 2132017202;
		public static int z = 2132017203;
		public static int A = 2132017204;
		public static int B = 2132017205;
		public static int C = 2132017206;
		public static int D = 2132017207;
		public static int E = 2132017208;
		public static int F = 2132017209;
		public static int G = 2132017210;
		public static int H = 2132017211;
		public static int I = 2132017212;
		public static int J = 2132017213;
		public static int K = 2132017214;
		/**
		 * K is 2132017214 and L is 2132017216, so no field holds 2132017215.
		 */
		public static int L = 2132017216;
		public static int M = 2132017217;
		public static int N = 2132017218;
		public static int O = 2132017219;
		public static int P = 2132017220;
		public static int Q = 2132017221;
		public static int R = 2132017222;
		public static int S = 2132017223;
		public static int T = 2132017224;
		public static int U = 2132017225;
		public static int V = 2132017226;
		public static int W = 2132017227;
		public static int X = 2132017228;
		public static int Y = 2132017229;
		public static int Z = 2132017230;
		public static int a0 = 2132017231;
		public static int b0 = 2132017232;
		public static int c0 = 2132017237;
		public static int d0 = 2132017238;
		public static int e0 = 2132017239;
		/**
		 * f0 through l0 are seven consecutive values, 2132017293 to 2132017299. They lie above the
		 * following run, which starts at m0.
		 */
		public static int f0 = 2132017293;
		public static int g0 = 2132017294;
		public static int h0 = 2132017295;
		public static int i0 = 2132017296;
		public static int j0 = 2132017297;
		public static int k0 = 2132017298;
		public static int l0 = 2132017299;
		/**
		 * m0 drops back to 2132017240. Within the run m0 to z0 (2132017240 to 2132017253), p0
		 * (2132017246) and w0 (2132017253) are out of step with their neighbours.
		 */
		public static int m0 = 2132017240;
		public static int n0 = 2132017241;
		public static int o0 = 2132017242;
		public static int p0 = 2132017246;
		public static int q0 = 2132017243;
		public static int r0 = 2132017244;
		public static int s0 = 2132017245;
		public static int t0 = 2132017247;
		public static int u0 = 2132017248;
		public static int v0 = 2132017249;
		public static int w0 = 2132017253;
		public static int x0 = 2132017250;
		public static int y0 = 2132017251;
		public static int z0 = 2132017252;
		/**
		 * A0 is 2132017342 but B0 to E0 are 2132017334 to 2132017337. F0 to I0 then continue from
		 * 2132017345 to 2132017348.
		 */
		public static int A0 = 2132017342;
		public static int B0 = 2132017334;
		public static int C0 = 2132017335;
		public static int D0 = 2132017336;
		public static int E0 = 2132017337;
		public static int F0 = 2132017345;
		public static int G0 = 2132017346;
		public static int H0 = 2132017347;
		public static int I0 = 2132017348;
		/**
		 * J0 (2132017362) precedes K0 to N0 (2132017358 to 2132017361), and O0 resumes at
		 * 2132017363.
		 */
		public static int J0 = 2132017362;
		public static int K0 = 2132017358;
		public static int L0 = 2132017359;
		public static int M0 = 2132017360;
		public static int N0 = 2132017361;
		public static int O0 = 2132017363;
		public static int P0 = 2132017364;
		public static int Q0 = 2132017366;
		public static int R0 = 2132017367;
		public static int S0 = 2132017368;
		public static int T0 = 2132017369;
		public static int U0 = 2132017370;
		public static int V0 = 2132017371;
		public static int W0 = 2132017372;
		public static int X0 = 2132017373;
		public static int Y0 = 2132017374;
		public static int Z0 = 2132017375;
		public static int a1 = 2132017376;
		public static int b1 = 2132017377;
		/**
		 * c1 and d1 (2132017383, 2132017384) come before e1 to i1 (2132017378 to 2132017382), and
		 * j1 continues at 2132017385.
		 */
		public static int c1 = 2132017383;
		public static int d1 = 2132017384;
		public static int e1 = 2132017378;
		public static int f1 = 2132017379;
		public static int g1 = 2132017380;
		public static int h1 = 2132017381;
		public static int i1 = 2132017382;
		public static int j1 = 2132017385;
		public static int k1 = 2132017386;
		public static int l1 = 2132017387;
		public static int m1 = 2132017388;
		public static int n1 = 2132017389;
		public static int o1 = 2132017390;
		public static int p1 = 2132017391;
		public static int q1 = 2132017392;
		public static int r1 = 2132017393;
		public static int s1 = 2132017394;
		public static int t1 = 2132017395;
		public static int u1 = 2132017396;
		public static int v1 = 2132017397;
		public static int w1 = 2132017398;
		public static int x1 = 2132017399;
		public static int y1 = 2132017400;
		public static int z1 = 2132017401;
		public static int A1 = 2132017402;
		public static int B1 = 2132017403;
		public static int C1 = 2132017404;
		public static int D1 = 2132017405;
		public static int E1 = 2132017406;
		public static int F1 = 2132017407;
		public static int G1 = 2132017408;
		public static int H1 = 2132017409;
		public static int I1 = 2132017410;
		public static int J1 = 2132017411;
		public static int K1 = 2132017412;
		public static int L1 = 2132017413;
		public static int M1 = 2132017414;
		public static int N1 = 2132017415;
		public static int O1 = 2132017416;
		public static int P1 = 2132017417;
		public static int Q1 = 2132017418;
		public static int R1 = 2132017419;
		/**
		 * S1 is 2132017421 after R1's 2132017419, so no field holds 2132017420.
		 */
		public static int S1 = 2132017421;
		public static int T1 = 2132017422;
		public static int U1 = 2132017423;
		/**
		 * V1 jumps 147 above U1, from 2132017423 to 2132017570. W1 is consecutive with it, and X1
		 * restarts at 2132017576.
		 */
		public static int V1 = 2132017570;
		public static int W1 = 2132017571;
		public static int X1 = 2132017576;
		public static int Y1 = 2132017577;
		public static int Z1 = 2132017578;
		public static int a2 = 2132017579;
		public static int b2 = 2132017580;
		public static int c2 = 2132017581;
		public static int d2 = 2132017582;
		public static int e2 = 2132017583;
		public static int f2 = 2132017589;
		public static int g2 = 2132017590;
		public static int h2 = 2132017591;
		public static int i2 = 2132017592;
		public static int j2 = 2132017593;
		/**
		 * k2 is 2132017596 and l2 is 2132017603, but m2 to q2 return to 2132017598 to 2132017602.
		 * r2 then continues at 2132017604, and no field holds 2132017597.
		 */
		public static int k2 = 2132017596;
		public static int l2 = 2132017603;
		public static int m2 = 2132017598;
		public static int n2 = 2132017599;
		public static int o2 = 2132017600;
		public static int p2 = 2132017601;
		public static int q2 = 2132017602;
		public static int r2 = 2132017604;
		public static int s2 = 2132017605;
		/**
		 * t2 through n3 are a long consecutive run from 2132017762, interrupted only once:
		 * 2132017790 is skipped between U2 and V2.
		 */
		public static int t2 = 2132017762;
		public static int u2 = 2132017763;
		public static int v2 = 2132017764;
		public static int w2 = 2132017765;
		public static int x2 = 2132017766;
		public static int y2 = 2132017767;
		public static int z2 = 2132017768;
		public static int A2 = 2132017769;
		public static int B2 = 2132017770;
		public static int C2 = 2132017771;
		public static int D2 = 2132017772;
		public static int E2 = 2132017773;
		public static int F2 = 2132017774;
		public static int G2 = 2132017775;
		public static int H2 = 2132017776;
		public static int I2 = 2132017777;
		public static int J2 = 2132017778;
		public static int K2 = 2132017779;
		public static int L2 = 2132017780;
		public static int M2 = 2132017781;
		public static int N2 = 2132017782;
		public static int O2 = 2132017783;
		public static int P2 = 2132017784;
		public static int Q2 = 2132017785;
		public static int R2 = 2132017786;
		public static int S2 = 2132017787;
		public static int T2 = 2132017788;
		public static int U2 = 2132017789;
		public static int V2 = 2132017791;
		public static int W2 = 2132017792;
		public static int X2 = 2132017793;
		public static int Y2 = 2132017794;
		public static int Z2 = 2132017795;
		public static int a3 = 2132017796;
		public static int b3 = 2132017797;
		public static int c3 = 2132017798;
		public static int d3 = 2132017799;
		public static int e3 = 2132017800;
		public static int f3 = 2132017801;
		public static int g3 = 2132017802;
		public static int h3 = 2132017803;
		public static int i3 = 2132017804;
		public static int j3 = 2132017805;
		public static int k3 = 2132017806;
		public static int l3 = 2132017807;
		public static int m3 = 2132017808;
		public static int n3 = 2132017809;
		public static int o3 = 2132017914;
		public static int p3 = 2132017915;
		public static int q3 = 2132017916;
		/**
		 * r3 through x3 sit at 2132018111 to 2132018119, with 2132018115 and 2132018116 absent. y3
		 * then falls back to 2132017918.
		 */
		public static int r3 = 2132018111;
		public static int s3 = 2132018112;
		public static int t3 = 2132018113;
		public static int u3 = 2132018114;
		public static int v3 = 2132018117;
		public static int w3 = 2132018118;
		public static int x3 = 2132018119;
		public static int y3 = 2132017918;
		public static int z3 = 2132017919;
		public static int A3 = 2132017920;
		public static int B3 = 2132017921;
		public static int C3 = 2132017922;
		/**
		 * D3 (2132017925) is declared before E3 and F3 (2132017923, 2132017924). The same reversal
		 * recurs at I3 with J3 and K3, and at O3 with P3 and Q3.
		 */
		public static int D3 = 2132017925;
		public static int E3 = 2132017923;
		public static int F3 = 2132017924;
		public static int G3 = 2132017926;
		public static int H3 = 2132017927;
		public static int I3 = 2132017930;
		public static int J3 = 2132017928;
		public static int K3 = 2132017929;
		public static int L3 = 2132017932;
		public static int M3 = 2132017933;
		public static int N3 = 2132017934;
		public static int O3 = 2132017937;
		public static int P3 = 2132017935;
		public static int Q3 = 2132017936;
		public static int R3 = 2132017938;
		public static int S3 = 2132017939;
		/**
		 * T3 jumps from S3's 2132017939 to 2132018282, starting the last band of this class.
		 */
		public static int T3 = 2132018282;
		public static int U3 = 2132018283;
		public static int V3 = 2132018284;
		public static int W3 = 2132018285;
		public static int X3 = 2132018286;
		public static int Y3 = 2132018287;
		public static int Z3 = 2132018288;
		public static int a4 = 2132018289;
		public static int b4 = 2132018290;
		public static int c4 = 2132018291;
		public static int d4 = 2132018292;
		public static int e4 = 2132018293;
		/**
		 * f4 and g4 (2132018299, 2132018300) come before h4 to l4 (2132018294 to 2132018298). m4
		 * resumes at 2132018301.
		 */
		public static int f4 = 2132018299;
		public static int g4 = 2132018300;
		public static int h4 = 2132018294;
		public static int i4 = 2132018295;
		public static int j4 = 2132018296;
		public static int k4 = 2132018297;
		public static int l4 = 2132018298;
		public static int m4 = 2132018301;
		public static int n4 = 2132018302;
		public static int o4 = 2132018303;
		public static int p4 = 2132018304;
		public static int q4 = 2132018305;
		public static int r4 = 2132018306;
		public static int s4 = 2132018307;
		public static int t4 = 2132018308;
		public static int u4 = 2132018309;
		public static int v4 = 2132018310;
		public static int w4 = 2132018311;
		public static int x4 = 2132018312;
		public static int y4 = 2132018313;
		public static int z4 = 2132018314;
		public static int A4 = 2132018315;
		public static int B4 = 2132018316;
		public static int C4 = 2132018317;
		public static int D4 = 2132018318;
		public static int E4 = 2132018319;
		public static int F4 = 2132018320;
		public static int G4 = 2132018321;
		public static int H4 = 2132018322;
		public static int I4 = 2132018323;
		public static int J4 = 2132018324;
		public static int K4 = 2132018325;
		public static int L4 = 2132018326;
		public static int M4 = 2132018327;
		public static int N4 = 2132018328;
		public static int O4 = 2132018329;
		public static int P4 = 2132018330;
		public static int Q4 = 2132018331;
		public static int R4 = 2132018332;
		public static int S4 = 2132018333;
		public static int T4 = 2132018334;
		public static int U4 = 2132018335;
		public static int V4 = 2132018336;
		public static int W4 = 2132018337;
		public static int X4 = 2132018338;
		public static int Y4 = 2132018339;
		public static int Z4 = 2132018340;
		public static int a5 = 2132018341;
		public static int b5 = 2132018342;
		public static int c5 = 2132018343;
		public static int d5 = 2132018344;
		public static int e5 = 2132018345;
		public static int f5 = 2132018346;
		public static int g5 = 2132018347;
		public static int h5 = 2132018348;
		public static int i5 = 2132018349;
		public static int j5 = 2132018350;
		/**
		 * k5 is 2132018352 after j5's 2132018350, so no field holds 2132018351. m5 (2132018354) is
		 * the highest value in the class.
		 */
		public static int k5 = 2132018352;
		public static int l5 = 2132018353;
		public static int m5 = 2132018354;
		
		/**
		 * Instances of String carry nothing; the constructor exists only because the class is
		 * public and not abstract.
		 */
		public String() {}
	}
	
	/**
	 * Each int array here is followed by a run of int fields numbering its positions from 0 to
	 * length minus 1, and every array is in ascending order. Entries below 2130968580, such as
	 * 16842931, fall outside every band declared in this file. The larger entries fall in
	 * Attribute's band, though some have no Attribute field. Field names repeat across nested
	 * classes, so Styleable.R is 0 while Attribute.R is 2130968674.
	 */
	public static final class Styleable {
		/**
		 * The array has 29 entries, numbered by b through D (0 to 28). For example, a[D] is a[28],
		 * which is 2130970469 and equals Attribute.d3. Inserting or removing an entry shifts every
		 * later position, so the index fields after it must be renumbered to match.
		 */
		public static int[] a = {2130968674, 2130968682, 2130968683, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969126, 2130969155, 2130969156, 2130969214, 2130969406, 2130969415, 2130969434, 2130969435, 2130969445, 2130969474, 2130969523, 2130969688, 2130969884, 2130969963, 2130969979, 2130969980, 2130970279, 2130970284, 2130970453, 2130970469};
		/**
		 * a[b] is a[0], which is 2130968674, the same value as Attribute.R.
		 */
		public static int b = 0;
		public static int c = 1;
		public static int d = 2;
		public static int e = 3;
		public static int f = 4;
		public static int g = 5;
		public static int h = 6;
		public static int i = 7;
		public static int j = 8;
		public static int k = 9;
		public static int l = 10;
		public static int m = 11;
		public static int n = 12;
		public static int o = 13;
		public static int p = 14;
		public static int q = 15;
		public static int r = 16;
		public static int s = 17;
		public static int t = 18;
		public static int u = 19;
		public static int v = 20;
		public static int w = 21;
		public static int x = 22;
		public static int y = 23;
		public static int z = 24;
		public static int A = 25;
		public static int B = 26;
		public static int C = 27;
		/**
		 * D is 28, the last valid position in a. Using 29 would throw
		 * ArrayIndexOutOfBoundsException.
		 */
		public static int D = 28;
		/**
		 * E has a single entry, below Attribute's band, and F is its only valid index, 0. The same
		 * value also opens V3.
		 */
		public static int[] E = {16842931};
		public static int F = 0;
		/**
		 * G holds one value, 16843071, read at index H, which is 0.
		 */
		public static int[] G = {16843071};
		public static int H = 0;
		public static int[] I = {};
		/**
		 * All six entries have Attribute fields: R, S, m0, b1, w2 and d3, in that order. K through
		 * P number them from 0 to 5. R and S also open a, but at index fields with different
		 * names.
		 */
		public static int[] J = {2130968674, 2130968682, 2130968920, 2130969406, 2130970284, 2130970469};
		public static int K = 0;
		public static int L = 1;
		public static int M = 2;
		public static int N = 3;
		public static int O = 4;
		public static int P = 5;
		/**
		 * The two entries match Attribute.Y0 and Attribute.j1. The following R and S are just the
		 * indices 0 and 1, not the Attribute fields of the same names.
		 */
		public static int[] Q = {2130969248, 2130969487};
		public static int R = 0;
		public static int S = 1;
		/**
		 * The eight entries are one value below Attribute's band, then seven in it. The second,
		 * 2130968791, has no Attribute field; the rest match e0, p1, q1, C1, j2 and k2. U through
		 * b0 number positions 0 to 7.
		 */
		public static int[] T = {16842994, 2130968791, 2130968794, 2130969664, 2130969675, 2130969871, 2130970135, 2130970155};
		public static int U = 0;
		public static int V = 1;
		public static int W = 2;
		public static int X = 3;
		public static int Y = 4;
		public static int Z = 5;
		public static int a0 = 6;
		public static int b0 = 7;
		/**
		 * The first entry is below Attribute's band, and the second is Attribute.p2. The last two,
		 * 2130970450 and 2130970451, have no Attribute field. d0 through g0 index them.
		 */
		public static int[] c0 = {16843033, 2130970177, 2130970450, 2130970451};
		public static int d0 = 0;
		public static int e0 = 1;
		public static int f0 = 2;
		public static int g0 = 3;
		/**
		 * One value below Attribute's band, then Attribute.R2, S2 and T2, three consecutive
		 * values. i0 through l0 index them.
		 */
		public static int[] h0 = {16843074, 2130970441, 2130970442, 2130970443};
		public static int i0 = 0;
		public static int j0 = 1;
		public static int k0 = 2;
		public static int l0 = 3;
		/**
		 * All seven entries lie below Attribute's band. n0 through t0 number them from 0 to 6.
		 */
		public static int[] m0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
		public static int n0 = 0;
		public static int o0 = 1;
		public static int p0 = 2;
		public static int q0 = 3;
		public static int r0 = 4;
		public static int s0 = 5;
		public static int t0 = 6;
		/**
		 * There are 22 entries, numbered v0 through Q0. The first, 16842804, also opens m0 and b5.
		 * The five values 2130968663 to 2130968667 at positions 1 to 5 have no Attribute field.
		 * Position 20, indexed by P0, holds Attribute.C2.
		 */
		public static int[] u0 = {16842804, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130969174, 2130969175, 2130969176, 2130969177, 2130969179, 2130969180, 2130969181, 2130969182, 2130969218, 2130969304, 2130969357, 2130969367, 2130969556, 2130969653, 2130970336, 2130970408};
		public static int v0 = 0;
		public static int w0 = 1;
		public static int x0 = 2;
		public static int y0 = 3;
		public static int z0 = 4;
		public static int A0 = 5;
		public static int B0 = 6;
		public static int C0 = 7;
		public static int D0 = 8;
		public static int E0 = 9;
		public static int F0 = 10;
		public static int G0 = 11;
		public static int H0 = 12;
		public static int I0 = 13;
		public static int J0 = 14;
		public static int K0 = 15;
		public static int L0 = 16;
		public static int M0 = 17;
		public static int N0 = 18;
		public static int O0 = 19;
		public static int P0 = 20;
		public static int Q0 = 21;
		/**
		 * The largest array has 127 entries, numbered S0 through o3 (0 to 126). Positions 0 and 1
		 * lie below Attribute's band. R0[U0] is R0[2], which is 2130968580 (Attribute.a). R0[o3]
		 * is R0[126], which is 2130970604 (Attribute.t3).
		 */
		public static int[] R0 = {16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968617, 2130968628, 2130968629, 2130968630, 2130968631, 2130968660, 2130968759, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968796, 2130968797, 2130968852, 2130968863, 2130968942, 2130968943, 2130968944, 2130968948, 2130968949, 2130968950, 2130968951, 2130968977, 2130968979, 2130969000, 2130969059, 2130969145, 2130969146, 2130969147, 2130969161, 2130969166, 2130969188, 2130969189, 2130969211, 2130969212, 2130969213, 2130969434, 2130969462, 2130969658, 2130969659, 2130969660, 2130969661, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969934, 2130969935, 2130969936, 2130969961, 2130969964, 2130969996, 2130970000, 2130970001, 2130970002, 2130970071, 2130970077, 2130970078, 2130970079, 2130970169, 2130970170, 2130970296, 2130970371, 2130970373, 2130970374, 2130970375, 2130970377, 2130970378, 2130970379, 2130970380, 2130970395, 2130970396, 2130970477, 2130970478, 2130970480, 2130970481, 2130970554, 2130970595, 2130970596, 2130970597, 2130970598, 2130970599, 2130970600, 2130970601, 2130970602, 2130970603, 2130970604};
		/**
		 * R0[S0] is R0[0], which is 16842839, one of the two entries below Attribute's band.
		 */
		public static int S0 = 0;
		public static int T0 = 1;
		public static int U0 = 2;
		public static int V0 = 3;
		public static int W0 = 4;
		public static int X0 = 5;
		public static int Y0 = 6;
		public static int Z0 = 7;
		public static int a1 = 8;
		public static int b1 = 9;
		public static int c1 = 10;
		public static int d1 = 11;
		public static int e1 = 12;
		public static int f1 = 13;
		public static int g1 = 14;
		public static int h1 = 15;
		public static int i1 = 16;
		public static int j1 = 17;
		public static int k1 = 18;
		public static int l1 = 19;
		public static int m1 = 20;
		public static int n1 = 21;
		public static int o1 = 22;
		public static int p1 = 23;
		public static int q1 = 24;
		public static int r1 = 25;
		public static int s1 = 26;
		public static int t1 = 27;
		public static int u1 = 28;
		public static int v1 = 29;
		public static int w1 = 30;
		public static int x1 = 31;
		public static int y1 = 32;
		public static int z1 = 33;
		/**
		 * A1 is 34. R0[34] is 2130968617, which matches Attribute.H; positions 15 to 33 hold the
		 * run 2130968594 to 2130968612.
		 */
		public static int A1 = 34;
		public static int B1 = 35;
		public static int C1 = 36;
		public static int D1 = 37;
		public static int E1 = 38;
		public static int F1 = 39;
		public static int G1 = 40;
		public static int H1 = 41;
		public static int I1 = 42;
		public static int J1 = 43;
		public static int K1 = 44;
		public static int L1 = 45;
		public static int M1 = 46;
		public static int N1 = 47;
		public static int O1 = 48;
		public static int P1 = 49;
		public static int Q1 = 50;
		public static int R1 = 51;
		public static int S1 = 52;
		public static int T1 = 53;
		public static int U1 = 54;
		public static int V1 = 55;
		public static int W1 = 56;
		public static int X1 = 57;
		public static int Y1 = 58;
		public static int Z1 = 59;
		public static int a2 = 60;
		public static int b2 = 61;
		public static int c2 = 62;
		public static int d2 = 63;
		public static int e2 = 64;
		public static int f2 = 65;
		public static int g2 = 66;
		public static int h2 = 67;
		public static int i2 = 68;
		public static int j2 = 69;
		public static int k2 = 70;
		public static int l2 = 71;
		public static int m2 = 72;
		public static int n2 = 73;
		public static int o2 = 74;
		public static int p2 = 75;
		public static int q2 = 76;
		public static int r2 = 77;
		public static int s2 = 78;
		public static int t2 = 79;
		public static int u2 = 80;
		public static int v2 = 81;
		public static int w2 = 82;
		public static int x2 = 83;
		public static int y2 = 84;
		public static int z2 = 85;
		public static int A2 = 86;
		public static int B2 = 87;
		public static int C2 = 88;
		public static int D2 = 89;
		public static int E2 = 90;
		public static int F2 = 91;
		public static int G2 = 92;
		public static int H2 = 93;
		public static int I2 = 94;
		public static int J2 = 95;
		public static int K2 = 96;
		public static int L2 = 97;
		public static int M2 = 98;
		public static int N2 = 99;
		public static int O2 = 100;
		public static int P2 = 101;
		public static int Q2 = 102;
		public static int R2 = 103;
		public static int S2 = 104;
		public static int T2 = 105;
		public static int U2 = 106;
		public static int V2 = 107;
		public static int W2 = 108;
		public static int X2 = 109;
		public static int Y2 = 110;
		public static int Z2 = 111;
		public static int a3 = 112;
		public static int b3 = 113;
		public static int c3 = 114;
		public static int d3 = 115;
		public static int e3 = 116;
		public static int f3 = 117;
		public static int g3 = 118;
		public static int h3 = 119;
		public static int i3 = 120;
		public static int j3 = 121;
		public static int k3 = 122;
		public static int l3 = 123;
		public static int m3 = 124;
		public static int n3 = 125;
		/**
		 * o3 is 126, the last valid position in R0. Adding an entry to R0 past this point needs a
		 * new index field of 127.
		 */
		public static int o3 = 126;
		/**
		 * p3 holds Attribute.M (2130968634) alone, read at index q3, which is 0.
		 */
		public static int[] p3 = {2130968634};
		public static int q3 = 0;
		/**
		 * Three entries lie below Attribute's band, followed by Attribute.N and 2130969548, which
		 * has no Attribute field. s3 through w3 number positions 0 to 4.
		 */
		public static int[] r3 = {16843173, 16843551, 16844359, 2130968635, 2130969548};
		public static int s3 = 0;
		public static int t3 = 1;
		public static int u3 = 2;
		public static int v3 = 3;
		public static int w3 = 4;
		/**
		 * One entry below the band, then 2130968788 with no Attribute field, then Attribute.h0 and
		 * i0. y3 through B3 index them.
		 */
		public static int[] x3 = {16843015, 2130968788, 2130968798, 2130968799};
		public static int y3 = 0;
		public static int z3 = 1;
		public static int A3 = 2;
		public static int B3 = 3;
		/**
		 * All eight entries have Attribute fields: O, P, W, p0, Q0, Z0, l2 and N2. D3 through K3
		 * number positions 0 to 7.
		 */
		public static int[] C3 = {2130968653, 2130968654, 2130968726, 2130968941, 2130969178, 2130969384, 2130970168, 2130970422};
		public static int D3 = 0;
		public static int E3 = 1;
		public static int F3 = 2;
		public static int G3 = 3;
		public static int H3 = 4;
		public static int I3 = 5;
		public static int J3 = 6;
		public static int K3 = 7;
		/**
		 * Five entries lie below Attribute's band, followed by Attribute.M0, O0, B1 and h2. M3
		 * through U3 number positions 0 to 8.
		 */
		public static int[] L3 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969156, 2130969164, 2130969799, 2130970130};
		public static int M3 = 0;
		public static int N3 = 1;
		public static int O3 = 2;
		public static int P3 = 3;
		public static int Q3 = 4;
		public static int R3 = 5;
		public static int S3 = 6;
		public static int T3 = 7;
		public static int U3 = 8;
		/**
		 * All four entries lie below Attribute's band. The first, 16842931, is also the single
		 * entry of E.
		 */
		public static int[] V3 = {16842931, 16842996, 16842997, 16843137};
		public static int W3 = 0;
		public static int X3 = 1;
		public static int Y3 = 2;
		public static int Z3 = 3;
		/**
		 * Two consecutive values below Attribute's band, indexed by b4 (0) and c4 (1).
		 */
		public static int[] a4 = {16843436, 16843437};
		public static int b4 = 0;
		public static int c4 = 1;
		/**
		 * Six entries below Attribute's band. The first five also appear in k4, at positions 1, 2,
		 * 4, 5 and 6, so the same value is reached through different index fields in the two
		 * arrays.
		 */
		public static int[] d4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
		public static int e4 = 0;
		public static int f4 = 1;
		public static int g4 = 2;
		public static int h4 = 3;
		public static int i4 = 4;
		public static int j4 = 5;
		/**
		 * There are 23 entries: thirteen below Attribute's band, then ten in it. Positions 13 to
		 * 15 hold Attribute.n, F and G, and the rest of the upper part includes g2 at position 21.
		 * l4 through H4 number positions 0 to 22.
		 */
		public static int[] k4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968636, 2130969039, 2130969456, 2130969457, 2130969897, 2130970125, 2130970483};
		public static int l4 = 0;
		public static int m4 = 1;
		public static int n4 = 2;
		public static int o4 = 3;
		public static int p4 = 4;
		public static int q4 = 5;
		public static int r4 = 6;
		public static int s4 = 7;
		public static int t4 = 8;
		public static int u4 = 9;
		public static int v4 = 10;
		public static int w4 = 11;
		public static int x4 = 12;
		/**
		 * y4 is 13, the first position in k4 that holds a value in Attribute's band: 2130968593,
		 * Attribute.n.
		 */
		public static int y4 = 13;
		public static int z4 = 14;
		public static int A4 = 15;
		public static int B4 = 16;
		public static int C4 = 17;
		public static int D4 = 18;
		public static int E4 = 19;
		public static int F4 = 20;
		public static int G4 = 21;
		public static int H4 = 22;
		/**
		 * Seven entries lie below Attribute's band, 16842926 and then 16843052 to 16843057.
		 * Attribute.R1 and r2 follow. J4 through R4 number positions 0 to 8.
		 */
		public static int[] I4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969968, 2130970271};
		public static int J4 = 0;
		public static int K4 = 1;
		public static int L4 = 2;
		public static int M4 = 3;
		public static int N4 = 4;
		public static int O4 = 5;
		public static int P4 = 6;
		public static int Q4 = 7;
		public static int R4 = 8;
		/**
		 * Two entries lie below the band, then Attribute.G1. 16843126 also sits at position 1 of
		 * H5.
		 */
		public static int[] S4 = {16843126, 16843465, 2130969920};
		public static int T4 = 0;
		public static int U4 = 1;
		public static int V4 = 2;
		/**
		 * W4 holds Attribute.q2 alone, read at index X4, which is 0.
		 */
		public static int[] W4 = {2130970251};
		public static int X4 = 0;
		/**
		 * The two entries are Attribute.H1 and K1. Z4 and a5 index them; this a5 is unrelated to
		 * the array fields elsewhere.
		 */
		public static int[] Y4 = {2130969922, 2130969929};
		public static int Z4 = 0;
		public static int a5 = 1;
		/**
		 * There are 31 entries, seven below Attribute's band and 24 in it, numbered c5 through G5.
		 * b5[G5] is b5[30], which is 2130970560 and equals Attribute.j3. Some band values here,
		 * such as 2130968643, have no Attribute field.
		 */
		public static int[] b5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968643, 2130968644, 2130968662, 2130968672, 2130968684, 2130968913, 2130969005, 2130969020, 2130969137, 2130969167, 2130969389, 2130969404, 2130969414, 2130969459, 2130969558, 2130969993, 2130969994, 2130970068, 2130970069, 2130970070, 2130970278, 2130970290, 2130970545, 2130970560};
		public static int c5 = 0;
		public static int d5 = 1;
		public static int e5 = 2;
		public static int f5 = 3;
		public static int g5 = 4;
		public static int h5 = 5;
		public static int i5 = 6;
		public static int j5 = 7;
		public static int k5 = 8;
		public static int l5 = 9;
		public static int m5 = 10;
		public static int n5 = 11;
		public static int o5 = 12;
		public static int p5 = 13;
		public static int q5 = 14;
		public static int r5 = 15;
		public static int s5 = 16;
		public static int t5 = 17;
		public static int u5 = 18;
		public static int v5 = 19;
		public static int w5 = 20;
		public static int x5 = 21;
		public static int y5 = 22;
		public static int z5 = 23;
		public static int A5 = 24;
		public static int B5 = 25;
		public static int C5 = 26;
		public static int D5 = 27;
		public static int E5 = 28;
		public static int F5 = 29;
		public static int G5 = 30;
		/**
		 * Four entries lie below Attribute's band, then Attribute.P1. I5 through M5 number
		 * positions 0 to 4.
		 */
		public static int[] H5 = {16842930, 16843126, 16843131, 16843362, 2130969963};
		public static int I5 = 0;
		public static int J5 = 1;
		public static int K5 = 2;
		public static int L5 = 3;
		public static int M5 = 4;
		/**
		 * Three entries lie below the band, then eleven Attribute fields in order: i2, o2, y2, z2,
		 * B2, O2, P2, Q2, g3, h3 and i3. O5 through b6 number positions 0 to 13.
		 */
		public static int[] N5 = {16843044, 16843045, 16843074, 2130970134, 2130970171, 2130970294, 2130970295, 2130970297, 2130970433, 2130970434, 2130970435, 2130970490, 2130970512, 2130970513};
		public static int O5 = 0;
		public static int P5 = 1;
		public static int Q5 = 2;
		public static int R5 = 3;
		public static int S5 = 4;
		public static int T5 = 5;
		public static int U5 = 6;
		public static int V5 = 7;
		public static int W5 = 8;
		public static int X5 = 9;
		public static int Y5 = 10;
		public static int Z5 = 11;
		public static int a6 = 12;
		public static int b6 = 13;
		/**
		 * Twelve entries lie below the band. The last four also appear in u0 but at positions 16,
		 * 17, 20 and 21, whereas here they sit at 12 to 15, under p6 through s6.
		 */
		public static int[] c6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969357, 2130969367, 2130970336, 2130970408};
		public static int d6 = 0;
		public static int e6 = 1;
		public static int f6 = 2;
		public static int g6 = 3;
		public static int h6 = 4;
		public static int i6 = 5;
		public static int j6 = 6;
		public static int k6 = 7;
		public static int l6 = 8;
		public static int m6 = 9;
		public static int n6 = 10;
		public static int o6 = 11;
		public static int p6 = 12;
		public static int q6 = 13;
		public static int r6 = 14;
		public static int s6 = 15;
		/**
		 * There are 30 entries, two below the band and 28 in it, numbered u6 through X6. Positions
		 * 5 to 10 hold Attribute.A0 through F0, the same six values found at positions 3 to 8 of
		 * a. 2130969800, at position 14, has no Attribute field.
		 */
		public static int[] t6 = {16842927, 16843072, 2130968789, 2130968926, 2130968927, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969688, 2130969690, 2130969786, 2130969800, 2130969881, 2130969882, 2130969963, 2130970279, 2130970282, 2130970283, 2130970453, 2130970457, 2130970458, 2130970459, 2130970460, 2130970461, 2130970462, 2130970466, 2130970467};
		public static int u6 = 0;
		public static int v6 = 1;
		public static int w6 = 2;
		public static int x6 = 3;
		public static int y6 = 4;
		public static int z6 = 5;
		public static int A6 = 6;
		public static int B6 = 7;
		public static int C6 = 8;
		public static int D6 = 9;
		public static int E6 = 10;
		public static int F6 = 11;
		public static int G6 = 12;
		public static int H6 = 13;
		public static int I6 = 14;
		public static int J6 = 15;
		public static int K6 = 16;
		public static int L6 = 17;
		public static int M6 = 18;
		public static int N6 = 19;
		public static int O6 = 20;
		public static int P6 = 21;
		public static int Q6 = 22;
		public static int R6 = 23;
		public static int S6 = 24;
		public static int T6 = 25;
		public static int U6 = 26;
		public static int V6 = 27;
		public static int W6 = 28;
		public static int X6 = 29;
		/**
		 * Two entries lie below the band, then Attribute.I1, J1 and M2. Z6 through d7 number
		 * positions 0 to 4.
		 */
		public static int[] Y6 = {16842752, 16842970, 2130969924, 2130969927, 2130970421};
		public static int Z6 = 0;
		public static int a7 = 1;
		public static int b7 = 2;
		public static int c7 = 3;
		public static int d7 = 4;
		/**
		 * One entry lies below the band, then Attribute.U and V, which are consecutive. f7 through
		 * h7 index them.
		 */
		public static int[] e7 = {16842964, 2130968684, 2130968685};
		public static int f7 = 0;
		public static int g7 = 1;
		public static int h7 = 2;
		/**
		 * All three entries lie below Attribute's band. 16842960 also appears in d4 and k4, and
		 * 16842994 opens T.
		 */
		public static int[] i7 = {16842960, 16842994, 16842995};
		public static int j7 = 0;
		public static int k7 = 1;
		/**
		 * l7 is 2, the last valid position in i7 and the final index field in this class.
		 */
		public static int l7 = 2;
		
		/**
		 * Like the other nested classes, Styleable can be instantiated, but an instance has no
		 * state. The arrays are shared statics, so a change to an element through any reference is
		 * seen by every reader.
		 */
		public Styleable() {}
	}
	
}
