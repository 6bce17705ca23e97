/*
 * User profile as read from JSON, with each field bound to the snake_case key in its annotation
 * and a nested NotificationSettings block for notification and bidding flags. No setters exist, so
 * callers can only read the values. Primitive fields such as bonuses and clientMark always hold a
 * value, while mark, balance, rating, cards and the string fields are references that can be null.
 */
package unnamed;

import java.util.List;

public final class UserProfile2 {
   @JsonName("user_id")
   private int userId;
   @JsonName("firstname")
   private String firstname;
   @JsonName("lastname")
   private String lastname;
   @JsonName("additional_phone")
   private String additionalPhone;
   @JsonName("email")
   private String email;
   @JsonName("email_confirmed")
   private boolean emailConfirmed;
   @JsonName("state_id")
   private int stateId;
   @JsonName("project_id")
   private int projectId;
   /**
    * Null if never set; getSettings returns it as is.
    */
   @JsonName("settings")
   private NotificationSettings settings;
   @JsonName("sberbank_online_phone")
   private String sberbankOnlinePhone;
   /**
    * isDriver and isAgreement are read through is-prefixed getters rather than get-prefixed ones.
    */
   @JsonName("is_driver")
   private boolean isDriver;
   @JsonName("is_agreement")
   private boolean isAgreement;
   @JsonName("nickname")
   private String nickname;
   @JsonName("bonuses")
   private int bonuses;
   @JsonName("mode")
   private int mode;
   @JsonName("profile_photo_id")
   private String profilePhotoId;
   @JsonName("profile_photo_url")
   private String profilePhotoUrl;
   /**
    * This is a boxed Float, unlike the primitive clientMark below, so it can be null, and unboxing
    * a null throws NullPointerException.
    */
   @JsonName("mark")
   private Float mark;
   /**
    * As a primitive, it reads as 0 when nothing has set it.
    */
   @JsonName("client_mark")
   private float clientMark;
   @JsonName("driver_photo_id")
   private String driverPhotoId;
   @JsonName("driver_photo_url")
   private String driverPhotoUrl;
   /**
    * Boxed, so balance may be null and must be checked before it is used as an int.
    */
   @JsonName("balance")
   private Integer balance;
   /**
    * May be null rather than empty, so check it before iterating.
    */
   @JsonName("cards")
   private List<CardDto> cards;
   /**
    * Also boxed and nullable, unlike bonuses and mode.
    */
   @JsonName("rating")
   private Integer rating;
   @JsonName("client_promo_code")
   private String clientPromoCode;
   @JsonName("driver_promo_code")
   private String driverPromoCode;

   public final int getBonuses() {
      return this.bonuses;
   }

   public final String getProfilePhotoId() {
      return this.profilePhotoId;
   }

   public final String getProfilePhotoUrl() {
      return this.profilePhotoUrl;
   }

   public final float getClientMark() {
      return this.clientMark;
   }

   public final String getClientPromoCode() {
      return this.clientPromoCode;
   }

   public final String getDriverPhotoId() {
      return this.driverPhotoId;
   }

   public final String getDriverPhotoUrl() {
      return this.driverPhotoUrl;
   }

   public final Integer getBalance() {
      return this.balance;
   }

   public final Float getMark() {
      return this.mark;
   }

   public final String getDriverPromoCode() {
      return this.driverPromoCode;
   }

   public final Integer getRating() {
      return this.rating;
   }

   public final String getEmail() {
      return this.email;
   }

   public final boolean getEmailConfirmed() {
      return this.emailConfirmed;
   }

   public final int getUserId() {
      return this.userId;
   }

   public final int getMode() {
      return this.mode;
   }

   public final String getFirstname() {
      return this.firstname;
   }

   public final String getNickname() {
      return this.nickname;
   }

   public final boolean isAgreement() {
      return this.isAgreement;
   }

   /**
    * Returns the stored list itself, so changes made through it affect this profile.
    */
   public final List<CardDto> getCards() {
      return this.cards;
   }

   public final int getProjectId() {
      return this.projectId;
   }

   public final String getSberbankOnlinePhone() {
      return this.sberbankOnlinePhone;
   }

   public final NotificationSettings getSettings() {
      return this.settings;
   }

   public final String getLastname() {
      return this.lastname;
   }

   public final boolean isDriver() {
      return this.isDriver;
   }

   /**
    * Nested block for the settings key; only denyBidding and callNotify have getters.
    */
   public static final class NotificationSettings {
      @JsonName("deny_bidding")
      private boolean denyBidding;
      @JsonName("push_notify")
      private boolean pushNotify;
      @JsonName("sms_notify")
      private boolean smsNotify;
      @JsonName("call_notify")
      private boolean callNotify;

      public final boolean getDenyBidding() {
         return this.denyBidding;
      }

      public final boolean getCallNotify() {
         return this.callNotify;
      }
   }
}
