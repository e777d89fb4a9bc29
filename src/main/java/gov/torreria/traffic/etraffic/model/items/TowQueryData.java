/*
 * Holds results of a tow query: system time, total amount and count, an error message and the
 * detail rows, all final once constructed. TowQueryResult groups the same totals and rows under a
 * car plate and type, and TowQueryItems holds one row. Both TowQueryData and TowQueryResult share
 * the TowQueryItems type for their details lists.
 */
package gov.torreria.traffic.etraffic.model.items;

import java.util.List;

public class TowQueryData {
    public final String sysTime;
    public final int totalAmount;
    public final int totalCount;
    public final String errorMsg;
    public final List<TowQueryItems> details;

    /**
     * The constructor takes details before errorMsg, which differs from the field declaration
     * order, so callers must pass arguments in this parameter order.
     */
    public TowQueryData(String sysTime, int totalAmount, int totalCount, List<TowQueryItems> details, String errorMsg) {
        this.sysTime = sysTime;
        this.totalAmount = totalAmount;
        this.totalCount = totalCount;
        this.details = details;
        this.errorMsg = errorMsg;
    }

    /**
     * Mutable counterpart keyed by plate and car type. Its fields are public and not final, so
     * callers may change them after construction.
     */
    public static class TowQueryResult {
        public String carId;
        public String carType;
        public int totalCount;
        public int totalAmount;
        public List<TowQueryItems> details;

        public TowQueryResult(String carId, String carType, int totalCount, int totalAmount, List<TowQueryItems> details) {
            this.carId = carId;
            this.carType = carType;
            this.totalCount = totalCount;
            this.totalAmount = totalAmount;
            this.details = details;
        }

        @Override
        public String toString() {
            return "車牌: " + carId + ", 車種: " + carType + ", 總筆數: " + totalCount +
                    ", 總金額: " + totalAmount + ", 明細: " + (details != null ? details.size() + " 筆" : "無");
        }
    }

    //處理 details 專用的
    public static class TowQueryItems {
        /**
         * Every value is final and set once in the constructor. Amount and fee are ints, while
         * dates and the payment flag stay as strings.
         */
        public final String sequenceNo;
        public final String ticketNo;
        public final String ticketType;
        public final String parkDate;
        public final int parkAmount;
        public final int serviceFee;
        public final String limitDate;
        public final String payCheck;

        public TowQueryItems(String sequenceNo, String ticketNo, String ticketType, String parkDate,
                             int parkAmount, int serviceFee, String limitDate, String payCheck) {
            this.sequenceNo = sequenceNo;
            this.ticketNo = ticketNo;
            this.ticketType = ticketType;
            this.parkDate = parkDate;
            this.parkAmount = parkAmount;
            this.serviceFee = serviceFee;
            this.limitDate = limitDate;
            this.payCheck = payCheck;
        }
    }

}
