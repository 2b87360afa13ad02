/*
 * Holds one fee entry as strings: title, receipt number, total, paid and balance amounts, date and
 * status. It has getters only, and the balance is stored as given, not computed as total minus
 * paid.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class FeesPojo {
    String title;
    String receiptNo;
    String totalAmount;
    String paidAmount;
    String balanceAmount;
    String dateFees;
    String feesStatus;

    public String getTitle() {
        return title;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getDateFees() {
        return dateFees;
    }

    public String getFeesStatus() {
        return feesStatus;
    }
}
