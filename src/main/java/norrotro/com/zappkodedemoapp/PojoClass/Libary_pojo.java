/*
 * Holds one book entry as strings: title, publisher, author, quantity and subject, each behind a
 * plain getter and setter that copy values unchanged.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Libary_pojo {
    String book_title;
    String publisher;
    String author;
    /**
     * The quantity is text, so arithmetic on it needs parsing first, and a null or non-numeric
     * value is not caught here.
     */
    String qty;
    String subject;

    public String getBook_title() {
        return book_title;
    }

    public void setBook_title(String book_title) {
        this.book_title = book_title;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
