package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;
import java.util.List;

/**
 * The member's CRM tier: the card of the tier, when the tier ends and the daily trade summary
 * towards the next tier.
 */
public class CrmMemberTier {

    public int MemberCardId;
    public int MemberCardLevel;
    public String MemberCardName;
    public String MemberCardImagePath;
    public TorlanixDate EndDateTime;
    public DailySummary DailySummary;

    public CrmMemberTier() {}

    /**
     * Amount reached, amount still missing, and the texts describing them.
     */
    public static class DailySummary {

        @SerializedName("AchieveAmount")
        public BigDecimal achieveAmount;

        @SerializedName("GapAmount")
        public BigDecimal gapAmount;

        @SerializedName("Title")
        public String title;

        @SerializedName("DescriptionList")
        public List<Description> descriptionList;
    }

    public static class Description {

        @SerializedName("DescriptionType")
        public String descriptionType;

        @SerializedName("Description")
        public String description;

        @SerializedName("Type")
        public String type;

        @SerializedName("ParamValue")
        public BigDecimal paramValue;

        @SerializedName("IsAchieved")
        public boolean isAchieved;
    }
}
