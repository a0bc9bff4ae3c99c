/*
 * Pairs a price string with a list of FirstRechargeBean.RechargeInfoBean entries, and nests
 * AwayInfo, a value type holding an integer type, a name and a count. Both classes compare by
 * value: equals and hashCode use every field, and copy builds a new instance only from its
 * arguments. The getters ending in Value or Items return the same fields as the plain getters.
 * FirstItemAdapter binds AwayInfo rows, and the type selects each row's icon.
 */
package com.torletor.lib_common.commonui.panel.firstrecharge;

import com.torletor.lib_http.bean.FirstRechargeBean;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FirstAwayPickBean {
    public String price ;
    public List<FirstRechargeBean.RechargeInfoBean> awayList;

    /**
     * Stores both references as given, and the list is not copied, so changes made through the
     * caller's reference show up in this bean.
     */
    public FirstAwayPickBean(String price, List<FirstRechargeBean.RechargeInfoBean> awayList) {
        this.price = price;
        this.awayList = awayList;
    }

    public FirstAwayPickBean() {
        // Defaults to an empty price and an empty list, so hashCode and toString have non-null
        // fields to work on.
        this("", CollectionsKt.emptyList());
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String value) {
        price = value;
    }

    public List<FirstRechargeBean.RechargeInfoBean> getAwayList() {
        return awayList;
    }

    public void setAwayList(List<FirstRechargeBean.RechargeInfoBean> value) {
        awayList = value;
    }

    public String getPriceValue() {
        return price;
    }

    public List<FirstRechargeBean.RechargeInfoBean> getAwayItems() {
        return awayList;
    }

    /**
     * Does not read the current fields, so both values must be passed; copy(p, list) equals new
     * FirstAwayPickBean(p, list).
     */
    public final FirstAwayPickBean copy(String price, List<FirstRechargeBean.RechargeInfoBean> awayList) {
        return new FirstAwayPickBean(price, awayList);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FirstAwayPickBean)) {
            return false;
        }
        FirstAwayPickBean other = (FirstAwayPickBean) o;
        // Intrinsics.areEqual tolerates null, so two null prices compare equal; list equality
        // follows the List contract, element by element.
        return Intrinsics.areEqual(price, other.price) && Intrinsics.areEqual(awayList, other.awayList);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as price hash * 31 + list hash. It dereferences both fields, so
        // both must be non-null.
        return price.hashCode() * 31 + awayList.hashCode();
    }

    @Override
    public String toString() {
        return "FirstAwayPickBean(price=" + price + ", awayList=" + awayList + ")";
    }

    public static final class AwayInfo {
        //1金币 2视频通话卡 3vip天数
        public int awayType;
        public String awayName;
        public int awayNum;

        public final int getAwayType() {
            return awayType;
        }

        public final String getAwayName() {
            return awayName;
        }

        public final int getAwayNum() {
            return awayNum;
        }
        // Constructor
        public AwayInfo(int awayType, String awayName, int awayNum) {
            this.awayType = awayType;
            this.awayName = awayName;
            this.awayNum = awayNum;
        }

        public AwayInfo() {
            // Zero type, empty name and zero count; type 0 matches none of the cases
            // FirstItemAdapter switches on, so no icon is set for it.
            this(0,"",0);
        }

        // Explicit copy (no defaults here)
        public final AwayInfo copy(int awayType,String awayName,int awayNum) {
            return new AwayInfo(awayType, awayName,awayNum);
        }

        public final String getAwayNameValue() {
            return awayName;
        }
        public final void setAwayName(String value) {
            awayName = value;
        }

        public final int getAwayNumValue() {
            return awayNum;
        }
        public final void setAwayNum(int value) {
            awayNum = value;
        }

        public final int getAwayTypeValue() {
            return awayType;
        }
        public final void setAwayType(int value) {
            awayType = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AwayInfo)) {
                return false;
            }
            AwayInfo other = (AwayInfo) o;
            return awayType == other.awayType
                    && Intrinsics.areEqual(awayName, other.awayName)
                    && awayNum == other.awayNum;
        }

        @Override
        public int hashCode() {
            // Folds the fields as ((type*31) + nameHash)*31 + num; for example, type 1 and count 5
            // give (31 + nameHash)*31 + 5. It needs a non-null name.
            return (Integer.hashCode(awayType) * 31 + awayName.hashCode() )* 31 +Integer.hashCode(awayNum) ;
        }

        @Override
        public String toString() {
            return "AwayInfo(awayType=" + awayType + ", awayName=" + awayName + ", awayNum=" + awayNum + ")";
        }
    }
}
