/*
 * Holds fixed integer ids, grouped by kind into nested classes. StyleableIds also holds int arrays
 * of such ids and small int fields that count positions within those arrays. Nothing is computed:
 * each nested class sets its values in its own static initializer the first time that class is
 * used. Each table has its own numeric range, and the ranges rise in declaration order from
 * AttrIds (from 2130771968) to StringIds (up to 2132018367), so no value belongs to two tables.
 * Every field is public, static and not final, so none is a compile-time constant: callers read it
 * at run time, cannot use it as a switch case label, and see any assignment made to a field or to
 * an array element.
 */
package unnamed;

/**
 * Only static nested classes are declared here; the outer class has no members of its own, so
 * every value is reached as ResourceIds, then the kind, then the field name.
 */
public final class ResourceIds {

	/**
	 * Fourteen ids in two runs of consecutive values. None of them appears in any StyleableIds
	 * array, whose entries all lie either below 2130771968 or at 2130968580 and above.
	 */
	public static final class AttrIds {
		/**
		 * a to j hold the ten consecutive values 2130771968 to 2130771977, so each equals a plus
		 * its letter's distance from a; e, four letters on, is 2130771968 + 4 = 2130771972.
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
		 * k to n restart 37 above j, at 2130772014 (2130771977 + 37), and again step by one per
		 * letter, so n is 2130772017.
		 */
		public static int k = 2130772014;
		public static int l = 2130772015;
		public static int m = 2130772016;
		public static int n = 2130772017;
	}

	/**
	 * Values rise strictly when names are taken in the order a to z, A to Z, a0 to z0, A0 to Z0,
	 * a1 and so on, ending at X4 since there is no Y4 or Z4, so no two fields here share a value.
	 * The source lists names by their text (A, A0, A1, ...), not in that order. Steps between
	 * neighbours vary: z = 2130968606 and A = 2130968607 differ by 1, while Z0 = 2130969183 and a1
	 * = 2130969188 differ by 5. A value therefore cannot be worked out from a neighbour's.
	 */
	public static final class AttrValueIds {
		public static int A = 2130968607;
		public static int A0 = 2130968950;
		public static int A1 = 2130969422;
		public static int A2 = 2130969961;
		public static int A3 = 2130970317;
		public static int A4 = 2130970610;
		public static int B = 2130968608;
		public static int B0 = 2130968977;
		public static int B1 = 2130969434;
		public static int B2 = 2130969963;
		public static int B3 = 2130970318;
		public static int B4 = 2130970611;
		public static int C = 2130968610;
		public static int C0 = 2130968979;
		public static int C1 = 2130969435;
		public static int C2 = 2130969964;
		public static int C3 = 2130970319;
		public static int C4 = 2130970612;
		public static int D = 2130968611;
		public static int D0 = 2130969000;
		public static int D1 = 2130969445;
		public static int D2 = 2130969968;
		public static int D3 = 2130970320;
		public static int D4 = 2130970613;
		public static int E = 2130968612;
		public static int E0 = 2130969005;
		public static int E1 = 2130969459;
		public static int E2 = 2130969969;
		public static int E3 = 2130970321;
		public static int E4 = 2130970614;
		public static int F = 2130968613;
		public static int F0 = 2130969040;
		public static int F1 = 2130969462;
		public static int F2 = 2130969979;
		public static int F3 = 2130970322;
		public static int F4 = 2130970615;
		public static int G = 2130968615;
		public static int G0 = 2130969042;
		public static int G1 = 2130969474;
		public static int G2 = 2130969980;
		public static int G3 = 2130970326;
		public static int G4 = 2130970616;
		public static int H = 2130968617;
		public static int H0 = 2130969043;
		public static int H1 = 2130969487;
		public static int H2 = 2130969993;
		public static int H3 = 2130970328;
		public static int H4 = 2130970617;
		public static int I = 2130968628;
		public static int I0 = 2130969044;
		public static int I1 = 2130969493;
		public static int I2 = 2130969994;
		public static int I3 = 2130970329;
		public static int I4 = 2130970618;
		public static int J = 2130968629;
		public static int J0 = 2130969054;
		public static int J1 = 2130969498;
		public static int J2 = 2130969996;
		public static int J3 = 2130970336;
		public static int J4 = 2130970619;
		public static int K = 2130968630;
		public static int K0 = 2130969059;
		public static int K1 = 2130969511;
		public static int K2 = 2130970000;
		public static int K3 = 2130970371;
		public static int K4 = 2130970620;
		public static int L = 2130968631;
		public static int L0 = 2130969109;
		public static int L1 = 2130969519;
		public static int L2 = 2130970001;
		public static int L3 = 2130970373;
		public static int L4 = 2130970621;
		public static int M = 2130968634;
		public static int M0 = 2130969110;
		public static int M1 = 2130969523;
		public static int M2 = 2130970002;
		public static int M3 = 2130970375;
		public static int M4 = 2130970622;
		public static int N = 2130968653;
		public static int N0 = 2130969111;
		public static int N1 = 2130969537;
		public static int N2 = 2130970029;
		public static int N3 = 2130970378;
		public static int N4 = 2130970623;
		public static int O = 2130968654;
		public static int O0 = 2130969113;
		public static int O1 = 2130969541;
		public static int O2 = 2130970046;
		public static int O3 = 2130970379;
		public static int O4 = 2130970624;
		public static int P = 2130968660;
		public static int P0 = 2130969126;
		public static int P1 = 2130969547;
		public static int P2 = 2130970068;
		public static int P3 = 2130970380;
		public static int P4 = 2130970625;
		/**
		 * Q's 2130968674 is the first entry of both StyleableIds.a and StyleableIds.J, and R and S
		 * follow it in a. The arrays repeat the number rather than naming this field, so a new
		 * value here leaves them holding the old one.
		 */
		public static int Q = 2130968674;
		public static int Q0 = 2130969137;
		public static int Q1 = 2130969558;
		public static int Q2 = 2130970069;
		public static int Q3 = 2130970395;
		public static int Q4 = 2130970626;
		public static int R = 2130968682;
		public static int R0 = 2130969146;
		public static int R1 = 2130969561;
		public static int R2 = 2130970071;
		public static int R3 = 2130970396;
		public static int R4 = 2130970627;
		public static int S = 2130968683;
		public static int S0 = 2130969147;
		public static int S1 = 2130969563;
		public static int S2 = 2130970077;
		public static int S3 = 2130970421;
		public static int S4 = 2130970628;
		/**
		 * T and U (2130968684 and 2130968685) sit next to each other in StyleableIds qb, n4 and
		 * E7, while Y6 holds T without U.
		 */
		public static int T = 2130968684;
		public static int T0 = 2130969155;
		public static int T1 = 2130969564;
		public static int T2 = 2130970078;
		public static int T3 = 2130970422;
		public static int T4 = 2130970629;
		public static int U = 2130968685;
		public static int U0 = 2130969156;
		public static int U1 = 2130969565;
		public static int U2 = 2130970079;
		public static int U3 = 2130970433;
		public static int U4 = 2130970630;
		public static int V = 2130968726;
		public static int V0 = 2130969161;
		public static int V1 = 2130969566;
		public static int V2 = 2130970125;
		public static int V3 = 2130970453;
		public static int V4 = 2130970631;
		public static int W = 2130968740;
		public static int W0 = 2130969164;
		public static int W1 = 2130969567;
		public static int W2 = 2130970130;
		public static int W3 = 2130970456;
		public static int W4 = 2130970632;
		public static int X = 2130968742;
		public static int X0 = 2130969166;
		public static int X1 = 2130969629;
		public static int X2 = 2130970134;
		public static int X3 = 2130970458;
		/**
		 * X4 ends the name order: at 2130970633 it is the largest value in this table and the last
		 * entry of StyleableIds.yb.
		 */
		public static int X4 = 2130970633;
		public static int Y = 2130968743;
		public static int Y0 = 2130969178;
		public static int Y1 = 2130969640;
		public static int Y2 = 2130970155;
		public static int Y3 = 2130970459;
		public static int Z = 2130968758;
		public static int Z0 = 2130969183;
		public static int Z1 = 2130969641;
		public static int Z2 = 2130970167;
		public static int Z3 = 2130970460;
		/**
		 * a to m (2130968580 to 2130968592) follow the two entries below 2130968580 at the head of
		 * StyleableIds.O0. O0 then skips n's 2130968593, which StyleableIds.i5 holds at position
		 * w5.
		 */
		public static int a = 2130968580;
		public static int a0 = 2130968759;
		public static int a1 = 2130969188;
		public static int a2 = 2130969658;
		public static int a3 = 2130970168;
		public static int a4 = 2130970461;
		public static int b = 2130968581;
		public static int b0 = 2130968764;
		public static int b1 = 2130969189;
		public static int b2 = 2130969661;
		public static int b3 = 2130970169;
		public static int b4 = 2130970462;
		public static int c = 2130968582;
		public static int c0 = 2130968766;
		public static int c1 = 2130969211;
		public static int c2 = 2130969664;
		public static int c3 = 2130970170;
		public static int c4 = 2130970466;
		public static int d = 2130968583;
		public static int d0 = 2130968783;
		public static int d1 = 2130969212;
		public static int d2 = 2130969675;
		public static int d3 = 2130970171;
		public static int d4 = 2130970467;
		public static int e = 2130968584;
		public static int e0 = 2130968784;
		public static int e1 = 2130969213;
		public static int e2 = 2130969677;
		public static int e3 = 2130970177;
		public static int e4 = 2130970469;
		public static int f = 2130968585;
		public static int f0 = 2130968785;
		/**
		 * f1 (2130969214) appears in five StyleableIds arrays: a, c0, n4, Q5 and E7.
		 */
		public static int f1 = 2130969214;
		public static int f2 = 2130969678;
		public static int f3 = 2130970234;
		public static int f4 = 2130970474;
		public static int g = 2130968586;
		public static int g0 = 2130968786;
		public static int g1 = 2130969238;
		public static int g2 = 2130969679;
		public static int g3 = 2130970251;
		public static int g4 = 2130970477;
		public static int h = 2130968587;
		public static int h0 = 2130968787;
		public static int h1 = 2130969243;
		public static int h2 = 2130969680;
		public static int h3 = 2130970261;
		public static int h4 = 2130970478;
		public static int i = 2130968588;
		public static int i0 = 2130968794;
		public static int i1 = 2130969248;
		public static int i2 = 2130969682;
		public static int i3 = 2130970263;
		public static int i4 = 2130970490;
		public static int j = 2130968589;
		public static int j0 = 2130968796;
		public static int j1 = 2130969249;
		public static int j2 = 2130969683;
		public static int j3 = 2130970278;
		public static int j4 = 2130970544;
		public static int k = 2130968590;
		public static int k0 = 2130968797;
		public static int k1 = 2130969262;
		public static int k2 = 2130969688;
		public static int k3 = 2130970279;
		public static int k4 = 2130970560;
		public static int l = 2130968591;
		public static int l0 = 2130968798;
		public static int l1 = 2130969263;
		public static int l2 = 2130969690;
		public static int l3 = 2130970282;
		public static int l4 = 2130970595;
		public static int m = 2130968592;
		public static int m0 = 2130968799;
		public static int m1 = 2130969264;
		public static int m2 = 2130969785;
		public static int m3 = 2130970283;
		public static int m4 = 2130970596;
		public static int n = 2130968593;
		public static int n0 = 2130968852;
		public static int n1 = 2130969265;
		public static int n2 = 2130969786;
		public static int n3 = 2130970284;
		public static int n4 = 2130970597;
		public static int o = 2130968594;
		public static int o0 = 2130968863;
		public static int o1 = 2130969266;
		public static int o2 = 2130969799;
		public static int o3 = 2130970290;
		public static int o4 = 2130970598;
		public static int p = 2130968595;
		public static int p0 = 2130968913;
		public static int p1 = 2130969267;
		public static int p2 = 2130969800;
		public static int p3 = 2130970294;
		public static int p4 = 2130970599;
		public static int q = 2130968596;
		public static int q0 = 2130968920;
		public static int q1 = 2130969269;
		public static int q2 = 2130969871;
		public static int q3 = 2130970295;
		public static int q4 = 2130970600;
		public static int r = 2130968597;
		public static int r0 = 2130968926;
		public static int r1 = 2130969291;
		public static int r2 = 2130969881;
		public static int r3 = 2130970296;
		public static int r4 = 2130970601;
		/**
		 * The lowercase run skips 2130968598 between r and s. No field here has that value, yet
		 * StyleableIds.O0 lists it, so O0 cannot be rebuilt from these names alone.
		 */
		public static int s = 2130968599;
		public static int s0 = 2130968927;
		public static int s1 = 2130969379;
		public static int s2 = 2130969882;
		public static int s3 = 2130970297;
		public static int s4 = 2130970602;
		public static int t = 2130968600;
		public static int t0 = 2130968932;
		public static int t1 = 2130969384;
		public static int t2 = 2130969884;
		public static int t3 = 2130970302;
		public static int t4 = 2130970603;
		public static int u = 2130968601;
		public static int u0 = 2130968934;
		public static int u1 = 2130969389;
		public static int u2 = 2130969920;
		public static int u3 = 2130970303;
		public static int u4 = 2130970604;
		public static int v = 2130968602;
		public static int v0 = 2130968941;
		public static int v1 = 2130969404;
		public static int v2 = 2130969924;
		public static int v3 = 2130970304;
		/**
		 * v4 to z4 (2130970605 to 2130970609), followed by A4 to X4 (2130970610 to 2130970633),
		 * are, in this order, the 29 entries of StyleableIds.yb.
		 */
		public static int v4 = 2130970605;
		public static int w = 2130968603;
		public static int w0 = 2130968942;
		public static int w1 = 2130969406;
		public static int w2 = 2130969927;
		public static int w3 = 2130970310;
		public static int w4 = 2130970606;
		public static int x = 2130968604;
		public static int x0 = 2130968944;
		public static int x1 = 2130969415;
		public static int x2 = 2130969934;
		public static int x3 = 2130970313;
		public static int x4 = 2130970607;
		public static int y = 2130968605;
		public static int y0 = 2130968948;
		public static int y1 = 2130969419;
		public static int y2 = 2130969935;
		public static int y3 = 2130970315;
		public static int y4 = 2130970608;
		public static int z = 2130968606;
		public static int z0 = 2130968949;
		public static int z1 = 2130969420;
		public static int z2 = 2130969936;
		public static int z3 = 2130970316;
		public static int z4 = 2130970609;
	}

	/**
	 * Two consecutive values, a = 2131034112 and b = 2131034113; neither appears in a StyleableIds
	 * array.
	 */
	public static final class BoolIds {
		public static int a = 2131034112;
		public static int b = 2131034113;
	}

	/**
	 * Strictly ascending in the order a to z, A to Z, then a0 to w0 (there is no x0, y0 or z0),
	 * from 2131099648 to 2131101210, so no two colours share a value. Steps between neighbours
	 * vary from 1 (a to b) to 524 (A = 2131099701 to B = 2131100225), so each value has to be read
	 * as written.
	 */
	public static final class ColorIds {
		public static int A = 2131099701;
		public static int B = 2131100225;
		public static int C = 2131100226;
		public static int D = 2131100227;
		public static int E = 2131100228;
		public static int F = 2131100229;
		public static int G = 2131100230;
		public static int H = 2131100231;
		public static int I = 2131100233;
		public static int J = 2131100235;
		public static int K = 2131100236;
		public static int L = 2131100237;
		public static int M = 2131100238;
		public static int N = 2131100279;
		public static int O = 2131100280;
		public static int P = 2131100282;
		public static int Q = 2131100283;
		public static int R = 2131100925;
		public static int S = 2131100926;
		public static int T = 2131100927;
		public static int U = 2131100929;
		public static int V = 2131100930;
		/**
		 * W jumps 75 above V (2131101005 against 2131100930). W, X, Y, Z and a0 to c0 then form a
		 * run of seven consecutive values ending at 2131101011.
		 */
		public static int W = 2131101005;
		public static int X = 2131101006;
		public static int Y = 2131101007;
		public static int Z = 2131101008;
		public static int a = 2131099648;
		public static int a0 = 2131101009;
		public static int b = 2131099649;
		public static int b0 = 2131101010;
		public static int c = 2131099652;
		public static int c0 = 2131101011;
		public static int d = 2131099657;
		public static int d0 = 2131101172;
		public static int e = 2131099658;
		public static int e0 = 2131101173;
		public static int f = 2131099659;
		public static int f0 = 2131101176;
		public static int g = 2131099660;
		public static int g0 = 2131101177;
		public static int h = 2131099661;
		public static int h0 = 2131101181;
		public static int i = 2131099662;
		public static int i0 = 2131101182;
		public static int j = 2131099663;
		public static int j0 = 2131101183;
		public static int k = 2131099664;
		public static int k0 = 2131101184;
		public static int l = 2131099665;
		public static int l0 = 2131101192;
		public static int m = 2131099666;
		public static int m0 = 2131101193;
		public static int n = 2131099673;
		public static int n0 = 2131101194;
		public static int o = 2131099674;
		public static int o0 = 2131101195;
		public static int p = 2131099677;
		public static int p0 = 2131101196;
		public static int q = 2131099678;
		public static int q0 = 2131101197;
		public static int r = 2131099679;
		public static int r0 = 2131101205;
		public static int s = 2131099680;
		public static int s0 = 2131101206;
		public static int t = 2131099689;
		public static int t0 = 2131101207;
		public static int u = 2131099690;
		public static int u0 = 2131101208;
		public static int v = 2131099691;
		public static int v0 = 2131101209;
		public static int w = 2131099692;
		public static int w0 = 2131101210;
		public static int x = 2131099693;
		public static int y = 2131099694;
		public static int z = 2131099700;
	}

	/**
	 * Strictly ascending in the order a to z, A to Z, a0 to Y0, from 2131165184 to 2131167794.
	 * Most values sit within a few hundred of the start, then the top rises in blocks: P0 is
	 * 2131165427, Q0 2131166822 and W0 2131167786.
	 */
	public static final class DimenIds {
		public static int A = 2131165215;
		public static int A0 = 2131165408;
		public static int B = 2131165218;
		public static int B0 = 2131165410;
		public static int C = 2131165219;
		public static int C0 = 2131165411;
		public static int D = 2131165220;
		public static int D0 = 2131165412;
		public static int E = 2131165221;
		public static int E0 = 2131165413;
		public static int F = 2131165223;
		public static int F0 = 2131165414;
		public static int G = 2131165224;
		public static int G0 = 2131165415;
		public static int H = 2131165225;
		public static int H0 = 2131165416;
		public static int I = 2131165226;
		public static int I0 = 2131165417;
		public static int J = 2131165227;
		public static int J0 = 2131165418;
		public static int K = 2131165228;
		public static int K0 = 2131165419;
		public static int L = 2131165229;
		public static int L0 = 2131165420;
		public static int M = 2131165230;
		public static int M0 = 2131165421;
		public static int N = 2131165231;
		public static int N0 = 2131165422;
		public static int O = 2131165235;
		public static int O0 = 2131165426;
		public static int P = 2131165236;
		public static int P0 = 2131165427;
		public static int Q = 2131165239;
		/**
		 * Q0 lies 1395 above P0 (2131166822 against 2131165427), the widest step in this table. It
		 * starts the three consecutive values Q0, R0 and S0.
		 */
		public static int Q0 = 2131166822;
		public static int R = 2131165240;
		public static int R0 = 2131166823;
		public static int S = 2131165241;
		public static int S0 = 2131166824;
		public static int T = 2131165242;
		public static int T0 = 2131166830;
		public static int U = 2131165246;
		public static int U0 = 2131166831;
		public static int V = 2131165247;
		public static int V0 = 2131166832;
		public static int W = 2131165248;
		public static int W0 = 2131167786;
		public static int X = 2131165249;
		public static int X0 = 2131167787;
		public static int Y = 2131165250;
		public static int Y0 = 2131167794;
		public static int Z = 2131165251;
		public static int a = 2131165184;
		public static int a0 = 2131165252;
		public static int b = 2131165186;
		public static int b0 = 2131165253;
		public static int c = 2131165187;
		public static int c0 = 2131165254;
		public static int d = 2131165188;
		public static int d0 = 2131165255;
		public static int e = 2131165190;
		public static int e0 = 2131165256;
		public static int f = 2131165191;
		public static int f0 = 2131165257;
		public static int g = 2131165192;
		public static int g0 = 2131165259;
		public static int h = 2131165193;
		public static int h0 = 2131165260;
		public static int i = 2131165194;
		public static int i0 = 2131165261;
		public static int j = 2131165195;
		public static int j0 = 2131165262;
		public static int k = 2131165196;
		public static int k0 = 2131165263;
		public static int l = 2131165197;
		public static int l0 = 2131165264;
		public static int m = 2131165198;
		public static int m0 = 2131165376;
		public static int n = 2131165199;
		public static int n0 = 2131165390;
		public static int o = 2131165200;
		public static int o0 = 2131165392;
		public static int p = 2131165202;
		public static int p0 = 2131165393;
		public static int q = 2131165203;
		public static int q0 = 2131165394;
		public static int r = 2131165204;
		public static int r0 = 2131165395;
		public static int s = 2131165205;
		public static int s0 = 2131165396;
		public static int t = 2131165207;
		public static int t0 = 2131165398;
		public static int u = 2131165208;
		public static int u0 = 2131165399;
		public static int v = 2131165209;
		public static int v0 = 2131165400;
		public static int w = 2131165210;
		public static int w0 = 2131165401;
		public static int x = 2131165212;
		public static int x0 = 2131165405;
		public static int y = 2131165213;
		public static int y0 = 2131165406;
		public static int z = 2131165214;
		public static int z0 = 2131165407;
	}

	/**
	 * Strictly ascending in the order a to z, A to Z, a0 to k0, from 2131230880 to 2131232619. All
	 * but the last three values lie within 2131230880 to 2131230957.
	 */
	public static final class DrawableIds {
		public static int A = 2131230917;
		public static int B = 2131230918;
		public static int C = 2131230919;
		public static int D = 2131230920;
		public static int E = 2131230921;
		public static int F = 2131230922;
		public static int G = 2131230923;
		public static int H = 2131230924;
		public static int I = 2131230925;
		public static int J = 2131230926;
		public static int K = 2131230927;
		public static int L = 2131230928;
		public static int M = 2131230929;
		public static int N = 2131230930;
		public static int O = 2131230932;
		public static int P = 2131230933;
		public static int Q = 2131230934;
		public static int R = 2131230935;
		public static int S = 2131230936;
		public static int T = 2131230937;
		public static int U = 2131230938;
		public static int V = 2131230940;
		public static int W = 2131230941;
		public static int X = 2131230942;
		public static int Y = 2131230945;
		public static int Z = 2131230946;
		public static int a = 2131230880;
		public static int a0 = 2131230947;
		public static int b = 2131230881;
		public static int b0 = 2131230948;
		public static int c = 2131230882;
		public static int c0 = 2131230949;
		public static int d = 2131230883;
		public static int d0 = 2131230953;
		public static int e = 2131230885;
		public static int e0 = 2131230954;
		public static int f = 2131230886;
		public static int f0 = 2131230955;
		public static int g = 2131230887;
		public static int g0 = 2131230956;
		public static int h = 2131230888;
		public static int h0 = 2131230957;
		public static int i = 2131230889;
		/**
		 * i0 leaves the dense block, 786 above h0 (2131231743 against 2131230957); k0 steps a
		 * further 872, to 2131232619.
		 */
		public static int i0 = 2131231743;
		public static int j = 2131230891;
		public static int j0 = 2131231747;
		public static int k = 2131230892;
		public static int k0 = 2131232619;
		public static int l = 2131230893;
		public static int m = 2131230894;
		public static int n = 2131230895;
		public static int o = 2131230896;
		public static int p = 2131230897;
		public static int q = 2131230898;
		public static int r = 2131230900;
		public static int s = 2131230904;
		public static int t = 2131230906;
		public static int u = 2131230907;
		public static int v = 2131230909;
		public static int w = 2131230910;
		public static int x = 2131230911;
		public static int y = 2131230914;
		public static int z = 2131230915;
	}

	/**
	 * Strictly ascending in the order a to z, A to Z, a0 to z0, A0 to Z0, a1 to w1, from
	 * 2131361856 to 2131366955, so each name has its own value. The values come in clusters
	 * separated by wide steps; for example, A0 to Z0 are packed within 2131364636 to 2131364892.
	 */
	public static final class ViewIds {
		public static int A = 2131362119;
		public static int A0 = 2131364636;
		public static int B = 2131362230;
		public static int B0 = 2131364702;
		public static int C = 2131362231;
		public static int C0 = 2131364806;
		public static int D = 2131362236;
		public static int D0 = 2131364807;
		public static int E = 2131362364;
		public static int E0 = 2131364813;
		public static int F = 2131362402;
		public static int F0 = 2131364814;
		public static int G = 2131362403;
		public static int G0 = 2131364816;
		public static int H = 2131362414;
		public static int H0 = 2131364818;
		public static int I = 2131362423;
		public static int I0 = 2131364820;
		public static int J = 2131362429;
		public static int J0 = 2131364821;
		public static int K = 2131362430;
		public static int K0 = 2131364822;
		public static int L = 2131362431;
		public static int L0 = 2131364823;
		public static int M = 2131362432;
		public static int M0 = 2131364825;
		public static int N = 2131362433;
		public static int N0 = 2131364828;
		public static int O = 2131362438;
		public static int O0 = 2131364829;
		public static int P = 2131362468;
		public static int P0 = 2131364830;
		public static int Q = 2131362485;
		public static int Q0 = 2131364831;
		public static int R = 2131362487;
		public static int R0 = 2131364832;
		public static int S = 2131362488;
		public static int S0 = 2131364839;
		public static int T = 2131362489;
		public static int T0 = 2131364880;
		public static int U = 2131362529;
		public static int U0 = 2131364881;
		public static int V = 2131362582;
		public static int V0 = 2131364882;
		public static int W = 2131362583;
		public static int W0 = 2131364883;
		public static int X = 2131362600;
		public static int X0 = 2131364890;
		public static int Y = 2131362602;
		public static int Y0 = 2131364891;
		public static int Z = 2131362603;
		public static int Z0 = 2131364892;
		public static int a = 2131361856;
		public static int a0 = 2131362611;
		public static int a1 = 2131364905;
		public static int b = 2131361860;
		public static int b0 = 2131362847;
		public static int b1 = 2131364911;
		public static int c = 2131361861;
		public static int c0 = 2131362848;
		public static int c1 = 2131364918;
		public static int d = 2131361862;
		public static int d0 = 2131362855;
		public static int d1 = 2131364919;
		public static int e = 2131361863;
		public static int e0 = 2131362860;
		public static int e1 = 2131364920;
		public static int f = 2131361864;
		public static int f0 = 2131362863;
		public static int f1 = 2131364928;
		public static int g = 2131361865;
		public static int g0 = 2131362903;
		public static int g1 = 2131364943;
		public static int h = 2131361866;
		public static int h0 = 2131362925;
		public static int h1 = 2131364953;
		public static int i = 2131361868;
		public static int i0 = 2131363590;
		public static int i1 = 2131364977;
		public static int j = 2131361869;
		public static int j0 = 2131363604;
		public static int j1 = 2131365005;
		public static int k = 2131361871;
		public static int k0 = 2131363605;
		public static int k1 = 2131365006;
		public static int l = 2131361872;
		public static int l0 = 2131363608;
		public static int l1 = 2131365008;
		public static int m = 2131361873;
		public static int m0 = 2131363609;
		public static int m1 = 2131365032;
		public static int n = 2131361874;
		public static int n0 = 2131364353;
		public static int n1 = 2131365041;
		public static int o = 2131361875;
		public static int o0 = 2131364377;
		public static int o1 = 2131365047;
		public static int p = 2131361879;
		public static int p0 = 2131364393;
		public static int p1 = 2131365052;
		public static int q = 2131361892;
		public static int q0 = 2131364451;
		public static int q1 = 2131365063;
		public static int r = 2131361896;
		public static int r0 = 2131364465;
		public static int r1 = 2131365071;
		public static int s = 2131361955;
		public static int s0 = 2131364469;
		/**
		 * s1 is 1708 above r1 (2131366779 against 2131365071), and s1 to w1 are the only values
		 * here above 2131366000.
		 */
		public static int s1 = 2131366779;
		public static int t = 2131361965;
		public static int t0 = 2131364483;
		public static int t1 = 2131366780;
		public static int u = 2131362051;
		public static int u0 = 2131364484;
		public static int u1 = 2131366910;
		public static int v = 2131362060;
		public static int v0 = 2131364570;
		public static int v1 = 2131366951;
		public static int w = 2131362080;
		public static int w0 = 2131364572;
		public static int w1 = 2131366955;
		public static int x = 2131362085;
		public static int x0 = 2131364602;
		public static int y = 2131362086;
		public static int y0 = 2131364629;
		public static int z = 2131362117;
		public static int z0 = 2131364630;
	}

	/**
	 * Six ascending values; the steps are 1, 3, 1 and 3, and then 68 from e (2131427336) to f
	 * (2131427404).
	 */
	public static final class LayoutIds {
		public static int a = 2131427328;
		public static int b = 2131427329;
		public static int c = 2131427332;
		public static int d = 2131427333;
		public static int e = 2131427336;
		public static int f = 2131427404;
	}

	/**
	 * Strictly ascending in the order a to z, then A to U, from 2131558400 to 2131559031.
	 */
	public static final class MenuIds {
		public static int A = 2131558646;
		public static int B = 2131558647;
		public static int C = 2131558648;
		public static int D = 2131558649;
		public static int E = 2131558650;
		public static int F = 2131558651;
		public static int G = 2131558652;
		public static int H = 2131558653;
		public static int I = 2131558654;
		public static int J = 2131558655;
		public static int K = 2131558986;
		public static int L = 2131558987;
		public static int M = 2131558988;
		public static int N = 2131558990;
		public static int O = 2131558995;
		public static int P = 2131558997;
		public static int Q = 2131558998;
		public static int R = 2131559024;
		public static int S = 2131559025;
		public static int T = 2131559026;
		public static int U = 2131559031;
		/**
		 * a to j are the ten consecutive values 2131558400 to 2131558409; k resumes three later,
		 * at 2131558412.
		 */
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
		public static int k = 2131558412;
		public static int l = 2131558413;
		public static int m = 2131558414;
		public static int n = 2131558415;
		public static int o = 2131558416;
		public static int p = 2131558417;
		public static int q = 2131558419;
		public static int r = 2131558420;
		public static int s = 2131558421;
		public static int t = 2131558422;
		public static int u = 2131558423;
		public static int v = 2131558424;
		public static int w = 2131558425;
		public static int x = 2131558426;
		/**
		 * y jumps to 2131558644 from x's 2131558426. y, z and A to J are then twelve consecutive
		 * values across the change of case, ending at J = 2131558655.
		 */
		public static int y = 2131558644;
		public static int z = 2131558645;
	}

	/**
	 * Strictly ascending from a to v, from 2131951902 to 2131952787. a to h are eight consecutive
	 * values, i to q are nine more starting 11 above h, and r to v are spread out.
	 */
	public static final class StyleIds {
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
		public static int s = 2131952072;
		public static int t = 2131952142;
		public static int u = 2131952196;
		public static int v = 2131952787;
	}

	/**
	 * Unlike the other tables, values here do not follow name order, so a name's place says
	 * nothing about its value; for example, k (2132017183) is below j (2132017184). The names run
	 * a to z, A to Z, a0 to Z0 and so on through the 4 suffix, then a5 to q5. The values span
	 * 2132017156 (a) to 2132018367 (q5).
	 */
	public static final class StringIds {
		public static int A = 2132017203;
		public static int A0 = 2132017345;
		public static int A1 = 2132017409;
		public static int A2 = 2132017780;
		public static int A3 = 2132017928;
		public static int A4 = 2132018318;
		public static int B = 2132017204;
		public static int B0 = 2132017346;
		public static int B1 = 2132017410;
		public static int B2 = 2132017781;
		public static int B3 = 2132017929;
		public static int B4 = 2132018319;
		public static int C = 2132017205;
		public static int C0 = 2132017347;
		public static int C1 = 2132017411;
		public static int C2 = 2132017782;
		public static int C3 = 2132017932;
		public static int C4 = 2132018320;
		public static int D = 2132017206;
		public static int D0 = 2132017348;
		public static int D1 = 2132017412;
		public static int D2 = 2132017783;
		public static int D3 = 2132017933;
		public static int D4 = 2132018321;
		public static int E = 2132017207;
		public static int E0 = 2132017358;
		public static int E1 = 2132017413;
		public static int E2 = 2132017784;
		public static int E3 = 2132017934;
		public static int E4 = 2132018322;
		public static int F = 2132017208;
		public static int F0 = 2132017359;
		public static int F1 = 2132017414;
		public static int F2 = 2132017785;
		/**
		 * F3 = 2132017937 lies between H3 (2132017936) and I3 (2132017938), rather than between E3
		 * and G3 (2132017934 and 2132017935).
		 */
		public static int F3 = 2132017937;
		public static int F4 = 2132018323;
		public static int G = 2132017209;
		public static int G0 = 2132017360;
		public static int G1 = 2132017415;
		public static int G2 = 2132017786;
		public static int G3 = 2132017935;
		public static int G4 = 2132018324;
		public static int H = 2132017210;
		public static int H0 = 2132017361;
		public static int H1 = 2132017416;
		public static int H2 = 2132017787;
		public static int H3 = 2132017936;
		public static int H4 = 2132018325;
		public static int I = 2132017211;
		public static int I0 = 2132017363;
		public static int I1 = 2132017418;
		public static int I2 = 2132017788;
		public static int I3 = 2132017938;
		public static int I4 = 2132018326;
		public static int J = 2132017212;
		public static int J0 = 2132017364;
		public static int J1 = 2132017419;
		public static int J2 = 2132017789;
		public static int J3 = 2132017939;
		public static int J4 = 2132018327;
		public static int K = 2132017213;
		public static int K0 = 2132017366;
		public static int K1 = 2132017421;
		public static int K2 = 2132017791;
		public static int K3 = 2132017941;
		public static int K4 = 2132018328;
		public static int L = 2132017214;
		public static int L0 = 2132017367;
		public static int L1 = 2132017422;
		public static int L2 = 2132017792;
		public static int L3 = 2132017942;
		public static int L4 = 2132018329;
		public static int M = 2132017216;
		public static int M0 = 2132017368;
		public static int M1 = 2132017423;
		public static int M2 = 2132017793;
		public static int M3 = 2132017943;
		public static int M4 = 2132018331;
		public static int N = 2132017217;
		public static int N0 = 2132017369;
		public static int N1 = 2132017424;
		public static int N2 = 2132017794;
		public static int N3 = 2132017944;
		public static int N4 = 2132018332;
		public static int O = 2132017218;
		public static int O0 = 2132017370;
		public static int O1 = 2132017570;
		public static int O2 = 2132017795;
		public static int O3 = 2132017945;
		public static int O4 = 2132018333;
		public static int P = 2132017219;
		public static int P0 = 2132017371;
		public static int P1 = 2132017571;
		public static int P2 = 2132017796;
		public static int P3 = 2132017946;
		public static int P4 = 2132018334;
		public static int Q = 2132017220;
		public static int Q0 = 2132017372;
		public static int Q1 = 2132017576;
		public static int Q2 = 2132017797;
		public static int Q3 = 2132018282;
		public static int Q4 = 2132018335;
		public static int R = 2132017221;
		public static int R0 = 2132017373;
		public static int R1 = 2132017577;
		public static int R2 = 2132017798;
		public static int R3 = 2132018283;
		public static int R4 = 2132018336;
		public static int S = 2132017222;
		public static int S0 = 2132017374;
		public static int S1 = 2132017578;
		public static int S2 = 2132017799;
		public static int S3 = 2132018284;
		public static int S4 = 2132018337;
		public static int T = 2132017223;
		public static int T0 = 2132017375;
		public static int T1 = 2132017583;
		public static int T2 = 2132017800;
		public static int T3 = 2132018285;
		public static int T4 = 2132018338;
		public static int U = 2132017226;
		public static int U0 = 2132017376;
		public static int U1 = 2132017589;
		public static int U2 = 2132017803;
		public static int U3 = 2132018286;
		public static int U4 = 2132018339;
		public static int V = 2132017227;
		public static int V0 = 2132017377;
		public static int V1 = 2132017590;
		public static int V2 = 2132017804;
		public static int V3 = 2132018287;
		public static int V4 = 2132018340;
		public static int W = 2132017229;
		public static int W0 = 2132017383;
		public static int W1 = 2132017591;
		public static int W2 = 2132017806;
		public static int W3 = 2132018288;
		public static int W4 = 2132018341;
		public static int X = 2132017230;
		public static int X0 = 2132017384;
		public static int X1 = 2132017592;
		public static int X2 = 2132017807;
		public static int X3 = 2132018289;
		public static int X4 = 2132018342;
		public static int Y = 2132017231;
		/**
		 * Y0 and Z0 (2132017378 and 2132017379) sit below W0 and X0 (2132017383 and 2132017384),
		 * with a1 to c1 (2132017380 to 2132017382) in between.
		 */
		public static int Y0 = 2132017378;
		public static int Y1 = 2132017593;
		public static int Y2 = 2132017808;
		public static int Y3 = 2132018290;
		public static int Y4 = 2132018343;
		public static int Z = 2132017232;
		public static int Z0 = 2132017379;
		public static int Z1 = 2132017596;
		public static int Z2 = 2132017809;
		public static int Z3 = 2132018291;
		public static int Z4 = 2132018344;
		public static int a = 2132017156;
		public static int a0 = 2132017237;
		public static int a1 = 2132017380;
		public static int a2 = 2132017603;
		public static int a3 = 2132017820;
		public static int a4 = 2132018292;
		/**
		 * a5 to q5 continue numerically from Z4 (2132018344). The values 2132018346, 2132018351,
		 * 2132018355, 2132018356, 2132018358 and 2132018366, which fall among them, are held by no
		 * field in the file.
		 */
		public static int a5 = 2132018345;
		public static int b = 2132017157;
		public static int b0 = 2132017238;
		public static int b1 = 2132017381;
		/**
		 * b2 (2132017598) lies below a2 (2132017603), and a2 itself falls between f2 and g2
		 * (2132017602 and 2132017604).
		 */
		public static int b2 = 2132017598;
		public static int b3 = 2132017821;
		public static int b4 = 2132018293;
		public static int b5 = 2132018347;
		public static int c = 2132017160;
		public static int c0 = 2132017239;
		public static int c1 = 2132017382;
		public static int c2 = 2132017599;
		public static int c3 = 2132017822;
		public static int c4 = 2132018299;
		public static int c5 = 2132018348;
		public static int d = 2132017161;
		public static int d0 = 2132017293;
		public static int d1 = 2132017385;
		public static int d2 = 2132017600;
		public static int d3 = 2132017823;
		public static int d4 = 2132018300;
		public static int d5 = 2132018349;
		public static int e = 2132017163;
		public static int e0 = 2132017294;
		public static int e1 = 2132017386;
		public static int e2 = 2132017601;
		public static int e3 = 2132017825;
		/**
		 * e4 to i4 (2132018294 to 2132018298) come numerically before c4 and d4 (2132018299 and
		 * 2132018300), which follow b4 (2132018293) only in name order.
		 */
		public static int e4 = 2132018294;
		public static int e5 = 2132018350;
		public static int f = 2132017177;
		public static int f0 = 2132017295;
		public static int f1 = 2132017387;
		public static int f2 = 2132017602;
		public static int f3 = 2132017828;
		public static int f4 = 2132018295;
		public static int f5 = 2132018352;
		public static int g = 2132017178;
		public static int g0 = 2132017296;
		public static int g1 = 2132017388;
		public static int g2 = 2132017604;
		public static int g3 = 2132017830;
		public static int g4 = 2132018296;
		public static int g5 = 2132018353;
		public static int h = 2132017179;
		public static int h0 = 2132017299;
		public static int h1 = 2132017389;
		public static int h2 = 2132017605;
		public static int h3 = 2132017914;
		public static int h4 = 2132018297;
		public static int h5 = 2132018354;
		public static int i = 2132017180;
		/**
		 * i0 to v0 hold 2132017240 to 2132017253 in mixed order (m0 is 2132017243, l0 is
		 * 2132017246, s0 is 2132017253), and all of them lie below d0 to h0 (2132017293 to
		 * 2132017299).
		 */
		public static int i0 = 2132017240;
		public static int i1 = 2132017390;
		public static int i2 = 2132017762;
		public static int i3 = 2132017915;
		public static int i4 = 2132018298;
		public static int i5 = 2132018357;
		public static int j = 2132017184;
		public static int j0 = 2132017241;
		public static int j1 = 2132017391;
		public static int j2 = 2132017763;
		public static int j3 = 2132017916;
		public static int j4 = 2132018301;
		public static int j5 = 2132018359;
		/**
		 * k is one below j, the first break from name order when reading a to z.
		 */
		public static int k = 2132017183;
		public static int k0 = 2132017242;
		public static int k1 = 2132017392;
		public static int k2 = 2132017764;
		/**
		 * k3 to o3 (2132018111 to 2132018119) jump far above j3's 2132017916, and p3 drops back to
		 * 2132017918, so k3 to o3 stand apart from both neighbours.
		 */
		public static int k3 = 2132018111;
		public static int k4 = 2132018302;
		public static int k5 = 2132018360;
		public static int l = 2132017188;
		public static int l0 = 2132017246;
		public static int l1 = 2132017393;
		public static int l2 = 2132017765;
		public static int l3 = 2132018112;
		public static int l4 = 2132018303;
		public static int l5 = 2132018361;
		public static int m = 2132017189;
		public static int m0 = 2132017243;
		public static int m1 = 2132017394;
		public static int m2 = 2132017766;
		public static int m3 = 2132018113;
		public static int m4 = 2132018304;
		public static int m5 = 2132018362;
		public static int n = 2132017190;
		public static int n0 = 2132017244;
		public static int n1 = 2132017395;
		public static int n2 = 2132017767;
		public static int n3 = 2132018114;
		public static int n4 = 2132018305;
		public static int n5 = 2132018363;
		public static int o = 2132017191;
		public static int o0 = 2132017245;
		public static int o1 = 2132017396;
		public static int o2 = 2132017768;
		public static int o3 = 2132018119;
		public static int o4 = 2132018306;
		public static int o5 = 2132018364;
		public static int p = 2132017192;
		public static int p0 = 2132017247;
		public static int p1 = 2132017397;
		public static int p2 = 2132017769;
		public static int p3 = 2132017918;
		public static int p4 = 2132018307;
		public static int p5 = 2132018365;
		public static int q = 2132017193;
		public static int q0 = 2132017248;
		public static int q1 = 2132017398;
		public static int q2 = 2132017770;
		public static int q3 = 2132017919;
		public static int q4 = 2132018308;
		public static int q5 = 2132018367;
		public static int r = 2132017194;
		public static int r0 = 2132017249;
		public static int r1 = 2132017399;
		public static int r2 = 2132017771;
		public static int r3 = 2132017920;
		public static int r4 = 2132018309;
		public static int s = 2132017195;
		public static int s0 = 2132017253;
		public static int s1 = 2132017400;
		public static int s2 = 2132017772;
		public static int s3 = 2132017921;
		public static int s4 = 2132018310;
		public static int t = 2132017196;
		public static int t0 = 2132017250;
		public static int t1 = 2132017402;
		public static int t2 = 2132017773;
		public static int t3 = 2132017922;
		public static int t4 = 2132018311;
		public static int u = 2132017197;
		public static int u0 = 2132017251;
		public static int u1 = 2132017403;
		public static int u2 = 2132017774;
		public static int u3 = 2132017925;
		public static int u4 = 2132018312;
		public static int v = 2132017198;
		public static int v0 = 2132017252;
		public static int v1 = 2132017404;
		public static int v2 = 2132017775;
		public static int v3 = 2132017923;
		public static int v4 = 2132018313;
		public static int w = 2132017199;
		public static int w0 = 2132017334;
		public static int w1 = 2132017405;
		public static int w2 = 2132017776;
		public static int w3 = 2132017924;
		public static int w4 = 2132018314;
		public static int x = 2132017200;
		public static int x0 = 2132017335;
		public static int x1 = 2132017406;
		public static int x2 = 2132017777;
		public static int x3 = 2132017926;
		public static int x4 = 2132018315;
		public static int y = 2132017201;
		public static int y0 = 2132017336;
		public static int y1 = 2132017407;
		public static int y2 = 2132017778;
		public static int y3 = 2132017927;
		public static int y4 = 2132018316;
		public static int z = 2132017202;
		public static int z0 = 2132017337;
		public static int z1 = 2132017408;
		public static int z2 = 2132017779;
		public static int z3 = 2132017930;
		public static int z4 = 2132018317;
	}

	/**
	 * Holds int arrays of ids together with small int fields that count positions in them. Take
	 * the names in the order a to z, A to Z, a0 to z0, A0 to Z0 and onward, through the two-letter
	 * names aa to za, Aa to Za, ab and so on up to bc. The names then alternate: an array, then a
	 * run of int fields counting 0, 1, 2 and so on up to that array's length minus one, then the
	 * next array. For example, a has 29 entries, and b to z then A to D hold 0 to 28. Every array
	 * lists its values in strictly ascending order.
	 */
	public static final class StyleableIds {
		/**
		 * A is 25 because it falls 25 names after b in the run that follows a. The value 25 also
		 * appears in H9, O3 and fb, each counting within a different run, so equal numbers in this
		 * class imply no link between fields.
		 */
		public static int A = 25;
		public static int A0 = 8;
		public static int A1 = 37;
		public static int A2 = 89;
		public static int A3 = 11;
		public static int A4 = 12;
		public static int A5 = 17;
		public static int A6 = 35;
		public static int A7 = 27;
		public static int A8 = 11;
		public static int A9 = 18;
		public static int Aa = 70;
		public static int Ab = 1;
		public static int B = 26;
		public static int B0 = 9;
		public static int B1 = 38;
		public static int B2 = 90;
		public static int B3 = 12;
		public static int B4 = 13;
		public static int B5 = 18;
		public static int B6 = 36;
		public static int B7 = 28;
		public static int B8 = 12;
		public static int B9 = 19;
		public static int Ba = 71;
		public static int Bb = 2;
		public static int C = 27;
		public static int C0 = 10;
		public static int C1 = 39;
		public static int C2 = 91;
		public static int C3 = 13;
		public static int C4 = 14;
		public static int C5 = 19;
		public static int C6 = 37;
		public static int C7 = 29;
		public static int C8 = 13;
		public static int C9 = 20;
		public static int Ca = 72;
		public static int Cb = 3;
		public static int D = 28;
		public static int D0 = 11;
		public static int D1 = 40;
		public static int D2 = 92;
		public static int D3 = 14;
		public static int D4 = 15;
		public static int D5 = 20;
		public static int D7 = 30;
		public static int D8 = 14;
		public static int D9 = 21;
		public static int Da = 73;
		public static int Db = 4;
		public static int E0 = 12;
		public static int E1 = 41;
		public static int E2 = 93;
		public static int E3 = 15;
		public static int E4 = 16;
		public static int E5 = 21;
		/**
		 * E6, F6 and G6 count 0 to 2 over D6's three entries.
		 */
		public static int E6 = 0;
		public static int E8 = 15;
		public static int E9 = 22;
		public static int Ea = 74;
		public static int Eb = 5;
		/**
		 * F = 0 and H = 0 are the only positions of the one-entry arrays E and G. I, the empty
		 * array between G and J, has no run at all.
		 */
		public static int F = 0;
		public static int F0 = 13;
		public static int F1 = 42;
		public static int F2 = 94;
		public static int F3 = 16;
		public static int F5 = 22;
		public static int F6 = 1;
		/**
		 * F7 to O7 count 0 to 9 over E7's ten entries.
		 */
		public static int F7 = 0;
		public static int F8 = 16;
		public static int F9 = 23;
		public static int Fb = 6;
		public static int G0 = 14;
		public static int G1 = 43;
		public static int G2 = 95;
		public static int G3 = 17;
		/**
		 * G4, H4 and I4 count 0 to 2 over F4's three entries.
		 */
		public static int G4 = 0;
		public static int G6 = 2;
		public static int G7 = 1;
		public static int G8 = 17;
		public static int G9 = 24;
		/**
		 * Ga to Za count 0 to 19 and ab to jb continue from 20 to 29, together covering the 30
		 * entries of Fa.
		 */
		public static int Ga = 0;
		public static int Gb = 7;
		public static int H = 0;
		public static int H0 = 15;
		public static int H1 = 44;
		public static int H2 = 96;
		public static int H3 = 18;
		public static int H4 = 1;
		/**
		 * H5 to P5 count 0 to 8 over G5. G5[H5] is 16842926, which is also O0's second entry.
		 */
		public static int H5 = 0;
		public static int H7 = 2;
		public static int H8 = 18;
		public static int H9 = 25;
		public static int Ha = 1;
		public static int Hb = 8;
		public static int I0 = 16;
		public static int I1 = 45;
		public static int I2 = 97;
		public static int I3 = 19;
		public static int I4 = 2;
		public static int I5 = 1;
		/**
		 * I6 = 0 is the only position of H6.
		 */
		public static int I6 = 0;
		public static int I7 = 3;
		public static int I8 = 19;
		public static int I9 = 26;
		public static int Ia = 2;
		public static int Ib = 9;
		public static int J0 = 17;
		public static int J1 = 46;
		public static int J2 = 98;
		public static int J3 = 20;
		public static int J5 = 2;
		public static int J7 = 4;
		public static int J8 = 20;
		public static int J9 = 27;
		public static int Ja = 3;
		public static int Jb = 10;
		/**
		 * K to P count 0 to 5 over J. J[P] is 2130970469, the same value as a[D]; it is the last
		 * entry of both arrays.
		 */
		public static int K = 0;
		public static int K0 = 18;
		public static int K1 = 47;
		public static int K2 = 99;
		public static int K3 = 21;
		/**
		 * K4 to S4 count 0 to 8 over J4. P4 = 5 is the first position past J4's five entries below
		 * 2130968580.
		 */
		public static int K4 = 0;
		public static int K5 = 3;
		/**
		 * K6 to V6 count 0 to 11 over J6's twelve entries; J6[K6] to J6[M6] are the three below
		 * 2130968580.
		 */
		public static int K6 = 0;
		public static int K7 = 5;
		public static int K8 = 21;
		public static int K9 = 28;
		public static int Ka = 4;
		public static int Kb = 11;
		public static int L = 1;
		public static int L0 = 19;
		public static int L1 = 48;
		public static int L2 = 100;
		public static int L3 = 22;
		public static int L4 = 1;
		public static int L5 = 4;
		public static int L6 = 1;
		public static int L7 = 6;
		public static int L8 = 22;
		public static int L9 = 29;
		public static int La = 5;
		public static int Lb = 12;
		public static int M = 2;
		public static int M0 = 20;
		public static int M1 = 49;
		public static int M2 = 101;
		public static int M3 = 23;
		public static int M4 = 2;
		public static int M5 = 5;
		public static int M6 = 2;
		public static int M7 = 7;
		public static int M8 = 23;
		public static int M9 = 30;
		public static int Ma = 6;
		public static int Mb = 13;
		public static int N = 3;
		public static int N0 = 21;
		public static int N1 = 50;
		public static int N2 = 102;
		public static int N3 = 24;
		public static int N4 = 3;
		public static int N5 = 6;
		public static int N6 = 3;
		public static int N7 = 8;
		public static int N8 = 24;
		public static int N9 = 31;
		public static int Na = 7;
		public static int Nb = 14;
		public static int O = 4;
		public static int O1 = 51;
		public static int O2 = 103;
		public static int O3 = 25;
		public static int O4 = 4;
		public static int O5 = 7;
		public static int O6 = 4;
		public static int O7 = 9;
		public static int O8 = 25;
		public static int O9 = 32;
		public static int Oa = 8;
		public static int Ob = 15;
		public static int P = 5;
		/**
		 * P0 to Z0, followed by a1 to z1, A1 to Z1, a2 to z2, A2 to Z2 and a3 to l3, count 0 to
		 * 126 without a gap: 127 fields for the 127 entries of O0. The counts agree only while O0
		 * keeps that length; inserting an entry shifts every later entry to the next position.
		 */
		public static int P0 = 0;
		public static int P1 = 52;
		public static int P2 = 104;
		public static int P3 = 26;
		public static int P4 = 5;
		public static int P5 = 8;
		public static int P6 = 5;
		public static int P8 = 26;
		public static int P9 = 33;
		public static int Pa = 9;
		public static int Pb = 16;
		public static int Q0 = 1;
		public static int Q1 = 53;
		public static int Q2 = 105;
		public static int Q3 = 27;
		public static int Q4 = 6;
		public static int Q6 = 6;
		/**
		 * Q7 to U7 count 0 to 4 over P7's five entries.
		 */
		public static int Q7 = 0;
		public static int Q9 = 34;
		public static int Qa = 10;
		public static int Qb = 17;
		/**
		 * R and S count Q's two entries, so Q[R] is 2130969248 and Q[S] is 2130969487.
		 */
		public static int R = 0;
		public static int R0 = 2;
		public static int R1 = 54;
		public static int R2 = 106;
		public static int R3 = 28;
		public static int R4 = 7;
		/**
		 * R5 to Z5, a6 to z6 and A6 to C6 count 0 to 37 over Q5's 38 entries. Q5[R5] is 16842931,
		 * the same number that fills E and opens T4.
		 */
		public static int R5 = 0;
		public static int R6 = 7;
		public static int R7 = 1;
		/**
		 * R8 to Z8 and a9 to g9 count 0 to 15 over Q8's 16 entries, of which the first twelve lie
		 * below 2130968580.
		 */
		public static int R8 = 0;
		public static int R9 = 35;
		public static int Ra = 11;
		public static int Rb = 18;
		public static int S = 1;
		public static int S0 = 3;
		public static int S1 = 55;
		public static int S2 = 107;
		public static int S3 = 29;
		public static int S4 = 8;
		public static int S5 = 1;
		public static int S6 = 8;
		public static int S7 = 2;
		public static int S8 = 1;
		public static int S9 = 36;
		public static int Sa = 12;
		public static int Sb = 19;
		public static int T0 = 4;
		public static int T1 = 56;
		public static int T2 = 108;
		public static int T3 = 30;
		public static int T5 = 2;
		public static int T6 = 9;
		public static int T7 = 3;
		public static int T8 = 2;
		public static int T9 = 37;
		public static int Ta = 13;
		public static int Tb = 20;
		/**
		 * U to Z, then a0 and b0, count 0 to 7 over T's eight entries; T[U] is the only one below
		 * 2130968580.
		 */
		public static int U = 0;
		public static int U0 = 5;
		public static int U1 = 57;
		public static int U2 = 109;
		public static int U3 = 31;
		/**
		 * U4 to X4 count 0 to 3 over T4.
		 */
		public static int U4 = 0;
		public static int U5 = 3;
		public static int U6 = 10;
		public static int U7 = 4;
		public static int U8 = 3;
		public static int U9 = 38;
		public static int Ua = 14;
		public static int Ub = 21;
		public static int V = 1;
		public static int V0 = 6;
		public static int V1 = 58;
		public static int V2 = 110;
		public static int V3 = 32;
		public static int V4 = 1;
		public static int V5 = 4;
		public static int V6 = 11;
		public static int V8 = 4;
		public static int V9 = 39;
		public static int Va = 15;
		public static int Vb = 22;
		public static int W = 2;
		public static int W0 = 7;
		public static int W1 = 59;
		public static int W2 = 111;
		public static int W4 = 2;
		public static int W5 = 5;
		/**
		 * W7 to Z7 and a8 to j8 count 0 to 13 over V7's 14 entries.
		 */
		public static int W7 = 0;
		public static int W8 = 5;
		public static int W9 = 40;
		public static int Wa = 16;
		public static int Wb = 23;
		public static int X = 3;
		public static int X0 = 8;
		public static int X1 = 60;
		public static int X2 = 112;
		/**
		 * X3, Y3, Z3 and a4 count 0 to 3 over W3's four entries.
		 */
		public static int X3 = 0;
		public static int X4 = 3;
		public static int X5 = 6;
		/**
		 * X6 = 0 is the only position of W6.
		 */
		public static int X6 = 0;
		public static int X7 = 1;
		public static int X8 = 6;
		public static int X9 = 41;
		public static int Xa = 17;
		public static int Xb = 24;
		public static int Y = 4;
		public static int Y0 = 9;
		public static int Y1 = 61;
		public static int Y2 = 113;
		public static int Y3 = 1;
		public static int Y5 = 7;
		public static int Y7 = 2;
		public static int Y8 = 7;
		public static int Y9 = 42;
		public static int Ya = 18;
		public static int Yb = 25;
		public static int Z = 5;
		public static int Z0 = 10;
		public static int Z1 = 62;
		public static int Z2 = 114;
		public static int Z3 = 2;
		/**
		 * Z4 and a5 count Y4's two entries, both below 2130968580 and consecutive.
		 */
		public static int Z4 = 0;
		public static int Z5 = 8;
		/**
		 * Z6, a7 to z7 and A7 to D7 count 0 to 30 over Y6's 31 entries. Y6[Z6] is 16842804, which
		 * also opens r0.
		 */
		public static int Z6 = 0;
		public static int Z7 = 3;
		public static int Z8 = 8;
		public static int Z9 = 43;
		public static int Za = 19;
		public static int Zb = 26;
		public static int a0 = 6;
		public static int a1 = 11;
		public static int a2 = 63;
		public static int a3 = 115;
		public static int a4 = 3;
		public static int a5 = 1;
		public static int a6 = 9;
		public static int a7 = 1;
		public static int a8 = 4;
		public static int a9 = 9;
		public static int aa = 44;
		public static int ab = 20;
		/**
		 * ac = 27 and bc = 28 close the run that starts at zb, and bc is yb's last position; these
		 * are the only names in this class that end in c.
		 */
		public static int ac = 27;
		/**
		 * b opens the run for a at 0, so a[b] is 2130968674, the value of AttrValueIds.Q.
		 */
		public static int b = 0;
		public static int b0 = 7;
		public static int b1 = 12;
		public static int b2 = 64;
		public static int b3 = 116;
		public static int b6 = 10;
		public static int b7 = 2;
		public static int b8 = 5;
		public static int b9 = 10;
		public static int ba = 45;
		public static int bb = 21;
		public static int bc = 28;
		public static int c = 1;
		public static int c1 = 13;
		public static int c2 = 65;
		public static int c3 = 117;
		/**
		 * c4 = 0 and d4 = 1 count b4's two entries.
		 */
		public static int c4 = 0;
		/**
		 * c5 to h5 count 0 to 5 over b5's six entries.
		 */
		public static int c5 = 0;
		public static int c6 = 11;
		public static int c7 = 3;
		public static int c8 = 6;
		public static int c9 = 11;
		public static int ca = 46;
		public static int cb = 22;
		public static int d = 2;
		/**
		 * d0 to l0 count 0 to 8 over c0's nine entries. c0[g0] is 2130969214 (AttrValueIds.f1) and
		 * c0[h0] is 2130969249 (AttrValueIds.j1).
		 */
		public static int d0 = 0;
		public static int d1 = 14;
		public static int d2 = 66;
		public static int d3 = 118;
		public static int d4 = 1;
		public static int d5 = 1;
		public static int d6 = 12;
		public static int d7 = 4;
		public static int d8 = 7;
		public static int d9 = 12;
		public static int da = 47;
		public static int db = 23;
		public static int e = 3;
		public static int e0 = 1;
		public static int e1 = 15;
		public static int e2 = 67;
		public static int e3 = 119;
		public static int e5 = 2;
		public static int e6 = 13;
		public static int e7 = 5;
		public static int e8 = 8;
		public static int e9 = 13;
		public static int ea = 48;
		public static int eb = 24;
		public static int f = 4;
		public static int f0 = 2;
		public static int f1 = 16;
		public static int f2 = 68;
		public static int f3 = 120;
		/**
		 * f4 to m4 count 0 to 7 over e4's eight entries.
		 */
		public static int f4 = 0;
		public static int f5 = 3;
		public static int f6 = 14;
		public static int f7 = 6;
		public static int f8 = 9;
		public static int f9 = 14;
		public static int fa = 49;
		public static int fb = 25;
		public static int g = 5;
		public static int g0 = 3;
		public static int g1 = 17;
		public static int g2 = 69;
		public static int g3 = 121;
		public static int g4 = 1;
		public static int g5 = 4;
		public static int g6 = 15;
		public static int g7 = 7;
		public static int g8 = 10;
		public static int g9 = 15;
		public static int ga = 50;
		public static int gb = 26;
		public static int h = 6;
		public static int h0 = 4;
		public static int h1 = 18;
		public static int h2 = 70;
		public static int h3 = 122;
		public static int h4 = 2;
		public static int h5 = 5;
		public static int h6 = 16;
		public static int h7 = 8;
		public static int h8 = 11;
		public static int ha = 51;
		public static int hb = 27;
		public static int i = 7;
		public static int i0 = 5;
		public static int i1 = 19;
		public static int i2 = 71;
		public static int i3 = 123;
		public static int i4 = 3;
		public static int i6 = 17;
		public static int i7 = 9;
		public static int i8 = 12;
		/**
		 * i9 to z9, A9 to Z9, aa to za and Aa to Ea count 0 to 74 over h9's 75 entries; this is
		 * the longest run after the one for O0.
		 */
		public static int i9 = 0;
		public static int ia = 52;
		public static int ib = 28;
		public static int j = 8;
		public static int j0 = 6;
		public static int j1 = 20;
		public static int j2 = 72;
		public static int j3 = 124;
		public static int j4 = 4;
		/**
		 * j5 to z5 and A5 to F5 count 0 to 22 over i5. The first 13 entries lie below 2130968580,
		 * so w5 = 13 marks the first higher one, 2130968593 (AttrValueIds.n).
		 */
		public static int j5 = 0;
		public static int j6 = 18;
		public static int j7 = 10;
		public static int j8 = 13;
		public static int j9 = 1;
		public static int ja = 53;
		public static int jb = 29;
		public static int k = 9;
		public static int k0 = 7;
		public static int k1 = 21;
		public static int k2 = 73;
		public static int k3 = 125;
		public static int k4 = 5;
		public static int k5 = 1;
		public static int k6 = 19;
		public static int k7 = 11;
		public static int k9 = 2;
		public static int ka = 54;
		public static int l = 10;
		public static int l0 = 8;
		public static int l1 = 22;
		public static int l2 = 74;
		/**
		 * l3 = 126 is the largest int field value in this class and the last valid position among
		 * O0's 127 entries.
		 */
		public static int l3 = 126;
		public static int l4 = 6;
		public static int l5 = 2;
		public static int l6 = 20;
		public static int l7 = 12;
		/**
		 * l8, m8 and n8 count 0 to 2 over k8's three entries.
		 */
		public static int l8 = 0;
		public static int l9 = 3;
		public static int la = 55;
		/**
		 * lb to pb count 0 to 4 over kb's five entries.
		 */
		public static int lb = 0;
		public static int m = 11;
		public static int m1 = 23;
		public static int m2 = 75;
		public static int m4 = 7;
		public static int m5 = 3;
		public static int m6 = 21;
		public static int m7 = 13;
		public static int m8 = 1;
		public static int m9 = 4;
		public static int ma = 56;
		public static int mb = 1;
		public static int n = 12;
		/**
		 * n0 to q0 count 0 to 3 over m0, so m0[o0] is 2130970177.
		 */
		public static int n0 = 0;
		public static int n1 = 24;
		public static int n2 = 76;
		/**
		 * n3 = 0 is m3's only position.
		 */
		public static int n3 = 0;
		public static int n5 = 4;
		public static int n6 = 22;
		public static int n7 = 14;
		public static int n8 = 2;
		public static int n9 = 5;
		public static int na = 57;
		public static int nb = 2;
		public static int o = 13;
		public static int o0 = 1;
		public static int o1 = 25;
		public static int o2 = 77;
		/**
		 * o4 to z4 and A4 to E4 count 0 to 16 over n4's 17 entries; p4 and q4 mark the T and U
		 * values.
		 */
		public static int o4 = 0;
		public static int o5 = 5;
		public static int o6 = 23;
		public static int o7 = 15;
		public static int o9 = 6;
		public static int oa = 58;
		public static int ob = 3;
		public static int p = 14;
		public static int p0 = 2;
		public static int p1 = 26;
		public static int p2 = 78;
		/**
		 * p3 to z3 and A3 to V3 count 0 to 32 over o3's 33 entries.
		 */
		public static int p3 = 0;
		public static int p4 = 1;
		public static int p5 = 6;
		public static int p6 = 24;
		public static int p7 = 16;
		/**
		 * p8 to z8 and A8 to P8 count 0 to 26 over o8. o8[p8] is 2130970302, the value of
		 * AttrValueIds.t3.
		 */
		public static int p8 = 0;
		public static int p9 = 7;
		public static int pa = 59;
		public static int pb = 4;
		public static int q = 15;
		public static int q0 = 3;
		public static int q1 = 27;
		public static int q2 = 79;
		public static int q3 = 1;
		public static int q4 = 2;
		public static int q5 = 7;
		public static int q6 = 25;
		public static int q7 = 17;
		public static int q8 = 1;
		public static int q9 = 8;
		public static int qa = 60;
		public static int r = 16;
		public static int r1 = 28;
		public static int r2 = 80;
		public static int r3 = 2;
		public static int r4 = 3;
		public static int r5 = 8;
		public static int r6 = 26;
		public static int r7 = 18;
		public static int r8 = 2;
		public static int r9 = 9;
		public static int ra = 61;
		/**
		 * rb, sb and tb count 0 to 2 over qb.
		 */
		public static int rb = 0;
		public static int s = 17;
		/**
		 * s0 to z0 and A0 to N0 count 0 to 21 over r0's 22 entries.
		 */
		public static int s0 = 0;
		public static int s1 = 29;
		public static int s2 = 81;
		public static int s3 = 3;
		public static int s4 = 4;
		public static int s5 = 9;
		public static int s6 = 27;
		public static int s7 = 19;
		public static int s8 = 3;
		public static int s9 = 10;
		public static int sa = 62;
		public static int sb = 1;
		public static int t = 18;
		public static int t0 = 1;
		public static int t1 = 30;
		public static int t2 = 82;
		public static int t3 = 4;
		public static int t4 = 5;
		public static int t5 = 10;
		public static int t6 = 28;
		public static int t7 = 20;
		public static int t8 = 4;
		public static int t9 = 11;
		public static int ta = 63;
		public static int tb = 2;
		public static int u = 19;
		public static int u0 = 2;
		public static int u1 = 31;
		public static int u2 = 83;
		public static int u3 = 5;
		public static int u4 = 6;
		public static int u5 = 11;
		public static int u6 = 29;
		public static int u7 = 21;
		public static int u8 = 5;
		public static int u9 = 12;
		public static int ua = 64;
		public static int v = 20;
		public static int v0 = 3;
		public static int v1 = 32;
		public static int v2 = 84;
		public static int v3 = 6;
		public static int v4 = 7;
		public static int v5 = 12;
		public static int v6 = 30;
		public static int v7 = 22;
		public static int v8 = 6;
		public static int v9 = 13;
		public static int va = 65;
		/**
		 * vb, wb and xb count 0 to 2 over ub.
		 */
		public static int vb = 0;
		public static int w = 21;
		public static int w0 = 4;
		public static int w1 = 33;
		public static int w2 = 85;
		public static int w3 = 7;
		public static int w4 = 8;
		public static int w5 = 13;
		public static int w6 = 31;
		public static int w7 = 23;
		public static int w8 = 7;
		public static int w9 = 14;
		public static int wa = 66;
		public static int wb = 1;
		public static int x = 22;
		public static int x0 = 5;
		public static int x1 = 34;
		public static int x2 = 86;
		public static int x3 = 8;
		public static int x4 = 9;
		public static int x5 = 14;
		public static int x6 = 32;
		public static int x7 = 24;
		public static int x8 = 8;
		public static int x9 = 15;
		public static int xa = 67;
		public static int xb = 2;
		public static int y = 23;
		public static int y0 = 6;
		public static int y1 = 35;
		public static int y2 = 87;
		public static int y3 = 9;
		public static int y4 = 10;
		public static int y5 = 15;
		public static int y6 = 33;
		public static int y7 = 25;
		public static int y8 = 9;
		public static int y9 = 16;
		public static int ya = 68;
		public static int z = 24;
		public static int z0 = 7;
		public static int z1 = 36;
		public static int z2 = 88;
		public static int z3 = 10;
		public static int z4 = 11;
		public static int z5 = 16;
		public static int z6 = 34;
		public static int z7 = 26;
		public static int z8 = 10;
		public static int z9 = 17;
		public static int za = 69;
		/**
		 * zb = 0 starts yb's run, which continues with Ab to Zb (1 to 26), then ac and bc.
		 */
		public static int zb = 0;
		/**
		 * 29 entries, counted by b to D. All but 2130969041 and 2130969045 equal AttrValueIds
		 * fields, starting with Q, R, S and F0 and ending with e4. It shares the block 2130969040
		 * to 2130969045 with Fa.
		 */
		public static int[] a = new int[]{
				2130968674,
				2130968682,
				2130968683,
				2130969040,
				2130969041,
				2130969042,
				2130969043,
				2130969044,
				2130969045,
				2130969126,
				2130969155,
				2130969156,
				2130969214,
				2130969406,
				2130969415,
				2130969434,
				2130969435,
				2130969445,
				2130969474,
				2130969523,
				2130969688,
				2130969884,
				2130969963,
				2130969979,
				2130969980,
				2130970279,
				2130970284,
				2130970453,
				2130970469
		};
		/**
		 * One entry, 16842931, lower than any AttrValueIds value; the same number is the first
		 * entry of T4 and of Q5.
		 */
		public static int[] E = new int[]{16842931};
		/**
		 * One entry, 16843071, which h9 also holds at position l9.
		 */
		public static int[] G = new int[]{16843071};
		/**
		 * Empty: no position run follows it (J comes next in name order), any index into it is out
		 * of range, and a loop over it runs zero times.
		 */
		public static int[] I = new int[0];
		/**
		 * Six entries, all AttrValueIds values (Q, R, q0, w1, n3 and e4, in order); all but q0
		 * also appear in a.
		 */
		public static int[] J = new int[]{
				2130968674,
				2130968682,
				2130968920,
				2130969406,
				2130970284,
				2130970469
		};
		/**
		 * Two entries, AttrValueIds.i1 and then AttrValueIds.H1.
		 */
		public static int[] Q = new int[]{2130969248, 2130969487};
		/**
		 * Eight entries. T[V] = 2130968791 and T[a0] = 2130970135 match no AttrValueIds field,
		 * while the other five above 2130968580 are i0, c2, d2, q2 and Y2.
		 */
		public static int[] T = new int[]{
				16842994,
				2130968791,
				2130968794,
				2130969664,
				2130969675,
				2130969871,
				2130970135,
				2130970155
		};
		/**
		 * Nine entries, three of them below 2130968580. Of the rest, only 2130969214 (f1) and
		 * 2130969249 (j1) are AttrValueIds fields; the three consecutive values 2130969649 to
		 * 2130969651 and the value 2130970262 are not.
		 */
		public static int[] c0 = new int[]{
				16842964,
				16843919,
				16844096,
				2130969214,
				2130969249,
				2130969649,
				2130969650,
				2130969651,
				2130970262
		};
		/**
		 * Four entries: 16843033, then AttrValueIds.e3, then two consecutive values, 2130970450
		 * and 2130970451, that no field here names.
		 */
		public static int[] m0 = new int[]{16843033, 2130970177, 2130970450, 2130970451};
		/**
		 * 22 entries, starting with 16842804, as Y6 does. AttrValueIds.J3 (2130970336) is the only
		 * AttrValueIds field among them. 2130969357, 2130969367, 2130970336 and 2130970408 are
		 * also Q8's last four entries.
		 */
		public static int[] r0 = new int[]{
				16842804,
				2130968663,
				2130968664,
				2130968665,
				2130968666,
				2130968667,
				2130969174,
				2130969175,
				2130969176,
				2130969177,
				2130969179,
				2130969180,
				2130969181,
				2130969182,
				2130969218,
				2130969304,
				2130969357,
				2130969367,
				2130969556,
				2130969653,
				2130970336,
				2130970408
		};
		/**
		 * 127 entries: two below 2130968580, then 125 others beginning with AttrValueIds a to m.
		 * It is the longest array here, and its positions run from P0 = 0 to l3 = 126.
		 */
		public static int[] O0 = new int[]{
				16842839,
				16842926,
				2130968580,
				2130968581,
				2130968582,
				2130968583,
				2130968584,
				2130968585,
				2130968586,
				2130968587,
				2130968588,
				2130968589,
				2130968590,
				2130968591,
				2130968592,
				2130968594,
				2130968595,
				2130968596,
				2130968597,
				2130968598,
				2130968599,
				2130968600,
				2130968601,
				2130968602,
				2130968603,
				2130968604,
				2130968605,
				2130968606,
				2130968607,
				2130968608,
				2130968609,
				2130968610,
				2130968611,
				2130968612,
				2130968617,
				2130968628,
				2130968629,
				2130968630,
				2130968631,
				2130968660,
				2130968759,
				2130968783,
				2130968784,
				2130968785,
				2130968786,
				2130968787,
				2130968796,
				2130968797,
				2130968852,
				2130968863,
				2130968942,
				2130968943,
				2130968944,
				2130968948,
				2130968949,
				2130968950,
				2130968951,
				2130968977,
				2130968979,
				2130969000,
				2130969059,
				2130969145,
				2130969146,
				2130969147,
				2130969161,
				2130969166,
				2130969188,
				2130969189,
				2130969211,
				2130969212,
				2130969213,
				2130969434,
				2130969462,
				2130969658,
				2130969659,
				2130969660,
				2130969661,
				2130969676,
				2130969677,
				2130969678,
				2130969679,
				2130969680,
				2130969681,
				2130969682,
				2130969683,
				2130969684,
				2130969934,
				2130969935,
				2130969936,
				2130969961,
				2130969964,
				2130969996,
				2130970000,
				2130970001,
				2130970002,
				2130970071,
				2130970077,
				2130970078,
				2130970079,
				2130970169,
				2130970170,
				2130970296,
				2130970371,
				2130970373,
				2130970374,
				2130970375,
				2130970377,
				2130970378,
				2130970379,
				2130970380,
				2130970395,
				2130970396,
				2130970477,
				2130970478,
				2130970480,
				2130970481,
				2130970554,
				2130970595,
				2130970596,
				2130970597,
				2130970598,
				2130970599,
				2130970600,
				2130970601,
				2130970602,
				2130970603,
				2130970604
		};
		/**
		 * A single entry, 2130968634, the value of AttrValueIds.M, at position n3.
		 */
		public static int[] m3 = new int[]{2130968634};
		/**
		 * 33 entries, all at 2130968930 or above. They include AttrValueIds k1 to p1 (2130969262
		 * to 2130969267), just after 2130969260 and 2130969261, which no field names.
		 */
		public static int[] o3 = new int[]{
				2130968930,
				2130968931,
				2130968932,
				2130968933,
				2130968934,
				2130968935,
				2130969054,
				2130969260,
				2130969261,
				2130969262,
				2130969263,
				2130969264,
				2130969265,
				2130969266,
				2130969267,
				2130969268,
				2130969269,
				2130969270,
				2130969282,
				2130969375,
				2130969792,
				2130970059,
				2130970061,
				2130970263,
				2130970279,
				2130970281,
				2130970453,
				2130970455,
				2130970456,
				2130970463,
				2130970465,
				2130970468,
				2130970474
		};
		/**
		 * Four entries: 16843015; 2130968788, which no field names; then AttrValueIds.l0 and m0,
		 * which are consecutive (2130968798 and 2130968799).
		 */
		public static int[] W3 = new int[]{16843015, 2130968788, 2130968798, 2130968799};
		/**
		 * Two entries, AttrValueIds.P1 (2130969547) and AttrValueIds.h3 (2130970261).
		 */
		public static int[] b4 = new int[]{2130969547, 2130970261};
		/**
		 * Eight entries, each an AttrValueIds value: N, O, V, v0, Y0, t1, a3 and T3, in that
		 * order.
		 */
		public static int[] e4 = new int[]{
				2130968653,
				2130968654,
				2130968726,
				2130968941,
				2130969178,
				2130969384,
				2130970168,
				2130970422
		};
		/**
		 * 17 entries, one below 2130968580; e4[p4] and e4[q4] are not meant here: n4[p4] and
		 * n4[q4] are AttrValueIds.T and U, and 2130970100 and 2130970111 recur in Q5, E7 and h9.
		 */
		public static int[] n4 = new int[]{
				16842766,
				2130968684,
				2130968685,
				2130968758,
				2130969214,
				2130969233,
				2130969290,
				2130969291,
				2130969413,
				2130969441,
				2130969790,
				2130969969,
				2130970046,
				2130970100,
				2130970111,
				2130970132,
				2130970544
		};
		/**
		 * Three entries: two below 2130968580, then AttrValueIds.s1.
		 */
		public static int[] F4 = new int[]{16843017, 16843264, 2130969379};
		/**
		 * Nine entries: five below 2130968580, then AttrValueIds U0, W0, o2 and W2.
		 */
		public static int[] J4 = new int[]{
				16842927,
				16842948,
				16843046,
				16843047,
				16843048,
				2130969156,
				2130969164,
				2130969799,
				2130970130
		};
		/**
		 * Four entries, all below 2130968580; the first is the number that also fills E.
		 */
		public static int[] T4 = new int[]{16842931, 16842996, 16842997, 16843137};
		/**
		 * Two consecutive entries, both below 2130968580.
		 */
		public static int[] Y4 = new int[]{16843436, 16843437};
		/**
		 * Six entries, all below 2130968580. i5 also holds every one of them except the last,
		 * 16843232.
		 */
		public static int[] b5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
		/**
		 * 23 entries: 13 below 2130968580, then ten that include AttrValueIds n, F, G and V2.
		 * 16842754 also opens k8.
		 */
		public static int[] i5 = new int[]{
				16842754,
				16842766,
				16842960,
				16843014,
				16843156,
				16843230,
				16843231,
				16843233,
				16843234,
				16843235,
				16843236,
				16843237,
				16843375,
				2130968593,
				2130968613,
				2130968615,
				2130968636,
				2130969039,
				2130969456,
				2130969457,
				2130969897,
				2130970125,
				2130970483
		};
		/**
		 * Nine entries: seven below 2130968580, then AttrValueIds.D2 (2130969968) and 2130970271,
		 * which no field names.
		 */
		public static int[] G5 = new int[]{
				16842926,
				16843052,
				16843053,
				16843054,
				16843055,
				16843056,
				16843057,
				2130969968,
				2130970271
		};
		/**
		 * 38 entries, four of them below 2130968580. Its values from 2130969511 to 2130969542
		 * include AttrValueIds K1, L1, N1 and O1 among neighbours that no field names.
		 */
		public static int[] Q5 = new int[]{
				16842931,
				16842964,
				16842973,
				16843039,
				2130968761,
				2130969162,
				2130969163,
				2130969184,
				2130969214,
				2130969229,
				2130969404,
				2130969511,
				2130969514,
				2130969517,
				2130969518,
				2130969519,
				2130969521,
				2130969526,
				2130969527,
				2130969528,
				2130969529,
				2130969530,
				2130969531,
				2130969532,
				2130969533,
				2130969537,
				2130969539,
				2130969541,
				2130969542,
				2130969800,
				2130970100,
				2130970111,
				2130970248,
				2130970272,
				2130970273,
				2130970274,
				2130970275,
				2130970484
		};
		/**
		 * Three entries: two below 2130968580, then AttrValueIds.u2.
		 */
		public static int[] D6 = new int[]{16843126, 16843465, 2130969920};
		/**
		 * A single entry, the value of AttrValueIds.g3, at position I6.
		 */
		public static int[] H6 = new int[]{2130970251};
		/**
		 * Twelve entries. 2130969296 to 2130969300 are five consecutive values that no field
		 * names; they are followed by AttrValueIds R1, N2, Z2 and f3.
		 */
		public static int[] J6 = new int[]{
				16842948,
				16842987,
				16842993,
				2130969296,
				2130969297,
				2130969298,
				2130969299,
				2130969300,
				2130969561,
				2130970029,
				2130970167,
				2130970234
		};
		/**
		 * A single entry, the value of AttrValueIds.I1, at position X6.
		 */
		public static int[] W6 = new int[]{2130969493};
		/**
		 * 31 entries, seven of them below 2130968580; the rest include AttrValueIds T, p0, E0 and
		 * Q0.
		 */
		public static int[] Y6 = new int[]{
				16842804,
				16842970,
				16843039,
				16843087,
				16843088,
				16843296,
				16843364,
				2130968643,
				2130968644,
				2130968662,
				2130968672,
				2130968684,
				2130968913,
				2130969005,
				2130969020,
				2130969137,
				2130969167,
				2130969389,
				2130969404,
				2130969414,
				2130969459,
				2130969558,
				2130969993,
				2130969994,
				2130970068,
				2130970069,
				2130970070,
				2130970278,
				2130970290,
				2130970545,
				2130970560
		};
		/**
		 * Ten entries, one below 2130968580. They include AttrValueIds T, U, f1 and m2, and
		 * 2130970100 and 2130970111 are also in n4, Q5 and h9.
		 */
		public static int[] E7 = new int[]{
				16843039,
				2130968614,
				2130968646,
				2130968680,
				2130968684,
				2130968685,
				2130969214,
				2130969785,
				2130970100,
				2130970111
		};
		/**
		 * Five entries, four below 2130968580, with AttrValueIds.B2 (2130969963) last; that value
		 * also appears in a and Fa.
		 */
		public static int[] P7 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969963};
		/**
		 * 14 entries: three below 2130968580, then AttrValueIds X2, d3, p3, q3, s3, U3 and i4
		 * among values that no field names.
		 */
		public static int[] V7 = new int[]{
				16843044,
				16843045,
				16843074,
				2130970134,
				2130970171,
				2130970294,
				2130970295,
				2130970297,
				2130970433,
				2130970434,
				2130970435,
				2130970490,
				2130970512,
				2130970513
		};
		/**
		 * Three entries, all below 2130968580.
		 */
		public static int[] k8 = new int[]{16842754, 16842994, 16843087};
		/**
		 * 27 entries from 2130970302 to 2130970330: unbroken up to 2130970323, then 2130970325,
		 * 2130970326 and 2130970328 to 2130970330. The named ones include AttrValueIds t3 to v3,
		 * w3 and A3 to I3.
		 */
		public static int[] o8 = new int[]{
				2130970302,
				2130970303,
				2130970304,
				2130970305,
				2130970306,
				2130970307,
				2130970308,
				2130970309,
				2130970310,
				2130970311,
				2130970312,
				2130970313,
				2130970314,
				2130970315,
				2130970316,
				2130970317,
				2130970318,
				2130970319,
				2130970320,
				2130970321,
				2130970322,
				2130970323,
				2130970325,
				2130970326,
				2130970328,
				2130970329,
				2130970330
		};
		/**
		 * 16 entries: twelve below 2130968580, then four shared with r0, one of them
		 * AttrValueIds.J3.
		 */
		public static int[] Q8 = new int[]{
				16842901,
				16842902,
				16842903,
				16842904,
				16842906,
				16842907,
				16843105,
				16843106,
				16843107,
				16843108,
				16843692,
				16844165,
				2130969357,
				2130969367,
				2130970336,
				2130970408
		};
		/**
		 * 75 entries, seven below 2130968580, with the rest mostly in short consecutive blocks
		 * such as 2130968770 to 2130968780. Among them are AttrValueIds L0, M0, N0 and O0, spread
		 * over 2130969109 to 2130969113.
		 */
		public static int[] h9 = new int[]{
				16842766,
				16842906,
				16843039,
				16843071,
				16843088,
				16843095,
				16843098,
				2130968770,
				2130968771,
				2130968772,
				2130968773,
				2130968774,
				2130968775,
				2130968776,
				2130968777,
				2130968778,
				2130968779,
				2130968780,
				2130969109,
				2130969110,
				2130969111,
				2130969112,
				2130969113,
				2130969114,
				2130969117,
				2130969118,
				2130969221,
				2130969222,
				2130969223,
				2130969224,
				2130969225,
				2130969226,
				2130969227,
				2130969228,
				2130969236,
				2130969237,
				2130969238,
				2130969239,
				2130969240,
				2130969241,
				2130969243,
				2130969244,
				2130969255,
				2130969407,
				2130969408,
				2130969409,
				2130969410,
				2130969419,
				2130969420,
				2130969421,
				2130969422,
				2130969423,
				2130969937,
				2130969938,
				2130969939,
				2130969940,
				2130969941,
				2130969951,
				2130969952,
				2130969953,
				2130969965,
				2130969966,
				2130969967,
				2130970100,
				2130970111,
				2130970241,
				2130970242,
				2130970243,
				2130970244,
				2130970245,
				2130970246,
				2130970247,
				2130970287,
				2130970288,
				2130970289
		};
		/**
		 * 30 entries, two below 2130968580. It shares 2130969040 to 2130969045, 2130969688,
		 * 2130969963, 2130970279 and 2130970453 with a.
		 */
		public static int[] Fa = new int[]{
				16842927,
				16843072,
				2130968789,
				2130968926,
				2130968927,
				2130969040,
				2130969041,
				2130969042,
				2130969043,
				2130969044,
				2130969045,
				2130969688,
				2130969690,
				2130969786,
				2130969800,
				2130969881,
				2130969882,
				2130969963,
				2130970279,
				2130970282,
				2130970283,
				2130970453,
				2130970457,
				2130970458,
				2130970459,
				2130970460,
				2130970461,
				2130970462,
				2130970466,
				2130970467
		};
		/**
		 * Five entries: two below 2130968580, then AttrValueIds v2, w2 and S3 at kb[nb], kb[ob]
		 * and kb[pb].
		 */
		public static int[] kb = new int[]{16842752, 16842970, 2130969924, 2130969927, 2130970421};
		/**
		 * 16842964, followed by AttrValueIds.T and U.
		 */
		public static int[] qb = new int[]{16842964, 2130968684, 2130968685};
		/**
		 * Three entries, all below 2130968580. 16842960 also appears in b5 and i5, and 16842994
		 * appears in T and k8.
		 */
		public static int[] ub = new int[]{16842960, 16842994, 16842995};
		/**
		 * 29 consecutive values with no gap, 2130970605 to 2130970633, so yb[i] is 2130970605 + i
		 * for each position i from 0 to 28.
		 */
		public static int[] yb = new int[]{
				2130970605,
				2130970606,
				2130970607,
				2130970608,
				2130970609,
				2130970610,
				2130970611,
				2130970612,
				2130970613,
				2130970614,
				2130970615,
				2130970616,
				2130970617,
				2130970618,
				2130970619,
				2130970620,
				2130970621,
				2130970622,
				2130970623,
				2130970624,
				2130970625,
				2130970626,
				2130970627,
				2130970628,
				2130970629,
				2130970630,
				2130970631,
				2130970632,
				2130970633
		};
	}
}
