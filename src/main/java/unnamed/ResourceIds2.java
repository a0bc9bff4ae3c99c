/*
 * Holds resource id numbers grouped by resource type, one nested class per type, plus attribute
 * arrays and positions into them in styleable. In the type classes a constant's name ends in the
 * hexadecimal form of its value, so ATTR_7F04003B is 2130968635, which is 0x7F04003B. Every field
 * is a non-final static int, so none is a compile-time constant, and none can serve as a switch
 * case label or annotation value.
 */
package unnamed;

public final class ResourceIds2 {

  /**
   * Attribute ids; most of them also appear as entries of the styleable arrays, so a change here
   * must be matched there.
   */
  public static final class attr {

    /**
     * Entry 3 of STYLEABLE_ATTRS_7F0403CC holds this value.
     */
    public static int ATTR_7F04003B = 2130968635;
    
    /**
     * This value is not an entry of any styleable array here.
     */
    public static int ATTR_7F0401E5 = 2130969061;

    public static int ATTR_7F04030C = 2130969356;
    
    public static int ATTR_7F04030E = 2130969358;
    
    public static int ATTR_7F04030F = 2130969359;

    public static int ATTR_7F040311 = 2130969361;
    
    public static int ATTR_7F040312 = 2130969362;
    
    public static int ATTR_7F040313 = 2130969363;
    
    public static int ATTR_7F040314 = 2130969364;
    
    /**
     * Entries 6 to 8 of STYLEABLE_ATTRS_7F04079B hold this value and the next two.
     */
    public static int ATTR_7F040316 = 2130969366;
    
    public static int ATTR_7F040317 = 2130969367;
    
    public static int ATTR_7F040318 = 2130969368;
    
    /**
     * Entry 0 of STYLEABLE_ATTRS_7F040695; ATTR_7F040695 below is entry 1.
     */
    public static int ATTR_7F0403CB = 2130969547;
    
    public static int ATTR_7F0403DB = 2130969563;
    
    public static int ATTR_7F0403DC = 2130969564;
    
    public static int ATTR_7F0403DD = 2130969565;
    
    public static int ATTR_7F04040E = 2130969614;
    
    public static int ATTR_7F04041C = 2130969628;
    
    public static int ATTR_7F04041D = 2130969629;
    
    public static int ATTR_7F040695 = 2130970261;
    
    /**
     * Last entry of STYLEABLE_ATTRS_7F04079B, the array that shares its name.
     */
    public static int ATTR_7F04079B = 2130970523;
  }

  
  
	/**
	 * Color ids; none of these values occur in the styleable arrays.
	 */
	public static final class color {
	
	    public static int COLOR_7F0605DB = 2131101147;
	    
	    public static int COLOR_7F0605DC = 2131101148;
	    
	    public static int COLOR_7F060609 = 2131101193;
	    
	    public static int COLOR_7F06060B = 2131101195;
  }

  
  
	/**
	 * Dimension ids in two consecutive runs: DIMEN_7F070083 to DIMEN_7F070089 and DIMEN_7F070A26
	 * to DIMEN_7F070A34.
	 */
	public static final class dimen {
		
	    public static int DIMEN_7F070083 = 2131165315;
	    
	    public static int DIMEN_7F070084 = 2131165316;
	    
	    public static int DIMEN_7F070085 = 2131165317;
	    
	    public static int DIMEN_7F070086 = 2131165318;
	    
	    public static int DIMEN_7F070087 = 2131165319;
	    
	    public static int DIMEN_7F070088 = 2131165320;
	    
	    public static int DIMEN_7F070089 = 2131165321;
	    
	    public static int DIMEN_7F070A26 = 2131167782;
	    
	    public static int DIMEN_7F070A27 = 2131167783;
    
    	public static int DIMEN_7F070A28 = 2131167784;
    	
    	public static int DIMEN_7F070A29 = 2131167785;
    	
    	public static int DIMEN_7F070A2A = 2131167786;

    	public static int DIMEN_7F070A2B = 2131167787;
    	
    	public static int DIMEN_7F070A2C = 2131167788;
    	
    	public static int DIMEN_7F070A2D = 2131167789;

    	public static int DIMEN_7F070A2E = 2131167790;
    	
    	public static int DIMEN_7F070A2F = 2131167791;
    	
    	public static int DIMEN_7F070A30 = 2131167792;
    	
    	public static int DIMEN_7F070A31 = 2131167793;
    	
    	public static int DIMEN_7F070A32 = 2131167794;
    	
    	public static int DIMEN_7F070A33 = 2131167795;
    	
    	public static int DIMEN_7F070A34 = 2131167796;
  }

  
  
	/**
	 * Drawable ids, listed in ascending order of value.
	 */
	public static final class drawable {
	    
	    public static int DRAWABLE_7F080762 = 2131232610;
	    
	    public static int DRAWABLE_7F080763 = 2131232611;
	    
	    public static int DRAWABLE_7F080764 = 2131232612;
    	
    	public static int DRAWABLE_7F080765 = 2131232613;
    	
    	public static int DRAWABLE_7F080766 = 2131232614;
    	
    	public static int DRAWABLE_7F080767 = 2131232615;
    	
    	public static int DRAWABLE_7F080768 = 2131232616;
    	
    	public static int DRAWABLE_7F080769 = 2131232617;
    	
    	public static int DRAWABLE_7F08076B = 2131232619;
    	
    	public static int DRAWABLE_7F08076C = 2131232620;
    	
    	public static int DRAWABLE_7F08076D = 2131232621;
    
    	public static int DRAWABLE_7F08076E = 2131232622;
	}
	
  
  
	/**
	 * View ids, listed in ascending order of value; none occur in the styleable arrays.
	 */
	public static final class id {
	    
	    public static int ID_7F0A004B = 2131361867;
	    
	    public static int ID_7F0A004D = 2131361869;

	    public static int ID_7F0A004E = 2131361870;
    
    	public static int ID_7F0A0054 = 2131361876;
    
    	public static int ID_7F0A0055 = 2131361877;
    
    	public static int ID_7F0A0072 = 2131361906;
    	
    	public static int ID_7F0A00AB = 2131361963;
    	
    	public static int ID_7F0A00AD = 2131361965;
    	
    	public static int ID_7F0A0147 = 2131362119;
    	
    	public static int ID_7F0A0268 = 2131362408;
    	
    	public static int ID_7F0A02B5 = 2131362485;
    	
    	public static int ID_7F0A03B2 = 2131362738;
    	
    	public static int ID_7F0A0427 = 2131362855;
    	
    	public static int ID_7F0A0428 = 2131362856;
    	
    	public static int ID_7F0A0457 = 2131362903;
    	
    	public static int ID_7F0A0461 = 2131362913;

    	public static int ID_7F0A0706 = 2131363590;
    	
    	public static int ID_7F0A0714 = 2131363604;
    	
    	public static int ID_7F0A0715 = 2131363605;
    	
    	public static int ID_7F0A0A83 = 2131364483;
    	
    	public static int ID_7F0A0A84 = 2131364484;
    	
    	public static int ID_7F0A0A8A = 2131364490;
    	
    	public static int ID_7F0A0A8B = 2131364491;
    	
    	public static int ID_7F0A0A8C = 2131364492;
    	
    	public static int ID_7F0A0AAB = 2131364523;
    	
    	public static int ID_7F0A0AAC = 2131364524;
   
    	public static int ID_7F0A0B5E = 2131364702;
    	
    	public static int ID_7F0A0B62 = 2131364706;
    	
    	public static int ID_7F0A0B63 = 2131364707;
    	
    	public static int ID_7F0A0C40 = 2131364928;
    	
    	public static int ID_7F0A0C86 = 2131364998;
    	
    	public static int ID_7F0A0C87 = 2131364999;
    	
    	public static int ID_7F0A0C88 = 2131365000;
    	
    	public static int ID_7F0A0C8D = 2131365005;
    	
    	public static int ID_7F0A0C8E = 2131365006;
    	
    	public static int ID_7F0A0C95 = 2131365013;
    	
    	public static int ID_7F0A0CA8 = 2131365032;
    	
    	public static int ID_7F0A0CB1 = 2131365041;
    	
    	public static int ID_7F0A0CBC = 2131365052;
  }

  
  
	/**
	 * Single layout id, kept in the same hexadecimal naming as the other type classes.
	 */
	public static final class layout {
	
	    public static int LAYOUT_7F0B004C = 2131427404;
	}

  
  
	/**
	 * Raw resource ids, listed in ascending order of value.
	 */
	public static final class raw {
	    
	    public static int RAW_7F0D0248 = 2131558984;
	    
	    public static int RAW_7F0D0249 = 2131558985;
    
    	public static int RAW_7F0D0250 = 2131558992;
    	
    	public static int RAW_7F0D0251 = 2131558993;
    	
    	public static int RAW_7F0D0255 = 2131558997;
    	
    	public static int RAW_7F0D0256 = 2131558998;
	}

  
  
	/**
	 * Single style id.
	 */
	public static final class style {
	    
	    public static int STYLE_7F130493 = 2131952787;
	}

  
  
	/**
	 * String ids, listed in ascending order of value.
	 */
	public static final class string {
	    
	    public static int STRING_7F140292 = 2132017810;
	    
	    public static int STRING_7F140293 = 2132017811;
    
    	public static int STRING_7F140295 = 2132017813;
    	
    	public static int STRING_7F140298 = 2132017816;
    	
    	public static int STRING_7F14029A = 2132017818;

    	public static int STRING_7F1404B3 = 2132018355;
    	
    	public static int STRING_7F1404B4 = 2132018356;

    	public static int STRING_7F140663 = 2132018787;
	}

  
  
	// Each attribute array is named after the id of its last attribute; each index
	// constant is a position within the array that carries the same id.
	public static final class styleable {

	    /**
	     * Positions into STYLEABLE_ATTRS_7F04079B, which has ten entries, so valid indices run 0
	     * to 9; index 9 selects 2130970523, the value of attr.ATTR_7F04079B. When an array is
	     * passed to obtainStyledAttributes, the resulting TypedArray is read by these positions.
	     */
	    public static int STYLEABLE_INDEX_7F04079B_0 = 0;

	    public static int STYLEABLE_INDEX_7F04079B_1 = 1;

	    public static int STYLEABLE_INDEX_7F04079B_2 = 2;

	    public static int STYLEABLE_INDEX_7F04079B_3 = 3;

	    public static int STYLEABLE_INDEX_7F04079B_4 = 4;

	    public static int STYLEABLE_INDEX_7F04079B_5 = 5;

	    public static int STYLEABLE_INDEX_7F04079B_6 = 6;

	    public static int STYLEABLE_INDEX_7F04079B_7 = 7;

	    public static int STYLEABLE_INDEX_7F04079B_8 = 8;

	    public static int STYLEABLE_INDEX_7F04079B_9 = 9;

	    /**
	     * Five entries in ascending order, read through STYLEABLE_INDEX_7F0403CC_0 to _4; the last
	     * entry gives the array its name and has no constant in attr.
	     */
	    public static int[] STYLEABLE_ATTRS_7F0403CC = {
	      16843173, 16843551, 16844359, 2130968635, 2130969548
	    };
	
	    /**
	     * Twelve positions, 0 to 11, one per entry of STYLEABLE_ATTRS_01010513.
	     */
	    public static int STYLEABLE_INDEX_01010513_0 = 0;

	    public static int STYLEABLE_INDEX_01010513_1 = 1;

	    public static int STYLEABLE_INDEX_01010513_2 = 2;

	    public static int STYLEABLE_INDEX_01010513_3 = 3;

	    public static int STYLEABLE_INDEX_01010513_4 = 4;

	    public static int STYLEABLE_INDEX_01010513_5 = 5;

	    public static int STYLEABLE_INDEX_01010513_6 = 6;

	    public static int STYLEABLE_INDEX_01010513_7 = 7;

	    public static int STYLEABLE_INDEX_01010513_8 = 8;

	    public static int STYLEABLE_INDEX_01010513_9 = 9;

	    public static int STYLEABLE_INDEX_01010513_10 = 10;

	    public static int STYLEABLE_INDEX_01010513_11 = 11;

	    /**
	     * Both entries equal attr constants: ATTR_7F0403CB at index 0 and ATTR_7F040695 at index
	     * 1.
	     */
	    public static int[] STYLEABLE_ATTRS_7F040695 = {
	      2130969547, 2130970261
	    };

	    /**
	     * Positions 0 and 1 of STYLEABLE_ATTRS_01010514.
	     */
	    public static int STYLEABLE_INDEX_01010514_0 = 0;

	    public static int STYLEABLE_INDEX_01010514_1 = 1;

	    /**
	     * Entries 1 to 6 equal ATTR_7F0403DB, 7F0403DC, 7F0403DD, 7F04040E, 7F04041C and 7F04041D
	     * in that order; entry 0 has no constant in attr.
	     */
	    public static int[] STYLEABLE_ATTRS_7F04041D = {
	      16842931, 2130969563, 2130969564, 2130969565, 2130969614, 2130969628, 2130969629
	    };

	    /**
	     * Index 3 selects 2130968635, the value of attr.ATTR_7F04003B.
	     */
	    public static int STYLEABLE_INDEX_7F0403CC_0 = 0;

	    public static int STYLEABLE_INDEX_7F0403CC_1 = 1;

	    public static int STYLEABLE_INDEX_7F0403CC_2 = 2;

	    public static int STYLEABLE_INDEX_7F0403CC_3 = 3;

	    public static int STYLEABLE_INDEX_7F0403CC_4 = 4;

	    /**
	     * Entries 2 and 7 have no constant in attr; the rest match ATTR_7F04030E, 7F04030F,
	     * 7F040311, 7F040312, 7F040313 and 7F040314 in order.
	     */
	    public static int[] STYLEABLE_ATTRS_7F040315 = {
	      2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365
	    };

	    /**
	     * Index 1 selects the value of attr.ATTR_7F040695, which also names the array.
	     */
	    public static int STYLEABLE_INDEX_7F040695_0 = 0;

	    public static int STYLEABLE_INDEX_7F040695_1 = 1;

	    /**
	     * Ten entries in ascending order; entry 5 is the value of ATTR_7F04030C, and entries 6 to
	     * 9 match ATTR_7F040316, 7F040317, 7F040318 and 7F04079B.
	     */
	    public static int[] STYLEABLE_ATTRS_7F04079B = {
	      16844082, 16844083, 16844095, 16844143, 16844144, 2130969356, 2130969366, 2130969367, 2130969368, 2130970523
	    };

	    /**
	     * STYLEABLE_INDEX_7F04041D_4 is 4 and selects 2130969614, the value of attr.ATTR_7F04040E.
	     */
	    public static int STYLEABLE_INDEX_7F04041D_0 = 0;

	    public static int STYLEABLE_INDEX_7F04041D_1 = 1;

	    public static int STYLEABLE_INDEX_7F04041D_2 = 2;

	    public static int STYLEABLE_INDEX_7F04041D_3 = 3;

	    public static int STYLEABLE_INDEX_7F04041D_4 = 4;

	    public static int STYLEABLE_INDEX_7F04041D_5 = 5;

	    public static int STYLEABLE_INDEX_7F04041D_6 = 6;

	    /**
	     * Twelve entries, none equal to a constant in attr; every array here is in ascending
	     * numeric order and its index constants follow that order, so inserting an entry shifts
	     * every later index.
	     */
	    public static int[] STYLEABLE_ATTRS_01010513 = {
	      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
	    };

	    /**
	     * Eight positions matching the eight entries of STYLEABLE_ATTRS_7F040315.
	     */
	    public static int STYLEABLE_INDEX_7F040315_0 = 0;

	    public static int STYLEABLE_INDEX_7F040315_1 = 1;

	    public static int STYLEABLE_INDEX_7F040315_2 = 2;

	    public static int STYLEABLE_INDEX_7F040315_3 = 3;

	    public static int STYLEABLE_INDEX_7F040315_4 = 4;

	    public static int STYLEABLE_INDEX_7F040315_5 = 5;

	    public static int STYLEABLE_INDEX_7F040315_6 = 6;

	    public static int STYLEABLE_INDEX_7F040315_7 = 7;

	    /**
	     * Two entries; the first value also opens STYLEABLE_ATTRS_7F0403CC.
	     */
	    public static int[] STYLEABLE_ATTRS_01010514 = {
	      16843173, 16844052
	    };
	}
}
