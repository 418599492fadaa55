package com.ralrorex.ball.model.bean.active;

/**
 * One activity of the launch popup (MainActivity.showActiveDialog): ActiveDialog shows its poster
 * and opens its page.
 */
public class Active {
    /**
     * The poster picture's URL.
     */
    public String coverUrl;
    /**
     * The page opened when the poster is tapped; none when empty.
     */
    public String accessUrl;
}
