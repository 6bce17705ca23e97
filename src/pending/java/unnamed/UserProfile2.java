package unnamed;

import java.util.List;

/**
 * Has no setters; each field keeps its Java default (0, false or null) unless filled from the key
 * in its annotation.
 */
public final class UserProfile2 {
   @xh3("user_id")
   private int userId;
   @xh3("firstname")
   private String firstname;
   @xh3("lastname")
   private String lastname;
   @xh3("additional_phone")
   private String additionalPhone;
   @xh3("email")
   private String email;
   @xh3("email_confirmed")
   private boolean emailConfirmed;
   @xh3("state_id")
   private int stateId;
   @xh3("project_id")
   private int projectId;
   /**
    * May be null when absent; check before reading the notification flags.
    */
   @xh3("settings")
   private NotificationSettings settings;
   @xh3("sberbank_online_phone")
   private String sberbankOnlinePhone;
   @xh3("is_driver")
   private boolean isDriver;
   @xh3("is_agreement")
   private boolean isAgreement;
   @xh3("nickname")
   private String nickname;
   @xh3("bonuses")
   private int bonuses;
   @xh3("mode")
   private int mode;
   @xh3("profile_photo_id")
   private String profilePhotoId;
   @xh3("profile_photo_url")
   private String profilePhotoUrl;
   /**
    * Boxed, unlike clientMark, so getMark may return null and unboxing it without a check throws
    * NullPointerException.
    */
   @xh3("mark")
   private Float mark;
   @xh3("client_mark")
   private float clientMark;
   @xh3("driver_photo_id")
   private String driverPhotoId;
   @xh3("driver_photo_url")
   private String driverPhotoUrl;
   /**
    * Boxed, so getBalance may return null; treat null as unknown rather than 0.
    */
   @xh3("balance")
   private Integer balance;
   /**
    * Returned as the same list, not a copy, so changes made by callers show here; may be null
    * rather than empty.
    */
   @xh3("cards")
   private List<PaymentCard> cards;
   /**
    * Boxed like balance, so getRating may return null.
    */
   @xh3("rating")
   private Integer rating;
   @xh3("client_promo_code")
   private String clientPromoCode;
   @xh3("driver_promo_code")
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

   public final List<PaymentCard> getCards() {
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
    * Nested flags object; only denyBidding and callNotify have getters, so the push and SMS flags
    * are not readable from outside.
    */
   public static final class NotificationSettings {
      @xh3("deny_bidding")
      private boolean denyBidding;
      @xh3("push_notify")
      private boolean pushNotify;
      @xh3("sms_notify")
      private boolean smsNotify;
      @xh3("call_notify")
      private boolean callNotify;

      public final boolean getDenyBidding() {
         return this.denyBidding;
      }

      public final boolean getCallNotify() {
         return this.callNotify;
      }
   }
}
