/*
 * Groups one fee entry: the name, amount, type, due date and due sum as text, plus a list of
 * amount_fees_pojo items.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

import java.util.ArrayList;

public class first_fees_pojo {
    /**
     * Due_sum is stored as given and is not computed from the amount or from the list.
     */
    private String name,amount,fees_type,Due_date,Due_sum;
    /**
     * The list starts null, and the getter and setter pass the same ArrayList reference through,
     * so changes a caller makes to that list show up here.
     */
    private ArrayList<amount_fees_pojo>amount_fees_pojos;

    public String getDue_sum() {
        return Due_sum;
    }

    public void setDue_sum(String due_sum) {
        Due_sum = due_sum;
    }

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

    public String getFees_type() {
        return fees_type;
    }

    public void setFees_type(String fees_type) {
        this.fees_type = fees_type;
    }

    public String getDue_date() {
        return Due_date;
    }

    public void setDue_date(String due_date) {
        Due_date = due_date;
    }
    public ArrayList<amount_fees_pojo> getAmount_fees_pojos() {
        return amount_fees_pojos;
    }

    public void setAmount_fees_pojos(ArrayList<amount_fees_pojo> amount_fees_pojos) {
        this.amount_fees_pojos = amount_fees_pojos;
    }
}
