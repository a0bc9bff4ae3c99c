/*
 * Holds integer identifiers in public static fields, grouped into nested classes by resource kind,
 * plus a Styleable class of int arrays and index constants. There are no methods, so other code
 * reads the fields directly. Because every field is static but not final, none is a compile-time
 * constant. They cannot appear as switch case labels, and an assignment at runtime changes the
 * value every reader sees. Several Attr values reappear as elements of Styleable arrays, so
 * changing one without the other makes them disagree.
 */
package unnamed;

/**
 * Has only static nested classes, so values are reached as AppResources2.Kind.field, for example
 * AppResources2.Attr.attr18.
 */
public final class AppResources2 {

	/**
	 * Values ascend from attr02 to attr27, while attr01 is larger than all of them, so field order
	 * is not numeric order. Every value except attr06's appears in at least one Styleable array,
	 * and attr18 and attr27 are exactly the two entries of styleableAttrs02.
	 */
	public static final class Attr {

		public static int attr01 = 2130970523;
		public static int attr02 = 2130968635;
		public static int attr03 = 2130968648;
		public static int attr04 = 2130968661;
		public static int attr05 = 2130968905;
		public static int attr06 = 2130969061;
		public static int attr07 = 2130969303;
		public static int attr08 = 2130969356;
		public static int attr09 = 2130969358;
		public static int attr10 = 2130969359;
		public static int attr11 = 2130969361;
		public static int attr12 = 2130969362;
		public static int attr13 = 2130969363;
		public static int attr14 = 2130969364;
		public static int attr15 = 2130969366;
		public static int attr16 = 2130969367;
		public static int attr17 = 2130969368;
		public static int attr18 = 2130969547;
		public static int attr19 = 2130969563;
		public static int attr20 = 2130969564;
		public static int attr21 = 2130969565;
		public static int attr22 = 2130969614;
		public static int attr23 = 2130969628;
		public static int attr24 = 2130969629;
		public static int attr25 = 2130969692;
		public static int attr26 = 2130970166;
		public static int attr27 = 2130970261;
	}

	/**
	 * Holds a single identifier which, like every field here, is public and can be reassigned.
	 */
	public static final class Bool {

		public static int boolRes01 = 2131034112;
	}

	/**
	 * Holds four identifiers: the first two are consecutive, and the last two differ by two.
	 */
	public static final class Color2 {

		public static int colorRes01 = 2131101147;
		public static int colorRes02 = 2131101148;
		public static int colorRes03 = 2131101193;
		public static int colorRes04 = 2131101195;
	}

	/**
	 * Holds two runs of consecutive values, dimenRes01 to dimenRes07 and dimenRes08 to dimenRes22,
	 * with a large jump between the runs.
	 */
	public static final class Dimen {

		public static int dimenRes01 = 2131165315;
		public static int dimenRes02 = 2131165316;
		public static int dimenRes03 = 2131165317;
		public static int dimenRes04 = 2131165318;
		public static int dimenRes05 = 2131165319;
		public static int dimenRes06 = 2131165320;
		public static int dimenRes07 = 2131165321;
		public static int dimenRes08 = 2131167782;
		public static int dimenRes09 = 2131167783;
		public static int dimenRes10 = 2131167784;
		public static int dimenRes11 = 2131167785;
		public static int dimenRes12 = 2131167786;
		public static int dimenRes13 = 2131167787;
		public static int dimenRes14 = 2131167788;
		public static int dimenRes15 = 2131167789;
		public static int dimenRes16 = 2131167790;
		public static int dimenRes17 = 2131167791;
		public static int dimenRes18 = 2131167792;
		public static int dimenRes19 = 2131167793;
		public static int dimenRes20 = 2131167794;
		public static int dimenRes21 = 2131167795;
		public static int dimenRes22 = 2131167796;
	}

	/**
	 * Values are consecutive except for one gap between drawableRes08 and drawableRes09, which
	 * differ by two.
	 */
	public static final class Drawable2 {

		public static int drawableRes01 = 2131232610;
		public static int drawableRes02 = 2131232611;
		public static int drawableRes03 = 2131232612;
		public static int drawableRes04 = 2131232613;
		public static int drawableRes05 = 2131232614;
		public static int drawableRes06 = 2131232615;
		public static int drawableRes07 = 2131232616;
		public static int drawableRes08 = 2131232617;
		public static int drawableRes09 = 2131232619;
		public static int drawableRes10 = 2131232620;
		public static int drawableRes11 = 2131232621;
		public static int drawableRes12 = 2131232622;
	}

	/**
	 * idRes01 to idRes12 hold larger values than idRes13 to idRes38, which start lower and ascend
	 * again, so no lookup may assume the fields are sorted; no two fields share a value.
	 */
	public static final class Id {

		public static int idRes01 = 2131364702;
		public static int idRes02 = 2131364706;
		public static int idRes03 = 2131364707;
		public static int idRes04 = 2131364928;
		public static int idRes05 = 2131364998;
		public static int idRes06 = 2131364999;
		public static int idRes07 = 2131365000;
		public static int idRes08 = 2131365005;
		public static int idRes09 = 2131365006;
		public static int idRes10 = 2131365032;
		public static int idRes11 = 2131365041;
		public static int idRes12 = 2131365052;
		public static int idRes13 = 2131361795;
		public static int idRes14 = 2131361804;
		public static int idRes15 = 2131361867;
		public static int idRes16 = 2131361869;
		public static int idRes17 = 2131361870;
		public static int idRes18 = 2131361876;
		public static int idRes19 = 2131361877;
		public static int idRes20 = 2131361906;
		public static int idRes21 = 2131361963;
		public static int idRes22 = 2131361965;
		public static int idRes23 = 2131362119;
		public static int idRes24 = 2131362485;
		public static int idRes25 = 2131362738;
		public static int idRes26 = 2131362812;
		public static int idRes27 = 2131362855;
		public static int idRes28 = 2131362856;
		public static int idRes29 = 2131362903;
		public static int idRes30 = 2131362913;
		public static int idRes31 = 2131363590;
		public static int idRes32 = 2131363604;
		public static int idRes33 = 2131363605;
		public static int idRes34 = 2131364483;
		public static int idRes35 = 2131364484;
		public static int idRes36 = 2131364490;
		public static int idRes37 = 2131364491;
		public static int idRes38 = 2131364492;
	}

	/**
	 * Inside AppResources2 the simple name Integer refers to this nested class, so code in this
	 * file that needs java.lang.Integer must use its full name.
	 */
	public static final class Integer {

		public static int integerRes01 = 2131427404;
	}

	/**
	 * Holds six identifiers in three consecutive pairs.
	 */
	public static final class Layout2 {

		public static int layoutRes01 = 2131558984;
		public static int layoutRes02 = 2131558985;
		public static int layoutRes03 = 2131558992;
		public static int layoutRes04 = 2131558993;
		public static int layoutRes05 = 2131558997;
		public static int layoutRes06 = 2131558998;
	}

	/**
	 * Holds two identifiers that lie far apart in value.
	 */
	public static final class StringRes {

		public static int stringRes01 = 2131952070;
		public static int stringRes02 = 2131952787;
	}

	/**
	 * styleRes01 to styleRes05 lie close together with small gaps, styleRes06 and styleRes07 are
	 * consecutive, and styleRes08 stands apart.
	 */
	public static final class Style {

		public static int styleRes01 = 2132017810;
		public static int styleRes02 = 2132017811;
		public static int styleRes03 = 2132017813;
		public static int styleRes04 = 2132017816;
		public static int styleRes05 = 2132017818;
		public static int styleRes06 = 2132018355;
		public static int styleRes07 = 2132018356;
		public static int styleRes08 = 2132018787;
	}

	/**
	 * Index fields are plain int positions that restart at 0 in runs. The runs 0 to 9, 0 to 11, 0
	 * to 6 and 0 to 7 have the same lengths as styleableAttrs05, styleableAttrs06,
	 * styleableAttrs03 and styleableAttrs04. Any index must stay below the length of the array it
	 * is used with, or the read throws ArrayIndexOutOfBoundsException.
	 */
	public static final class Styleable {

		public static int styleableIndex01 = 0;
		public static int styleableIndex02 = 1;
		public static int styleableIndex03 = 2;
		public static int styleableIndex04 = 3;
		public static int styleableIndex05 = 4;
		public static int styleableIndex06 = 5;
		public static int styleableIndex07 = 6;
		public static int styleableIndex08 = 7;
		public static int styleableIndex09 = 8;
		public static int styleableIndex10 = 9;
		public static int styleableIndex11 = 0;
		public static int styleableIndex12 = 1;
		public static int styleableIndex13 = 2;
		public static int styleableIndex14 = 3;
		public static int styleableIndex15 = 4;
		public static int styleableIndex16 = 5;
		public static int styleableIndex17 = 6;
		public static int styleableIndex18 = 7;
		public static int styleableIndex19 = 8;
		public static int styleableIndex20 = 9;
		public static int styleableIndex21 = 10;
		public static int styleableIndex22 = 11;
		public static int styleableIndex23 = 0;
		public static int styleableIndex24 = 1;
		public static int styleableIndex25 = 0;
		public static int styleableIndex26 = 1;
		/**
		 * From here the indices are not ascending (0, 2, 1, 3, 2, 4, 3, 4, 0, 5, 1), so each
		 * constant's position must be kept as written rather than renumbered in sequence.
		 */
		public static int styleableIndex27 = 0;
		public static int styleableIndex28 = 2;
		public static int styleableIndex29 = 1;
		public static int styleableIndex30 = 3;
		public static int styleableIndex31 = 2;
		public static int styleableIndex32 = 4;
		public static int styleableIndex33 = 3;
		public static int styleableIndex34 = 4;
		public static int styleableIndex35 = 0;
		public static int styleableIndex36 = 5;
		public static int styleableIndex37 = 1;
		public static int styleableIndex38 = 0;
		public static int styleableIndex39 = 1;
		public static int styleableIndex40 = 2;
		public static int styleableIndex41 = 3;
		public static int styleableIndex42 = 4;
		public static int styleableIndex43 = 5;
		public static int styleableIndex44 = 6;
		public static int styleableIndex45 = 0;
		public static int styleableIndex46 = 1;
		public static int styleableIndex47 = 2;
		public static int styleableIndex48 = 3;
		public static int styleableIndex49 = 4;
		public static int styleableIndex50 = 5;
		public static int styleableIndex51 = 6;
		public static int styleableIndex52 = 7;
		/**
		 * The arrays are mutable and shared through static fields, so writing an element changes
		 * it for every reader. Within each array the entries ascend, and styleableAttrs01 and
		 * styleableAttrs07 both begin with 16843173.
		 */
		public static int[] styleableAttrs01 = new int[] { 16843173, 16843551, 16844359, 2130968635, 2130969548 };
		public static int[] styleableAttrs02 = new int[] { 2130969547, 2130970261 };
		public static int[] styleableAttrs03 = new int[] { 16842931, 2130969563, 2130969564, 2130969565, 2130969614, 2130969628, 2130969629 };
		/**
		 * Contains 2130969360 and 2130969365, which match no Attr field, alongside the values of
		 * attr09 to attr14.
		 */
		public static int[] styleableAttrs04 = new int[] { 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365 };
		public static int[] styleableAttrs05 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969356, 2130969366, 2130969367, 2130969368, 2130970523 };
		public static int[] styleableAttrs06 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
		public static int[] styleableAttrs07 = new int[] { 16843173, 16844052 };
		public static int[] styleableAttrs08 = new int[] { 2130968648, 2130968661, 2130968905, 2130969303, 2130969692, 2130970166 };
	}
}
