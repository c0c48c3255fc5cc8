/*
 * Both values are kept as the strings given; the price is not parsed.
 */
package app.validation;

/** One evaluation offer: its title and its price as shown. */
public class EvaluationDto {
    public String title;
    public String price;

    public EvaluationDto(String title, String price) {
        this.title = title;
        this.price = price;
    }
}
