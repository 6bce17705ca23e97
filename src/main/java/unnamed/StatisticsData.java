package unnamed;

/**
 * The driver's figures for a period as the statistics answer gives them: order counts, and sums in
 * the project's currency units (surcharges, income from orders and in all, order and other fees,
 * the balance at the start and at the end of the period).
 */
public final class StatisticsData {
    public final int allOrdersCount;
    public final int rejectedOrdersCount;
    public final int surcharge;
    public final int ordersIncome;
    public final int income;
    public final int ordersFee;
    public final int otherFee;
    public final int startBalance;
    public final int finishBalance;

    public StatisticsData(int allOrdersCount, int rejectedOrdersCount, int surcharge, int ordersIncome, int income,
            int ordersFee, int otherFee, int startBalance, int finishBalance) {
        this.allOrdersCount = allOrdersCount;
        this.rejectedOrdersCount = rejectedOrdersCount;
        this.surcharge = surcharge;
        this.ordersIncome = ordersIncome;
        this.income = income;
        this.ordersFee = ordersFee;
        this.otherFee = otherFee;
        this.startBalance = startBalance;
        this.finishBalance = finishBalance;
    }
}
