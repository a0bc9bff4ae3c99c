/*
 * Holds integer identifiers in nested classes, one class per kind of resource, plus StyleableIds,
 * which pairs arrays of identifiers with int fields giving positions inside those arrays. There
 * are no methods: each value comes from a field initializer, or from Java's default of 0 where a
 * field has none. The thirteen identifier classes occupy numeric ranges that do not overlap and
 * that rise from AnimIds to ThemeIds, so any value from these classes can be traced to its class
 * by magnitude alone. Many StyleableIds array elements repeat AttrIds values as literal numbers
 * rather than field references, so the two classes stay consistent only when they are edited
 * together.
 */
package unnamed;

/**
 * Resource identifiers grouped by resource type; {@link StyleableIds} holds the
 * attribute arrays together with the indices into them.
 */
public final class ResourceIds {
    /**
     * Sixteen identifiers, a through p, in two blocks of consecutive values: a to l run from
     * 2130771968 to 2130771979, one apart, and m to p from 2130772014 to 2130772017. Values rise
     * with the letter, so the smallest is a and the largest p.
     */
    public static final class AnimIds {
        /**
         * Like every field in this document, a is static but not final, so it is not a
         * compile-time constant: javac cannot inline it, it cannot serve as a case label in a
         * switch, and callers read its current value at run time. An assignment from anywhere in
         * the program changes what every later reader sees.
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
        public static int k = 2130771978;
        public static int l = 2130771979;
        /**
         * m breaks the run: 2130772014 is 35 above l's 2130771979, and no AnimIds field holds any
         * of the 34 numbers in between, so a value in that gap names no entry here.
         */
        public static int m = 2130772014;
        public static int n = 2130772015;
        public static int o = 2130772016;
        public static int p = 2130772017;
    }

    /**
     * Ten identifiers, a through j, rising with the letter in short runs: a to c are 2130837506 to
     * 2130837508, d and e 2130837531 and 2130837532, f stands alone at 2130837534, and g to j are
     * 2130837540 to 2130837543. The whole class sits above AnimIds and below AttrIds.
     */
    public static final class AnimatorIds {
        /**
         * a holds the smallest AnimatorIds value and j (2130837543) the largest; a range test
         * written as a ≤ id ≤ j also accepts the many numbers in the gaps, none of which has a
         * field here.
         */
        public static int a = 2130837506;
        public static int b = 2130837507;
        public static int c = 2130837508;
        /**
         * d is 23 above c (2130837508 to 2130837531), the widest step in this class.
         */
        public static int d = 2130837531;
        public static int e = 2130837532;
        public static int f = 2130837534;
        /**
         * g resumes at 2130837540, six above f's 2130837534; from g to j the values are
         * consecutive again.
         */
        public static int g = 2130837540;
        public static int h = 2130837541;
        public static int i = 2130837542;
        public static int j = 2130837543;
    }

    /**
     * Attribute identifiers. The source lists fields alphabetically with capitals first, but the
     * values rise strictly along a different order: a–z, A–Z, a0–z0, A0–Z0, a1–z1, A1–Z1 and so
     * on, ending at o9. For example z is 2130968606 and A 2130968607, Z is 2130968683 and a0
     * 2130968684, and o9, last in that order, holds 2130970604, the largest value here. Steps are
     * often one but not always, so neighbouring names need not hold neighbouring numbers.
     */
    public static final class AttrIds {
        /**
         * A follows z by exactly one (2130968606 to 2130968607), so the capitals continue the
         * lowercase run without a gap; StyleableIds.z1 lists 2130968607 at position 28, which
         * StyleableIds.c2 holds.
         */
        public static int A = 2130968607;
        public static int A0 = 2130968785;
        public static int A1 = 2130968934;
        /**
         * A2 and B2 (2130969231, 2130969232) are the two trailing elements of StyleableIds.Lg, at
         * positions Ng=1 and Og=2; Lg's position 0, read through Mg, is a value below the AttrIds
         * range.
         */
        public static int A2 = 2130969231;
        public static int A3 = 2130969435;
        public static int A4 = 2130969676;
        public static int A5 = 2130970061;
        public static int A6 = 2130970207;
        public static int A7 = 2130970306;
        public static int A8 = 2130970434;
        public static int B = 2130968608;
        public static int B0 = 2130968786;
        public static int B1 = 2130968941;
        public static int B2 = 2130969232;
        public static int B3 = 2130969441;
        public static int B4 = 2130969677;
        public static int B5 = 2130970068;
        public static int B6 = 2130970208;
        public static int B7 = 2130970307;
        public static int B8 = 2130970435;
        public static int C = 2130968610;
        public static int C0 = 2130968787;
        public static int C1 = 2130968942;
        public static int C2 = 2130969238;
        public static int C3 = 2130969445;
        public static int C4 = 2130969678;
        public static int C5 = 2130970069;
        public static int C6 = 2130970209;
        public static int C7 = 2130970308;
        public static int C8 = 2130970441;
        public static int D = 2130968611;
        public static int D0 = 2130968789;
        public static int D1 = 2130968943;
        public static int D2 = 2130969243;
        public static int D3 = 2130969446;
        public static int D4 = 2130969679;
        public static int D5 = 2130970071;
        public static int D6 = 2130970210;
        public static int D7 = 2130970310;
        public static int D8 = 2130970442;
        public static int E = 2130968612;
        public static int E0 = 2130968791;
        public static int E1 = 2130968944;
        /**
         * E2 (2130969248) is element 0 of StyleableIds.Q and N3 (2130969487) is element 1, read
         * through StyleableIds.R (0 by default) and StyleableIds.S (1).
         */
        public static int E2 = 2130969248;
        public static int E3 = 2130969447;
        public static int E4 = 2130969680;
        public static int E5 = 2130970077;
        public static int E6 = 2130970211;
        public static int E7 = 2130970311;
        public static int E8 = 2130970443;
        /**
         * F (2130968613) sits at position 14 of StyleableIds.fa, held by StyleableIds.ua; fa keeps
         * n, F, G and O but skips the values between them, so positions in fa do not track AttrIds
         * order one for one.
         */
        public static int F = 2130968613;
        public static int F0 = 2130968794;
        public static int F1 = 2130968948;
        public static int F2 = 2130969249;
        public static int F3 = 2130969451;
        public static int F4 = 2130969682;
        public static int F5 = 2130970078;
        public static int F6 = 2130970212;
        public static int F7 = 2130970312;
        public static int F8 = 2130970450;
        public static int G = 2130968615;
        public static int G0 = 2130968796;
        public static int G1 = 2130968949;
        public static int G2 = 2130969262;
        public static int G3 = 2130969453;
        public static int G4 = 2130969683;
        public static int G5 = 2130970079;
        public static int G6 = 2130970213;
        public static int G7 = 2130970313;
        public static int G8 = 2130970451;
        public static int H = 2130968617;
        public static int H0 = 2130968797;
        public static int H1 = 2130968950;
        public static int H2 = 2130969263;
        public static int H3 = 2130969455;
        public static int H4 = 2130969688;
        public static int H5 = 2130970125;
        public static int H6 = 2130970214;
        public static int H7 = 2130970314;
        public static int H8 = 2130970453;
        public static int I = 2130968628;
        public static int I0 = 2130968798;
        public static int I1 = 2130968951;
        public static int I2 = 2130969264;
        public static int I3 = 2130969456;
        public static int I4 = 2130969690;
        public static int I5 = 2130970130;
        public static int I6 = 2130970215;
        public static int I7 = 2130970315;
        public static int I8 = 2130970456;
        public static int J = 2130968629;
        public static int J0 = 2130968799;
        public static int J1 = 2130968977;
        public static int J2 = 2130969265;
        public static int J3 = 2130969457;
        public static int J4 = 2130969734;
        public static int J5 = 2130970132;
        public static int J6 = 2130970216;
        public static int J7 = 2130970316;
        public static int J8 = 2130970457;
        public static int K = 2130968630;
        public static int K0 = 2130968802;
        public static int K1 = 2130968979;
        public static int K2 = 2130969266;
        public static int K3 = 2130969459;
        public static int K4 = 2130969755;
        public static int K5 = 2130970134;
        public static int K6 = 2130970217;
        public static int K7 = 2130970317;
        public static int K8 = 2130970458;
        public static int L = 2130968631;
        public static int L0 = 2130968803;
        public static int L1 = 2130968985;
        public static int L2 = 2130969267;
        public static int L3 = 2130969462;
        public static int L4 = 2130969785;
        public static int L5 = 2130970135;
        public static int L6 = 2130970218;
        public static int L7 = 2130970318;
        public static int L8 = 2130970459;
        /**
         * M (2130968634) is the only element of StyleableIds.X4, so the sole valid position for X4
         * is StyleableIds.Y4, which has no initializer and is therefore 0.
         */
        public static int M = 2130968634;
        public static int M0 = 2130968804;
        public static int M1 = 2130969000;
        public static int M2 = 2130969269;
        public static int M3 = 2130969474;
        public static int M4 = 2130969786;
        public static int M5 = 2130970155;
        public static int M6 = 2130970219;
        public static int M7 = 2130970319;
        public static int M8 = 2130970460;
        /**
         * N (2130968635) is element 3 of StyleableIds.Z6, read through StyleableIds.d7; Z6's other
         * elements are three values below the AttrIds range and 2130969548, which lies between c4
         * and d4 and has no field here.
         */
        public static int N = 2130968635;
        public static int N0 = 2130968806;
        public static int N1 = 2130969005;
        public static int N2 = 2130969283;
        public static int N3 = 2130969487;
        public static int N4 = 2130969790;
        public static int N5 = 2130970156;
        public static int N6 = 2130970220;
        public static int N7 = 2130970320;
        public static int N8 = 2130970461;
        /**
         * O (2130968636) is position 16 of StyleableIds.fa, held by StyleableIds.wa, directly
         * after G at 15; the twenty values between G and O in this class do not appear in fa.
         */
        public static int O = 2130968636;
        public static int O0 = 2130968807;
        public static int O1 = 2130969039;
        public static int O2 = 2130969287;
        public static int O3 = 2130969493;
        public static int O4 = 2130969799;
        public static int O5 = 2130970157;
        public static int O6 = 2130970221;
        public static int O7 = 2130970321;
        public static int O8 = 2130970462;
        /**
         * P and Q (2130968653, 2130968654) are the first two elements of StyleableIds.v7, at
         * positions w7=0 and x7=1; each of v7's eight elements equals some AttrIds field, the last
         * being y8 (2130970422).
         */
        public static int P = 2130968653;
        public static int P0 = 2130968808;
        /**
         * P1 through U1 (2130969040 to 2130969045) appear as one consecutive block in two arrays:
         * StyleableIds.a at positions 3 to 8 (indices e to j) and StyleableIds.Pg at positions 5
         * to 10 (indices Vg to Zg, then ah).
         */
        public static int P1 = 2130969040;
        public static int P2 = 2130969288;
        public static int P3 = 2130969498;
        public static int P4 = 2130969800;
        public static int P5 = 2130970161;
        public static int P6 = 2130970222;
        public static int P7 = 2130970322;
        public static int P8 = 2130970466;
        public static int Q = 2130968654;
        public static int Q0 = 2130968809;
        public static int Q1 = 2130969041;
        public static int Q2 = 2130969289;
        public static int Q3 = 2130969511;
        /**
         * Q4 (2130969871) is position 5 of StyleableIds.T, held by StyleableIds.Z; T's eight
         * elements are one small value followed by E0, F0, y4, z4, Q4, L5 and M5 from this class.
         */
        public static int Q4 = 2130969871;
        public static int Q5 = 2130970163;
        public static int Q6 = 2130970223;
        public static int Q7 = 2130970323;
        public static int Q8 = 2130970467;
        public static int R = 2130968660;
        public static int R0 = 2130968852;
        public static int R1 = 2130969042;
        public static int R2 = 2130969290;
        public static int R3 = 2130969514;
        public static int R4 = 2130969881;
        public static int R5 = 2130970167;
        public static int R6 = 2130970224;
        public static int R7 = 2130970326;
        public static int R8 = 2130970469;
        /**
         * S through W (2130968663 to 2130968667, consecutive) are elements 1 to 5 of
         * StyleableIds.c1, read through e1 to i1; c1 then continues with 2130969174, which no
         * AttrIds field holds.
         */
        public static int S = 2130968663;
        public static int S0 = 2130968854;
        public static int S1 = 2130969043;
        public static int S2 = 2130969291;
        public static int S3 = 2130969515;
        public static int S4 = 2130969882;
        public static int S5 = 2130970168;
        public static int S6 = 2130970225;
        public static int S7 = 2130970327;
        public static int S8 = 2130970474;
        public static int T = 2130968664;
        /**
         * T0 (2130968855) appears in two arrays at different positions: StyleableIds.n5 at 8
         * (index w5) and StyleableIds.K9 at 2 (index N9), so a value's position depends on which
         * array it is read from.
         */
        public static int T0 = 2130968855;
        public static int T1 = 2130969044;
        public static int T2 = 2130969296;
        public static int T3 = 2130969517;
        public static int T4 = 2130969884;
        public static int T5 = 2130970169;
        public static int T6 = 2130970226;
        public static int T7 = 2130970328;
        public static int T8 = 2130970477;
        public static int U = 2130968665;
        public static int U0 = 2130968856;
        public static int U1 = 2130969045;
        public static int U2 = 2130969297;
        public static int U3 = 2130969518;
        public static int U4 = 2130969886;
        public static int U5 = 2130970170;
        public static int U6 = 2130970227;
        public static int U7 = 2130970329;
        public static int U8 = 2130970478;
        public static int V = 2130968666;
        public static int V0 = 2130968861;
        public static int V1 = 2130969047;
        public static int V2 = 2130969298;
        public static int V3 = 2130969519;
        public static int V4 = 2130969897;
        public static int V5 = 2130970171;
        public static int V6 = 2130970228;
        public static int V7 = 2130970330;
        public static int V8 = 2130970480;
        public static int W = 2130968667;
        public static int W0 = 2130968863;
        public static int W1 = 2130969048;
        public static int W2 = 2130969299;
        public static int W3 = 2130969523;
        public static int W4 = 2130969920;
        public static int W5 = 2130970177;
        public static int W6 = 2130970229;
        public static int W7 = 2130970336;
        public static int W8 = 2130970481;
        /**
         * X (2130968674) is element 0 of both StyleableIds.a and StyleableIds.J, read through b
         * and K, each 0 by default. The arrays repeat the number as a literal instead of referring
         * to this field, so assigning X at run time leaves both arrays holding the old value.
         */
        public static int X = 2130968674;
        public static int X0 = 2130968864;
        public static int X1 = 2130969050;
        public static int X2 = 2130969300;
        public static int X3 = 2130969534;
        public static int X4 = 2130969922;
        public static int X5 = 2130970178;
        public static int X6 = 2130970230;
        public static int X7 = 2130970337;
        public static int X8 = 2130970483;
        public static int Y = 2130968682;
        public static int Y0 = 2130968865;
        public static int Y1 = 2130969051;
        public static int Y2 = 2130969304;
        public static int Y3 = 2130969537;
        public static int Y4 = 2130969924;
        public static int Y5 = 2130970179;
        public static int Y6 = 2130970231;
        public static int Y7 = 2130970338;
        public static int Y8 = 2130970490;
        public static int Z = 2130968683;
        public static int Z0 = 2130968866;
        public static int Z1 = 2130969053;
        public static int Z2 = 2130969320;
        public static int Z3 = 2130969538;
        public static int Z4 = 2130969927;
        public static int Z5 = 2130970180;
        public static int Z6 = 2130970232;
        public static int Z7 = 2130970345;
        public static int Z8 = 2130970512;
        /**
         * a is the smallest AttrIds value, 2130968580, and is position 2 of StyleableIds.z1 (index
         * C1=2); from a to m that array lists consecutive values, so within that stretch position
         * = value − 2130968578, e.g. m (2130968592) sits at 14.
         */
        public static int a = 2130968580;
        /**
         * a0 (2130968684) is listed in six StyleableIds arrays, each at its own position: X3 at 1
         * (Z3), v4 at 3 (z4), E7 at 1 (G7), h9 at 7 (p9), Ad at 4 (Fd) and Ah at 1 (Ch).
         */
        public static int a0 = 2130968684;
        public static int a1 = 2130968867;
        public static int a2 = 2130969054;
        public static int a3 = 2130969356;
        public static int a4 = 2130969540;
        public static int a5 = 2130969929;
        public static int a6 = 2130970181;
        public static int a7 = 2130970233;
        public static int a8 = 2130970346;
        /**
         * a9 (2130970513) is the last element of StyleableIds.ae, at position 13 (index oe),
         * directly after Z8 (2130970512) at 12 (index ne).
         */
        public static int a9 = 2130970513;
        public static int b = 2130968581;
        public static int b0 = 2130968685;
        public static int b1 = 2130968868;
        public static int b2 = 2130969059;
        public static int b3 = 2130969357;
        public static int b4 = 2130969541;
        public static int b5 = 2130969934;
        public static int b6 = 2130970182;
        public static int b7 = 2130970234;
        public static int b8 = 2130970353;
        public static int b9 = 2130970523;
        public static int c = 2130968582;
        public static int c0 = 2130968726;
        public static int c1 = 2130968869;
        public static int c2 = 2130969061;
        public static int c3 = 2130969358;
        public static int c4 = 2130969547;
        public static int c5 = 2130969935;
        public static int c6 = 2130970183;
        public static int c7 = 2130970251;
        public static int c8 = 2130970354;
        public static int c9 = 2130970544;
        public static int d = 2130968583;
        public static int d0 = 2130968733;
        public static int d1 = 2130968870;
        public static int d2 = 2130969098;
        public static int d3 = 2130969359;
        public static int d4 = 2130969554;
        public static int d5 = 2130969936;
        public static int d6 = 2130970184;
        public static int d7 = 2130970252;
        public static int d8 = 2130970355;
        public static int d9 = 2130970554;
        public static int e = 2130968584;
        public static int e0 = 2130968738;
        public static int e1 = 2130968871;
        public static int e2 = 2130969109;
        public static int e3 = 2130969361;
        public static int e4 = 2130969556;
        public static int e5 = 2130969937;
        public static int e6 = 2130970185;
        public static int e7 = 2130970253;
        public static int e8 = 2130970356;
        public static int e9 = 2130970560;
        public static int f = 2130968585;
        public static int f0 = 2130968740;
        public static int f1 = 2130968872;
        public static int f2 = 2130969110;
        public static int f3 = 2130969362;
        public static int f4 = 2130969558;
        public static int f5 = 2130969938;
        public static int f6 = 2130970186;
        public static int f7 = 2130970257;
        public static int f8 = 2130970357;
        public static int f9 = 2130970595;
        public static int g = 2130968586;
        public static int g0 = 2130968742;
        public static int g1 = 2130968873;
        public static int g2 = 2130969111;
        public static int g3 = 2130969363;
        public static int g4 = 2130969561;
        public static int g5 = 2130969939;
        public static int g6 = 2130970187;
        public static int g7 = 2130970258;
        public static int g8 = 2130970358;
        public static int g9 = 2130970596;
        public static int h = 2130968587;
        public static int h0 = 2130968743;
        public static int h1 = 2130968875;
        public static int h2 = 2130969113;
        public static int h3 = 2130969364;
        public static int h4 = 2130969563;
        public static int h5 = 2130969940;
        public static int h6 = 2130970188;
        public static int h7 = 2130970261;
        public static int h8 = 2130970371;
        public static int h9 = 2130970597;
        public static int i = 2130968588;
        public static int i0 = 2130968746;
        public static int i1 = 2130968876;
        public static int i2 = 2130969126;
        public static int i3 = 2130969366;
        public static int i4 = 2130969564;
        public static int i5 = 2130969941;
        public static int i6 = 2130970189;
        public static int i7 = 2130970263;
        public static int i8 = 2130970373;
        public static int i9 = 2130970598;
        public static int j = 2130968589;
        public static int j0 = 2130968758;
        public static int j1 = 2130968877;
        public static int j2 = 2130969137;
        public static int j3 = 2130969367;
        public static int j4 = 2130969565;
        public static int j5 = 2130969961;
        public static int j6 = 2130970190;
        public static int j7 = 2130970265;
        public static int j8 = 2130970374;
        public static int j9 = 2130970599;
        public static int k = 2130968590;
        public static int k0 = 2130968759;
        public static int k1 = 2130968878;
        public static int k2 = 2130969145;
        public static int k3 = 2130969368;
        public static int k4 = 2130969566;
        public static int k5 = 2130969963;
        public static int k6 = 2130970191;
        public static int k7 = 2130970268;
        public static int k8 = 2130970375;
        public static int k9 = 2130970600;
        public static int l = 2130968591;
        public static int l0 = 2130968760;
        public static int l1 = 2130968879;
        public static int l2 = 2130969146;
        public static int l3 = 2130969379;
        public static int l4 = 2130969567;
        public static int l5 = 2130969964;
        public static int l6 = 2130970192;
        public static int l7 = 2130970271;
        public static int l8 = 2130970376;
        public static int l9 = 2130970601;
        public static int m = 2130968592;
        public static int m0 = 2130968763;
        public static int m1 = 2130968880;
        public static int m2 = 2130969147;
        public static int m3 = 2130969384;
        public static int m4 = 2130969614;
        public static int m5 = 2130969968;
        public static int m6 = 2130970193;
        public static int m7 = 2130970278;
        public static int m8 = 2130970377;
        public static int m9 = 2130970602;
        /**
         * n (2130968593) is skipped by StyleableIds.z1, which goes from m at position 14 straight
         * to o at 15, yet it is element 13 of StyleableIds.fa, read through StyleableIds.ta=13.
         */
        public static int n = 2130968593;
        public static int n0 = 2130968764;
        public static int n1 = 2130968881;
        public static int n2 = 2130969155;
        public static int n3 = 2130969389;
        public static int n4 = 2130969628;
        public static int n5 = 2130969969;
        public static int n6 = 2130970194;
        public static int n7 = 2130970279;
        public static int n8 = 2130970378;
        public static int n9 = 2130970603;
        public static int o = 2130968594;
        public static int o0 = 2130968766;
        public static int o1 = 2130968882;
        public static int o2 = 2130969156;
        public static int o3 = 2130969404;
        public static int o4 = 2130969629;
        public static int o5 = 2130969979;
        public static int o6 = 2130970195;
        public static int o7 = 2130970282;
        public static int o8 = 2130970379;
        /**
         * o9 (2130970604) ends StyleableIds.z1 at position 126, read through StyleableIds.W3; f9
         * to o9 are ten consecutive values and form z1's last ten elements.
         */
        public static int o9 = 2130970604;
        public static int p = 2130968595;
        public static int p0 = 2130968770;
        public static int p1 = 2130968913;
        public static int p2 = 2130969161;
        public static int p3 = 2130969406;
        public static int p4 = 2130969640;
        public static int p5 = 2130969980;
        public static int p6 = 2130970196;
        public static int p7 = 2130970283;
        public static int p8 = 2130970380;
        public static int q = 2130968596;
        public static int q0 = 2130968771;
        public static int q1 = 2130968914;
        public static int q2 = 2130969164;
        public static int q3 = 2130969407;
        public static int q4 = 2130969641;
        public static int q5 = 2130969993;
        public static int q6 = 2130970197;
        public static int q7 = 2130970284;
        public static int q8 = 2130970381;
        public static int r = 2130968597;
        public static int r0 = 2130968772;
        public static int r1 = 2130968915;
        public static int r2 = 2130969166;
        public static int r3 = 2130969408;
        public static int r4 = 2130969642;
        public static int r5 = 2130969994;
        public static int r6 = 2130970198;
        public static int r7 = 2130970290;
        public static int r8 = 2130970382;
        /**
         * s is 2130968599, two above r; the skipped 2130968598 has no field here yet sits at
         * position 19 of StyleableIds.z1 (index T1), between r at 18 (S1) and s at 20 (U1).
         */
        public static int s = 2130968599;
        public static int s0 = 2130968773;
        public static int s1 = 2130968916;
        public static int s2 = 2130969178;
        public static int s3 = 2130969409;
        public static int s4 = 2130969643;
        public static int s5 = 2130969996;
        public static int s6 = 2130970199;
        public static int s7 = 2130970294;
        public static int s8 = 2130970395;
        public static int t = 2130968600;
        public static int t0 = 2130968774;
        public static int t1 = 2130968917;
        public static int t2 = 2130969183;
        public static int t3 = 2130969413;
        public static int t4 = 2130969649;
        public static int t5 = 2130970000;
        public static int t6 = 2130970200;
        public static int t7 = 2130970295;
        public static int t8 = 2130970396;
        public static int u = 2130968601;
        public static int u0 = 2130968775;
        public static int u1 = 2130968918;
        public static int u2 = 2130969188;
        public static int u3 = 2130969415;
        public static int u4 = 2130969653;
        public static int u5 = 2130970001;
        public static int u6 = 2130970201;
        public static int u7 = 2130970296;
        public static int u8 = 2130970398;
        public static int v = 2130968602;
        public static int v0 = 2130968776;
        public static int v1 = 2130968919;
        public static int v2 = 2130969189;
        public static int v3 = 2130969416;
        public static int v4 = 2130969655;
        public static int v5 = 2130970002;
        public static int v6 = 2130970202;
        public static int v7 = 2130970297;
        public static int v8 = 2130970407;
        public static int w = 2130968603;
        public static int w0 = 2130968777;
        public static int w1 = 2130968920;
        public static int w2 = 2130969211;
        public static int w3 = 2130969419;
        public static int w4 = 2130969658;
        public static int w5 = 2130970029;
        public static int w6 = 2130970203;
        public static int w7 = 2130970302;
        public static int w8 = 2130970413;
        public static int x = 2130968604;
        public static int x0 = 2130968779;
        public static int x1 = 2130968926;
        public static int x2 = 2130969212;
        public static int x3 = 2130969420;
        public static int x4 = 2130969661;
        public static int x5 = 2130970046;
        public static int x6 = 2130970204;
        public static int x7 = 2130970303;
        public static int x8 = 2130970421;
        public static int y = 2130968605;
        public static int y0 = 2130968783;
        public static int y1 = 2130968927;
        public static int y2 = 2130969213;
        public static int y3 = 2130969422;
        public static int y4 = 2130969664;
        public static int y5 = 2130970059;
        public static int y6 = 2130970205;
        public static int y7 = 2130970304;
        public static int y8 = 2130970422;
        public static int z = 2130968606;
        public static int z0 = 2130968784;
        /**
         * AttrIds.z1 is an int, 2130968932, whereas StyleableIds.z1 is an array; the same short
         * name in two nested classes denotes unrelated things. This value appears as position 2 of
         * StyleableIds.o6, read through StyleableIds.r6.
         */
        public static int z1 = 2130968932;
        public static int z2 = 2130969214;
        public static int z3 = 2130969434;
        public static int z4 = 2130969675;
        public static int z5 = 2130970060;
        public static int z6 = 2130970206;
        public static int z7 = 2130970305;
        /**
         * z8, A8 and B8 (2130970433 to 2130970435) are consecutive elements 9 to 11 of
         * StyleableIds.ae, at positions ke, le and me.
         */
        public static int z8 = 2130970433;
    }

    /**
     * Three identifiers: a and b are consecutive (2131034112, 2131034113) and c skips two values
     * to 2131034116, so 2131034114 and 2131034115 have no field here.
     */
    public static final class BoolIds {
        public static int a = 2131034112;
        public static int b = 2131034113;
        public static int c = 2131034116;
    }

    /**
     * Colour identifiers, with values rising strictly along the order a–z, A–Z, a0–z0, A0–Z0,
     * a1–q1 rather than the capitals-first source order: z is 2131099677, A 2131099678, Z
     * 2131100231, a0 2131100233, and q1 ends at 2131101222. Gaps are common, for instance e
     * (2131099652) to f (2131099655).
     */
    public static final class ColorIds {
        public static int A = 2131099678;
        public static int A0 = 2131101094;
        public static int B = 2131099679;
        public static int B0 = 2131101095;
        public static int C = 2131099680;
        public static int C0 = 2131101096;
        public static int D = 2131099689;
        public static int D0 = 2131101097;
        public static int E = 2131099690;
        public static int E0 = 2131101102;
        public static int F = 2131099691;
        public static int F0 = 2131101103;
        public static int G = 2131099692;
        public static int G0 = 2131101105;
        public static int H = 2131099693;
        public static int H0 = 2131101112;
        public static int I = 2131099694;
        public static int I0 = 2131101129;
        public static int J = 2131099700;
        public static int J0 = 2131101134;
        public static int K = 2131099701;
        public static int K0 = 2131101135;
        public static int L = 2131099704;
        public static int L0 = 2131101136;
        public static int M = 2131099705;
        public static int M0 = 2131101137;
        public static int N = 2131099706;
        public static int N0 = 2131101138;
        public static int O = 2131099707;
        public static int O0 = 2131101139;
        /**
         * P (2131100196) is 489 above O's 2131099707, the widest step among the capitals; from Q
         * onward they climb in ones and twos again, up to Z at 2131100231.
         */
        public static int P = 2131100196;
        public static int P0 = 2131101140;
        public static int Q = 2131100218;
        public static int Q0 = 2131101141;
        public static int R = 2131100219;
        public static int R0 = 2131101142;
        public static int S = 2131100224;
        public static int S0 = 2131101144;
        public static int T = 2131100225;
        public static int T0 = 2131101147;
        public static int U = 2131100226;
        public static int U0 = 2131101148;
        public static int V = 2131100227;
        public static int V0 = 2131101172;
        public static int W = 2131100228;
        public static int W0 = 2131101173;
        public static int X = 2131100229;
        public static int X0 = 2131101176;
        public static int Y = 2131100230;
        public static int Y0 = 2131101177;
        public static int Z = 2131100231;
        public static int Z0 = 2131101181;
        public static int a = 2131099648;
        public static int a0 = 2131100233;
        public static int a1 = 2131101182;
        public static int b = 2131099649;
        public static int b0 = 2131100235;
        public static int b1 = 2131101183;
        public static int c = 2131099650;
        public static int c0 = 2131100236;
        public static int c1 = 2131101184;
        public static int d = 2131099651;
        public static int d0 = 2131100237;
        public static int d1 = 2131101192;
        public static int e = 2131099652;
        public static int e0 = 2131100238;
        public static int e1 = 2131101193;
        public static int f = 2131099655;
        public static int f0 = 2131100269;
        public static int f1 = 2131101194;
        public static int g = 2131099656;
        public static int g0 = 2131100270;
        public static int g1 = 2131101195;
        public static int h = 2131099657;
        public static int h0 = 2131100279;
        public static int h1 = 2131101196;
        public static int i = 2131099658;
        public static int i0 = 2131100280;
        public static int i1 = 2131101197;
        public static int j = 2131099659;
        public static int j0 = 2131100282;
        public static int j1 = 2131101205;
        public static int k = 2131099660;
        public static int k0 = 2131100283;
        public static int k1 = 2131101206;
        public static int l = 2131099661;
        /**
         * l0 (2131100925) is 642 above k0's 2131100283; l0 through p0 then lie within five of each
         * other, and q0 jumps again to 2131101005.
         */
        public static int l0 = 2131100925;
        public static int l1 = 2131101207;
        public static int m = 2131099662;
        public static int m0 = 2131100926;
        public static int m1 = 2131101208;
        public static int n = 2131099663;
        public static int n0 = 2131100927;
        public static int n1 = 2131101209;
        public static int o = 2131099664;
        public static int o0 = 2131100929;
        public static int o1 = 2131101210;
        public static int p = 2131099665;
        public static int p0 = 2131100930;
        public static int p1 = 2131101221;
        public static int q = 2131099666;
        public static int q0 = 2131101005;
        /**
         * q1 is the last name in this class's order and holds its largest value, 2131101222; the
         * suffix-1 lowercase names stop at q1.
         */
        public static int q1 = 2131101222;
        public static int r = 2131099667;
        public static int r0 = 2131101006;
        public static int s = 2131099668;
        public static int s0 = 2131101007;
        public static int t = 2131099669;
        public static int t0 = 2131101008;
        public static int u = 2131099670;
        public static int u0 = 2131101009;
        public static int v = 2131099671;
        public static int v0 = 2131101010;
        public static int w = 2131099672;
        public static int w0 = 2131101011;
        public static int x = 2131099673;
        public static int x0 = 2131101090;
        public static int y = 2131099674;
        public static int y0 = 2131101091;
        public static int z = 2131099677;
        public static int z0 = 2131101092;
    }

    /**
     * Dimension identifiers; along the order a–z, A–Z, a0–z0, A0–Z0, a1–z1, A1–Z1, a2–z2, A2–Z2,
     * a3–e3 the values rise strictly from 2131165184 (a) to 2131167985 (e3). a through V run
     * without a gap, one apart, from 2131165184 to 2131165231.
     */
    public static final class DimenIds {
        public static int A = 2131165210;
        public static int A0 = 2131165315;
        public static int A1 = 2131165427;
        public static int A2 = 2131167757;
        public static int B = 2131165211;
        public static int B0 = 2131165316;
        /**
         * B1 (2131166785) is 1358 above A1's 2131165427, the widest step among the suffix-1 names;
         * C1 and D1 follow in ones.
         */
        public static int B1 = 2131166785;
        public static int B2 = 2131167766;
        public static int C = 2131165212;
        public static int C0 = 2131165317;
        public static int C1 = 2131166786;
        public static int C2 = 2131167767;
        public static int D = 2131165213;
        public static int D0 = 2131165318;
        public static int D1 = 2131166787;
        public static int D2 = 2131167768;
        public static int E = 2131165214;
        public static int E0 = 2131165319;
        public static int E1 = 2131166822;
        public static int E2 = 2131167769;
        public static int F = 2131165215;
        public static int F0 = 2131165320;
        public static int F1 = 2131166823;
        public static int F2 = 2131167770;
        public static int G = 2131165216;
        public static int G0 = 2131165321;
        public static int G1 = 2131166824;
        public static int G2 = 2131167773;
        public static int H = 2131165217;
        public static int H0 = 2131165376;
        public static int H1 = 2131166825;
        public static int H2 = 2131167775;
        public static int I = 2131165218;
        public static int I0 = 2131165377;
        public static int I1 = 2131166826;
        public static int I2 = 2131167782;
        public static int J = 2131165219;
        public static int J0 = 2131165378;
        public static int J1 = 2131166827;
        public static int J2 = 2131167783;
        public static int K = 2131165220;
        public static int K0 = 2131165379;
        public static int K1 = 2131166828;
        public static int K2 = 2131167784;
        public static int L = 2131165221;
        public static int L0 = 2131165380;
        public static int L1 = 2131166830;
        public static int L2 = 2131167785;
        public static int M = 2131165222;
        public static int M0 = 2131165381;
        public static int M1 = 2131166831;
        public static int M2 = 2131167786;
        public static int N = 2131165223;
        public static int N0 = 2131165382;
        public static int N1 = 2131166832;
        public static int N2 = 2131167787;
        public static int O = 2131165224;
        public static int O0 = 2131165383;
        public static int O1 = 2131167595;
        public static int O2 = 2131167788;
        public static int P = 2131165225;
        public static int P0 = 2131165384;
        public static int P1 = 2131167597;
        public static int P2 = 2131167789;
        public static int Q = 2131165226;
        public static int Q0 = 2131165386;
        public static int Q1 = 2131167598;
        public static int Q2 = 2131167790;
        public static int R = 2131165227;
        public static int R0 = 2131165387;
        public static int R1 = 2131167599;
        public static int R2 = 2131167791;
        public static int S = 2131165228;
        public static int S0 = 2131165388;
        public static int S1 = 2131167600;
        public static int S2 = 2131167792;
        public static int T = 2131165229;
        public static int T0 = 2131165390;
        public static int T1 = 2131167601;
        public static int T2 = 2131167793;
        public static int U = 2131165230;
        public static int U0 = 2131165391;
        public static int U1 = 2131167602;
        public static int U2 = 2131167794;
        public static int V = 2131165231;
        public static int V0 = 2131165392;
        public static int V1 = 2131167603;
        public static int V2 = 2131167795;
        /**
         * W is 2131165235, four above V, so 2131165232 to 2131165234 have no field here; W to Z
         * and a0 to d0 then continue in ones up to 2131165242.
         */
        public static int W = 2131165235;
        public static int W0 = 2131165393;
        public static int W1 = 2131167604;
        public static int W2 = 2131167796;
        public static int X = 2131165236;
        public static int X0 = 2131165394;
        public static int X1 = 2131167605;
        public static int X2 = 2131167978;
        public static int Y = 2131165237;
        public static int Y0 = 2131165395;
        public static int Y1 = 2131167606;
        public static int Y2 = 2131167979;
        public static int Z = 2131165238;
        public static int Z0 = 2131165396;
        public static int Z1 = 2131167607;
        public static int Z2 = 2131167980;
        public static int a = 2131165184;
        public static int a0 = 2131165239;
        public static int a1 = 2131165397;
        public static int a2 = 2131167608;
        public static int a3 = 2131167981;
        public static int b = 2131165185;
        public static int b0 = 2131165240;
        public static int b1 = 2131165398;
        public static int b2 = 2131167609;
        public static int b3 = 2131167982;
        public static int c = 2131165186;
        public static int c0 = 2131165241;
        public static int c1 = 2131165399;
        public static int c2 = 2131167610;
        public static int c3 = 2131167983;
        public static int d = 2131165187;
        public static int d0 = 2131165242;
        public static int d1 = 2131165400;
        public static int d2 = 2131167611;
        public static int d3 = 2131167984;
        public static int e = 2131165188;
        public static int e0 = 2131165246;
        public static int e1 = 2131165401;
        public static int e2 = 2131167613;
        /**
         * e3 is last in the order and holds the largest value, 2131167985; a3 to e3 are five
         * consecutive values that begin right after Z2's 2131167980.
         */
        public static int e3 = 2131167985;
        public static int f = 2131165189;
        public static int f0 = 2131165247;
        public static int f1 = 2131165402;
        public static int f2 = 2131167614;
        public static int g = 2131165190;
        public static int g0 = 2131165248;
        public static int g1 = 2131165403;
        public static int g2 = 2131167615;
        public static int h = 2131165191;
        public static int h0 = 2131165249;
        public static int h1 = 2131165405;
        public static int h2 = 2131167616;
        public static int i = 2131165192;
        public static int i0 = 2131165250;
        public static int i1 = 2131165406;
        public static int i2 = 2131167617;
        public static int j = 2131165193;
        public static int j0 = 2131165251;
        public static int j1 = 2131165407;
        public static int j2 = 2131167619;
        public static int k = 2131165194;
        public static int k0 = 2131165252;
        public static int k1 = 2131165408;
        public static int k2 = 2131167620;
        public static int l = 2131165195;
        public static int l0 = 2131165253;
        public static int l1 = 2131165410;
        public static int l2 = 2131167621;
        public static int m = 2131165196;
        public static int m0 = 2131165254;
        public static int m1 = 2131165411;
        public static int m2 = 2131167622;
        public static int n = 2131165197;
        public static int n0 = 2131165255;
        public static int n1 = 2131165412;
        public static int n2 = 2131167623;
        public static int o = 2131165198;
        public static int o0 = 2131165256;
        public static int o1 = 2131165413;
        public static int o2 = 2131167624;
        public static int p = 2131165199;
        public static int p0 = 2131165257;
        public static int p1 = 2131165414;
        public static int p2 = 2131167670;
        public static int q = 2131165200;
        public static int q0 = 2131165258;
        public static int q1 = 2131165415;
        public static int q2 = 2131167671;
        public static int r = 2131165201;
        public static int r0 = 2131165259;
        public static int r1 = 2131165416;
        public static int r2 = 2131167672;
        public static int s = 2131165202;
        public static int s0 = 2131165260;
        public static int s1 = 2131165417;
        public static int s2 = 2131167673;
        public static int t = 2131165203;
        public static int t0 = 2131165261;
        public static int t1 = 2131165418;
        public static int t2 = 2131167693;
        public static int u = 2131165204;
        public static int u0 = 2131165262;
        public static int u1 = 2131165419;
        public static int u2 = 2131167695;
        public static int v = 2131165205;
        public static int v0 = 2131165263;
        public static int v1 = 2131165420;
        public static int v2 = 2131167696;
        public static int w = 2131165206;
        public static int w0 = 2131165264;
        public static int w1 = 2131165421;
        public static int w2 = 2131167711;
        public static int x = 2131165207;
        public static int x0 = 2131165285;
        public static int x1 = 2131165422;
        public static int x2 = 2131167712;
        public static int y = 2131165208;
        public static int y0 = 2131165286;
        public static int y1 = 2131165423;
        public static int y2 = 2131167713;
        public static int z = 2131165209;
        public static int z0 = 2131165287;
        public static int z1 = 2131165426;
        public static int z2 = 2131167755;
    }

    /**
     * Drawable identifiers whose values rise strictly along a–z, A–Z, a0–z0, A0–T0, from a at
     * 2131230880 to T0 at 2131232760; no U0 to Z0 exist, so T0 ends the class.
     */
    public static final class DrawableIds {
        public static int A = 2131230908;
        public static int A0 = 2131231747;
        public static int B = 2131230909;
        public static int B0 = 2131231932;
        public static int C = 2131230910;
        public static int C0 = 2131231933;
        public static int D = 2131230911;
        public static int D0 = 2131231934;
        public static int E = 2131230912;
        public static int E0 = 2131232607;
        public static int F = 2131230913;
        public static int F0 = 2131232609;
        public static int G = 2131230914;
        public static int G0 = 2131232610;
        public static int H = 2131230915;
        public static int H0 = 2131232611;
        public static int I = 2131230916;
        public static int I0 = 2131232612;
        public static int J = 2131230917;
        public static int J0 = 2131232613;
        public static int K = 2131230918;
        public static int K0 = 2131232614;
        public static int L = 2131230919;
        public static int L0 = 2131232615;
        public static int M = 2131230920;
        public static int M0 = 2131232616;
        public static int N = 2131230921;
        public static int N0 = 2131232617;
        public static int O = 2131230922;
        public static int O0 = 2131232619;
        public static int P = 2131230923;
        public static int P0 = 2131232620;
        public static int Q = 2131230924;
        public static int Q0 = 2131232621;
        public static int R = 2131230925;
        public static int R0 = 2131232622;
        public static int S = 2131230926;
        /**
         * S0 and T0 (2131232759, 2131232760) form the last pair, 137 above R0's 2131232622.
         */
        public static int S0 = 2131232759;
        public static int T = 2131230927;
        public static int T0 = 2131232760;
        public static int U = 2131230928;
        public static int V = 2131230929;
        public static int W = 2131230930;
        public static int X = 2131230931;
        public static int Y = 2131230932;
        public static int Z = 2131230933;
        public static int a = 2131230880;
        public static int a0 = 2131230934;
        public static int b = 2131230881;
        public static int b0 = 2131230935;
        public static int c = 2131230882;
        public static int c0 = 2131230936;
        public static int d = 2131230883;
        public static int d0 = 2131230937;
        /**
         * e is 2131230885, two above d, and j is two above i (2131230889 to 2131230891); apart
         * from those two steps a to z go up by one.
         */
        public static int e = 2131230885;
        public static int e0 = 2131230938;
        public static int f = 2131230886;
        public static int f0 = 2131230939;
        public static int g = 2131230887;
        public static int g0 = 2131230940;
        public static int h = 2131230888;
        public static int h0 = 2131230941;
        public static int i = 2131230889;
        public static int i0 = 2131230942;
        public static int j = 2131230891;
        public static int j0 = 2131230945;
        public static int k = 2131230892;
        public static int k0 = 2131230946;
        public static int l = 2131230893;
        public static int l0 = 2131230947;
        public static int m = 2131230894;
        public static int m0 = 2131230948;
        public static int n = 2131230895;
        public static int n0 = 2131230949;
        public static int o = 2131230896;
        public static int o0 = 2131230953;
        public static int p = 2131230897;
        public static int p0 = 2131230954;
        public static int q = 2131230898;
        public static int q0 = 2131230955;
        public static int r = 2131230899;
        public static int r0 = 2131230956;
        public static int s = 2131230900;
        public static int s0 = 2131230957;
        public static int t = 2131230901;
        public static int t0 = 2131230958;
        public static int u = 2131230902;
        public static int u0 = 2131230977;
        public static int v = 2131230903;
        public static int v0 = 2131230978;
        public static int w = 2131230904;
        /**
         * w0 (2131231743) is 765 above v0's 2131230978; further wide steps come at B0 (185 above
         * A0) and E0 (673 above D0), so drawable values form several separated clusters rather
         * than one range.
         */
        public static int w0 = 2131231743;
        public static int x = 2131230905;
        public static int x0 = 2131231744;
        public static int y = 2131230906;
        public static int y0 = 2131231745;
        public static int z = 2131230907;
        public static int z0 = 2131231746;
    }

    /**
     * View identifiers whose values rise strictly along a–z, A–Z, a0–z0, A0–Z0, a1–z1, A1–W1, from
     * 2131361802 to 2131366955. The steps between neighbours are wide and uneven, so one
     * identifier cannot be derived from another by arithmetic.
     */
    public static final class ViewIds {
        public static int A = 2131361906;
        public static int A0 = 2131364484;
        public static int A1 = 2131365008;
        public static int B = 2131361912;
        public static int B0 = 2131364490;
        public static int B1 = 2131365009;
        public static int C = 2131361963;
        public static int C0 = 2131364491;
        public static int C1 = 2131365022;
        public static int D = 2131361965;
        public static int D0 = 2131364492;
        public static int D1 = 2131365023;
        public static int E = 2131362051;
        public static int E0 = 2131364554;
        public static int E1 = 2131365024;
        public static int F = 2131362080;
        public static int F0 = 2131364570;
        public static int F1 = 2131365032;
        public static int G = 2131362117;
        public static int G0 = 2131364572;
        public static int G1 = 2131365041;
        public static int H = 2131362119;
        public static int H0 = 2131364574;
        public static int H1 = 2131365044;
        public static int I = 2131362362;
        public static int I0 = 2131364602;
        public static int I1 = 2131365047;
        public static int J = 2131362363;
        public static int J0 = 2131364629;
        public static int J1 = 2131365052;
        public static int K = 2131362364;
        public static int K0 = 2131364630;
        public static int K1 = 2131365063;
        public static int L = 2131362392;
        public static int L0 = 2131364636;
        public static int L1 = 2131365071;
        public static int M = 2131362402;
        public static int M0 = 2131364702;
        public static int M1 = 2131365075;
        public static int N = 2131362403;
        public static int N0 = 2131364706;
        public static int N1 = 2131365077;
        public static int O = 2131362414;
        public static int O0 = 2131364707;
        public static int O1 = 2131365079;
        public static int P = 2131362423;
        public static int P0 = 2131364801;
        public static int P1 = 2131365080;
        public static int Q = 2131362429;
        public static int Q0 = 2131364806;
        public static int Q1 = 2131365081;
        public static int R = 2131362430;
        public static int R0 = 2131364813;
        /**
         * R1 jumps from Q1's 2131365081 to 2131366773, a step of 1692; R1 to W1 are the six
         * highest view identifiers.
         */
        public static int R1 = 2131366773;
        public static int S = 2131362431;
        public static int S0 = 2131364814;
        public static int S1 = 2131366774;
        public static int T = 2131362432;
        public static int T0 = 2131364816;
        public static int T1 = 2131366779;
        public static int U = 2131362433;
        public static int U0 = 2131364818;
        public static int U1 = 2131366910;
        public static int V = 2131362468;
        public static int V0 = 2131364820;
        public static int V1 = 2131366924;
        public static int W = 2131362485;
        public static int W0 = 2131364821;
        public static int W1 = 2131366955;
        public static int X = 2131362582;
        public static int X0 = 2131364822;
        public static int Y = 2131362583;
        public static int Y0 = 2131364823;
        public static int Z = 2131362600;
        public static int Z0 = 2131364825;
        /**
         * a and b (2131361802, 2131361803) are the lowest view identifiers; f through w are
         * eighteen consecutive values from 2131361860 to 2131361877.
         */
        public static int a = 2131361802;
        public static int a0 = 2131362604;
        public static int a1 = 2131364828;
        public static int b = 2131361803;
        public static int b0 = 2131362611;
        public static int b1 = 2131364829;
        public static int c = 2131361806;
        public static int c0 = 2131362738;
        public static int c1 = 2131364830;
        public static int d = 2131361813;
        public static int d0 = 2131362778;
        public static int d1 = 2131364831;
        public static int e = 2131361816;
        public static int e0 = 2131362821;
        public static int e1 = 2131364832;
        public static int f = 2131361860;
        public static int f0 = 2131362847;
        public static int f1 = 2131364839;
        public static int g = 2131361861;
        public static int g0 = 2131362855;
        public static int g1 = 2131364842;
        public static int h = 2131361862;
        public static int h0 = 2131362856;
        public static int h1 = 2131364880;
        public static int i = 2131361863;
        public static int i0 = 2131362863;
        public static int i1 = 2131364890;
        public static int j = 2131361864;
        public static int j0 = 2131362903;
        public static int j1 = 2131364891;
        public static int k = 2131361865;
        public static int k0 = 2131362913;
        public static int k1 = 2131364905;
        public static int l = 2131361866;
        public static int l0 = 2131362925;
        public static int l1 = 2131364911;
        public static int m = 2131361867;
        public static int m0 = 2131363553;
        public static int m1 = 2131364918;
        public static int n = 2131361868;
        public static int n0 = 2131363590;
        public static int n1 = 2131364919;
        public static int o = 2131361869;
        public static int o0 = 2131363604;
        public static int o1 = 2131364920;
        public static int p = 2131361870;
        public static int p0 = 2131363605;
        public static int p1 = 2131364924;
        public static int q = 2131361871;
        public static int q0 = 2131363608;
        public static int q1 = 2131364928;
        public static int r = 2131361872;
        public static int r0 = 2131363609;
        public static int r1 = 2131364948;
        public static int s = 2131361873;
        public static int s0 = 2131364324;
        public static int s1 = 2131364952;
        public static int t = 2131361874;
        public static int t0 = 2131364366;
        public static int t1 = 2131364953;
        public static int u = 2131361875;
        public static int u0 = 2131364393;
        public static int u1 = 2131364977;
        public static int v = 2131361876;
        public static int v0 = 2131364434;
        public static int v1 = 2131364998;
        public static int w = 2131361877;
        public static int w0 = 2131364435;
        public static int w1 = 2131364999;
        public static int x = 2131361879;
        public static int x0 = 2131364451;
        public static int x1 = 2131365000;
        public static int y = 2131361880;
        public static int y0 = 2131364465;
        public static int y1 = 2131365005;
        public static int z = 2131361892;
        public static int z0 = 2131364483;
        public static int z1 = 2131365006;
    }

    /**
     * Fifteen menu identifiers, a to o, rising from 2131427328 to 2131427404; a to i lie within 12
     * of each other, then j jumps to 2131427383.
     */
    public static final class MenuIds {
        public static int a = 2131427328;
        public static int b = 2131427329;
        public static int c = 2131427331;
        public static int d = 2131427332;
        public static int e = 2131427333;
        public static int f = 2131427334;
        public static int g = 2131427336;
        public static int h = 2131427337;
        public static int i = 2131427340;
        public static int j = 2131427383;
        public static int k = 2131427384;
        public static int l = 2131427390;
        public static int m = 2131427399;
        public static int n = 2131427403;
        public static int o = 2131427404;
    }

    /**
     * Four consecutive identifiers, a to d, from 2131492878 to 2131492881.
     */
    public static final class IntegerIds {
        public static int a = 2131492878;
        public static int b = 2131492879;
        public static int c = 2131492880;
        public static int d = 2131492881;
    }

    /**
     * Layout identifiers; a–z followed by A and B form one unbroken run, 2131558400 to 2131558427,
     * after which C–O (2131558643 to 2131558655) and the remaining names sit in separate clusters,
     * ending with a0 at 2131559031.
     */
    public static final class LayoutIds {
        public static int A = 2131558426;
        public static int B = 2131558427;
        public static int C = 2131558643;
        public static int D = 2131558644;
        public static int E = 2131558645;
        public static int F = 2131558646;
        public static int G = 2131558647;
        public static int H = 2131558648;
        public static int I = 2131558649;
        public static int J = 2131558650;
        public static int K = 2131558651;
        public static int L = 2131558652;
        public static int M = 2131558653;
        public static int N = 2131558654;
        public static int O = 2131558655;
        /**
         * P jumps to 2131558967, 312 above O; P–Q, R–S, T–U and V–W then come as consecutive pairs
         * and X–Z as a consecutive triple, each pair or triple separated from the next.
         */
        public static int P = 2131558967;
        public static int Q = 2131558968;
        public static int R = 2131558984;
        public static int S = 2131558985;
        public static int T = 2131558992;
        public static int U = 2131558993;
        public static int V = 2131558997;
        public static int W = 2131558998;
        public static int X = 2131559024;
        public static int Y = 2131559025;
        public static int Z = 2131559026;
        public static int a = 2131558400;
        public static int a0 = 2131559031;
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
        public static int l = 2131558411;
        public static int m = 2131558412;
        public static int n = 2131558413;
        public static int o = 2131558414;
        public static int p = 2131558415;
        public static int q = 2131558416;
        public static int r = 2131558417;
        public static int s = 2131558418;
        public static int t = 2131558419;
        public static int u = 2131558420;
        public static int v = 2131558421;
        public static int w = 2131558422;
        public static int x = 2131558423;
        public static int y = 2131558424;
        public static int z = 2131558425;
    }

    /**
     * Array identifiers; a to z and then A are 27 consecutive values, 2131951902 to 2131951928,
     * while B to R spread out up to 2131952787, with J to N forming a consecutive block 2131952672
     * to 2131952676.
     */
    public static final class ArrayIds {
        public static int A = 2131951928;
        public static int B = 2131952072;
        public static int C = 2131952142;
        public static int D = 2131952194;
        public static int E = 2131952196;
        public static int F = 2131952375;
        public static int G = 2131952376;
        public static int H = 2131952427;
        public static int I = 2131952595;
        public static int J = 2131952672;
        public static int K = 2131952673;
        public static int L = 2131952674;
        public static int M = 2131952675;
        public static int N = 2131952676;
        public static int O = 2131952748;
        public static int P = 2131952775;
        public static int Q = 2131952776;
        public static int R = 2131952787;
        public static int a = 2131951902;
        public static int b = 2131951903;
        public static int c = 2131951904;
        public static int d = 2131951905;
        public static int e = 2131951906;
        public static int f = 2131951907;
        public static int g = 2131951908;
        public static int h = 2131951909;
        public static int i = 2131951910;
        public static int j = 2131951911;
        public static int k = 2131951912;
        public static int l = 2131951913;
        public static int m = 2131951914;
        public static int n = 2131951915;
        public static int o = 2131951916;
        public static int p = 2131951917;
        public static int q = 2131951918;
        public static int r = 2131951919;
        public static int s = 2131951920;
        public static int t = 2131951921;
        public static int u = 2131951922;
        public static int v = 2131951923;
        public static int w = 2131951924;
        public static int x = 2131951925;
        public static int y = 2131951926;
        public static int z = 2131951927;
    }

    /**
     * Theme identifiers. Unlike the other identifier classes, values here do not rise along the
     * name order: n (2132017183) is below m (2132017184), E0 (2132017250) below D0 (2132017253),
     * and o5 (2132017918) far below n5 (2132018265). Neither a theme's neighbour nor a range of
     * themes can be inferred from the letter sequence.
     */
    public static final class ThemeIds {
        public static int A = 2132017200;
        public static int A0 = 2132017247;
        public static int A1 = 2132017363;
        public static int A2 = 2132017415;
        public static int A3 = 2132017767;
        public static int A4 = 2132017824;
        public static int A5 = 2132017929;
        public static int A6 = 2132018296;
        public static int A7 = 2132018350;
        public static int A8 = 2132018787;
        public static int B = 2132017201;
        public static int B0 = 2132017248;
        public static int B1 = 2132017364;
        public static int B2 = 2132017416;
        public static int B3 = 2132017768;
        public static int B4 = 2132017825;
        public static int B5 = 2132017932;
        public static int B6 = 2132018297;
        public static int B7 = 2132018352;
        public static int C = 2132017202;
        public static int C0 = 2132017249;
        public static int C1 = 2132017365;
        public static int C2 = 2132017417;
        public static int C3 = 2132017769;
        public static int C4 = 2132017828;
        public static int C5 = 2132017933;
        public static int C6 = 2132018298;
        public static int C7 = 2132018353;
        public static int D = 2132017203;
        public static int D0 = 2132017253;
        public static int D1 = 2132017366;
        public static int D2 = 2132017418;
        public static int D3 = 2132017770;
        public static int D4 = 2132017830;
        public static int D5 = 2132017934;
        public static int D6 = 2132018301;
        public static int D7 = 2132018354;
        public static int E = 2132017204;
        public static int E0 = 2132017250;
        public static int E1 = 2132017367;
        public static int E2 = 2132017419;
        public static int E3 = 2132017771;
        public static int E4 = 2132017898;
        public static int E5 = 2132017937;
        public static int E6 = 2132018302;
        public static int E7 = 2132018355;
        public static int F = 2132017205;
        public static int F0 = 2132017251;
        public static int F1 = 2132017368;
        public static int F2 = 2132017421;
        public static int F3 = 2132017772;
        public static int F4 = 2132017899;
        public static int F5 = 2132017935;
        public static int F6 = 2132018303;
        public static int F7 = 2132018356;
        public static int G = 2132017206;
        public static int G0 = 2132017252;
        public static int G1 = 2132017369;
        public static int G2 = 2132017422;
        public static int G3 = 2132017773;
        public static int G4 = 2132017900;
        public static int G5 = 2132017936;
        public static int G6 = 2132018304;
        public static int G7 = 2132018357;
        public static int H = 2132017207;
        public static int H0 = 2132017274;
        public static int H1 = 2132017370;
        public static int H2 = 2132017423;
        public static int H3 = 2132017774;
        public static int H4 = 2132017901;
        public static int H5 = 2132017938;
        public static int H6 = 2132018305;
        public static int H7 = 2132018358;
        public static int I = 2132017208;
        public static int I0 = 2132017275;
        public static int I1 = 2132017371;
        public static int I2 = 2132017424;
        public static int I3 = 2132017775;
        public static int I4 = 2132017902;
        public static int I5 = 2132017939;
        public static int I6 = 2132018306;
        public static int I7 = 2132018359;
        public static int J = 2132017209;
        public static int J0 = 2132017276;
        public static int J1 = 2132017372;
        public static int J2 = 2132017453;
        public static int J3 = 2132017776;
        public static int J4 = 2132017903;
        public static int J5 = 2132017941;
        public static int J6 = 2132018307;
        public static int J7 = 2132018360;
        public static int K = 2132017210;
        public static int K0 = 2132017277;
        public static int K1 = 2132017373;
        public static int K2 = 2132017462;
        public static int K3 = 2132017777;
        public static int K4 = 2132017904;
        public static int K5 = 2132017942;
        public static int K6 = 2132018308;
        public static int K7 = 2132018361;
        public static int L = 2132017211;
        public static int L0 = 2132017282;
        public static int L1 = 2132017374;
        public static int L2 = 2132017463;
        public static int L3 = 2132017778;
        public static int L4 = 2132017905;
        public static int L5 = 2132017943;
        public static int L6 = 2132018309;
        public static int L7 = 2132018362;
        public static int M = 2132017212;
        public static int M0 = 2132017278;
        public static int M1 = 2132017375;
        public static int M2 = 2132017468;
        public static int M3 = 2132017779;
        public static int M4 = 2132017906;
        public static int M5 = 2132017944;
        public static int M6 = 2132018310;
        public static int M7 = 2132018363;
        public static int N = 2132017213;
        public static int N0 = 2132017280;
        public static int N1 = 2132017376;
        public static int N2 = 2132017469;
        public static int N3 = 2132017780;
        public static int N4 = 2132017907;
        public static int N5 = 2132017945;
        public static int N6 = 2132018311;
        public static int N7 = 2132018364;
        public static int O = 2132017214;
        public static int O0 = 2132017281;
        public static int O1 = 2132017377;
        public static int O2 = 2132017470;
        public static int O3 = 2132017781;
        public static int O4 = 2132017908;
        public static int O5 = 2132017946;
        public static int O6 = 2132018312;
        public static int O7 = 2132018365;
        public static int P = 2132017215;
        public static int P0 = 2132017283;
        public static int P1 = 2132017383;
        public static int P2 = 2132017570;
        public static int P3 = 2132017782;
        public static int P4 = 2132017909;
        public static int P5 = 2132018043;
        public static int P6 = 2132018313;
        public static int P7 = 2132018367;
        public static int Q = 2132017216;
        public static int Q0 = 2132017284;
        public static int Q1 = 2132017384;
        public static int Q2 = 2132017571;
        public static int Q3 = 2132017783;
        public static int Q4 = 2132017910;
        public static int Q5 = 2132018044;
        public static int Q6 = 2132018314;
        public static int Q7 = 2132018673;
        public static int R = 2132017217;
        public static int R0 = 2132017285;
        public static int R1 = 2132017378;
        public static int R2 = 2132017572;
        public static int R3 = 2132017784;
        public static int R4 = 2132017911;
        public static int R5 = 2132018045;
        public static int R6 = 2132018315;
        public static int R7 = 2132018674;
        public static int S = 2132017218;
        public static int S0 = 2132017286;
        public static int S1 = 2132017379;
        public static int S2 = 2132017573;
        public static int S3 = 2132017785;
        public static int S4 = 2132017914;
        public static int S5 = 2132018046;
        public static int S6 = 2132018316;
        public static int S7 = 2132018676;
        public static int T = 2132017219;
        public static int T0 = 2132017287;
        public static int T1 = 2132017380;
        public static int T2 = 2132017574;
        public static int T3 = 2132017786;
        public static int T4 = 2132017915;
        public static int T5 = 2132018070;
        public static int T6 = 2132018317;
        public static int T7 = 2132018677;
        public static int U = 2132017220;
        public static int U0 = 2132017292;
        public static int U1 = 2132017381;
        public static int U2 = 2132017575;
        public static int U3 = 2132017787;
        public static int U4 = 2132017916;
        public static int U5 = 2132018082;
        public static int U6 = 2132018318;
        public static int U7 = 2132018680;
        public static int V = 2132017221;
        public static int V0 = 2132017288;
        public static int V1 = 2132017382;
        public static int V2 = 2132017576;
        public static int V3 = 2132017788;
        public static int V4 = 2132018111;
        /**
         * V5 (2132018071) is below V4 (2132018111) and even below U5 (2132018082); within the
         * suffix-5 column alone the values go down as well as up.
         */
        public static int V5 = 2132018071;
        public static int V6 = 2132018319;
        public static int V7 = 2132018681;
        public static int W = 2132017222;
        public static int W0 = 2132017290;
        public static int W1 = 2132017385;
        public static int W2 = 2132017577;
        public static int W3 = 2132017789;
        public static int W4 = 2132018112;
        public static int W5 = 2132018079;
        public static int W6 = 2132018320;
        public static int W7 = 2132018682;
        public static int X = 2132017223;
        public static int X0 = 2132017291;
        public static int X1 = 2132017386;
        public static int X2 = 2132017578;
        public static int X3 = 2132017790;
        public static int X4 = 2132018113;
        public static int X5 = 2132018084;
        public static int X6 = 2132018321;
        public static int X7 = 2132018683;
        public static int Y = 2132017224;
        public static int Y0 = 2132017330;
        public static int Y1 = 2132017387;
        public static int Y2 = 2132017579;
        public static int Y3 = 2132017791;
        public static int Y4 = 2132018114;
        public static int Y5 = 2132018085;
        public static int Y6 = 2132018322;
        public static int Y7 = 2132018684;
        public static int Z = 2132017225;
        public static int Z0 = 2132017331;
        public static int Z1 = 2132017388;
        public static int Z2 = 2132017580;
        public static int Z3 = 2132017792;
        public static int Z4 = 2132018117;
        public static int Z5 = 2132018086;
        public static int Z6 = 2132018323;
        public static int Z7 = 2132018685;
        public static int a = 2132017156;
        public static int a0 = 2132017226;
        public static int a1 = 2132017319;
        public static int a2 = 2132017389;
        public static int a3 = 2132017581;
        public static int a4 = 2132017793;
        public static int a5 = 2132018118;
        public static int a6 = 2132018087;
        public static int a7 = 2132018324;
        public static int a8 = 2132018686;
        public static int b = 2132017157;
        public static int b0 = 2132017227;
        public static int b1 = 2132017320;
        public static int b2 = 2132017390;
        public static int b3 = 2132017582;
        public static int b4 = 2132017794;
        public static int b5 = 2132018119;
        public static int b6 = 2132018088;
        public static int b7 = 2132018325;
        public static int b8 = 2132018688;
        public static int c = 2132017160;
        public static int c0 = 2132017228;
        public static int c1 = 2132017321;
        public static int c2 = 2132017391;
        public static int c3 = 2132017583;
        public static int c4 = 2132017795;
        public static int c5 = 2132018232;
        public static int c6 = 2132018090;
        public static int c7 = 2132018326;
        public static int c8 = 2132018689;
        public static int d = 2132017161;
        public static int d0 = 2132017229;
        public static int d1 = 2132017323;
        public static int d2 = 2132017392;
        public static int d3 = 2132017589;
        public static int d4 = 2132017796;
        public static int d5 = 2132018233;
        public static int d6 = 2132018102;
        public static int d7 = 2132018327;
        public static int d8 = 2132018692;
        public static int e = 2132017162;
        public static int e0 = 2132017230;
        public static int e1 = 2132017324;
        public static int e2 = 2132017393;
        public static int e3 = 2132017590;
        public static int e4 = 2132017797;
        public static int e5 = 2132018244;
        public static int e6 = 2132018091;
        public static int e7 = 2132018328;
        public static int e8 = 2132018693;
        public static int f = 2132017163;
        public static int f0 = 2132017231;
        public static int f1 = 2132017325;
        public static int f2 = 2132017394;
        public static int f3 = 2132017591;
        public static int f4 = 2132017798;
        public static int f5 = 2132018245;
        public static int f6 = 2132018099;
        public static int f7 = 2132018329;
        public static int f8 = 2132018694;
        public static int g = 2132017177;
        public static int g0 = 2132017232;
        public static int g1 = 2132017326;
        public static int g2 = 2132017395;
        public static int g3 = 2132017592;
        public static int g4 = 2132017799;
        public static int g5 = 2132018247;
        public static int g6 = 2132018104;
        public static int g7 = 2132018330;
        public static int g8 = 2132018700;
        public static int h = 2132017178;
        public static int h0 = 2132017237;
        public static int h1 = 2132017342;
        public static int h2 = 2132017396;
        public static int h3 = 2132017593;
        public static int h4 = 2132017800;
        public static int h5 = 2132018248;
        public static int h6 = 2132018105;
        public static int h7 = 2132018331;
        public static int h8 = 2132018696;
        public static int i = 2132017179;
        public static int i0 = 2132017238;
        public static int i1 = 2132017334;
        public static int i2 = 2132017397;
        public static int i3 = 2132017594;
        public static int i4 = 2132017801;
        public static int i5 = 2132018250;
        public static int i6 = 2132018107;
        public static int i7 = 2132018332;
        public static int i8 = 2132018697;
        public static int j = 2132017180;
        public static int j0 = 2132017239;
        public static int j1 = 2132017335;
        public static int j2 = 2132017398;
        public static int j3 = 2132017595;
        public static int j4 = 2132017802;
        public static int j5 = 2132018261;
        public static int j6 = 2132018108;
        public static int j7 = 2132018333;
        public static int j8 = 2132018698;
        public static int k = 2132017181;
        public static int k0 = 2132017293;
        public static int k1 = 2132017336;
        public static int k2 = 2132017399;
        public static int k3 = 2132017596;
        public static int k4 = 2132017803;
        public static int k5 = 2132018262;
        public static int k6 = 2132018282;
        public static int k7 = 2132018334;
        public static int k8 = 2132018699;
        public static int l = 2132017182;
        public static int l0 = 2132017294;
        public static int l1 = 2132017337;
        public static int l2 = 2132017400;
        public static int l3 = 2132017597;
        public static int l4 = 2132017804;
        public static int l5 = 2132018263;
        public static int l6 = 2132018283;
        public static int l7 = 2132018335;
        public static int l8 = 2132018711;
        /**
         * m and n are the first inversion in this class: m holds 2132017184 and n 2132017183, so
         * sorting these fields by value swaps the two names.
         */
        public static int m = 2132017184;
        public static int m0 = 2132017295;
        public static int m1 = 2132017345;
        public static int m2 = 2132017401;
        public static int m3 = 2132017603;
        public static int m4 = 2132017805;
        public static int m5 = 2132018264;
        public static int m6 = 2132018284;
        public static int m7 = 2132018336;
        public static int m8 = 2132018745;
        public static int n = 2132017183;
        public static int n0 = 2132017296;
        public static int n1 = 2132017346;
        public static int n2 = 2132017402;
        public static int n3 = 2132017598;
        public static int n4 = 2132017806;
        public static int n5 = 2132018265;
        public static int n6 = 2132018285;
        public static int n7 = 2132018337;
        public static int n8 = 2132018753;
        public static int o = 2132017188;
        public static int o0 = 2132017297;
        public static int o1 = 2132017347;
        public static int o2 = 2132017403;
        public static int o3 = 2132017599;
        public static int o4 = 2132017807;
        /**
         * o5 drops back to 2132017918 after n5's 2132018265, and o5 through z5 stay in the
         * 21320179xx range, below the a5–n5 values.
         */
        public static int o5 = 2132017918;
        public static int o6 = 2132018286;
        public static int o7 = 2132018338;
        public static int o8 = 2132018754;
        public static int p = 2132017189;
        public static int p0 = 2132017298;
        public static int p1 = 2132017348;
        public static int p2 = 2132017404;
        public static int p3 = 2132017600;
        public static int p4 = 2132017808;
        public static int p5 = 2132017919;
        public static int p6 = 2132018287;
        public static int p7 = 2132018339;
        public static int p8 = 2132018756;
        public static int q = 2132017190;
        public static int q0 = 2132017299;
        public static int q1 = 2132017353;
        public static int q2 = 2132017405;
        public static int q3 = 2132017601;
        public static int q4 = 2132017809;
        public static int q5 = 2132017920;
        public static int q6 = 2132018288;
        public static int q7 = 2132018340;
        public static int q8 = 2132018757;
        public static int r = 2132017191;
        public static int r0 = 2132017306;
        public static int r1 = 2132017354;
        public static int r2 = 2132017406;
        public static int r3 = 2132017602;
        public static int r4 = 2132017810;
        public static int r5 = 2132017921;
        public static int r6 = 2132018289;
        public static int r7 = 2132018341;
        public static int r8 = 2132018759;
        public static int s = 2132017192;
        public static int s0 = 2132017307;
        public static int s1 = 2132017355;
        public static int s2 = 2132017407;
        public static int s3 = 2132017604;
        public static int s4 = 2132017811;
        public static int s5 = 2132017922;
        public static int s6 = 2132018290;
        public static int s7 = 2132018342;
        public static int s8 = 2132018760;
        public static int t = 2132017193;
        public static int t0 = 2132017240;
        public static int t1 = 2132017356;
        public static int t2 = 2132017408;
        public static int t3 = 2132017605;
        public static int t4 = 2132017813;
        public static int t5 = 2132017925;
        public static int t6 = 2132018291;
        public static int t7 = 2132018343;
        public static int t8 = 2132018761;
        public static int u = 2132017194;
        public static int u0 = 2132017241;
        public static int u1 = 2132017357;
        public static int u2 = 2132017409;
        public static int u3 = 2132017748;
        public static int u4 = 2132017816;
        public static int u5 = 2132017923;
        public static int u6 = 2132018292;
        public static int u7 = 2132018344;
        public static int u8 = 2132018762;
        public static int v = 2132017195;
        public static int v0 = 2132017242;
        public static int v1 = 2132017362;
        public static int v2 = 2132017410;
        public static int v3 = 2132017762;
        public static int v4 = 2132017818;
        public static int v5 = 2132017924;
        public static int v6 = 2132018293;
        public static int v7 = 2132018345;
        public static int v8 = 2132018763;
        public static int w = 2132017196;
        public static int w0 = 2132017246;
        public static int w1 = 2132017358;
        public static int w2 = 2132017411;
        public static int w3 = 2132017763;
        public static int w4 = 2132017820;
        public static int w5 = 2132017926;
        public static int w6 = 2132018299;
        public static int w7 = 2132018346;
        public static int w8 = 2132018764;
        public static int x = 2132017197;
        public static int x0 = 2132017243;
        public static int x1 = 2132017359;
        public static int x2 = 2132017412;
        public static int x3 = 2132017764;
        public static int x4 = 2132017821;
        public static int x5 = 2132017927;
        public static int x6 = 2132018300;
        public static int x7 = 2132018347;
        public static int x8 = 2132018767;
        public static int y = 2132017198;
        public static int y0 = 2132017244;
        public static int y1 = 2132017360;
        public static int y2 = 2132017413;
        public static int y3 = 2132017765;
        public static int y4 = 2132017822;
        public static int y5 = 2132017930;
        public static int y6 = 2132018294;
        public static int y7 = 2132018348;
        public static int y8 = 2132018768;
        public static int z = 2132017199;
        public static int z0 = 2132017245;
        public static int z1 = 2132017361;
        public static int z2 = 2132017414;
        public static int z3 = 2132017766;
        public static int z4 = 2132017823;
        public static int z5 = 2132017928;
        public static int z6 = 2132018295;
        public static int z7 = 2132018349;
        public static int z8 = 2132018782;
    }

    public static final class StyleableIds {
        /**
         * A=25 continues the run for array a after z=24, since capitals follow lowercase in the
         * naming order; a[25] is 2130970279, which AttrIds.n7 holds.
         */
        public static int A = 25;
        public static int A0 = 8;
        /**
         * A1 has no initializer and is therefore 0; it opens the longest run, A1 through W3, whose
         * 127 values 0 to 126 match the 127 elements of z1. A1 reads z1[0], a value below the
         * AttrIds range.
         */
        public static int A1;
        public static int A2 = 52;
        public static int A3 = 104;
        public static int A4 = 4;
        public static int A5 = 12;
        public static int A6 = 11;
        public static int A7 = 4;
        public static int A8;
        public static int A9 = 18;
        public static int Aa = 20;
        public static int Ac = 25;
        public static int Ae = 6;
        public static int Af = 12;
        public static int Ag = 64;
        public static int B = 26;
        public static int B1 = 1;
        public static int B2 = 53;
        public static int B3 = 105;
        public static int B4 = 5;
        public static int B5 = 13;
        public static int B6 = 12;
        public static int B7 = 5;
        public static int B8 = 1;
        public static int B9 = 19;
        public static int Ba = 21;
        public static int Bb;
        public static int Bc = 26;
        public static int Bd;
        public static int Be = 7;
        public static int Bf = 13;
        public static int Bg = 65;
        public static int Bh;
        public static int C = 27;
        public static int C0;
        public static int C1 = 2;
        public static int C2 = 54;
        public static int C3 = 106;
        public static int C4 = 6;
        public static int C5 = 14;
        public static int C6 = 13;
        public static int C7 = 6;
        public static int C8 = 2;
        public static int C9 = 20;
        public static int Ca = 22;
        public static int Cb = 1;
        public static int Cc = 27;
        public static int Cd = 1;
        public static int Ce = 8;
        public static int Cf = 14;
        public static int Cg = 66;
        public static int Ch = 1;
        public static int D = 28;
        public static int D0 = 1;
        public static int D1 = 3;
        public static int D2 = 55;
        public static int D3 = 107;
        public static int D4 = 7;
        public static int D5 = 15;
        public static int D6 = 14;
        public static int D7 = 7;
        public static int D8 = 3;
        public static int D9 = 21;
        public static int Db = 2;
        public static int Dc = 28;
        public static int Dd = 2;
        public static int De = 9;
        public static int Df = 15;
        public static int Dg = 67;
        public static int Dh = 2;
        public static int E0 = 2;
        public static int E1 = 4;
        public static int E2 = 56;
        public static int E3 = 108;
        public static int E4 = 8;
        public static int E5 = 16;
        public static int E6 = 15;
        public static int E8 = 4;
        public static int E9 = 22;
        public static int Ea;
        public static int Ec = 29;
        public static int Ed = 3;
        public static int Ee = 10;
        public static int Ef = 16;
        public static int Eg = 68;
        /**
         * F is 0 by default and is the only position in E, which has one element; any other index
         * against E throws ArrayIndexOutOfBoundsException.
         */
        public static int F;
        public static int F0 = 3;
        public static int F1 = 5;
        public static int F2 = 57;
        public static int F3 = 109;
        public static int F4 = 9;
        public static int F5 = 17;
        public static int F6 = 16;
        public static int F7;
        public static int F8 = 5;
        public static int F9 = 23;
        public static int Fa = 1;
        public static int Fb;
        public static int Fc = 30;
        public static int Fd = 4;
        public static int Fe = 11;
        public static int Ff = 17;
        public static int Fg = 69;
        public static int Fh;
        public static int G1 = 6;
        public static int G2 = 58;
        public static int G3 = 110;
        public static int G4 = 10;
        public static int G5 = 18;
        public static int G6 = 17;
        public static int G7 = 1;
        public static int G8 = 6;
        public static int G9 = 24;
        public static int Ga = 2;
        public static int Gd = 5;
        public static int Ge = 12;
        public static int Gf = 18;
        public static int Gg = 70;
        public static int Gh = 1;
        /**
         * H is 0 by default and is the only valid position in G, whose single element 16843071
         * also opens array Z4.
         */
        public static int H;
        public static int H0;
        public static int H1 = 7;
        public static int H2 = 59;
        public static int H3 = 111;
        public static int H4 = 11;
        public static int H5 = 19;
        public static int H6 = 18;
        public static int H7 = 2;
        public static int H8 = 7;
        public static int H9 = 25;
        public static int Ha = 3;
        public static int Hb;
        public static int Hc;
        public static int Hd = 6;
        public static int He = 13;
        public static int Hf = 19;
        public static int Hg = 71;
        public static int Hh = 2;
        public static int I0 = 1;
        public static int I1 = 8;
        public static int I2 = 60;
        public static int I3 = 112;
        public static int I4 = 12;
        public static int I5 = 20;
        public static int I6 = 19;
        public static int I7 = 3;
        public static int I8 = 8;
        public static int I9 = 26;
        public static int Ia = 4;
        public static int Ib = 1;
        public static int Ic = 1;
        public static int Id = 7;
        public static int Ie = 14;
        public static int If = 20;
        public static int Ig = 72;
        public static int J0 = 2;
        public static int J1 = 9;
        public static int J2 = 61;
        public static int J3 = 113;
        public static int J4 = 13;
        public static int J5 = 21;
        public static int J6 = 20;
        public static int J7 = 4;
        public static int J8 = 9;
        public static int J9 = 27;
        public static int Ja = 5;
        public static int Jc = 2;
        public static int Jd = 8;
        public static int Je = 15;
        public static int Jf = 21;
        public static int Jg = 73;
        /**
         * K opens the run for J at 0; K through P (0 to 5) read X, Y, w1, p3, q7 and R8 from
         * AttrIds, e.g. N=3 gives J[3] = 2130969406, AttrIds.p3.
         */
        public static int K;
        public static int K1 = 10;
        public static int K2 = 62;
        public static int K3 = 114;
        public static int K4 = 14;
        public static int K5 = 22;
        public static int K6 = 21;
        public static int K7 = 5;
        public static int K8 = 10;
        public static int Ka = 6;
        public static int Kb;
        public static int Kc = 3;
        public static int Kd = 9;
        public static int Ke = 16;
        public static int Kf = 22;
        public static int Kg = 74;
        public static int L = 1;
        public static int L0;
        public static int L1 = 11;
        public static int L2 = 63;
        public static int L3 = 115;
        public static int L4 = 15;
        public static int L5 = 23;
        public static int L6 = 22;
        public static int L7 = 6;
        public static int L8 = 11;
        public static int L9;
        public static int La = 7;
        public static int Lb = 1;
        public static int Lc = 4;
        public static int Le = 17;
        public static int Lf = 23;
        public static int M = 2;
        public static int M0 = 1;
        public static int M1 = 12;
        public static int M2 = 64;
        public static int M3 = 116;
        public static int M4 = 16;
        public static int M5 = 24;
        public static int M6 = 23;
        public static int M7 = 7;
        public static int M9 = 1;
        public static int Ma = 8;
        public static int Mb = 2;
        public static int Mc = 5;
        public static int Md;
        public static int Me = 18;
        public static int Mf = 24;
        public static int Mg;
        public static int N = 3;
        public static int N0 = 2;
        public static int N1 = 13;
        public static int N2 = 65;
        public static int N3 = 117;
        public static int N4 = 17;
        public static int N5 = 25;
        public static int N6 = 24;
        public static int N7 = 8;
        public static int N8;
        public static int N9 = 2;
        public static int Nb = 3;
        public static int Nc = 6;
        public static int Nd = 1;
        public static int Ne = 19;
        public static int Nf = 25;
        public static int Ng = 1;
        public static int O = 4;
        public static int O0 = 3;
        public static int O1 = 14;
        public static int O2 = 66;
        public static int O3 = 118;
        public static int O4 = 18;
        public static int O5 = 26;
        public static int O6 = 25;
        public static int O7 = 9;
        public static int O8 = 1;
        public static int O9 = 3;
        public static int Oa;
        public static int Ob = 4;
        public static int Oc = 7;
        public static int Od = 2;
        public static int Oe = 20;
        public static int Of = 26;
        public static int Og = 2;
        public static int P = 5;
        public static int P1 = 15;
        public static int P2 = 67;
        public static int P3 = 119;
        public static int P4 = 19;
        public static int P5 = 27;
        public static int P6 = 26;
        public static int P7 = 10;
        public static int P9 = 4;
        public static int Pa = 1;
        public static int Pb = 5;
        public static int Pc = 8;
        public static int Pd = 3;
        public static int Pe = 21;
        public static int Pf = 27;
        public static int Q0;
        public static int Q1 = 16;
        public static int Q2 = 68;
        public static int Q3 = 120;
        public static int Q4 = 20;
        public static int Q5 = 28;
        public static int Q6 = 27;
        public static int Q7 = 11;
        public static int Q8;
        public static int Q9 = 5;
        public static int Qa = 2;
        public static int Qb = 6;
        public static int Qc = 9;
        public static int Qd = 4;
        public static int Qe = 22;
        public static int Qf = 28;
        public static int Qg;
        /**
         * R, 0 by default, and S=1 are the two positions of Q, reading AttrIds.E2 and AttrIds.N3
         * respectively.
         */
        public static int R;
        public static int R0 = 1;
        public static int R1 = 17;
        public static int R2 = 69;
        public static int R3 = 121;
        public static int R4 = 21;
        public static int R5 = 29;
        public static int R6 = 28;
        public static int R7 = 12;
        public static int R8 = 1;
        public static int R9 = 6;
        public static int Ra = 3;
        public static int Rb = 7;
        public static int Rc = 10;
        public static int Re = 23;
        public static int Rf = 29;
        public static int Rg = 1;
        public static int S = 1;
        public static int S0 = 2;
        public static int S1 = 18;
        public static int S2 = 70;
        public static int S3 = 122;
        public static int S4 = 22;
        public static int S5 = 30;
        public static int S6 = 29;
        public static int S7 = 13;
        public static int S8 = 2;
        public static int S9 = 7;
        public static int Sa = 4;
        public static int Sb = 8;
        public static int Sc = 11;
        public static int Sd;
        public static int Se = 24;
        public static int Sf = 30;
        public static int Sg = 2;
        public static int T0 = 3;
        /**
         * T1=19 reads z1[19] = 2130968598, a value that sits between AttrIds.r and AttrIds.s and
         * has no AttrIds field.
         */
        public static int T1 = 19;
        public static int T2 = 71;
        public static int T3 = 123;
        public static int T4 = 23;
        public static int T5 = 31;
        public static int T6 = 30;
        public static int T7 = 14;
        public static int T8 = 3;
        public static int T9 = 8;
        public static int Ta = 5;
        public static int Tb = 9;
        public static int Tc = 12;
        public static int Td = 1;
        public static int Te = 25;
        public static int Tf = 31;
        public static int Tg = 3;
        /**
         * U opens T's run at 0 and reads T's one small value; V=1 through b0=7 then read E0, F0,
         * y4, z4, Q4, L5 and M5 from AttrIds.
         */
        public static int U;
        public static int U1 = 20;
        public static int U2 = 72;
        public static int U3 = 124;
        public static int U4 = 24;
        public static int U5 = 32;
        public static int U6 = 31;
        public static int U7 = 15;
        public static int U8 = 4;
        public static int U9 = 9;
        public static int Ua = 6;
        public static int Ub = 10;
        public static int Uc = 13;
        public static int Ud = 2;
        public static int Ue = 26;
        public static int Uf = 32;
        public static int Ug = 4;
        public static int V = 1;
        public static int V0;
        public static int V1 = 21;
        public static int V2 = 73;
        public static int V3 = 125;
        public static int V4 = 25;
        public static int V5 = 33;
        public static int V6 = 32;
        public static int V7 = 16;
        public static int V8 = 5;
        public static int V9 = 10;
        public static int Va = 7;
        public static int Vb = 11;
        public static int Vc = 14;
        public static int Vd = 3;
        public static int Vf = 33;
        public static int Vg = 5;
        public static int W = 2;
        public static int W0 = 1;
        public static int W1 = 22;
        public static int W2 = 74;
        /**
         * W3=126 is the highest position in this class and ends the z1 run. Used against a shorter
         * array such as a (29 elements) it throws ArrayIndexOutOfBoundsException, so each index is
         * only meaningful with the array whose run it belongs to.
         */
        public static int W3 = 126;
        public static int W4 = 26;
        public static int W5 = 34;
        public static int W8 = 6;
        public static int W9 = 11;
        public static int Wa = 8;
        public static int Wc = 15;
        public static int Wd = 4;
        public static int We;
        public static int Wf = 34;
        public static int Wg = 6;
        public static int X = 3;
        public static int X0 = 2;
        public static int X1 = 23;
        public static int X2 = 75;
        public static int X5 = 35;
        public static int X6;
        public static int X7;
        public static int X8 = 7;
        public static int X9 = 12;
        public static int Xa = 9;
        public static int Xb;
        public static int Xc = 16;
        public static int Xd = 5;
        public static int Xe = 1;
        public static int Xf = 35;
        public static int Xg = 7;
        public static int Y = 4;
        public static int Y0 = 3;
        public static int Y1 = 24;
        public static int Y2 = 76;
        /**
         * Y3 opens the X3 run at 0; X3[0] is 2130968621, which lies between AttrIds.H and
         * AttrIds.I and has no field, and Z3=1 reads AttrIds.a0.
         */
        public static int Y3;
        public static int Y4;
        public static int Y5 = 36;
        public static int Y6 = 1;
        public static int Y8 = 8;
        public static int Ya = 10;
        public static int Yc = 17;
        public static int Ye = 2;
        public static int Yf = 36;
        public static int Yg = 8;
        public static int Z = 5;
        public static int Z0 = 4;
        public static int Z1 = 25;
        public static int Z2 = 77;
        public static int Z3 = 1;
        public static int Z5 = 37;
        public static int Z7;
        public static int Z9;
        public static int Za = 11;
        public static int Zb;
        public static int Zc = 18;
        public static int Zd;
        public static int Ze = 3;
        public static int Zf = 37;
        public static int Zg = 9;
        /**
         * a0=6 is position 6 of T, 2130970135 (AttrIds.L5). It shares its name with AttrIds.a0 but
         * holds a small position, not an identifier, so the two must not be confused when one is
         * edited.
         */
        public static int a0 = 6;
        public static int a1 = 5;
        public static int a2 = 26;
        public static int a3 = 78;
        public static int a4 = 2;
        public static int a5;
        public static int a6 = 38;
        public static int a7;
        public static int a8 = 1;
        public static int a9;
        /**
         * aa=1 belongs to the Y9 run because aa follows Z9 in the naming order; Y9's six elements
         * are read through Z9 (0), aa, ba, ca, da and ea (5).
         */
        public static int aa = 1;
        public static int ab = 12;
        public static int ad = 19;
        public static int af = 4;
        public static int ag = 38;
        public static int ah = 10;
        /**
         * b, with no initializer, is 0 and opens the run for array a; b through z and then A
         * through D give positions 0 to 28, matching a's 29 elements.
         */
        public static int b;
        public static int b0 = 7;
        public static int b1 = 6;
        public static int b2 = 27;
        public static int b3 = 79;
        public static int b4 = 3;
        public static int b5 = 1;
        public static int b6 = 39;
        public static int b7 = 1;
        public static int b9 = 1;
        public static int ba = 2;
        public static int bb = 13;
        public static int bc;
        public static int bd = 20;
        public static int be;
        public static int bf = 5;
        public static int bg = 39;
        public static int bh = 11;
        public static int c = 1;
        public static int c2 = 28;
        public static int c3 = 80;
        public static int c4 = 4;
        public static int c5 = 2;
        public static int c6 = 40;
        public static int c7 = 2;
        public static int c8;
        public static int c9 = 2;
        public static int ca = 3;
        public static int cb = 14;
        public static int cc = 1;
        public static int cd = 21;
        public static int ce = 1;
        public static int cf = 6;
        public static int cg = 40;
        public static int ch = 12;
        public static int d = 2;
        public static int d0;
        public static int d1;
        public static int d2 = 29;
        public static int d3 = 81;
        public static int d4 = 5;
        public static int d5 = 3;
        public static int d6 = 41;
        public static int d7 = 3;
        public static int d8 = 1;
        public static int d9 = 3;
        public static int da = 4;
        public static int db = 15;
        public static int dc = 2;
        public static int dd = 22;
        public static int de = 2;
        public static int df = 7;
        public static int dg = 41;
        public static int dh = 13;
        public static int e = 3;
        public static int e0 = 1;
        public static int e1 = 1;
        public static int e2 = 30;
        public static int e3 = 82;
        public static int e4 = 6;
        public static int e5 = 4;
        public static int e6 = 42;
        public static int e7 = 4;
        public static int e8 = 2;
        public static int ea = 5;
        public static int eb = 16;
        public static int ec = 3;
        public static int ed = 23;
        public static int ee = 3;
        public static int ef = 8;
        public static int eg = 42;
        public static int eh = 14;
        public static int f = 4;
        public static int f0 = 2;
        public static int f1 = 2;
        public static int f2 = 31;
        public static int f3 = 83;
        public static int f4 = 7;
        public static int f5 = 5;
        public static int f6 = 43;
        public static int f8 = 3;
        public static int f9;
        public static int fb = 17;
        public static int fc = 4;
        public static int fd = 24;
        public static int fe = 4;
        public static int ff = 9;
        public static int fg = 43;
        public static int fh = 15;
        public static int g = 5;
        public static int g0 = 3;
        public static int g1 = 3;
        public static int g2 = 32;
        public static int g3 = 84;
        public static int g4 = 8;
        public static int g5 = 6;
        public static int g7;
        public static int g8 = 4;
        public static int g9 = 1;
        public static int ga;
        public static int gb = 18;
        public static int gc = 5;
        public static int gd = 25;
        public static int ge = 5;
        public static int gf = 10;
        public static int gg = 44;
        public static int gh = 16;
        public static int h = 6;
        public static int h0 = 4;
        public static int h1 = 4;
        public static int h2 = 33;
        public static int h3 = 85;
        public static int h4 = 9;
        public static int h5 = 7;
        public static int h6;
        public static int h7 = 1;
        public static int h8 = 5;
        public static int ha = 1;
        public static int hb = 19;
        public static int hc = 6;
        public static int hd = 26;
        public static int he = 6;
        public static int hf = 11;
        public static int hg = 45;
        public static int hh = 17;
        public static int i = 7;
        public static int i0 = 5;
        public static int i1 = 5;
        public static int i2 = 34;
        public static int i3 = 86;
        public static int i4 = 10;
        public static int i5 = 8;
        public static int i6 = 1;
        public static int i7 = 2;
        public static int i8 = 6;
        public static int i9;
        public static int ia = 2;
        public static int ib = 20;
        public static int ic = 7;
        public static int id = 27;
        public static int ie = 7;
        public static int ig = 46;
        public static int ih = 18;
        public static int j = 8;
        public static int j1 = 6;
        public static int j2 = 35;
        public static int j3 = 87;
        public static int j4 = 11;
        public static int j5 = 9;
        public static int j6 = 2;
        public static int j7 = 3;
        public static int j8 = 7;
        public static int j9 = 1;
        public static int ja = 3;
        public static int jb = 21;
        public static int jc = 8;
        public static int jd = 28;
        public static int je = 8;
        /**
         * jf is 12 right after hf's 11: the name if would come between them but is a Java keyword,
         * so the Ve run skips it and the sixteen positions 0 to 15 still end at mf.
         */
        public static int jf = 12;
        public static int jg = 47;
        public static int jh = 19;
        public static int k = 9;
        public static int k0;
        public static int k1 = 7;
        public static int k2 = 36;
        public static int k3 = 88;
        public static int k4 = 12;
        public static int k5 = 10;
        public static int k6 = 3;
        public static int k9 = 2;
        public static int ka = 4;
        public static int kb = 22;
        public static int kc = 9;
        public static int kd = 29;
        public static int ke = 9;
        public static int kf = 13;
        public static int kg = 48;
        public static int kh = 20;
        public static int l = 10;
        public static int l0 = 1;
        public static int l1 = 8;
        public static int l2 = 37;
        public static int l3 = 89;
        public static int l4 = 13;
        public static int l5 = 11;
        public static int l6 = 4;
        public static int l7;
        public static int l8;
        public static int l9 = 3;
        public static int la = 5;
        public static int lb = 23;
        public static int lc = 10;
        public static int ld = 30;
        public static int le = 10;
        public static int lf = 14;
        public static int lg = 49;
        public static int lh = 21;
        public static int m = 11;
        public static int m1 = 9;
        public static int m2 = 38;
        public static int m3 = 90;
        public static int m4 = 14;
        public static int m5 = 12;
        public static int m6 = 5;
        public static int m7 = 1;
        public static int m8 = 1;
        public static int m9 = 4;
        public static int ma = 6;
        public static int mb = 24;
        public static int mc = 11;
        public static int md = 31;
        public static int me = 11;
        public static int mf = 15;
        public static int mg = 50;
        public static int mh = 22;
        public static int n = 12;
        public static int n0;
        public static int n1 = 10;
        public static int n2 = 39;
        public static int n3 = 91;
        public static int n4 = 15;
        public static int n6 = 6;
        public static int n8 = 2;
        public static int n9 = 5;
        public static int na = 7;
        public static int nb = 25;
        public static int nc = 12;
        public static int nd = 32;
        public static int ne = 12;
        public static int ng = 51;
        public static int nh = 23;
        public static int o = 13;
        public static int o0 = 1;
        public static int o1 = 11;
        public static int o2 = 40;
        public static int o3 = 92;
        public static int o4 = 16;
        public static int o5;
        public static int o7;
        public static int o8 = 3;
        public static int o9 = 6;
        public static int oa = 8;
        public static int ob = 26;
        public static int oc = 13;
        public static int od = 33;
        public static int oe = 13;
        /**
         * of opens nf's run at 0; of through Kg span four name blocks (of–zf, Af–Zf, ag–zg, Ag–Kg)
         * for 75 positions, 0 to 74, matching nf's 75 elements.
         */
        public static int of;
        public static int og = 52;
        public static int oh = 24;
        public static int p = 14;
        public static int p0 = 2;
        public static int p1 = 12;
        public static int p2 = 41;
        public static int p3 = 93;
        public static int p5 = 1;
        public static int p6;
        public static int p7 = 1;
        public static int p8 = 4;
        public static int p9 = 7;
        public static int pa = 9;
        public static int pb = 27;
        public static int pc = 14;
        public static int pd = 34;
        public static int pf = 1;
        public static int pg = 53;
        public static int ph = 25;
        public static int q = 15;
        public static int q0 = 3;
        public static int q1 = 13;
        public static int q2 = 42;
        public static int q3 = 94;
        public static int q4;
        public static int q5 = 2;
        public static int q6 = 1;
        public static int q7 = 2;
        public static int q8 = 5;
        public static int q9 = 8;
        public static int qa = 10;
        public static int qb = 28;
        public static int qc = 15;
        public static int qd = 35;
        public static int qe;
        public static int qf = 2;
        public static int qg = 54;
        public static int qh = 26;
        public static int r = 16;
        public static int r1 = 14;
        public static int r2 = 43;
        public static int r3 = 95;
        public static int r4 = 1;
        public static int r5 = 3;
        public static int r6 = 2;
        public static int r7 = 3;
        public static int r8 = 6;
        public static int r9 = 9;
        public static int ra = 11;
        public static int rb = 29;
        public static int rc = 16;
        public static int rd = 36;
        public static int re = 1;
        public static int rf = 3;
        public static int rg = 55;
        public static int rh = 27;
        public static int s = 17;
        public static int s0;
        public static int s1 = 15;
        public static int s2 = 44;
        public static int s3 = 96;
        public static int s4 = 2;
        public static int s5 = 4;
        public static int s6 = 3;
        public static int s7 = 4;
        public static int s8 = 7;
        public static int s9 = 10;
        public static int sa = 12;
        public static int sb = 30;
        public static int sc = 17;
        public static int se = 2;
        public static int sf = 4;
        public static int sg = 56;
        public static int sh = 28;
        public static int t = 18;
        public static int t0 = 1;
        public static int t1 = 16;
        public static int t2 = 45;
        public static int t3 = 97;
        public static int t4 = 3;
        public static int t5 = 5;
        public static int t6 = 4;
        public static int t7 = 5;
        public static int t8 = 8;
        public static int t9 = 11;
        public static int ta = 13;
        public static int tb = 31;
        public static int tc = 18;
        public static int td;
        public static int tf = 5;
        public static int tg = 57;
        public static int th = 29;
        public static int u = 19;
        public static int u0 = 2;
        public static int u1 = 17;
        public static int u2 = 46;
        public static int u3 = 98;
        public static int u4 = 4;
        public static int u5 = 6;
        public static int u6 = 5;
        public static int u7 = 6;
        public static int u8 = 9;
        public static int u9 = 12;
        public static int ua = 14;
        public static int ub = 32;
        public static int uc = 19;
        public static int ud = 1;
        public static int ue;
        public static int uf = 6;
        public static int ug = 58;
        public static int v = 20;
        public static int v0 = 3;
        public static int v1 = 18;
        public static int v2 = 47;
        public static int v3 = 99;
        public static int v5 = 7;
        public static int v6 = 6;
        public static int v9 = 13;
        public static int va = 15;
        public static int vb = 33;
        public static int vc = 20;
        public static int ve = 1;
        public static int vf = 7;
        public static int vg = 59;
        /**
         * vh, 0 by default, opens the run for uh; vh through zh read uh's five elements, with
         * xh=2, yh=3 and zh=4 giving AttrIds.Y4, Z4 and x8.
         */
        public static int vh;
        public static int w = 21;
        public static int w0 = 4;
        public static int w1 = 19;
        public static int w2 = 48;
        public static int w3 = 100;
        public static int w4;
        public static int w5 = 8;
        public static int w6 = 7;
        public static int w7;
        public static int w8;
        public static int w9 = 14;
        public static int wa = 16;
        public static int wb = 34;
        public static int wc = 21;
        public static int wd;
        public static int we = 2;
        public static int wf = 8;
        public static int wg = 60;
        public static int wh = 1;
        public static int x = 22;
        public static int x0 = 5;
        public static int x1 = 20;
        public static int x2 = 49;
        public static int x3 = 101;
        public static int x4 = 1;
        public static int x5 = 9;
        public static int x6 = 8;
        public static int x7 = 1;
        public static int x8 = 1;
        public static int x9 = 15;
        public static int xa = 17;
        public static int xb = 35;
        public static int xc = 22;
        public static int xd = 1;
        public static int xe = 3;
        public static int xf = 9;
        public static int xg = 61;
        public static int xh = 2;
        public static int y = 23;
        public static int y0 = 6;
        public static int y1 = 21;
        public static int y2 = 50;
        public static int y3 = 102;
        public static int y4 = 2;
        public static int y5 = 10;
        public static int y6 = 9;
        public static int y7 = 2;
        public static int y8 = 2;
        public static int y9 = 16;
        public static int ya = 18;
        public static int yb = 36;
        public static int yc = 23;
        public static int yd = 2;
        public static int ye = 4;
        public static int yf = 10;
        public static int yg = 62;
        public static int yh = 3;
        /**
         * z=24 gives a[24] = 2130969980 (AttrIds.p5); the next position, 25, is held by capital A,
         * not by a0.
         */
        public static int z = 24;
        public static int z0 = 7;
        public static int z2 = 51;
        public static int z3 = 103;
        public static int z4 = 3;
        public static int z5 = 11;
        public static int z6 = 10;
        public static int z7 = 3;
        public static int z9 = 17;
        public static int za = 19;
        public static int zb = 37;
        public static int zc = 24;
        public static int zd = 3;
        public static int ze = 5;
        public static int zf = 11;
        public static int zg = 63;
        public static int zh = 4;
        /**
         * Twenty-nine identifiers, each equal to an AttrIds field: X, Y, Z, P1–U1, i2, n2, o2, z2,
         * p3, u3, z3, A3, C3, M3, W3, H4, T4, k5, o5, p5, n7, q7, H8 and R8. Positions are b (0)
         * through D (28). The array, like each one here, is public and not final, so both the
         * reference and the contents can be replaced, and every reader shares the one array
         * object.
         */
        public static int[] a = {2130968674, 2130968682, 2130968683, 2130969040, 2130969041, 2130969042, 2130969043,
                2130969044, 2130969045, 2130969126, 2130969155, 2130969156, 2130969214, 2130969406, 2130969415,
                2130969434, 2130969435, 2130969445, 2130969474, 2130969523, 2130969688, 2130969884, 2130969963,
                2130969979, 2130969980, 2130970279, 2130970284, 2130970453, 2130970469};
        /**
         * E holds a single value, 16842931, below every AttrIds value; the same number opens n7,
         * Na and Z8. F=0 is its only position.
         */
        public static int[] E = {16842931};
        public static int[] G = {16843071};
        public static int[] I = new int[0];
        /**
         * Six elements, all AttrIds values (X, Y, w1, p3, q7, R8); J shares X, Y, p3, q7 and R8
         * with array a but at different positions, e.g. R8 is J[5] (P) but a[28] (D).
         */
        public static int[] J = {2130968674, 2130968682, 2130968920, 2130969406, 2130970284, 2130970469};
        /**
         * Two elements, AttrIds.E2 and AttrIds.N3, read through R (0) and S (1).
         */
        public static int[] Q = {2130969248, 2130969487};
        /**
         * Eight elements, one below the AttrIds range and seven AttrIds values, read through U (0)
         * to b0 (7); the small first value 16842994 also appears in pe and Eh.
         */
        public static int[] T = {16842994, 2130968791, 2130968794, 2130969664, 2130969675, 2130969871, 2130970135,
                2130970155};
        /**
         * Six values below the AttrIds range, read through d0 (0) to i0 (5); array Rd holds
         * exactly the same six numbers in the same order, but with its own positions Sd to Xd.
         */
        public static int[] c0 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * Two small values read through k0 (0) and l0 (1); the second, 16843161, also opens m0 and
         * is the sole element of Yd.
         */
        public static int[] j0 = {16842960, 16843161};
        /**
         * Four small values read through n0 (0) to q0 (3), beginning with 16843161, the same
         * number that ends j0.
         */
        public static int[] m0 = {16843161, 16843849, 16843850, 16843851};
        /**
         * Nine elements: three below the AttrIds range, then AttrIds z2, F2 and t4, then
         * 2130969650, 2130969651 and 2130970262, which have no AttrIds field. Positions are s0 (0)
         * to A0 (8).
         */
        public static int[] r0 = {16842964, 16843919, 16844096, 2130969214, 2130969249, 2130969649, 2130969650,
                2130969651, 2130970262};
        /**
         * Four AttrIds values, d7, e7, f7 and g7, read through C0 (0) to F0 (3); d7 and e7 are
         * consecutive, f7 and g7 are consecutive.
         */
        public static int[] B0 = {2130970252, 2130970253, 2130970257, 2130970258};
        /**
         * Three elements read through H0 (0) to J0 (2): 2130969639, which has no AttrIds field,
         * then AttrIds p4 and q4.
         */
        public static int[] G0 = {2130969639, 2130969640, 2130969641};
        /**
         * Four elements read through L0 (0) to O0 (3): one small value, then AttrIds W5, F8 and
         * G8.
         */
        public static int[] K0 = {16843033, 2130970177, 2130970450, 2130970451};
        /**
         * Four elements read through Q0 (0) to T0 (3): one small value, then AttrIds C8, D8 and
         * E8, which are consecutive.
         */
        public static int[] P0 = {16843074, 2130970441, 2130970442, 2130970443};
        /**
         * Seven values, all below the AttrIds range, read through V0 (0) to b1 (6); the run
         * crosses from the suffix-0 capitals into a1 and b1.
         */
        public static int[] U0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        /**
         * Twenty-two elements read through d1 (0) to y1 (21): one small value, AttrIds S to W, a
         * block from 2130969174 to 2130969182 with no AttrIds fields, then Y2, b3, j3, e4, u4, W7
         * and finally 2130970408, which has no field.
         */
        public static int[] c1 = {16842804, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130969174,
                2130969175, 2130969176, 2130969177, 2130969179, 2130969180, 2130969181, 2130969182, 2130969218,
                2130969304, 2130969357, 2130969367, 2130969556, 2130969653, 2130970336, 2130970408};
        /**
         * The longest array here, 127 elements, indexed by A1 (0) through W3 (126). From position
         * 2 (AttrIds.a) to 14 (AttrIds.m) it lists consecutive AttrIds values, then skips
         * AttrIds.n, and its last ten elements, f9 to o9, are consecutive too. Inserting an
         * element would shift every later position, so the whole A1–W3 run would have to be
         * renumbered with it.
         */
        public static int[] z1 = {16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592,
                2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
                2130968610, 2130968611, 2130968612, 2130968617, 2130968628, 2130968629, 2130968630, 2130968631,
                2130968660, 2130968759, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968796,
                2130968797, 2130968852, 2130968863, 2130968942, 2130968943, 2130968944, 2130968948, 2130968949,
                2130968950, 2130968951, 2130968977, 2130968979, 2130969000, 2130969059, 2130969145, 2130969146,
                2130969147, 2130969161, 2130969166, 2130969188, 2130969189, 2130969211, 2130969212, 2130969213,
                2130969434, 2130969462, 2130969658, 2130969659, 2130969660, 2130969661, 2130969676, 2130969677,
                2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969934,
                2130969935, 2130969936, 2130969961, 2130969964, 2130969996, 2130970000, 2130970001, 2130970002,
                2130970071, 2130970077, 2130970078, 2130970079, 2130970169, 2130970170, 2130970296, 2130970371,
                2130970373, 2130970374, 2130970375, 2130970377, 2130970378, 2130970379, 2130970380, 2130970395,
                2130970396, 2130970477, 2130970478, 2130970480, 2130970481, 2130970554, 2130970595, 2130970596,
                2130970597, 2130970598, 2130970599, 2130970600, 2130970601, 2130970602, 2130970603, 2130970604};
        /**
         * Seventeen elements read through Y3 (0) to o4 (16). It starts with 2130968621, which has
         * no AttrIds field, then a0, z2 and a stretch from N2 (2130969283) to Q2 (2130969289) that
         * includes three values between N2 and O2 with no field, ending with 2130970023, also
         * without a field.
         */
        public static int[] X3 = {2130968621, 2130968684, 2130969214, 2130969283, 2130969284, 2130969285, 2130969286,
                2130969287, 2130969288, 2130969289, 2130969416, 2130969801, 2130969883, 2130969923, 2130969925,
                2130969926, 2130970023};
        /**
         * Five elements read through q4 (0) to u4 (4): 16843072, 2130969006, AttrIds.S3, then
         * 2130970100 and 2130970111; those last two also appear in v4, n5, E7, h9, K9, Na, Ad and
         * nf, although no AttrIds field holds either.
         */
        public static int[] p4 = {16843072, 2130969006, 2130969515, 2130970100, 2130970111};
        /**
         * Twenty-seven elements read through w4 (0) to W4 (26). z4=3 reads AttrIds.a0; the values
         * from 2130968732 to 2130968746 include AttrIds e0, f0, h0 and i0 among unnamed
         * neighbours, and W4 reads 2130970123, which has no field.
         */
        public static int[] v4 = {16843039, 16843040, 16843840, 2130968684, 2130968732, 2130968735, 2130968736,
                2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968743, 2130968744, 2130968745,
                2130968746, 2130969386, 2130969719, 2130969720, 2130969721, 2130969923, 2130969925, 2130969926,
                2130969930, 2130970100, 2130970111, 2130970123};
        /**
         * One element, AttrIds.M, read through Y4 (0).
         */
        public static int[] X4 = {2130968634};
        /**
         * Thirteen elements read through a5 (0) to m5 (12): two small values, the second of which,
         * 16843072, also opens p4, then AttrIds K0–M0, O0, P0, V1, W1, X1, Y1 and Z1; m5 reads
         * AttrIds.Z1.
         */
        public static int[] Z4 = {16843071, 16843072, 2130968802, 2130968803, 2130968804, 2130968806, 2130968807,
                2130968808, 2130969047, 2130969048, 2130969050, 2130969051, 2130969053};
        /**
         * Forty-four elements read through o5 (0) to f6 (43). The first eight, o5 to v5, are below
         * the AttrIds range; from w5=8 onward the values start at AttrIds.T0 and include several
         * with no field, such as 2130968860 and 2130970100.
         */
        public static int[] n5 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 16844144,
                2130968855, 2130968856, 2130968860, 2130968861, 2130968864, 2130968865, 2130968866, 2130968868,
                2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968879, 2130968880,
                2130968881, 2130968883, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918,
                2130968919, 2130969233, 2130969367, 2130969413, 2130969446, 2130969455, 2130970046, 2130970100,
                2130970111, 2130970132, 2130970398, 2130970413};
        /**
         * Seven elements read through h6 (0) to n6 (6): AttrIds S0, h1, i1 and j1, then
         * 2130970084, which has no field, then AttrIds N5 and O5.
         */
        public static int[] g6 = {2130968854, 2130968875, 2130968876, 2130968877, 2130970084, 2130970156, 2130970157};
        /**
         * Thirty-three elements read through p6 (0) to V6 (32); r6=2 reads 2130968932, the value
         * of AttrIds.z1, and V6 reads AttrIds.S8 (2130970474).
         */
        public static int[] o6 = {2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130969054,
                2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
                2130969268, 2130969269, 2130969270, 2130969282, 2130969375, 2130969792, 2130970059, 2130970061,
                2130970263, 2130970279, 2130970281, 2130970453, 2130970455, 2130970456, 2130970463, 2130970465,
                2130970468, 2130970474};
        /**
         * Two consecutive AttrIds values, k4 and l4, read through X6 (0) and Y6 (1).
         */
        public static int[] W6 = {2130969566, 2130969567};
        /**
         * Five elements read through a7 (0) to e7 (4); the first, 16843173, also opens M8.
         */
        public static int[] Z6 = {16843173, 16843551, 16844359, 2130968635, 2130969548};
        /**
         * Four elements read through g7 (0) to j7 (3): one small value, 2130968788 without an
         * AttrIds field, then AttrIds I0 and J0.
         */
        public static int[] f7 = {16843015, 2130968788, 2130968798, 2130968799};
        /**
         * Two elements, AttrIds.c4 through l7 (0) and AttrIds.h7 through m7 (1); both index names
         * also exist in AttrIds with unrelated meanings.
         */
        public static int[] k7 = {2130969547, 2130970261};
        /**
         * Seven elements read through o7 (0) to u7 (6): the small value 16842931, then AttrIds h4,
         * i4, j4, m4, n4 and o4.
         */
        public static int[] n7 = {16842931, 2130969563, 2130969564, 2130969565, 2130969614, 2130969628, 2130969629};
        /**
         * Eight elements, all AttrIds values, read through w7 (0) to D7 (7). Here w7 is a position
         * of 0, while AttrIds.w7 is 2130970302, the first element of te; the two fields only share
         * a name.
         */
        public static int[] v7 = {2130968653, 2130968654, 2130968726, 2130968941, 2130969178, 2130969384, 2130970168,
                2130970422};
        /**
         * Seventeen elements read through F7 (0) to V7 (16); G7=1 reads AttrIds.a0 and V7 reads
         * AttrIds.c9 (2130970544), while 2130969233, 2130970100 and 2130970111 in between have no
         * AttrIds field.
         */
        public static int[] E7 = {16842766, 2130968684, 2130968685, 2130968758, 2130969214, 2130969233, 2130969290,
                2130969291, 2130969413, 2130969441, 2130969790, 2130969969, 2130970046, 2130970100, 2130970111,
                2130970132, 2130970544};
        /**
         * One element, AttrIds.d0, read through X7 (0).
         */
        public static int[] W7 = {2130968733};
        /**
         * Two elements: 2130969436, with no AttrIds field, through Z7 (0), and AttrIds.v4 through
         * a8 (1).
         */
        public static int[] Y7 = {2130969436, 2130969655};
        /**
         * Eight consecutive values from 2130969358 to 2130969365, read through c8 (0) to j8 (7).
         * Six match AttrIds c3 to h3; 2130969360 and 2130969365 do not, so AttrIds.e3 sits at
         * position 3 (f8), not 2.
         */
        public static int[] b8 = {2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
                2130969365};
        /**
         * Ten elements read through l8 (0) to u8 (9): five small values, then AttrIds a3, i3, j3,
         * k3 and b9.
         */
        public static int[] k8 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969356, 2130969366, 2130969367,
                2130969368, 2130970523};
        /**
         * Three elements read through w8 (0) to y8 (2): two small values and AttrIds.l3.
         */
        public static int[] v8 = {16843017, 16843264, 2130969379};
        /**
         * Twelve values, all below the AttrIds range, read through A8 (0) to L8 (11).
         */
        public static int[] z8 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        /**
         * Two small values read through N8 (0) and O8 (1); the first, 16843173, also opens Z6.
         */
        public static int[] M8 = {16843173, 16844052};
        /**
         * Nine elements read through Q8 (0) to Y8 (8): five small values, then AttrIds o2, q2, O4
         * and I5.
         */
        public static int[] P8 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969156, 2130969164, 2130969799,
                2130970130};
        /**
         * Four small values read through a9 (0) to d9 (3); the first, 16842931, is also E's only
         * element.
         */
        public static int[] Z8 = {16842931, 16842996, 16842997, 16843137};
        /**
         * Two small values read through f9 (0) and g9 (1).
         */
        public static int[] e9 = {16843436, 16843437};
        /**
         * Twenty-eight elements read through i9 (0) to J9 (27); p9=7 reads AttrIds.a0, and J9
         * reads 2130970472, which has no AttrIds field.
         */
        public static int[] h9 = {16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968684,
                2130968685, 2130969098, 2130969214, 2130969445, 2130969447, 2130969451, 2130969453, 2130969456,
                2130969457, 2130969910, 2130970046, 2130970073, 2130970074, 2130970075, 2130970076, 2130970100,
                2130970111, 2130970265, 2130970268, 2130970472};
        /**
         * Thirteen elements read through L9 (0) to X9 (12); N9=2 reads AttrIds.T0, and X9 reads
         * AttrIds.k7, while 2130968805 and 2130970254 have no AttrIds field.
         */
        public static int[] K9 = {16843237, 2130968805, 2130968855, 2130968857, 2130968858, 2130968859, 2130968860,
                2130970046, 2130970100, 2130970111, 2130970254, 2130970265, 2130970268};
        /**
         * Six small values read through Z9 (0), aa, ba, ca, da and ea (5).
         */
        public static int[] Y9 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        /**
         * Twenty-three elements read through ga (0) to Ca (22): thirteen small values, then
         * AttrIds n, F, G, O, O1, I3, J3, V4, H5 and X8, every one with a field; ta=13 reads
         * AttrIds.n.
         */
        public static int[] fa = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968636,
                2130969039, 2130969456, 2130969457, 2130969897, 2130970125, 2130970483};
        /**
         * Nine elements read through Ea (0) to Ma (8): seven small values, then AttrIds.m5 at La=7
         * and AttrIds.l7 at Ma=8.
         */
        public static int[] Da = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969968,
                2130970271};
        /**
         * Thirty-eight elements read through Oa (0) to zb (37); the run crosses from Oa–Za into
         * ab–zb, and zb reads 2130970484, which has no AttrIds field.
         */
        public static int[] Na = {16842931, 16842964, 16842973, 16843039, 2130968761, 2130969162, 2130969163,
                2130969184, 2130969214, 2130969229, 2130969404, 2130969511, 2130969514, 2130969517, 2130969518,
                2130969519, 2130969521, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531,
                2130969532, 2130969533, 2130969537, 2130969539, 2130969541, 2130969542, 2130969800, 2130970100,
                2130970111, 2130970248, 2130970272, 2130970273, 2130970274, 2130970275, 2130970484};
        /**
         * Three elements read through Bb (0) to Db (2): two small values and AttrIds.W4.
         */
        public static int[] Ab = {16843126, 16843465, 2130969920};
        /**
         * One element, AttrIds.c7, read through Fb (0).
         */
        public static int[] Eb = {2130970251};
        /**
         * Two elements, AttrIds.X4 through Hb (0) and AttrIds.a5 through Ib (1).
         */
        public static int[] Gb = {2130969922, 2130969929};
        /**
         * Twelve elements read through Kb (0) to Vb (11): three small values, then AttrIds T2, U2,
         * V2, W2, X2, g4, w5, R5 and b7, each one with a field.
         */
        public static int[] Jb = {16842948, 16842987, 16842993, 2130969296, 2130969297, 2130969298, 2130969299,
                2130969300, 2130969561, 2130970029, 2130970167, 2130970234};
        /**
         * One element, AttrIds.O3, read through Xb (0).
         */
        public static int[] Wb = {2130969493};
        /**
         * One element, AttrIds.g0, read through Zb (0).
         */
        public static int[] Yb = {2130968742};
        /**
         * Thirty-one elements read through bc (0) to Fc (30); Fc reads AttrIds.e9 (2130970560),
         * while values such as 2130968643 in between have no AttrIds field.
         */
        public static int[] ac = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968643,
                2130968644, 2130968662, 2130968672, 2130968684, 2130968913, 2130969005, 2130969020, 2130969137,
                2130969167, 2130969389, 2130969404, 2130969414, 2130969459, 2130969558, 2130969993, 2130969994,
                2130970068, 2130970069, 2130970070, 2130970278, 2130970290, 2130970545, 2130970560};
        /**
         * Thirty-seven elements read through Hc (0) to rd (36); Jc=2 reads AttrIds.X5, and from
         * there the values run almost unbroken through the AttrIds suffix-6 block up to O6.
         */
        public static int[] Gc = {16842986, 16842987, 2130970178, 2130970180, 2130970181, 2130970182, 2130970189,
                2130970190, 2130970191, 2130970192, 2130970193, 2130970194, 2130970195, 2130970197, 2130970198,
                2130970199, 2130970200, 2130970201, 2130970202, 2130970203, 2130970204, 2130970205, 2130970206,
                2130970208, 2130970209, 2130970210, 2130970211, 2130970212, 2130970213, 2130970214, 2130970215,
                2130970216, 2130970217, 2130970218, 2130970219, 2130970220, 2130970221};
        /**
         * Two consecutive AttrIds values, r4 and s4, read through td (0) and ud (1).
         */
        public static int[] sd = {2130969642, 2130969643};
        /**
         * Four consecutive values read through wd (0) to zd (3); only 2130970161 (AttrIds.P5) and
         * 2130970163 (AttrIds.Q5) have fields, at positions 0 and 2.
         */
        public static int[] vd = {2130970161, 2130970162, 2130970163, 2130970164};
        /**
         * Ten elements read through Bd (0) to Kd (9): Fd=4 reads AttrIds.a0, Hd=6 AttrIds.z2 and
         * Id=7 AttrIds.L4, while Cd, Dd and Ed read values with no AttrIds field.
         */
        public static int[] Ad = {16843039, 2130968614, 2130968646, 2130968680, 2130968684, 2130968685, 2130969214,
                2130969785, 2130970100, 2130970111};
        /**
         * Five elements read through Md (0) to Qd (4): four small values and AttrIds.k5.
         */
        public static int[] Ld = {16842930, 16843126, 16843131, 16843362, 2130969963};
        /**
         * Same six numbers as c0, read here through Sd (0) to Xd (5); editing one array leaves the
         * other unchanged.
         */
        public static int[] Rd = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * One element, 16843161, read through Zd (0); the same number appears in j0 and m0.
         */
        public static int[] Yd = {16843161};
        /**
         * Fourteen elements read through be (0) to oe (13): three small values, then AttrIds K5,
         * V5, s7, t7, v7, z8, A8, B8, Y8, Z8 and a9, each one with a field; ee=3 reads AttrIds.K5.
         */
        public static int[] ae = {16843044, 16843045, 16843074, 2130970134, 2130970171, 2130970294, 2130970295,
                2130970297, 2130970433, 2130970434, 2130970435, 2130970490, 2130970512, 2130970513};
        /**
         * Three small values read through qe (0) to se (2); the first also opens fa, the second
         * opens T.
         */
        public static int[] pe = {16842754, 16842994, 16843087};
        /**
         * Twenty-seven elements read through ue (0) to Ue (26), nearly all of the AttrIds suffix-7
         * block from w7 to V7. Be=7 reads 2130970309, which has no field, and S7 is absent, so
         * positions do not follow AttrIds order one for one.
         */
        public static int[] te = {2130970302, 2130970303, 2130970304, 2130970305, 2130970306, 2130970307, 2130970308,
                2130970309, 2130970310, 2130970311, 2130970312, 2130970313, 2130970314, 2130970315, 2130970316,
                2130970317, 2130970318, 2130970319, 2130970320, 2130970321, 2130970322, 2130970323, 2130970325,
                2130970326, 2130970328, 2130970329, 2130970330};
        /**
         * Sixteen elements read through We (0) to mf (15): twelve small values, then AttrIds b3,
         * j3 and W7, and finally 2130970408, which has no field; these last four also close c1.
         */
        public static int[] Ve = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969357, 2130969367, 2130970336, 2130970408};
        /**
         * Seventy-five elements read through of (0) to Kg (74); the AttrIds values p0 to z0 sit
         * near the start, many neighbours have no field, and Kg reads 2130970289, which has no
         * AttrIds field either.
         */
        public static int[] nf = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968770,
                2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778,
                2130968779, 2130968780, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
                2130969117, 2130969118, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
                2130969227, 2130969228, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
                2130969243, 2130969244, 2130969255, 2130969407, 2130969408, 2130969409, 2130969410, 2130969419,
                2130969420, 2130969421, 2130969422, 2130969423, 2130969937, 2130969938, 2130969939, 2130969940,
                2130969941, 2130969951, 2130969952, 2130969953, 2130969965, 2130969966, 2130969967, 2130970100,
                2130970111, 2130970241, 2130970242, 2130970243, 2130970244, 2130970245, 2130970246, 2130970247,
                2130970287, 2130970288, 2130970289};
        /**
         * Three elements read through Mg (0) to Og (2): 16842804, which also opens U0, c1, n5 and
         * ac, then AttrIds A2 and B2.
         */
        public static int[] Lg = {16842804, 2130969231, 2130969232};
        /**
         * Thirty elements read through Qg (0) to th (29); after two small values each element
         * equals an AttrIds field, from D0 at Sg=2 to Q8 at th=29.
         */
        public static int[] Pg = {16842927, 16843072, 2130968789, 2130968926, 2130968927, 2130969040, 2130969041,
                2130969042, 2130969043, 2130969044, 2130969045, 2130969688, 2130969690, 2130969786, 2130969800,
                2130969881, 2130969882, 2130969963, 2130970279, 2130970282, 2130970283, 2130970453, 2130970457,
                2130970458, 2130970459, 2130970460, 2130970461, 2130970462, 2130970466, 2130970467};
        /**
         * Five elements read through vh (0) to zh (4): two small values, then AttrIds Y4, Z4 and
         * x8.
         */
        public static int[] uh = {16842752, 16842970, 2130969924, 2130969927, 2130970421};
        /**
         * Three elements read through Bh (0) to Dh (2): 16842964, which also opens r0 and h9, then
         * AttrIds a0 and b0.
         */
        public static int[] Ah = {16842964, 2130968684, 2130968685};
        /**
         * Three small values read through Fh (0) to Hh (2); the first, 16842960, also appears in
         * j0, Y9 and fa.
         */
        public static int[] Eh = {16842960, 16842994, 16842995};
    }
}
