/*
 * Billing subscription record whose fields are bound to JSON keys through @JsonName; getters
 * expose billing type, cost, id, start and end dates, and the current flag.
 */
package unnamed;

public final class BillingSubscription {
	
	@JsonName("id")
	private int id;
	
	@JsonName("driverId")
	private int driverId;
	
	@JsonName("projectId")
	private int projectId;
	
	/**
	 * Boxed, so it can stay null when it is never set, unlike the primitive fields, which default
	 * to zero.
	 */
	@JsonName("isCurrent")
	private Boolean isCurrent;
	
	@JsonName("startDate")
	private long startDate;
	
	@JsonName("billingId")
	private int billingId;
	
	@JsonName("billingType")
	private int billingType;
	
	@JsonName("endDate")
	private long endDate;
	
	@JsonName("cost")
	private int cost;
	
	@JsonName("maxOrdersCount")
	private int maxOrdersCount;
	
	@JsonName("curOrdersCount")
	private int curOrdersCount;
	
	public final int getBillingType() {
		return billingType;
	}
	
	public final int getCost() {
		return cost;
	}
	
	public final long getEndDate() {
		return endDate;
	}
	
	public final int getId() {
		return id;
	}
	
	public final long getStartDate() {
		return startDate;
	}
	
	public final Boolean getIsCurrent() {
		return isCurrent;
	}
}
