/*
 * Holds one fee payment as strings: name, amount, discount, date, fine, description, payment mode
 * and invoice number. Getters and setters copy values unchanged.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class amount_fees_pojo {
    String name;
    /**
     * amount, amount_discount and amount_fine are separate strings and no net figure is computed
     * here, so a caller combining them, say 1000 less 100 plus 50, has to parse each first.
     */
    String amount;
    String amount_discount;
    String date;
    String amount_fine;
    String description;
    String payment_mode;
    /**
     * Kept as text, so leading zeros in an invoice number survive.
     */
    String inv_no;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount_discount() {
        return amount_discount;
    }

    public void setAmount_discount(String amount_discount) {
        this.amount_discount = amount_discount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount_fine() {
        return amount_fine;
    }

    public void setAmount_fine(String amount_fine) {
        this.amount_fine = amount_fine;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getInv_no() {
        return inv_no;
    }

    public void setInv_no(String inv_no) {
        this.inv_no = inv_no;
    }
}
