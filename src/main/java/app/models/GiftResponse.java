/*
 * A reply holding one image URL, exposed read-only through imageUrl().
 */
package app.models;

public class GiftResponse {
    private String imageUrl;

    public String imageUrl() {
        return imageUrl;
    }
}
