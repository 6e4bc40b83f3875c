package com.torlanix.data.model.brivanor;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GetMemberInfo: the member's avatar and membership cards. Each card names its card
 * design by cardMetaId (matched against MembershipCardMeta ids); at most one card is the default.
 */
public class MemberInfoData {

    /** One card the member holds. */
    public static class MembershipCard {
        @SerializedName("MembershipCardCode")
        private String membershipCardCode;

        @SerializedName("CardMetaId")
        private long cardMetaId;

        @SerializedName("IsDefault")
        private boolean isDefault;

        @SerializedName("IsOnline")
        private boolean isOnline;

        public String getMembershipCardCode() {
            return membershipCardCode;
        }

        public long getCardMetaId() {
            return cardMetaId;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public boolean isOnline() {
            return isOnline;
        }
    }

    /** The member's avatar and cards. */
    public static class Data {
        @SerializedName("AvatarUrl")
        private String avatarUrl;

        @SerializedName("MembershipCards")
        private List<MembershipCard> membershipCards;

        @Nullable
        public String getAvatarUrl() {
            return avatarUrl;
        }

        @Nullable
        public List<MembershipCard> getMembershipCards() {
            return membershipCards;
        }
    }

    @SerializedName("ReturnCode")
    private String returnCode;

    @SerializedName("Message")
    private String message;

    @SerializedName("Data")
    private Data data;

    @Nullable
    public String getReturnCode() {
        return returnCode;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public Data getData() {
        return data;
    }
}
